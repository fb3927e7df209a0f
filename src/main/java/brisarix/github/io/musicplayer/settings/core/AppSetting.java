/*
 * Wraps the app's default SharedPreferences in static getters and setters, one key per setting, so
 * callers never handle preference keys or editors themselves. Every accessor goes through
 * getDefaultPrefs, so all settings live in one preference file, and every write uses apply(),
 * which updates the in-memory copy at once and saves to disk in the background. Getters supply a
 * default when a key is absent, for example true for first run and 10000 for the duration filter.
 * getSongSortKey assembles four separately stored song-sort fragments into one SQL ordering
 * string. saveDurationFilterTime also broadcasts ACTION_DURATION_UPDATED after storing its value,
 * so listeners can reload.
 */
package brisarix.github.io.musicplayer.settings.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.List;

/**
 * Has no instance state: every member is static, so it is used only through the class name.
 */
public class AppSetting {

    /**
     * These string values are the keys actually written to disk, so changing one makes values
     * saved under the old key unreachable and the getter falls back to its default.
     */
    private static final String KEY_AUTO_DOWNLOAD_ALBUM_ART = "downloadAlbumArt";
    private static final String KEY_OPEN_PLAYER_SCREEN = "open_player_screen";
    private static final String KEY_EQUALIZER = "KEY_EQUALIZER";
    /**
     * Public so other classes can refer to the exact key strings stored here.
     */
    public static final String KEY_FIRST_RUN = "KEY_FIRST_RUN";
    public static final String KEY_DURATION_FILTER = "keyDurationFilter";
    /**
     * Action of the local broadcast sent by saveDurationFilterTime; receivers must register for
     * this exact string.
     */
    public static final String ACTION_DURATION_UPDATED = "ACTION_DURATION_UPDATED";
    private static final String KEY_ALBUM_SORT = "Album_Sort";
    private static final String KEY_ARTIST_SORT = "Artist_Sort";
    private static final String KEY_SONG_SORT = "Song_Sort";
    private static final String KEY_GENRE_SORT = "Genre_Sort";
    private static final String KEY_BLUR_PLAYER_BG = "blurPlayerBackground";
    private static final String KEY_BLUR_LOCK_SCREEN_BG = "blurLockScreenBackground";
    private static final String KEY_USE_ARTIST_ON_LOCK_SCREEN = "useArtistImageOnLockScreen";
    private static final String KEY_APP_FULLSCREEN = "app_fullscreen";
    private static final String KEY_USE_ARTIST_ON_PLAYER_SCREEN = "userArtistImagePlayerOnScreen";
    private static final String KEY_LANGUAGE = "language";
    /**
     * Song sorting is built from four pieces per category: a column, two ignore-case fragments and
     * a sort order, each stored under its own key below.
     */
    private static final String KEY_ALBUM_SORT_COLUMN = "KEY_ALBUM_SORT_COLUMN";
    private static final String KEY_ARTIST_SORT_COLUMN = "KEY_ARTIST_SORT_COLUMN";
    private static final String KEY_GENRE_SORT_COLUMN = "KEY_GENRE_SORT_COLUMN";
    private static final String KEY_SONG_SORT_COLUMN = "KEY_SONG_SORT_COLUMN";
    private static final String KEY_ALBUM_FIRST_IGNORE_CASE = "KEY_ALBUM_FIRST_IGNORE_CASE";
    private static final String KEY_ARTIST_FIRST_IGNORE_CASE = "KEY_ARTIST_FIRST_IGNORE_CASE";
    private static final String KEY_GENRE_FIRST_IGNORE_CASE = "KEY_GENRE_FIRST_IGNORE_CASE";
    private static final String KEY_SONG_FIRST_IGNORE_CASE = "KEY_SONG_FIRST_IGNORE_CASE";
    private static final String KEY_ALBUM_SECOND_IGNORE_CASE = "KEY_ALBUM_SECOND_IGNORE_CASE";
    private static final String KEY_ARTIST_SECOND_IGNORE_CASE = "KEY_ARTIST_SECOND_IGNORE_CASE";
    private static final String KEY_GENRE_SECOND_IGNORE_CASE = "KEY_GENRE_SECOND_IGNORE_CASE";
    private static final String KEY_SONG_SECOND_IGNORE_CASE = "KEY_SONG_SECOND_IGNORE_CASE";
    /**
     * Public so other code can refer to the same sort-order keys.
     */
    public static final String KEY_ALBUM_SORT_ORDER = "KEY_ALBUM_SORT_ORDER";
    public static final String KEY_ARTIST_SORT_ORDER = "KEY_ARTIST_SORT_ORDER";
    public static final String KEY_GENRE_SORT_ORDER = "KEY_GENRE_SORT_ORDER";
    public static final String KEY_SONG_SORT_ORDER = "KEY_SONG_SORT_ORDER";
    private static final String KEY_APP_BG_RES_ID = "bg_res_id";

