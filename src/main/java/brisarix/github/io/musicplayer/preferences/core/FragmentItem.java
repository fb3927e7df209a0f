/*
 * Holds one screen entry for the music player: an integer id, a display name, and selected and
 * default flags. It round-trips through a JSONObject, where toJSON writes the four fields under
 * fixed keys and the JSONObject constructor reads them back by the same keys. A change to one side
 * must be matched on the other.
 */
package brisarix.github.io.musicplayer.preferences.core;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentItem {

    public static final int FRAGMENT_TRACKS = 1;
    public static final int FRAGMENT_ALBUMS = 2;
    public static final int FRAGMENT_ARTISTS = 3;
    public static final int FRAGMENT_PLAYLISTS = 4;
    public static final int FRAGMENT_GENRES = 5;
    public static final int FRAGMENT_FOLDERS = 6;
    public static final int FRAGMENT_HOME = 7;
    public static final int FRAGMENT_MEDIA_PLAYER = 8;
    public static final int FRAGMENT_PLAY_QUEUE = 9;
    public static final int FRAGMENT_LYRICS = 10;

    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_DEFAULT = "KEY_DEFAULT";
    private static final String KEY_SELECTED = "KEY_SELECTED";
    public static final String KEY_ID = "KEY_ID";

    private int id;
    private String name;
    private boolean isSelected, isDefault;

    public FragmentItem(int id, String name, boolean isSelected, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
        this.isDefault = isDefault;
    }

    /**
     * Leaves name null and both flags false, so getName reports an empty string until setName is
     * called.
     */
    public FragmentItem(int id) {
        this.id = id;
    }

    /**
     * Each key is read with a strict getter, so a missing key or a wrong type throws JSONException
     * rather than falling back to a default.
     */
    public FragmentItem(JSONObject jsonObject) throws JSONException {
        this.name = jsonObject.getString(KEY_NAME);
        this.isSelected = jsonObject.getBoolean(KEY_SELECTED);
        this.isDefault = jsonObject.getBoolean(KEY_DEFAULT);
        this.id = jsonObject.getInt(KEY_ID);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // A null name, as left by the id-only constructor, comes back as an empty string, so
        // callers need no null check.
        return name == null ? "" : name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_NAME, name);
        json.put(KEY_DEFAULT, isDefault);
        json.put(KEY_SELECTED, isSelected);
        json.put(KEY_ID, id);

        return json;
    }
}
