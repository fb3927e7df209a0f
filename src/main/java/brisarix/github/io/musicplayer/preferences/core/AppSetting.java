/*
 * Stores and serves the app's user settings in the default SharedPreferences of the Eon.instance
 * application context, mostly as one getter and one setter per key, plus the mapping from theme
 * ids to colors. Most getters read the preference on every call. A set of public static fields
 * caches selected values: invalidate, reached through init or reInit, reloads them all and builds
 * the ThemeConfig, and several setters write the preference and then update the matching field.
 * Eon.instance must be set before any method runs, because every read goes through
 * getDefaultPrefs. Sort getters are joined into ORDER BY-style strings with COLLATE NOCASE, and
 * theme ids are 0 and -1 to -9, with older positive ids remapped on read.
 */
package brisarix.github.io.musicplayer.preferences.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.audio_playback.QueueController;
import brisarix.github.io.musicplayer.fonts.Font;
import brisarix.github.io.musicplayer.model.NPSkin;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.ViewPagerTransformation;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal", "unused"})
public class AppSetting {

    // Each key string below is the name under which a value is persisted. Changing a string's
    // value makes earlier saved values unreachable, so the matching getter falls back to its
    // default from then on.
    private static final String DEFAULT_ART_WORK = "default_art_work";

    // The public FILTER_*_KEY names are plain preference keys for saveSearchFilter and
    // isFilterEnabled, so a filter never saved reads as enabled.
    public static final String FILTER_ARTIST_KEY = "FILTER_ARTIST_KEY";

    public static final String FILTER_ALBUM_KEY = "FILTER_ALBUM_KEY";

    public static final String FILTER_TRACK_KEY = "FILTER_TRACK_KEY";

    public static final String FILTER_GENRES_KEY = "FILTER_GENRES_KEY";

    public static final String FILTER_FOLDERS_KEY = "FILTER_FOLDERS_KEY";

    public static final String FILTER_PLAYLIST_KEY = "FILTER_PLAYLIST_KEY";

