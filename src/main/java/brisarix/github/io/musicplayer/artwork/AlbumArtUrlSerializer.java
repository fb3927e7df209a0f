/*
 * Saves a list of AlbumArtUrl as a JSON array in a named file through the JSONSerializer base, and
 * reads it back in the same order.
 */
package brisarix.github.io.musicplayer.artwork;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import brisarix.github.io.musicplayer.serialization.JSONSerializer;

public class AlbumArtUrlSerializer extends JSONSerializer {

    public AlbumArtUrlSerializer(Context c) {
        super(c);
    }


    /**
     * If any entry's toJSON throws, the save aborts before anything is written.
     */
    public void saveUrls(List<AlbumArtUrl> urls, String fileName) throws JSONException, IOException {
        JSONArray array = new JSONArray();
        for (AlbumArtUrl url : urls) {
            array.put(url.toJSON());
        }
        writeJSONArray(fileName, array);
    }

    /**
     * An empty array yields an empty list; I/O and parse errors propagate to the caller.
     */
    public List<AlbumArtUrl> loadUrls(String filename) throws IOException, JSONException {
        List<AlbumArtUrl> urls = new ArrayList<AlbumArtUrl>();
        JSONArray array = readJSONArray(filename);
        for (int i = 0; i < array.length(); i++) {
            urls.add(new AlbumArtUrl(array.getJSONObject(i)));
        }
        return urls;
    }
}
