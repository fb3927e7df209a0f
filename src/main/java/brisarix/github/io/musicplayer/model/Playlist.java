/*
 * Serializable holder for a playlist's id, name, track count and type, where type takes one of the
 * constants declared here. fromCursor builds a user-created playlist from one media store playlist
 * row, and other callers fill the fields through the setters.
 */
package brisarix.github.io.musicplayer.model;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.Serializable;

public class Playlist implements Serializable {


    public static final int CREATE_NEW = -60;
    public static final int PLAY_NEXT = -70;
    public static final int NOW_PLAYING = -40;
    public static final int USER_CREATED = -30;
    public static final int RECENTLY_PLAYED = -20;
    public static final int RECENTLY_ADDED = -10;
    public static final int LAST_ACTIVE_QUEUE = 8;
    public static final int MOST_PLAYED = -50;
    public static final int ALPHA_FAVORITES = -90;

    /**
     * A separate group of negative values, distinct from every type constant above.
     */
    public static final int QUEUE_TYPE_TRACKS  = -1;
    public static final int QUEUE_TYPE_FILES = -2;
    public static final int QUEUE_TYPE_TOP_10 = -3;

    private long id;
    private String name;
    private int trackCount;
    private int type;

    /**
     * Reads the _ID and playlist NAME columns from the cursor's current row, so the cursor must be
     * positioned on a row that has both. The track count is not read and stays 0 until
     * setTrackCount is called.
     */
    public static Playlist fromCursor(Cursor cursor) {
        Playlist playlist = new Playlist();
        playlist.setId(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
        playlist.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.PlaylistsColumns.NAME)));
        playlist.setType(USER_CREATED);
        return playlist;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setType(int type) {
        this.type = type;
    }

}