    //Sleep Timer
    private static final String KEY_SLEEP_TIMER = "sleep_timer";

    private static final String KEY_SLEEP_TIMER_MINUTE = "sleep_timer_min";
    private static final String KEY_SLEEP_TIMER_HOUR = "sleep_timer_hour";

    public static final String KEY_USE_DARK_THEME = "use.dark.theme";

    public static final String KEY_FOLDER_FILTER = "KEY_FOLDER_FILTER";

    private static final String KEY_SDCARD_TREE_URI = "KEY_SDCARD_TREE_URI";

    /**
     * Read through TinyDB in getFilterFoldersList rather than through getDefaultPrefs.
     */
    public static final String KEY_SELECTED_FOLDERS_LIST = "KEY_SELECTED_FOLDERS_LIST";

    private static final String KEY_COUNTRY = "country";

    private static final String KEY_PENDING_ARTWORK_FIX = "KEY_PENDING_ARTWORK_FIX";

    private static final String KEY_PENDING_ARTWORK_FIX_DIR = "KEY_PENDING_ARTWORK_FIX_DIR";

    /**
     * Milliseconds returned by getDurationFilterTime when nothing has been saved: 10000 ms is 10
     * seconds.
     */
    private static final int DURATION_FILTER_DEFAULT = 10000;

    private static final String KEY_GAPLESS_PLAYBACK = "gapless_playback";

    private static final String KEY_LAST_ASKED_FOR_REVIEW = "KEY_LAST_ASKED_FOR_REVIEW";

    private static final String KEY_RATE_REVIEW = "KEY_RATE_REVIEW";

    /**
     * Defaults to true, so a fresh install counts as a first run until setFirstRun(context, false)
     * is stored.
     */
    public static boolean isFirstRun(Context context) {
        return getDefaultPrefs(context).getBoolean(KEY_FIRST_RUN, true);
    }

    /**
     * Equalizer is off until setEuqlizerEnabled stores true.
     */
    public static boolean isEuqlizerEnabled(Context context) {
        return getDefaultPrefs(context).getBoolean(KEY_EQUALIZER, false);
    }

