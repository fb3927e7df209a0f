/*
 * Receives the result of loading one song's artwork, keyed by the song's id.
 */
package brisarix.github.io.musicplayer.artwork;

import android.graphics.Bitmap;

public interface ArtWorkCallback {

    void artWorkLoaded(long id, Bitmap artWork);

    void artWorkLoadFailed(long id, String error);
}
