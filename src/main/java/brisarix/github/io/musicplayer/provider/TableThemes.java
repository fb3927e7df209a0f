package brisarix.github.io.musicplayer.provider;

import android.net.Uri;

public class TableThemes {
    public static final String TABLE_NAME = "themes";
    public static final Uri CONTENT_URI = EonContract.BASE_CONTENT_URI.buildUpon().appendEncodedPath(TABLE_NAME).build();
    /**
     * theme_id is INTEGER PRIMARY KEY, which aliases rowid, so the _id returned here equals
     * theme_id.
     */
    public static String[] PROJECTION_ALL = {"rowid _id, *"};

    public static final String NAME = "theme_name";
    public static final String THEME_COLOR = "theme_color";
    public static final String BACKGROUND_COLOR = "bg_color";
    public static final String ACTION_BAR_COLOR = "action_bar_color";
    public static final String ACTION_BAR_TEXT_COLOR = "action_bar_text_color";
    public static final String IS_AUTO_TEXT_COLOR = "auto_text_color";
    public static final String IS_AUTO_ACTION_BAR_TEXT_COLOR = "auto_action_bar_text_color";
    public static final String IS_AUTO_ACTION_BAR_COLOR = "auto_action_bar_color";
    public static final String THEME_ID = "theme_id";
    public static final String TEXT_COLOR = "text_color";

    /**
     * These column names must match the constants above. SQLite has no boolean type, so the auto_*
     * columns are INTEGER. An INTEGER holds up to 8 bytes, so any Java int stored in these columns
     * fits.
     */
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS themes(theme_id INTEGER PRIMARY KEY, theme_name TEXT, theme_color INTEGER, bg_color INTEGER, action_bar_color INTEGER, action_bar_text_color INTEGER, auto_text_color INTEGER, auto_action_bar_text_color INTEGER, auto_action_bar_color INTEGER, text_color INTEGER )";

    public static Uri buildItemUri(long id) {
        return CONTENT_URI.buildUpon().appendEncodedPath(String.valueOf(id)).build();
    }

}
