/*
 * Holds one entry of an ordered fragment list: an int id, a display name, and flags for whether it
 * is selected and whether it is the default. It converts to and from a JSONObject using four fixed
 * keys, which lets FragmentItemSerializer store the list in a file and rebuild it later. The
 * FRAGMENT_* constants are the ids given to the generated default entries.
 */
package brisarix.github.io.musicplayer.settings.core;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentItem {
    private static final String TAG = FragmentItem.class.getSimpleName();

    //Fragment Constants
    public static final int FRAGMENT_SONGS = 1;
    /**
     * These ids are saved in JSON, so renumbering them changes what previously saved entries map
     * to.
     */
    public static final int FRAGMENT_ALBUMS = 2;
    public static final int FRAGMENT_ARTISTS = 3;
    public static final int FRAGMENT_PLAYLISTS = 4;
    public static final int FRAGMENT_GENRES = 5;
    public static final int FRAGMENT_FOLDERS = 6;

    /**
     * The JSON constructor and toJSON must use these same keys, or saved items cannot be read
     * back.
     */
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_SELECTED = "KEY_SELECTED";
    private static final String KEY_DEFAULT = "KEY_DEFAULT";
    private static final String KEY_ID = "KEY_ID";

    private int id;
    private String name;
    private boolean isSelected;
    private boolean isDefault;

    public FragmentItem(int id, String name, boolean isSelected, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
        this.isDefault = isDefault;
    }

    /**
     * Throws JSONException if any of the four keys is missing or holds an incompatible value,
     * leaving no partly built item for the caller.
     */
    public FragmentItem(JSONObject jsonObject) throws JSONException {
        name = jsonObject.getString(KEY_NAME);
        isSelected = jsonObject.getBoolean(KEY_SELECTED);
        isDefault = jsonObject.getBoolean(KEY_DEFAULT);
        id = jsonObject.getInt(KEY_ID);
    }

    /**
     * Writes all four fields, so its output can always be passed back into the JSON constructor.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_NAME, name);
        jsonObject.put(KEY_DEFAULT, isDefault);
        jsonObject.put(KEY_SELECTED, isSelected);
        jsonObject.put(KEY_ID, id);
        return jsonObject;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
