/*
 * Gives the content provider's base uri, which table-specific classes extend, and reads a row id
 * back out of a uri.
 */
package brisarix.github.io.musicplayer.provider;

import android.net.Uri;

/**
 * The authority of EonProvider; each Table* class appends its table to BASE_CONTENT_URI.
 */
public class EonContract {

    private static final String CONTENT_AUTHORITY = "brisarix.github.io.musicplayer.artwork.provider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * The row id of a single-row uri: its last path segment, so CONTENT_URI/42 gives "42".
     */
    public static String getId(Uri uri) {
        // Null when the uri has no path segments, so BASE_CONTENT_URI itself yields no id.
        return uri.getLastPathSegment();
    }
}
