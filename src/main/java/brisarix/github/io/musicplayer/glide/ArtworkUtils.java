/*
 * Opens a cover's default artwork file as the fallback stream for both artwork fetchers. It throws
 * NullPointerException when there is no cover or no default uri, and the fetchers catch that and
 * report onLoadFailed.
 */
package brisarix.github.io.musicplayer.glide;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.util.Logger;

public class ArtworkUtils {

    public static InputStream fallback(CustomCoverUri customCoverUri) throws IOException {
        if (customCoverUri == null || customCoverUri.getDefaultArtworkUri() == null) {
            throw new NullPointerException("Default artwork uri can not be null.");
        } else {
            Logger.d("loadSelectedDefault", "Have a custom selected default artwork, loading that...");
            return new FileInputStream(customCoverUri.getDefaultArtworkUri());
        }
    }

}