    // These two keys are written through TinyDB as lists, not through the single-value getters
    // below.
    public static final String KEY_SELECTED_FOLDERS_LIST = "KEY_SELECTED_FOLDERS_LIST";
    public static final String KEY_SELECTED_NP_ACTIONS = "KEY_SELECTED_NP_ACTIONS";
    private static final String KEY_FIRST_RUN = "KEY_FIRST_RUN";
    private static final String KEY_BOTTOM_NAV_BAR = "KEY_BOTTOM_NAV_BAR";
    private static final String KEY_QUESTION_NAV_BAR = "KEY_QUESTION_NAV_BAR";
    private static final String KEY_DB_CONVERSION = "KEY_DB_CONVERSION";
    private static final String KEY_ALBUM_SORT_COLUMN = "KEY_ALBUM_SORT_COLUMN";
    private static final String KEY_ARTIST_SORT_COLUMN = "KEY_ARTIST_SORT_COLUMN";
    private static final String KEY_GENRE_SORT_COLUMN = "KEY_GENRE_SORT_COLUMN";
    private static final String KEY_SONG_SORT_COLUMN = "KEY_SONG_SORT_COLUMN";
    private static final String KEY_SONG_FIRST_IGNORE_CASE = "KEY_SONG_FIRST_IGNORE_CASE";
    private static final String KEY_SONG_SECOND_IGNORE_CASE = "KEY_SONG_SECOND_IGNORE_CASE";
    private static final String KEY_PLAYLIST_SORT_COLUMN = "KEY_PLAYLIST_SORT_COLUMN";
    private static final String KEY_PLAYLIST_SORT_ORDER = "KEY_PLAYLIST_SORT_ORDER";
    private static final String KEY_ALBUM_TRACKS_SORT_COLUMN = "KEY_ALBUM_TRACKS_SORT_COLUMN";
    private static final String KEY_ALBUM_TRACKS_SORT_ORDER = "KEY_ALBUM_TRACKS_SORT_ORDER";
    private static final String KEY_ALBUM_SORT_ORDER = "KEY_ALBUM_SORT_ORDER";
    private static final String KEY_ARTIST_SORT_ORDER = "KEY_ARTIST_SORT_ORDER";
    private static final String KEY_GENRE_SORT_ORDER = "KEY_GENRE_SORT_ORDER";
    private static final String KEY_SONG_SORT_ORDER = "KEY_SONG_SORT_ORDER";
    private static final String KEY_FOLDER_FILTER = "KEY_FOLDER_FILTER";
    private static final String KEY_SDCARD_TREE_URI = "KEY_SDCARD_TREE_URI";
    private static final String KEY_GENERATE_DYNAMIC_ARTWORK = "KEY_GENERATE_DYNAMIC_ARTWORK";
    // getPageSwitchAnimation maps this name to null, and it is also the fallback when no animation
    // has been saved.
    public static final String DEFAULT_ANIMATION = "Slide";
    private static final String KEY_RATE_REVIEW = "KEY_RATE_REVIEW";
    private static final String KEY_LAST_ASKED_FOR_REVIEW = "KEY_LAST_ASKED_FOR_REVIEW";
    private static final String KEY_FONT_SETTINGS = "KEY_FONT_SETTINGS";
    private static final String SELECTED_ANIMATION = "SELECTED_ANIMATION";
    private static final String KEY_HIDE_LIST_ART = "KEY_HIDE_LIST_ART";
    private static final String KEY_SELECTED_SKIN = "KEY_SELECTED_SKIN";
    private static final String KEY_DISPLAY_ALBUM_RELEASE_YEAR = "KEY_DISPLAY_ALBUM_RELEASE_YEAR";
    private static final String KEY_DISPLAY_ALBUM_NO_OF_SONGS = "KEY_DISPLAY_ALBUM_NO_OF_SONGS";
    private static final String KEY_DISPLAY_ARTIST_NO_OF_SONGS = "KEY_DISPLAY_ARTIST_NO_OF_SONGS";
    private static final String KEY_DISPLAY_ARTIST_ALBUM_COUNT = "KEY_DISPLAY_ARTIST_ALBUM_COUNT";
    private static final String KEY_DISPLAY_ALBUMS_IN_LIST = "KEY_DISPLAY_ALBUMS_IN_LIST";
    private static final String KEY_DISPLAY_ARTISTS_IN_LIST = "KEY_DISPLAY_ARTISTS_IN_LIST";
    private static final String KEY_REPEAT_MODE = "KEY_REPEAT_MODE";
    private static final String KEY_SHUFFLE_SETTINGS = "KEY_SHUFFLE_SETTINGS";
    private static final String KEY_PLAY_QUEUE_GUIDE = "KEY_PLAY_QUEUE_GUIDE";
    private static final String KEY_PLAY_LIST_GUIDE = "KEY_PLAY_LIST_GUIDE";
    private static final String KEY_HOMESCREEN_GUIDE = "KEY_HOMESCREEN_GUIDE";
    private static final String KEY_ACCENT_COLOR = "KEY_ACCENT_COLOR";
    private static final String KEY_ACCENT_COLOR_DARK = "KEY_ACCENT_COLOR_DARK";
    private static final String KEY_ACCENT_COLOR_TRANSPARENT = "KEY_ACCENT_COLOR_TRANSPARENT";
    private static final String KEY_ACCENT_COLOR_CUSTOM = "KEY_ACCENT_COLOR_CUSTOM";
    private static final String KEY_ACCENT_COLOR_MID_NIGHT_BLUE = "KEY_ACCENT_COLOR_MID_NIGHT_BLUE";
    private static final String KEY_ACCENT_COLOR_BLACK = "KEY_ACCENT_COLOR_BLACK";
    private static final String KEY_ACCENT_COLOR_BROWN = "KEY_ACCENT_COLOR_BROWN";
    private static final String KEY_ACCENT_COLOR_DEEP_PURPLE = "KEY_ACCENT_COLOR_DEEP_PURPLE";
    private static final String KEY_ACCENT_COLOR_PITCH_BLACK = "KEY_ACCENT_COLOR_PITCH_BLACK";
    private static final String KEY_PRIMARY_BG_COLOR = "KEY_PRIMARY_BG_COLOR";
    private static final String KEY_SECONDARY_BG_COLOR = "KEY_SECONDARY_BG_COLOR";
    private static final String KEY_THEME = "KEY_THEME";
    private static final String KEY_NOTIFICATION_STYLE = "KEY_NOTIFICATION_STYLE";
    private static final String KEY_USE_ALBUM_ON_LOCK_SCREEN = "KEY_USE_ALBUM_ON_LOCK_SCREEN";
    private static final String KEY_USE_BUILTIN_EQUALIZER = "KEY_USE_BUILTIN_EQUALIZER";
    private static final String KEY_EQUALIZER = "KEY_EQUALIZER";
    private static final String KEY_SCREEN_ALWAYS_ON = "KEY_SCREEN_ALWAYS_ON";
    private static final String KEY_SHUFFLE_ALWAYS_ACTIVE = "KEY_SHUFFLE_ALWAYS_ACTIVE";
    private static final String KEY_DYNAMIC_WIDGET = "KEY_DYNAMIC_WIDGET";
    private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    private static final String KEY_ART_VERSION = "KEY_ART_VERSION";
    private static final String KEY_ALBUMS_GRID_SIZE = "KEY_ALBUMS_GRID_SIZE";
    private static final String KEY_ARTISTS_GRID_SIZE = "KEY_ARTISTS_GRID_SIZE";
    private static final String KEY_WIDGET_SETTING = "KEY_WIDGET_SETTING";
    private static final String KEY_SHOW_STATS = "KEY_SHOW_STATS";
    private static final String KEY_USER_INFO_CONSENT = "KEY_USER_INFO_CONSENT";
    private static final String KEY_USER_INFO_CONSENT_VISIBILITY = "KEY_USER_INFO_CONSENT_VISIBILITY";
    private static final String KEY_USE_CUSTOM_LOCK_SCREEN = "KEY_USE_CUSTOM_LOCK_SCREEN";
    private static final String KEY_RESUME_ON_HEADSET_RECONNECT = "KEY_RESUME_ON_HEADSET_RECONNECT";
    private static final String KEY_HEADSET_RECEIVER_TYPE = "KEY_HEADSET_RECEIVER_TYPE";
    private static final String KEY_RESUME_AFTER_CALL = "KEY_RESUME_AFTER_CALL";
    private static final String KEY_FOLDER_VIEW_TYPE = "KEY_FOLDER_VIEW_TYPE";
    private static final String KEY_NETWORK_CHOICE = "networkChoiceUpdated";
    private static final String KEY_ALBUM_FILTER = "KEY_ALBUM_FILTER";
    private static final String KEY_ALBUM_FILTER_TRACK_LIMIT = "KEY_ALBUM_FILTER_TRACK_LIMIT";
    private static final String KEY_PLUMA_PROMO = "KEY_PLUMA_PROMO";
    private static final String KEY_NOTIFICATION_IMAGE_ON_RIGHT = "KEY_NOTIFICATION_IMAGE_ON_RIGHT";
    private static final String KEY_EXCLUDE_WHATSAPP = "KEY_EXCLUDE_WHATSAPP";
    private static final String KEY_BLUR_LOCK_SCREEN_BG = "blurLockScreenBackground";
    private static final String KEY_USE_ARTIST_ON_LOCK_SCREEN = "useArtistImageOnLockScreen";
    private static final String KEY_DURATION_FILTER = "keyDurationFilter";
    // getDurationFilterTime returns this 60000 when no value has been saved.
    public static final int DURATION_FILTER_DEFAULT = 60 * 1000; //(1 minute)
    // Also the fallback for the folder view type and for the album filter track limit.
    public static final int DEFAULT = 0;
    public static final int COLOR_TRANSITION_DURATION = 100;
    private static final String KEY_APP_FULLSCREEN = "app_fullscreen";
    private static final String KEY_AUTO_DOWNLOAD_ALBUM_ART = "downloadAlbumArt";
    private static final String KEY_EXTRA_MINI_BAR_CONTROLS = "KEY_EXTRA_MINI_BAR_CONTROLS";
    public static final int HIERARCHICAL = 1;
    // invalidate compares the stored type with the literal 1, which equals HEADSET_RECEIVE_ALWAYS,
    // so both paths agree on the meaning of the flag.
    public static final int HEADSET_RECEIVE_ACTIVE = 0;
    public static final int HEADSET_RECEIVE_ALWAYS = 1;
    // The static fields from here on cache preference values so callers can read a plain field.
    // invalidate fills them all. Only the setters that assign a field keep it current between
    // reloads; the others change only the stored preference.
    public static boolean shuffleAlwaysActive;
    public static boolean sUseArtistImageLockScreen;
    public static boolean adaptiveWidget;
    // Set by reInit and by setBottomNavBar when the value changes. It stays true until a caller
    // passes false to setIsDirty.
    private static boolean sIsDirty;
    public static boolean resumeOnHeadsetReconnect;
    public static boolean headsetReceiveAlways;
    public static boolean resumeAfterCall;
    public static boolean excludeWhatsappMedia;
    // Null until the first invalidate; getThemeConfigs triggers that lazily.
    private static ThemeConfig themeConfigs;
    public static int sDurationFilter;
    public static boolean sAutoDownloadArtworks;
    public static boolean useDynamicArtwork;
    // Starts at -1 and is set back to -1 by reInit and setIsDirty. Only invalidate loads the saved
    // size into it, so saveSelectedFontSize alone does not change it.
    public static int sSelectedFontSize = -1;
    public static int sTransparentBackground;
    public static boolean sIsFullScreen;
    public static boolean sBlurLockScreen;
    public static boolean bottomNavBar;
    public static boolean sUseCustomLockScreen;
    // Updated by toggleFolderFilter as well as invalidate, but sFilteredFolders is reloaded only
    // by invalidate.
    public static boolean sFolderFilterEnabled;
    // Loaded only while the folder filter is enabled. Otherwise it keeps whatever list it held
    // before, which is null if the filter was never on during this process.
    public static List<String> sFilteredFolders;
    // Has no lazy load: getSelectedNPSkin returns null until invalidate has run once.
    private static NPSkin sSelectedNPSkin;
    public static Font sSelectedFont;

