package brisarix.github.io.musicplayer.provider;

import android.net.Uri;

public class TableArtistPlayCount {
    public static final String TABLE_NAME = "artistsPlayCount";
    public static final Uri CONTENT_URI = EonContract.BASE_CONTENT_URI.buildUpon().appendEncodedPath(TABLE_NAME).build();
    /**
     * Exposes rowid as _id for cursor adapters. artist_id is INTEGER PRIMARY KEY, which aliases
     * rowid, so _id equals artist_id.
     */
    public static String[] PROJECTION_ALL = {"rowid _id, *"};

    public static final String COUNT = "count";
    public static final String ARTIST_ID = "artist_id";

    public static final String CREATE = "CREATE TABLE IF NOT EXISTS artistsPlayCount(artist_id INTEGER PRIMARY KEY, count INTEGER )";

    public static Uri buildItemUri(long id) {
        return CONTENT_URI.buildUpon().appendEncodedPath(String.valueOf(id)).build();
    }
}
