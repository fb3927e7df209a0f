/*
 * Reads a genre's id and name from a MediaStore cursor. Query with ALL as the projection, because
 * fromCursor looks both columns up by name and has no handling for a missing one.
 */
package brisarix.github.io.musicplayer.model;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.Serializable;

/**
 * One genre row from MediaStore.
 */
public class Genre implements Serializable {

    public final static String[] ALL = new String[]{
            BaseColumns._ID,
            MediaStore.Audio.GenresColumns.NAME
    };

    private long id;
    private String name;

    public static Genre fromCursor(Cursor cursor) {
        Genre genre = new Genre();
        genre.id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        genre.name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.GenresColumns.NAME));
        return genre;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "id:" + id + " name:" + name;
    }
}
