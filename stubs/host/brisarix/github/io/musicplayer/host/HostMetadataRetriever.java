// Stand-in for the device's MediaMetadataRetriever (host side): besides the shadow's tags, the picture embedded in the file's tag.
package brisarix.github.io.musicplayer.host;

import android.media.MediaMetadataRetriever;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/** Tests that show embedded art name it in {@code @Config(shadows = HostMetadataRetriever.class)}. */
@Implements(MediaMetadataRetriever.class)
public class HostMetadataRetriever extends ShadowMediaMetadataRetriever {

    private String mPath;

    @Override
    @Implementation
    protected void setDataSource(String path) {
        mPath = path;
        super.setDataSource(path);
    }

    /** The front cover (or first picture) of the file's tag; null when it has none or can't be read. */
    @Implementation
    protected byte[] getEmbeddedPicture() {
        try {
            Tag tag = mPath != null && new File(mPath).isFile() ? AudioFileIO.read(new File(mPath)).getTag() : null;
            Artwork artwork = tag != null ? tag.getFirstArtwork() : null;
            return artwork != null ? artwork.getBinaryData() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
