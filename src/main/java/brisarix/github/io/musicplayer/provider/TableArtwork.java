package brisarix.github.io.musicplayer.provider;

import android.net.Uri;

public class TableArtwork {
    public static final String TABLE_NAME = "artWork";
    public static final Uri CONTENT_URI = EonContract.BASE_CONTENT_URI.buildUpon().appendEncodedPath(TABLE_NAME).build();
    /**
     * key is a TEXT primary key, so the rowid exposed here as _id is separate from the key.
     */
    public static String[] PROJECTION_ALL = {"rowid _id, *"};
    public static final String KEY = "key";
    public static final String URI = "uri";
    public static final String FETCH_FAILED = "fetchFailed";
    public static final String DEFAULT_ART_WORK = "default_art_work";
    /**
     * These column names must match KEY, URI and FETCH_FAILED above.
     */
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS artWork(key TEXT PRIMARY KEY, uri TEXT, fetchFailed INTEGER )";

    public static Uri buildItemUri(long id) {
        return CONTENT_URI.buildUpon().appendEncodedPath(String.valueOf(id)).build();
    }
}
