/*
 * Loads the members of one genre from that genre's members URI on the external volume, ordered by
 * the TRACK column.
 */
package brisarix.github.io.musicplayer.loaders;

import android.net.Uri;
import android.provider.MediaStore;

public class GenreTracksLoader extends TracksLoader {

    private long mGenreId;

    public GenreTracksLoader(long genreId) {
        this.mGenreId = genreId;
    }

    @Override
    protected String getLogTag() {
        return GenreTracksLoader.class.getSimpleName();
    }

    @Override
    protected Uri getTargetUri() {
        return MediaStore.Audio.Genres.Members.getContentUri("external", mGenreId);
    }

    @Override
    protected String getSelection() {
        // Null selects every member while the folder filter is off; with it on, TracksLoader's
        // filtered selection applies instead.
        return null;
    }

    @Override
    protected String getSortOrder() {
        return MediaStore.Audio.Genres.Members.TRACK;
    }

}