    public static void setEuqlizerEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putBoolean(KEY_EQUALIZER, enabled).apply();
    }

    public static void setFirstRun(Context context, boolean isFirstRun) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putBoolean(KEY_FIRST_RUN, isFirstRun).apply();
    }

    /**
     * The value is stored before the broadcast, so a receiver that calls getDurationFilterTime in
     * response already sees the new value, since apply() updates the in-memory preferences
     * immediately.
     */
    public static void saveDurationFilterTime(Context context, int durationMillis) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putInt(KEY_DURATION_FILTER, durationMillis).apply();
        // LocalBroadcastManager delivers only within this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DURATION_UPDATED));
    }

    public static int getDurationFilterTime(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getInt(KEY_DURATION_FILTER, DURATION_FILTER_DEFAULT);
    }

    public static void saveAppBGResID(Context context, int id) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putInt(KEY_APP_BG_RES_ID, id).apply();
    }

    /**
     * Returns null when no album sort key has been saved; the artist and genre sort-key getters
     * behave the same.
     */
    public static String getAlbumSortKey(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ALBUM_SORT, null);
    }

    public static void saveAlbumSortKey(Context context, String sortOrder) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ALBUM_SORT, sortOrder).apply();
    }

    public static String getArtistSortKey(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ARTIST_SORT, null);
    }

    public static void saveArtistSortKey(Context context, String sortOrder) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ARTIST_SORT, sortOrder).apply();
    }

    /**
     * Concatenates, in this order, the second ignore-case fragment, the column, the first
     * ignore-case fragment, COLLATE NOCASE and the sort order, each separated by one space. With
     * nothing saved the parts are "", "title", "" and "", giving " title  COLLATE NOCASE " with
     * leading, doubled and trailing spaces; with column "artist" and order "DESC" saved it gives "
     * artist  COLLATE NOCASE DESC".
     */
    public static String getSongSortKey(Context context) {
        String TAG = "getSongSortKey";

        String secondIgnoreCase = getSongSecondIgnoreCase(context);
        Log.d(TAG, secondIgnoreCase);

        String songSortColumn = getSongSortColumn(context);
        Log.d(TAG, songSortColumn);

        String ignoreCase = getSongFirstIgnoreCase(context);
        Log.d(TAG, ignoreCase);

        String sortOrder = getSongSortOrder(context);
        Log.d(TAG, sortOrder);

        // The pieces are inserted verbatim, so each stored string must already be a valid SQL
        // fragment for the query that uses this clause.
        String FINAL_QUERY = secondIgnoreCase + " " + songSortColumn + " " + ignoreCase + " COLLATE NOCASE " + sortOrder;

        Log.d(TAG, "FINAL QUERY: " + FINAL_QUERY);

        return FINAL_QUERY;
    }

    public static void saveSongSortKey(Context context, String sortKey) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_SONG_SORT, sortKey).apply();
    }

    public static String getGenreSortKey(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_GENRE_SORT, null);
    }

    public static void saveGenreSortKey(Context context, String sortKey) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_GENRE_SORT, sortKey).apply();
    }

    public static boolean autoDownloadAlbumArt(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getBoolean(KEY_AUTO_DOWNLOAD_ALBUM_ART, false);
    }

    /**
     * Opening the player screen defaults to on, like player background blur and artist images
     * below; lock-screen blur defaults to off.
     */
    public static boolean shouldOpenPlayerScreen(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getBoolean(KEY_OPEN_PLAYER_SCREEN, true);
    }

    public static boolean shouldBlurPlayerBackground(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getBoolean(KEY_BLUR_PLAYER_BG, true);
    }

    public static boolean shouldUseArtistImageForPlayerScreen(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getBoolean(KEY_USE_ARTIST_ON_PLAYER_SCREEN, true);
    }

    public static boolean shouldBlurLockScreenBackground(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getBoolean(KEY_BLUR_LOCK_SCREEN_BG, false);
    }

    public static boolean shouldUseArtistImageLockScreen(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getBoolean(KEY_USE_ARTIST_ON_LOCK_SCREEN, true);
    }

    public static void setOpenPlayerScreen(Context context, boolean shouldOpen) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putBoolean(KEY_OPEN_PLAYER_SCREEN, shouldOpen).apply();
    }

    public static void setAutoDownloadAlbumArt(Context context, boolean shouldDownload) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putBoolean(KEY_AUTO_DOWNLOAD_ALBUM_ART, shouldDownload).apply();
    }

    public static boolean isAppFullscreen(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getBoolean(KEY_APP_FULLSCREEN, false);
    }

    public static void setAppFullscreen(Context context, boolean isFullScreen) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putBoolean(KEY_APP_FULLSCREEN, isFullScreen).apply();
    }

    /**
     * The language is kept as an int code, while setCountry stores a string.
     */
    public static void setLanguage(Context context, int langCode) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putInt(KEY_LANGUAGE, langCode).apply();
    }

    public static void setCountry(Context context, String country) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_COUNTRY, country).apply();
    }

    /**
     * Every sort-column getter defaults to "title", so an ordering clause always names a column
     * before the user has chosen one.
     */
    public static String getAlbumSortColumn(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ALBUM_SORT_COLUMN, "title");
    }

    public static void saveAlbumSortColumn(Context context, String sortColumn) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ALBUM_SORT_COLUMN, sortColumn).apply();
    }

    public static String getArtistSortColumn(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ARTIST_SORT_COLUMN, "title");
    }

    public static void saveArtistSortColumn(Context context, String sortColumn) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ARTIST_SORT_COLUMN, sortColumn).apply();
    }

    public static String getGenreSortColumn(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_GENRE_SORT_COLUMN, "title");
    }

    public static void saveGenreSortColumn(Context context, String sortColumn) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_GENRE_SORT_COLUMN, sortColumn).apply();
    }

    public static String getSongSortColumn(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_SONG_SORT_COLUMN, "title");
    }

    public static void saveSongSortColumn(Context context, String sortColumn) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_SONG_SORT_COLUMN, sortColumn).apply();
    }

    /**
     * Ignore-case fragments default to the empty string, so when unset they add only spaces to the
     * clause built by getSongSortKey.
     */
    public static String getAlbumFirstIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ALBUM_FIRST_IGNORE_CASE, "");
    }

    public static void saveAlbumFirstIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ALBUM_FIRST_IGNORE_CASE, igoneCase).apply();
    }

    public static String getArtistFirstIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ARTIST_FIRST_IGNORE_CASE, "");
    }

    public static void saveArtistFirstIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ARTIST_FIRST_IGNORE_CASE, igoneCase).apply();
    }

    public static String getGenreFirstIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_GENRE_FIRST_IGNORE_CASE, "");
    }

    public static void saveGenreFirstIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_GENRE_FIRST_IGNORE_CASE, igoneCase).apply();
    }

    public static String getSongFirstIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_SONG_FIRST_IGNORE_CASE, "");
    }

    public static void saveSongFirstIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_SONG_FIRST_IGNORE_CASE, igoneCase).apply();
    }

    public static String getAlbumSecondIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ALBUM_SECOND_IGNORE_CASE, "");
    }

    public static void saveAlbumSecondIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ALBUM_SECOND_IGNORE_CASE, igoneCase).apply();
    }

    public static String getArtistSecondIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ARTIST_SECOND_IGNORE_CASE, "");
    }

    public static void saveArtistSecondIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ARTIST_SECOND_IGNORE_CASE, igoneCase).apply();
    }

    public static String getGenreSecondIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_GENRE_SECOND_IGNORE_CASE, "");
    }

    public static void saveGenreSecondIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_GENRE_SECOND_IGNORE_CASE, igoneCase).apply();
    }

    public static String getSongSecondIgnoreCase(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_SONG_SECOND_IGNORE_CASE, "");
    }

    public static void saveSongSecondIgnoreCase(Context context, String igoneCase) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_SONG_SECOND_IGNORE_CASE, igoneCase).apply();
    }

    /**
     * Sort orders also default to "", and an ordering with no ASC or DESC sorts ascending in SQL.
     */
    public static String getAlbumSortOrder(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ALBUM_SORT_ORDER, "");
    }

    public static void saveAlbumSortOrder(Context context, String sortOrder) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ALBUM_SORT_ORDER, sortOrder).apply();
    }

    public static String getArtistSortOrder(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_ARTIST_SORT_ORDER, "");
    }

    public static void saveArtistSortOrder(Context context, String sortOrder) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_ARTIST_SORT_ORDER, sortOrder).apply();
    }

    public static String getGenreSortOrder(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_GENRE_SORT_ORDER, "");
    }

    public static void saveGenreSortOrder(Context context, String sortOrder) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_GENRE_SORT_ORDER, sortOrder).apply();
    }

    public static String getSongSortOrder(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getString(KEY_SONG_SORT_ORDER, "");
    }

    public static void saveSongSortOrder(Context context, String sortOrder) {
        SharedPreferences prefs = getDefaultPrefs(context);
        prefs.edit().putString(KEY_SONG_SORT_ORDER, sortOrder).apply();
    }

    /**
     * The single source of the SharedPreferences object that every accessor here reads and writes.
     */
    public static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Removes only KEY_SLEEP_TIMER; the minute and hour keys keep their values.
     */
    public static void clearSleepTimer(Context context) {
        getDefaultPrefs(context).edit().remove(KEY_SLEEP_TIMER).apply();
    }

    /**
     * The key is a literal here and in setThemePreference, so both must change together; 2 is
     * returned when no theme has been saved.
     */
    public static int getThemePreference(Context context) {
        SharedPreferences prefs = getDefaultPrefs(context);
        return prefs.getInt("KEY_SELECTED_THEME", 2);
    }

    public static void setThemePreference(Context context, int newTheme) {
        getDefaultPrefs(context).edit().putInt("KEY_SELECTED_THEME", newTheme).apply();
    }

    public static boolean useDarkTheme(Context context) {
        return getDefaultPrefs(context).getBoolean(KEY_USE_DARK_THEME, false);
    }

    public static boolean isFolderFilterEnabled(Context context) {
        return getDefaultPrefs(context).getBoolean(KEY_FOLDER_FILTER, false);
    }

    /**
     * Stores isOn as given rather than inverting the current value.
     */
    public static void toggleFolderFilter(Context context, boolean isOn) {
        getDefaultPrefs(context).edit().putBoolean(KEY_FOLDER_FILTER, isOn).apply();
    }

    public static void saveSDCardTreeUri(Context context, String treeUri) {
        getDefaultPrefs(context).edit().putString(KEY_SDCARD_TREE_URI, treeUri).apply();
    }

    /**
     * Returns null until a tree URI has been saved.
     */
    public static String getSDCardTreeUri(Context context) {
        return getDefaultPrefs(context).getString(KEY_SDCARD_TREE_URI, null);
    }

    /**
     * The pending flag and the pending directory are stored under separate keys; setting one
     * leaves the other unchanged.
     */
    public static void setPendingArtworkFix(Context context, boolean fixPending) {
        getDefaultPrefs(context).edit().putBoolean(KEY_PENDING_ARTWORK_FIX, fixPending).apply();
    }

    public static void setPendingArtworkFixDir(Context context, String pendingDir) {
        getDefaultPrefs(context).edit().putString(KEY_PENDING_ARTWORK_FIX_DIR, pendingDir).apply();
    }

    public static String getPendingArtworkFixDir(Context context) {
        return getDefaultPrefs(context).getString(KEY_PENDING_ARTWORK_FIX_DIR, null);
    }

    public static boolean isArtworkFixPending(Context context) {
        return getDefaultPrefs(context).getBoolean(KEY_PENDING_ARTWORK_FIX, false);
    }

    public static void setDontAskForReview(Context context, boolean value) {
        getDefaultPrefs(context).edit().putBoolean(KEY_RATE_REVIEW, value).apply();
    }

    public static boolean dontAskForReview(Context context) {
        return getDefaultPrefs(context).getBoolean(KEY_RATE_REVIEW, false);
    }

    /**
     * Stored as a long; getLastAskedForReview returns 0 when nothing has been saved.
     */
    public static void saveLastAskedForReview(Context context, long time) {
        getDefaultPrefs(context).edit().putLong(KEY_LAST_ASKED_FOR_REVIEW, time).apply();
    }

    public static long getLastAskedForReview(Context context) {
        return getDefaultPrefs(context).getLong(KEY_LAST_ASKED_FOR_REVIEW, 0);
    }

    /**
     * Gapless playback stays off until something stores true under this key.
     */
    public static boolean isGaplessPlaybackEnabled(Context context) {
        return getDefaultPrefs(context).getBoolean(KEY_GAPLESS_PLAYBACK, false);
    }

    /**
     * Builds a new TinyDB on each call and reads the list from it, not from getDefaultPrefs.
     */
    public static List<String> getFilterFoldersList(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        return tinyDB.getListString(KEY_SELECTED_FOLDERS_LIST);
    }

}
