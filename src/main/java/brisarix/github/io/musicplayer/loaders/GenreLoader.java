/*
 * Loads all genres from the media store, sorted by name ascending, with name search from
 * BaseSearchLoader. Each row becomes a Genre through Genre.fromCursor; there is no folder check,
 * so every row is kept.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import brisarix.github.io.musicplayer.model.Genre;

public class GenreLoader extends BaseSearchLoader<Genre> {

    protected String getLogTag() {
        return GenreLoader.class.getSimpleName();
    }

    @Override
    protected String getFilteredSelection() {
        // Null for both selections means every genre is queried, whether the folder filter is on
        // or off.
        return null;
    }

    @Override
    protected String getSearchSelection(String query) {
        String selectionPrefix = getFilteredSelection() == null ? "" : getFilteredSelection() + " AND ";
        // Escape single quotes so the query can't break out of the SQL literal
        String escapedQuery = query.replace("'", "''");

        String selection;
        // One character matches names starting with it, "r" giving LIKE'r%'; longer queries match
        // anywhere, "ro" giving LIKE'%ro%'.
        if (query.length() == 1) {
            selection = selectionPrefix + MediaStore.Audio.GenresColumns.NAME + " LIKE'" + escapedQuery + "%'";
        } else {
            selection = selectionPrefix + MediaStore.Audio.GenresColumns.NAME + " LIKE'%" + escapedQuery + "%'";
        }
        return selection;
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getProjection() {
        return Genre.ALL;
    }

    protected String getSortOrder() {
        return MediaStore.Audio.Genres.NAME + " ASC";
    }


    @Override
    protected Uri getTargetUri() {
        return MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected Genre itemFromCursor(Cursor cursor) {
        return Genre.fromCursor(cursor);
    }

}