    public static void init(Context context) {
        // All setup lives in invalidate, so a first load and a later full reload go through the
        // same steps.
        invalidate(context);
    }

    // Rereads every cached preference into the static fields. The order matters near the end: the
    // theme and the skin must be read before the ThemeConfig is built from them. The context is
    // used only to resolve a color resource and to build the ThemeConfig; every preference read
    // still goes through Eon.instance.
    public static void invalidate(Context context) {
        shuffleAlwaysActive = isShuffleAlwaysActive();
        sIsFullScreen = isAppFullscreen();
        sBlurLockScreen = shouldBlurLockScreenBackground();
        sUseCustomLockScreen = useCustomLockScreen();
        resumeOnHeadsetReconnect = resumeOnHeadsetReconnect();
        headsetReceiveAlways = headsetReceiverType() == 1;
        sDurationFilter = getDurationFilterTime();
        sAutoDownloadArtworks = autoDownloadAlbumArt();
        adaptiveWidget = dynamicWidget();
        // Depends on EonRepo.instance() being ready, so invalidate cannot run before the
        // repository can answer.
        sSelectedFont = EonRepo.instance().getSelectedFont();
        useDynamicArtwork = generateDynamicArtwork();
        sSelectedFontSize = getSelectedFontSize();
        sUseArtistImageLockScreen = shouldUseArtistImageLockScreen();
        // Resolved here so later callers can use the field without needing a Context of their own.
        sTransparentBackground = ContextCompat.getColor(context, R.color.dragOverLayTransparent);
        // The assignment inside the condition stores the flag first and then decides whether to
        // load the list.
        if ((sFolderFilterEnabled = isFolderFilterEnabled())) {
            sFilteredFolders = getFilterFoldersList();
        }
        // Reading the theme may also migrate a legacy positive id and commit it (see
        // getSelectedTheme).
        int theme = getSelectedTheme();
        bottomNavBar = bottomNavBar();
        sSelectedNPSkin = getSelectedSkin();
        // A new ThemeConfig replaces the old one on every reload, so holders of the previous
        // instance keep the old colors.
        themeConfigs = new ThemeConfig(context, theme, sSelectedNPSkin);
        resumeAfterCall = resumeAfterCall();
        excludeWhatsappMedia = excludeWhatsappMedia();
    }

    // Builds the config on first use by running init with the application instance. After that it
    // returns the cached object until the next invalidate.
    public static ThemeConfig getThemeConfigs() {
        if (themeConfigs == null) {
            init(Eon.instance);
        }

        return themeConfigs;
    }

    // Sets the font size back to its -1 start value and marks the settings dirty before reloading.
    // init then reads the saved size again, so the -1 lasts only until invalidate reaches that
    // step.
    public static void reInit() {
        sSelectedFontSize = -1;
        sIsDirty = true;
        init(Eon.instance);
    }

    public static boolean isFirstRun() {
        // Defaults to true, so a fresh install reports a first run until setFirstRun(false) is
        // saved.
        return getDefaultPrefs().getBoolean(KEY_FIRST_RUN, true);
    }

    public static boolean isEqualizerEnabled() {
        return getDefaultPrefs().getBoolean(KEY_EQUALIZER, false);
    }

