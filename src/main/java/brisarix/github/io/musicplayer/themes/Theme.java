/*
 * Holds one selectable look: a display title, a numeric id used as the theme preference, a style
 * resource and a preview drawable. The JSON constructor reads the same four key constants that
 * toJSON writes, so an object written by toJSON can be read back by the constructor.
 */
package brisarix.github.io.musicplayer.themes;

import org.json.JSONException;
import org.json.JSONObject;

public class Theme {

    public static final String JSON_THEME_NAME = "JSON_THEME_NAME";
    public static final String JSON_THEME_RES_ID = "JSON_THEME_RES_ID";
    public static final String JSON_THEME_PREVIEW_SRC = "JSON_THEME_PREVIEW_SRC";
    public static final String JSON_THEME_TITLE = "JSON_THEME_TITLE";

    private int preview;

    private int resId;

    /**
     * Numeric theme id, one of the ThemeStore constants for the built-in list; the adapter stores
     * this value as the preference on click, not resId.
     */
    private int name;

    private String title;

    public Theme(String title, int name, int resourceId, int preview) {
        this.preview = preview;
        this.resId = resourceId;
        this.name = name;
        this.title = title;
    }

    /**
     * Throws JSONException if any of the four keys is missing, or if one of the three int keys
     * holds a value that cannot be read as an int.
     */
    public Theme(JSONObject jsonObject) throws JSONException {
        name = jsonObject.getInt (JSON_THEME_NAME);
        resId = jsonObject.getInt(JSON_THEME_RES_ID);
        preview = jsonObject.getInt (JSON_THEME_PREVIEW_SRC);
        title = jsonObject.getString (JSON_THEME_TITLE);
    }

    public JSONObject toJSON () throws JSONException {
        JSONObject object = new JSONObject();
        object.put (JSON_THEME_NAME, name);
        object.put (JSON_THEME_RES_ID, resId);
        object.put (JSON_THEME_PREVIEW_SRC, preview);
        object.put (JSON_THEME_TITLE, title);
        return object;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }


    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
