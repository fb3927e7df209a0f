/*
 * Defines the SQLite schema, column names and content URIs for a table holding one play count per
 * track, keyed by track id.
 */
package brisarix.github.io.musicplayer.provider;

import android.net.Uri;

public class TableTrackPlayCount {

    public static final String CREATE = "CREATE TABLE IF NOT EXISTS trackPlayCount(" +
            "track_id INTEGER PRIMARY KEY, " +
            "count INTEGER )";

    public static final String COUNT = "count";

    public static final String TABLE_NAME = "trackPlayCount";

    public static final Uri CONTENT_URI = EonContract.BASE_CONTENT_URI.buildUpon()
            .appendEncodedPath(TABLE_NAME)
            .build();

    public static final String TRACK_ID = "track_id";

    /**
     * Exposes SQLite's implicit rowid under the alias _id alongside every column.
     */
    public static String[] PROJECTION_ALL = new String[]{"rowid _id, *"};

    /**
     * Appends the id as a path segment, so 42 gives CONTENT_URI/42.
     */
    public static Uri buildItemUri(long trackId) {
        return CONTENT_URI.buildUpon()
                .appendEncodedPath(String.valueOf(trackId))
                .build();
    }
}
