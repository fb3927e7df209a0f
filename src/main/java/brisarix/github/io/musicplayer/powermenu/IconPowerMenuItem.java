/*
 * Holds one entry of an icon power menu as a mutable pair of an int action id and a display title,
 * with named int constants for the possible actions.
 */
package brisarix.github.io.musicplayer.powermenu;

public class IconPowerMenuItem {
    /**
     * Action ids. The item carries only this number to tell actions apart, so each constant must
     * stay distinct from the others; 5 is not assigned among them.
     */
    public static final int FAVORITE = 1;
    public static final int EQUALIZER = 2;
    public static final int SLEEP_TIMER = 3;
    public static final int ADD_TO_PLAYLIST = 4;

    public static final int GO_TO_ARTIST = 6;
    public static final int GO_TO_ALBUM = 7;
    public static final int SHARE = 8;

    public static final int SHUFFLE = 9;
    public static final int SORT = 10;
    public static final int LYRICS = 11;
    public static final int REMOVE_FAVORITE = 12;
    public static final int PLAY_QUEUE = 13;
    public static final int SETTINGS = 14;

    public static final int SWITCH_FOLDER_VIEW_DEFAULT = 15;
    public static final int SWITCH_FOLDER_VIEW_HIERARCHICAL = 16;
    public static final int ALBUM_FILTER = 17;
    public static final int EDIT_ART_WORK = 18;
    public static final int GRID_SIZE = 19;

    public static final int VIEW_AS_GRID = 20;
    public static final int VIEW_AS_LIST = 21;
    public static final int FORCE_ARTWORK_DOWNLOAD = 22;
    public static final int UPGRADE = 23;
    public static final int ABOUT = 24;
    public static final int SHOW_STATS = 25;
    public static final int HIDE_STATS = 26;

    private String title;
    private int id;

    public IconPowerMenuItem(int id, String title) {
        this.title = title;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters change the item in place, so any holder of the same instance sees the new id or
     * title.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
