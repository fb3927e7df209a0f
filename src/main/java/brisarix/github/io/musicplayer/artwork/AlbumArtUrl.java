/*
 * Pairs an album artwork key with a location and converts both to and from a two-field JSON object
 * named by JSON_KEY and JSON_URL. The fetcher puts a local file path in the url field.
 */
package brisarix.github.io.musicplayer.artwork;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumArtUrl {

    public static final String JSON_KEY = "JSON_KEY";
    public static final String JSON_URL = "JSON_URL";
    private static final String TAG = AlbumArtUrl.class.getSimpleName();
    private String key;
    private String url;

    public AlbumArtUrl() {

    }

    public AlbumArtUrl(String key, String url) {
        this.key = key;
        this.url = url;
    }

    /**
     * Throws JSONException if either field is absent, so one malformed entry aborts the whole of
     * AlbumArtUrlSerializer.loadUrls.
     */
    public AlbumArtUrl(JSONObject jsonObject) throws JSONException {
        this.key = jsonObject.getString(JSON_KEY);
        this.url = jsonObject.getString(JSON_URL);
        Log.d(TAG, "key: " + key + " url: " + url);
    }

    /**
     * Produces the same shape that the JSONObject constructor reads back.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(JSON_KEY, key);
        object.put(JSON_URL, url);
        return object;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
