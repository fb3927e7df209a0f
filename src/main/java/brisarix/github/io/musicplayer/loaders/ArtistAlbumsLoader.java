/*
 * Lists one artist's albums by pointing AlbumLoader at that artist's albums URI and sorting by
 * album name, case-insensitive ascending; selection, projection, search and the folder check come
 * from AlbumLoader, whose constructor still opens the track cursor.
 */
package brisarix.github.io.musicplayer.loaders;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public class ArtistAlbumsLoader extends AlbumLoader {

    private final long mArtistId;

    public ArtistAlbumsLoader(long artistId) {
        mArtistId = artistId;
    }

    protected String getSortOrder() {
        return MediaStore.Audio.Albums.ALBUM + " COLLATE NOCASE ASC";
    }

    @Override
    protected Uri getTargetUri() {
        // From Android Q the VOLUME_EXTERNAL constant names the volume; earlier releases take the
        // string "external".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.Audio.Artists.Albums.getContentUri(MediaStore.VOLUME_EXTERNAL, mArtistId);
        } else {
            return MediaStore.Audio.Artists.Albums.getContentUri("external", mArtistId);
        }
    }
}