    public static void setEqualizerEnabled(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_EQUALIZER, newValue).apply();
    }

    public static void setFirstRun(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_FIRST_RUN, newValue).apply();
    }

    // Writes the preference and the cached sDurationFilter together, so readers of the field see
    // the new value without a reload.
    public static void saveDurationFilterTime(int newValue) {
        getDefaultPrefs().edit().putInt(KEY_DURATION_FILTER, newValue).apply();
        sDurationFilter = newValue;
    }

    public static int getDurationFilterTime() {
        return getDefaultPrefs().getInt(KEY_DURATION_FILTER, DURATION_FILTER_DEFAULT);
    }

    // With nothing saved this yields "album COLLATE NOCASE ASC".
    public static String getAlbumSortKey() {
        return getAlbumSortColumn() + " COLLATE NOCASE " + getAlbumSortOrder();
    }

    // With nothing saved this yields "track COLLATE NOCASE ASC".
    public static String getAlbumTracksSort() {
        return getAlbumTracksSortColumn() + " COLLATE NOCASE " + getAlbumTracksSortOrder();
    }

    public static String getArtistSortKey() {
        return getArtistSortColumn() + " COLLATE NOCASE " + getArtistSortOrder();
    }

    // Both case parts default to "", so the default result is " title  COLLATE NOCASE ASC", with a
    // leading space and a double space. Whatever the two saved strings hold is placed before and
    // after the column name as is.
    public static String getSongSortKey() {
        return getSongSecondIgnoreCase() + " " + getTrackSortColumn() + " " + getSongFirstIgnoreCase() + " COLLATE NOCASE " + getTracksSortOrder();
    }

    public static boolean autoDownloadAlbumArt() {
        // Defaults to true; invalidate copies it into sAutoDownloadArtworks.
        return getDefaultPrefs().getBoolean(KEY_AUTO_DOWNLOAD_ALBUM_ART, true);
    }

    public static void setBlurLockScreenBackground(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_BLUR_LOCK_SCREEN_BG, newValue).apply();
        // Keeps the cache in step so code that reads sBlurLockScreen sees the change at once.
        sBlurLockScreen = newValue;
    }

    public static boolean shouldBlurLockScreenBackground() {
        return getDefaultPrefs().getBoolean(KEY_BLUR_LOCK_SCREEN_BG, false);
    }

    public static void setUseArtistImageLockScreen(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_USE_ARTIST_ON_LOCK_SCREEN, newValue).apply();
        // Whatever the old value, the field ends up equal to newValue.
        if (sUseArtistImageLockScreen != newValue) {
            sUseArtistImageLockScreen = newValue;
        }
    }

    public static boolean shouldUseArtistImageLockScreen() {
        // Defaults to true, unlike the album-image lock screen flag, which defaults to false.
        return getDefaultPrefs().getBoolean(KEY_USE_ARTIST_ON_LOCK_SCREEN, true);
    }

    public static void setAutoDownloadAlbumArt(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_AUTO_DOWNLOAD_ALBUM_ART, newValue).apply();
        if (sAutoDownloadArtworks != newValue) {
            sAutoDownloadArtworks = newValue;
        }
    }

    public static boolean isAppFullscreen() {
        return getDefaultPrefs().getBoolean(KEY_APP_FULLSCREEN, false);
    }

    public static void setAppFullscreen(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_APP_FULLSCREEN, newValue).apply();
        sIsFullScreen = newValue;
    }

    public static boolean showExtraMiniBarControls() {
        return getDefaultPrefs().getBoolean(KEY_EXTRA_MINI_BAR_CONTROLS, false);
    }

    public static void setShowExtraMiniBarControls(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_EXTRA_MINI_BAR_CONTROLS, newValue).apply();
    }

    public static String getAlbumSortColumn() {
        return getDefaultPrefs().getString(KEY_ALBUM_SORT_COLUMN,
                "album");
    }

    public static String getAlbumTracksSortColumn() {
        return getDefaultPrefs().getString(KEY_ALBUM_TRACKS_SORT_COLUMN,
                "track");
    }

    public static void saveAlbumTracksSortColumn(String newValue) {
        getDefaultPrefs().edit().putString(KEY_ALBUM_TRACKS_SORT_COLUMN, newValue).apply();
    }

    public static void saveAlbumSortColumn(String newValue) {
        getDefaultPrefs().edit().putString(KEY_ALBUM_SORT_COLUMN, newValue).apply();
    }

    public static String getArtistSortColumn() {
        return getDefaultPrefs().getString(KEY_ARTIST_SORT_COLUMN,
                "artist");
    }

    public static void saveArtistSortColumn(String newValue) {
        getDefaultPrefs().edit().putString(KEY_ARTIST_SORT_COLUMN, newValue).apply();
    }

    public static String getGenreSortColumn() {
        return getDefaultPrefs().getString(KEY_GENRE_SORT_COLUMN,
                "title");
    }

    public static void saveGenreSortColumn(String newValue) {
        getDefaultPrefs().edit().putString(KEY_GENRE_SORT_COLUMN, newValue).apply();
    }

    public static String getTrackSortColumn() {
        return getDefaultPrefs().getString(KEY_SONG_SORT_COLUMN,
                "title");
    }

    public static void saveSongSortColumn(String newValue) {
        getDefaultPrefs().edit().putString(KEY_SONG_SORT_COLUMN, newValue).apply();
    }

    // An empty default means this part adds nothing to getSongSortKey until a value is saved.
    public static String getSongFirstIgnoreCase() {
        return getDefaultPrefs().getString(KEY_SONG_FIRST_IGNORE_CASE, "");
    }

    public static String getSongSecondIgnoreCase() {
        return getDefaultPrefs().getString(KEY_SONG_SECOND_IGNORE_CASE, "");
    }

    // Sort orders are stored as raw strings and joined into the sort clauses unchanged, so the
    // saved text must be valid in that position.
    public static String getAlbumSortOrder() {
        return getDefaultPrefs().getString(KEY_ALBUM_SORT_ORDER, "ASC");
    }

    public static String getAlbumTracksSortOrder() {
        return getDefaultPrefs().getString(KEY_ALBUM_TRACKS_SORT_ORDER, "ASC");
    }

    public static void saveAlbumTracksSortOrder(String newValue) {
        getDefaultPrefs().edit().putString(KEY_ALBUM_TRACKS_SORT_ORDER, newValue).apply();
    }

    public static void saveAlbumSortOrder(String newValue) {
        getDefaultPrefs().edit().putString(KEY_ALBUM_SORT_ORDER, newValue).apply();
    }

    public static String getArtistSortOrder() {
        return getDefaultPrefs().getString(KEY_ARTIST_SORT_ORDER, "ASC");
    }

    public static void saveArtistSortOrder(String newValue) {
        getDefaultPrefs().edit().putString(KEY_ARTIST_SORT_ORDER, newValue).apply();
    }

    public static String getGenreSortOrder() {
        return getDefaultPrefs().getString(KEY_GENRE_SORT_ORDER, "ASC");
    }

    public static void saveGenreSortOrder(String newValue) {
        getDefaultPrefs().edit().putString(KEY_GENRE_SORT_ORDER, newValue).apply();
    }

    public static String getTracksSortOrder() {
        return getDefaultPrefs().getString(KEY_SONG_SORT_ORDER, "ASC");
    }

    public static void saveSongSortOrder(String newValue) {
        getDefaultPrefs().edit().putString(KEY_SONG_SORT_ORDER, newValue).apply();
    }

    public static SharedPreferences getDefaultPrefs() {
        // Looks up the shared preferences on every call through Eon.instance, so it needs the
        // application instance to exist. All get and put methods in this class use it except the
        // TinyDB list helpers.
        return PreferenceManager.getDefaultSharedPreferences(Eon.instance);
    }

    public static boolean isFolderFilterEnabled() {
        return getDefaultPrefs().getBoolean(KEY_FOLDER_FILTER, false);
    }

    // Updates only the flag; sFilteredFolders is not reloaded here, so the list takes effect after
    // the next invalidate.
    public static void toggleFolderFilter(boolean newValue) {
        getDefaultPrefs().edit().putBoolean(KEY_FOLDER_FILTER, newValue).apply();
        sFolderFilterEnabled = newValue;
    }

    public static void saveSAFTreeUri(String keyTreeUri, String treeUri) {
        getDefaultPrefs().edit().putString(KEY_SDCARD_TREE_URI, treeUri).apply();
    }

    @SuppressWarnings("unused")
    public static String getSAFTreeUri(String rootFolderPath) {
        // Returns null when no tree URI has been saved.
        return getDefaultPrefs().getString(KEY_SDCARD_TREE_URI, null);
    }

    public static boolean generateDynamicArtwork() {
        // Defaults to true; invalidate copies it into useDynamicArtwork.
        return getDefaultPrefs().getBoolean(KEY_GENERATE_DYNAMIC_ARTWORK, true);
    }

    public static void setGenerateDynamicArtwork(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_GENERATE_DYNAMIC_ARTWORK, val).apply();
        // A full reInit, not a single field update, so every cached setting and the ThemeConfig
        // are rebuilt and sIsDirty is set.
        reInit();
    }

    public static void setDontAskForReview(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_RATE_REVIEW, val).apply();
    }

    public static boolean dontAskForReview() {
        return getDefaultPrefs().getBoolean(KEY_RATE_REVIEW, false);
    }

    public static void saveLastAskedForReview(long millis) {
        getDefaultPrefs().edit().putLong(KEY_LAST_ASKED_FOR_REVIEW, millis).apply();
    }

    public static long getLastAskedForReview() {
        // Returns 0 when no time has ever been saved, so a first check sees the earliest possible
        // timestamp.
        return getDefaultPrefs().getLong(KEY_LAST_ASKED_FOR_REVIEW, 0);
    }

    public static void saveDefaultArtVersion(int newValue) {
        getDefaultPrefs().edit().putInt(KEY_ART_VERSION, newValue).apply();
    }

    public static int getDefaultArtVersion() {
        // Version 1 is returned until another is saved.
        return getDefaultPrefs().getInt(KEY_ART_VERSION, 1);
    }

    public static String getFontSetting() {
        // The default font file name matches the fallback Font that useSystemFont builds when none
        // is selected.
        return getDefaultPrefs().getString(KEY_FONT_SETTINGS,
                "HindVadodara-Regular.ttf");
    }

    public static void savePageSwitchAnimation(String val) {
        getDefaultPrefs().edit().putString(SELECTED_ANIMATION, val).apply();
    }

    // Maps the saved display name to a transform type. "Slide" returns null, so callers get no
    // TransformType for it. Any other unknown name falls out of the switch and returns ZOOM. A
    // null string would make the String switch throw NullPointerException, which the catch turns
    // into the same ZOOM result.
    public static ViewPagerTransformation.TransformType getPageSwitchAnimation() {
        String animationName = getDefaultPrefs().getString(SELECTED_ANIMATION, DEFAULT_ANIMATION);

        try {
            switch (animationName) {
                case "Slide":
                    return null;

                case "Flow":
                    return ViewPagerTransformation.TransformType.FLOW;

                case "Depth":
                    return ViewPagerTransformation.TransformType.DEPTH;

                case "Zoom":
                    return ViewPagerTransformation.TransformType.ZOOM;

                case "Slide Over":
                    return ViewPagerTransformation.TransformType.SLIDE_OVER;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ViewPagerTransformation.TransformType.ZOOM;
    }

    // Creates a new TinyDB on each call and returns the string list saved under
    // KEY_SELECTED_FOLDERS_LIST.
    public static List<String> getFilterFoldersList() {
        ArrayList<String> folderList;
        TinyDB tinyDB = new TinyDB(Eon.instance);
        folderList = tinyDB.getListString(KEY_SELECTED_FOLDERS_LIST);
        return folderList;
    }

    public static boolean shouldHideListArt() {
        return getDefaultPrefs().getBoolean(KEY_HIDE_LIST_ART, false);
    }

    public static void hideListArt(boolean hidden) {
        getDefaultPrefs().edit().putBoolean(KEY_HIDE_LIST_ART, hidden).apply();
    }

    public static void savePlaylistSortOrder(String val) {
        getDefaultPrefs().edit().putString(KEY_PLAYLIST_SORT_ORDER, val).apply();
    }

    public static String getPlaylistSortOrder() {
        // The default order is empty, so getPlaylistSort gives "title COLLATE NOCASE " with no
        // direction until an order is saved.
        return getDefaultPrefs().getString(KEY_PLAYLIST_SORT_ORDER, "");
    }

    public static String getPlaylistSortColumn() {
        return getDefaultPrefs().getString(KEY_PLAYLIST_SORT_COLUMN, "title");
    }

    public static void savePlaylistSortColumn(String val) {
        getDefaultPrefs().edit().putString(KEY_PLAYLIST_SORT_COLUMN, val).apply();
    }

    public static String getPlaylistSort() {
        return getPlaylistSortColumn() + " COLLATE NOCASE " + getPlaylistSortOrder();
    }

    public static void saveSelectedPlayerSkin(int skinID) {
        // Uses commit, a synchronous write, so the skin id is on disk before the method returns,
        // unlike the apply calls used by most setters.
        getDefaultPrefs().edit().putInt(KEY_SELECTED_SKIN, skinID).commit();
    }

    // With nothing saved, premium builds start on skin 1 and others on skin 0. Any saved int is
    // passed to NPSkin without a range check.
    private static NPSkin getSelectedSkin() {
        int selectedSkinID =
                getDefaultPrefs().getInt(KEY_SELECTED_SKIN, AppType.isPremium() ? 1 : 0);
        return new NPSkin(selectedSkinID);
    }

    public static void setDisplayAlbumReleaseYear(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DISPLAY_ALBUM_RELEASE_YEAR, val).apply();
    }

    public static boolean shouldDisplayAlbumReleaseYear() {
        return getDefaultPrefs().getBoolean(KEY_DISPLAY_ALBUM_RELEASE_YEAR, true);
    }

    public static void setDisplayAlbumNoOfSongs(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DISPLAY_ALBUM_NO_OF_SONGS, val).apply();
    }

    public static boolean shouldDisplayAlbumNoOfSongs() {
        return getDefaultPrefs().getBoolean(KEY_DISPLAY_ALBUM_NO_OF_SONGS, true);
    }

    public static void setDisplayArtistAlbumCount(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DISPLAY_ARTIST_ALBUM_COUNT, val).apply();
    }

    public static boolean shouldDisplayArtistAlbumCount() {
        return getDefaultPrefs().getBoolean(KEY_DISPLAY_ARTIST_ALBUM_COUNT, true);
    }

    public static void setDisplayArtistNoOfSongs(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DISPLAY_ARTIST_NO_OF_SONGS, val).apply();
    }

    public static boolean shouldDisplayArtistNoOfSongs() {
        return getDefaultPrefs().getBoolean(KEY_DISPLAY_ARTIST_NO_OF_SONGS, true);
    }

    public static void setDisplayAlbumsInList(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DISPLAY_ALBUMS_IN_LIST, val).apply();
    }

    public static boolean shouldDisplayAlbumsInList() {
        return getDefaultPrefs().getBoolean(KEY_DISPLAY_ALBUMS_IN_LIST, true);
    }

    public static void setDisplayArtistsInList(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DISPLAY_ARTISTS_IN_LIST, val).apply();
    }

    public static boolean shouldDisplayArtistsInList() {
        return getDefaultPrefs().getBoolean(KEY_DISPLAY_ARTISTS_IN_LIST, true);
    }

    public static void displayNotificationImageOnRight(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_NOTIFICATION_IMAGE_ON_RIGHT, val).apply();
    }

    public static boolean shouldDisplayNotificationImageOnRight() {
        return getDefaultPrefs().getBoolean(KEY_NOTIFICATION_IMAGE_ON_RIGHT, false);
    }

    // Encodes NONE as 1, ONE as 2, and every other value, ALL or null included, as 0.
    // getRepeatMode must use the same numbers.
    public static void saveRepeatMode(QueueController.Repeat repeat) {
        int mode = 0;
        if (repeat == QueueController.Repeat.NONE) {
            mode = 1;
        } else if (repeat == QueueController.Repeat.ONE) {
            mode = 2;
        }
        getDefaultPrefs().edit().putInt(KEY_REPEAT_MODE, mode).apply();
    }

    // Decodes the ints written by saveRepeatMode. A missing key reads 0, so a fresh install
    // repeats ALL.
    public static QueueController.Repeat getRepeatMode() {
        int mode = getDefaultPrefs().getInt(KEY_REPEAT_MODE, 0);
        if (mode == 1) {
            return QueueController.Repeat.NONE;
        } else if (mode == 2) {
            return QueueController.Repeat.ONE;
        } else {
            return QueueController.Repeat.ALL;
        }
    }

    // Only stores the toggle; the separate always-active flag has its own key and cached field.
    public static void saveShuffleSetting(boolean shuffleOn) {
        getDefaultPrefs().edit().putBoolean(KEY_SHUFFLE_SETTINGS, shuffleOn).apply();
    }

    public static boolean isShuffleOn() {
        return getDefaultPrefs().getBoolean(KEY_SHUFFLE_SETTINGS, false);
    }

    // The "do not show" setter and playQueueGuideShown share one key, so saving true here makes
    // the getter report the guide as shown.
    public static void setDoNotShowPlayQueueGuide(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_PLAY_QUEUE_GUIDE, val).apply();
    }

    public static boolean playQueueGuideShown() {
        return getDefaultPrefs().getBoolean(KEY_PLAY_QUEUE_GUIDE, false);
    }

    public static void setDoNotShowPlayListGuide(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_PLAY_LIST_GUIDE, val).apply();
    }

    public static boolean playListGuideShown() {
        return getDefaultPrefs().getBoolean(KEY_PLAY_LIST_GUIDE, false);
    }

    public static void setDoNotShowHomeScreenGuide(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_HOMESCREEN_GUIDE, val).apply();
    }

    public static boolean homeScreenGuideShown() {
        return getDefaultPrefs().getBoolean(KEY_HOMESCREEN_GUIDE, false);
    }

    // Each theme id has its own accent key. An id with no case here, such as -5 or any positive
    // value, is ignored and nothing is saved.
    public static void saveAccentColor(int theme, int accentColor) {
        switch (theme) {
            case 0:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR, accentColor).apply();
                break;

            case -1:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_DARK, accentColor).apply();
                break;

            case -2:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_BLACK, accentColor).apply();
                break;


            case -3:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_TRANSPARENT, accentColor).apply();
                break;

            case -4:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_CUSTOM, accentColor).apply();
                break;


            case -6:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_MID_NIGHT_BLUE, accentColor).apply();
                break;


            case -7:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_PITCH_BLACK, accentColor).apply();
                break;


            case -8:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_BROWN, accentColor).apply();
                break;


            case -9:
                getDefaultPrefs().edit().putInt(KEY_ACCENT_COLOR_DEEP_PURPLE, accentColor).apply();
                break;
        }

    }

    // Starts from -1 as an "unset" marker and falls back to colorAccent when the marker survives.
    // This happens for theme -5, for unknown ids and for themes with no saved accent. A saved
    // accent of -1, which is the ARGB int of opaque white, is also replaced by colorAccent.
    public static int getAccentColor(int theme) {

        int accentColor = -1;

        switch (theme) {
            case 0:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR, accentColor);
                break;

            case -1:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_DARK, accentColor);

                break;

            case -2:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_BLACK, accentColor);

                break;


            case -3:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_TRANSPARENT, accentColor);

                break;

            case -4:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_CUSTOM, accentColor);

                break;


            case -6:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_MID_NIGHT_BLUE, accentColor);

                break;


            case -7:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_PITCH_BLACK, accentColor);

                break;


            case -8:
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_BROWN, accentColor);

                break;


            case -9:
                // Theme -9 alone has a non-sentinel default: with nothing saved it returns
                // purple_accent instead of colorAccent.
                accentColor = getDefaultPrefs().getInt(KEY_ACCENT_COLOR_DEEP_PURPLE,
                        ContextCompat.getColor(Eon.instance, R.color.purple_accent));

                break;
        }

        if (accentColor != -1) {
            return accentColor;
        } else {
            return ContextCompat.getColor(Eon.instance, R.color.colorAccent);
        }

    }

    // Fixed themes map straight to color resources or constants; only the custom theme -4 reads a
    // saved color. For example, -4 with nothing saved keeps -1 and returns white, as does any id
    // with no case.
    public static int getPrimaryBackgroundColor(int theme) {
        int primaryBG = -1;

        switch (theme) {
            case 0:
                primaryBG = ContextCompat.getColor(Eon.instance, R.color.white);
                break;

            case -1:
                primaryBG = ContextCompat.getColor(Eon.instance, R.color.dark_background);
                break;

            case -2:
                primaryBG = ContextCompat.getColor(Eon.instance, R.color.black);
                break;


            case -3:
                // Color.TRANSPARENT is 0, not -1, so this value passes the sentinel check and is
                // returned as is.
                primaryBG = Color.TRANSPARENT;
                break;

            case -4:
                primaryBG = getDefaultPrefs().getInt(KEY_PRIMARY_BG_COLOR, primaryBG);
                break;


            case -6:
                primaryBG = ContextCompat.getColor(Eon.instance, R.color.midnight_blue_bg);
                break;


            case -7:
                primaryBG = Color.BLACK;
                break;


            case -8:
                primaryBG = ContextCompat.getColor(Eon.instance, R.color.brown_bg);
                break;


            case -9:
                primaryBG = ContextCompat.getColor(Eon.instance, R.color.purple_bg);
                break;


            case -5:
                primaryBG = ContextCompat.getColor(Eon.instance, R.color.ubuntu_bg);
                break;
        }


        if (primaryBG != -1) {
            return primaryBG;
        } else {
            return ContextCompat.getColor(Eon.instance, R.color.white);
        }
    }

    // The no-argument colour getters resolve the current theme on each call, which may run the
    // legacy theme migration.
    public static int getAccentColor() {
        return getAccentColor(getSelectedTheme());
    }

    public static int getPrimaryBackgroundColor() {
        return getPrimaryBackgroundColor(getSelectedTheme());
    }

    public static int getSecondaryBackgroundColor() {
        return getSecondaryBackgroundColor(getSelectedTheme());
    }

    // Same pattern as the primary background, with a light_secondary fallback. Every call writes a
    // debug log line with the theme id.
    public static int getSecondaryBackgroundColor(int theme) {

        int secondaryBG = -1;

        Logger.d("getActionBarColor", "Selected Theme= " + theme);

        switch (theme) {
            case 0:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.light_secondary);
                break;

            case -1:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.dark_foreground);
                break;

            case -2:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.black_foreground);
                break;


            case -3:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.transparent_2);
                break;

            case -4:
                secondaryBG = getDefaultPrefs().getInt(KEY_SECONDARY_BG_COLOR, secondaryBG);
                break;


            case -6:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.midnight_blue_bg_light);
                break;


            case -7:
                // Both backgrounds of theme -7 are plain black.
                secondaryBG = Color.BLACK;
                break;


            case -8:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.brown_bg_light);
                break;


            case -9:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.purple_bg_light);
                break;


            case -5:
                secondaryBG = ContextCompat.getColor(Eon.instance, R.color.ubuntu_bg_light);
                break;
        }

        if (secondaryBG != -1) {
            return secondaryBG;
        } else {
            return ContextCompat.getColor(Eon.instance, R.color.light_secondary);
        }

    }

    public static void saveSelectedTheme(int theme) {
        // Committed synchronously, so a following getSelectedTheme reads the new id.
        getDefaultPrefs().edit().putInt(KEY_THEME, theme).commit();
    }

    // Until the database conversion flag is true, a stored positive id n from 1 to 9 is remapped
    // to -n, and any other positive id to 0. The result is committed at once. For example, a
    // stored 3 returns -3 and saves -3, so the next read skips the switch because the value is no
    // longer positive.
    public static int getSelectedTheme() {
        int selectedTheme = getDefaultPrefs().getInt(KEY_THEME, 0);

        // Positive theme ids from before the database conversion are mapped to their negative ids
        if (!databaseConversionComplete() && selectedTheme > 0) {

            switch (selectedTheme) {
                case 1:
                    selectedTheme = -1;
                    break;

                case 2:
                    selectedTheme = -2;
                    break;

                case 3:
                    selectedTheme = -3;
                    break;

                case 4:
                    selectedTheme = -4;
                    break;

                case 5:
                    selectedTheme = -5;
                    break;

                case 6:
                    selectedTheme = -6;
                    break;

                case 7:
                    selectedTheme = -7;
                    break;

                case 8:
                    selectedTheme = -8;
                    break;

                case 9:
                    selectedTheme = -9;
                    break;

                default:
                    selectedTheme = 0;
                    break;
            }
            saveSelectedTheme(selectedTheme);

        }

        return selectedTheme;
    }

    public static void setUseDefaultNotificationStyle(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_NOTIFICATION_STYLE, val).apply();

    }

    public static boolean shouldUseDefaultNotificationStyle() {
        // Defaults to true, so the default notification style is used until the user turns it off.
        return getDefaultPrefs().getBoolean(KEY_NOTIFICATION_STYLE, true);
    }

    public static boolean shouldUseAlbumImageLockScreen() {
        return getDefaultPrefs().getBoolean(KEY_USE_ALBUM_ON_LOCK_SCREEN, false);

    }

    public static void setUseAlbumImageLockScreen(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_USE_ALBUM_ON_LOCK_SCREEN, val).apply();
    }

    public static boolean useSystemEqualizer() {
        // Defaults to true.
        return getDefaultPrefs().getBoolean(KEY_USE_BUILTIN_EQUALIZER, true);

    }

    public static void setUseSystemEqualizer(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_USE_BUILTIN_EQUALIZER, val).apply();
    }

    public static boolean isChangeLogDisplayed() {
        // The key is the version_name string itself, so each version name has its own flag. After
        // the version name changes, the new key is missing and this returns false until
        // setChangeLogDisplayed saves it.
        return getDefaultPrefs().getBoolean(Eon.instance.getString(R.string.version_name), false);
    }

    public static void setChangeLogDisplayed(boolean val) {
        getDefaultPrefs().edit().putBoolean(Eon.instance.getString(R.string.version_name), val).apply();
    }

    public static boolean screenAlwaysOn() {
        return getDefaultPrefs().getBoolean(KEY_SCREEN_ALWAYS_ON, false);

    }

    public static void setScreenAlwaysOn(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_SCREEN_ALWAYS_ON, val).apply();
    }

    // Private: outside code reads the cached shuffleAlwaysActive field instead.
    private static boolean isShuffleAlwaysActive() {
        return getDefaultPrefs().getBoolean(KEY_SHUFFLE_ALWAYS_ACTIVE, false);
    }

    public static void setShuffleAlwaysActive(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_SHUFFLE_ALWAYS_ACTIVE, val).apply();
        shuffleAlwaysActive = val;
    }


    private static boolean dynamicWidget() {
        // With nothing saved, the default follows the premium status at read time.
        return getDefaultPrefs().getBoolean(KEY_DYNAMIC_WIDGET, AppType.isPremium());
    }

    public static void setDynamicWidget(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DYNAMIC_WIDGET, val).apply();
        if (adaptiveWidget != val) {
            adaptiveWidget = val;
        }
    }

    public static int getSelectedFontSize() {
        // Defaults to 2. Callers reading sSelectedFontSize get this only after invalidate.
        return getDefaultPrefs().getInt(KEY_FONT_SIZE, 2);
    }

    public static void saveSelectedFontSize(int val) {
        getDefaultPrefs().edit().putInt(KEY_FONT_SIZE, val).apply();
    }

    public static int getNetworkChoice() {
        // Defaults to ANY_AVAILABLE (0). The only other named value, in the Network class, is
        // WIFI_ONLY.
        return getDefaultPrefs().getInt(KEY_NETWORK_CHOICE, Network.ANY_AVAILABLE);
    }

    public static void setNetworkChoice(int val) {
        getDefaultPrefs().edit().putInt(KEY_NETWORK_CHOICE, val).apply();
    }

    public static int getFolderViewType() {
        return getDefaultPrefs().getInt(KEY_FOLDER_VIEW_TYPE, DEFAULT);
    }

    public static void setFolderViewType(int val) {
        getDefaultPrefs().edit().putInt(KEY_FOLDER_VIEW_TYPE, val).apply();
    }

    public static boolean isAlbumsFilterEnabled() {
        return getDefaultPrefs().getBoolean(KEY_ALBUM_FILTER, false);
    }

    public static void setAlbumsFilterEnabled(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_ALBUM_FILTER, val).apply();
    }

    public static int getTrackLimitForAlbumFilter() {
        return getDefaultPrefs().getInt(KEY_ALBUM_FILTER_TRACK_LIMIT, DEFAULT);
    }

    public static void setTrackLimitForAlbumFilter(int val) {
        getDefaultPrefs().edit().putInt(KEY_ALBUM_FILTER_TRACK_LIMIT, val).apply();
    }

    public static int getAlbumsGridSize() {
        // Returns whatever int was saved, with 3 when none was saved.
        @DimenRes int res = getDefaultPrefs().getInt(KEY_ALBUMS_GRID_SIZE, 3);
        return res;
    }

    public static void saveAlbumsGridSize(@DimenRes int resID) {
        getDefaultPrefs().edit().putInt(KEY_ALBUMS_GRID_SIZE, resID).apply();
    }

    public static int getArtistsGridSize() {
        @DimenRes int res = getDefaultPrefs().getInt(KEY_ARTISTS_GRID_SIZE, 3);
        return res;
    }

    public static void saveArtistsGridSize(@DimenRes int resID) {
        getDefaultPrefs().edit().putInt(KEY_ARTISTS_GRID_SIZE, resID).apply();
    }

    // Takes any key, normally one of the FILTER_*_KEY constants. Reading it back with
    // isFilterEnabled treats a missing key as true.
    public static void saveSearchFilter(String key, boolean val) {
        getDefaultPrefs().edit().putBoolean(key, val).apply();
    }

    public static boolean isFilterEnabled(String key) {
        return getDefaultPrefs().getBoolean(key, true);
    }

    public static boolean askedAboutNavBar() {
        return getDefaultPrefs().getBoolean(KEY_QUESTION_NAV_BAR, false);
    }

    public static boolean databaseConversionComplete() {
        // Stays false until the boolean overload below saves true. Until then getSelectedTheme
        // keeps checking for legacy ids.
        return getDefaultPrefs().getBoolean(KEY_DB_CONVERSION, false);
    }

    public static String getDefaultArtworkUri() {
        return getDefaultPrefs().getString(DEFAULT_ART_WORK, null);
    }

    // A null value removes the key instead of storing null, so getDefaultArtworkUri returns its
    // null default again. Both branches commit synchronously.
    public static void saveDefaultArtworkUri(String val) {

        if (val == null) {
            getDefaultPrefs().edit().remove(DEFAULT_ART_WORK).commit();
        } else {
            getDefaultPrefs().edit().putString(DEFAULT_ART_WORK, val).commit();
        }

    }

    public static void databaseConversionComplete(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_DB_CONVERSION, val).commit();
    }

    public static void setAskedAboutNavBar(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_QUESTION_NAV_BAR, val).commit();
    }

    public static boolean bottomNavBar() {
        return getDefaultPrefs().getBoolean(KEY_BOTTOM_NAV_BAR, true);
    }

    // Commits, and only a real change updates the cache and sets sIsDirty. Saving the same value
    // again leaves the dirty flag as it was.
    public static void setBottomNavBar(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_BOTTOM_NAV_BAR, val).commit();

        if (bottomNavBar != val) {
            bottomNavBar = val;
            sIsDirty = true;
        }
    }

    public static void setShowArtistOnWidget(int widgetID) {
        // Each widget gets its own key, for example "KEY_WIDGET_SETTING:42" for widget id 42. This
        // setter only ever writes true.
        getDefaultPrefs().edit().putBoolean(KEY_WIDGET_SETTING + ":" + widgetID, true).commit();
    }

    public static boolean showArtistOnWidgetFor(int widgetID) {
        // A widget id never passed to setShowArtistOnWidget reads false.
        return getDefaultPrefs().getBoolean(KEY_WIDGET_SETTING + ":" + widgetID, false);
    }

    public static void setShowStats(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_SHOW_STATS, val).apply();
    }

    public static boolean showStats() {
        return getDefaultPrefs().getBoolean(KEY_SHOW_STATS, true);
    }

    // If invalidate has not run yet, a default Font is created and kept in sSelectedFont, so the
    // answer is true only when the selected font's file name is exactly "System".
    @SuppressWarnings("unused")
    public static boolean useSystemFont() {

        if(sSelectedFont == null) {
            sSelectedFont = new Font("HindVadodara-Regular.ttf", false, true);
        }

        return sSelectedFont.getFileName().equals("System");
    }

    public static void setDontShowConsentDialog(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_USER_INFO_CONSENT_VISIBILITY, val).apply();
    }

    public static boolean dontShowConsentDialog() {
        return getDefaultPrefs().getBoolean(KEY_USER_INFO_CONSENT_VISIBILITY, false);
    }

    public static void setHaveUserConsentToAttachInfo(boolean val) {
        // Committed synchronously. The getter defaults to true, so consent counts as given until
        // false is saved.
        getDefaultPrefs().edit().putBoolean(KEY_USER_INFO_CONSENT, val).commit();
    }

    public static boolean haveUserConsentToAttachInfo() {
        return getDefaultPrefs().getBoolean(KEY_USER_INFO_CONSENT, true);
    }

    public static void setUseCustomLockScreen(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_USE_CUSTOM_LOCK_SCREEN, val).apply();
        sUseCustomLockScreen = val;
    }

    private static boolean useCustomLockScreen() {
        return getDefaultPrefs().getBoolean(KEY_USE_CUSTOM_LOCK_SCREEN, false);
    }

    private static boolean resumeOnHeadsetReconnect() {
        return getDefaultPrefs().getBoolean(KEY_RESUME_ON_HEADSET_RECONNECT, false);
    }

    public static void setResumeOnHeadsetReconnect(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_RESUME_ON_HEADSET_RECONNECT, val).apply();
        resumeOnHeadsetReconnect = val;
    }

    public static void setHeadsetReceiverType(int val) {
        getDefaultPrefs().edit().putInt(KEY_HEADSET_RECEIVER_TYPE, val).apply();
        // Stores the raw int, but the cache is true only for HEADSET_RECEIVE_ALWAYS (1); any other
        // int counts as the active mode.
        headsetReceiveAlways = val == HEADSET_RECEIVE_ALWAYS;
    }

    // The cached flag and the repository reload change only when the value actually changes.
    // Saving the same value again writes the preference but does not trigger reloadData(true).
    public static void setExcludeWhatsappMedia(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_EXCLUDE_WHATSAPP, val).apply();
        if (val != excludeWhatsappMedia) {
            excludeWhatsappMedia = val;
            EonRepo.instance().reloadData(true);
        }
    }

    public static boolean excludeWhatsappMedia() {
        return getDefaultPrefs().getBoolean(KEY_EXCLUDE_WHATSAPP, false);
    }

    private static int headsetReceiverType() {
        return getDefaultPrefs().getInt(KEY_HEADSET_RECEIVER_TYPE, HEADSET_RECEIVE_ACTIVE);
    }

    private static boolean resumeAfterCall() {
        // Defaults to true, so playback resume after a call is on until turned off.
        return getDefaultPrefs().getBoolean(KEY_RESUME_AFTER_CALL, true);
    }

    public static void setResumeAfterCall(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_RESUME_AFTER_CALL, val).apply();
        resumeAfterCall = val;
    }

    // Reads the integer list through a new TinyDB instance, apart from getDefaultPrefs, under
    // KEY_SELECTED_NP_ACTIONS.
    public static ArrayList<Integer> getNPActions() {
        TinyDB tinyDB = new TinyDB(Eon.instance);
        return tinyDB.getListInt(KEY_SELECTED_NP_ACTIONS);
    }

    // Writes the list under the same key getNPActions reads.
    public static void saveNPActions(@NonNull ArrayList<Integer> ints) {
        TinyDB tinyDB = new TinyDB(Eon.instance);
        tinyDB.putListInt(KEY_SELECTED_NP_ACTIONS, ints);
    }

    public static boolean hasPromotedPluma() {
        return getDefaultPrefs().getBoolean(KEY_PLUMA_PROMO, false);
    }

    public static void setPromotedPluma(boolean val) {
        getDefaultPrefs().edit().putBoolean(KEY_PLUMA_PROMO, val).apply();
    }

    // Returns the skin loaded by the last invalidate; a new saveSelectedPlayerSkin is not seen
    // here until the next reload.
    public static NPSkin getSelectedNPSkin() {
        return sSelectedNPSkin;
    }

    public static boolean isDirty() {
        return sIsDirty;
    }

    // Clearing or setting the flag also resets the cached font size to -1, the same value reInit
    // starts from.
    public static void setIsDirty(boolean isDirty) {
        sIsDirty = isDirty;
        sSelectedFontSize = -1;
    }

    // Values for getNetworkChoice and setNetworkChoice. The stored int is not checked against
    // these two.
    public static class Network {
        public static final int ANY_AVAILABLE = 0;
        public static final int WIFI_ONLY = 100;
    }
}
