/*
 * Persists an ordered list of FragmentItem entries as a JSON array in one file, using
 * writeJSONArray and readJSONArray from JSONSerializer. getFragments rebuilds the items in array
 * order; if reading or parsing throws, it discards any items already parsed, generates five
 * default entries and writes them back, so later reads find a readable file. saveFragments catches
 * its own exceptions, so a failed save only prints a stack trace and the caller is not told.
 */
package brisarix.github.io.musicplayer.settings.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.serialization.JSONSerializer;

public class FragmentItemSerializer extends JSONSerializer {
    /**
     * Renaming this file makes the saved list unreachable, so the next getFragments falls back to
     * the defaults.
     */
    private static final String FILE_NAME = "fragments_sort.json";

    public FragmentItemSerializer(Context c) {
        super(c);
    }

    /**
     * The list order becomes the array order; if any item fails to convert, the exception skips
     * writeJSONArray and nothing is written.
     */
    public void saveFragments(List<FragmentItem> fragmentItems) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (FragmentItem item: fragmentItems) {
                jsonArray.put(item.toJSON());
            }
            writeJSONArray(FILE_NAME, jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<FragmentItem> getFragments() {
        List<FragmentItem> returnList = new ArrayList<>();
        try {
            JSONArray jsonArray = readJSONArray(FILE_NAME);
            for (int i = 0; i < jsonArray.length(); i++) {
                FragmentItem item = new FragmentItem(jsonArray.getJSONObject(i));
                returnList.add(item);
            }
        } catch (Exception e) {
            // Any exception, such as an unreadable file or one malformed entry, ends up here.
            e.printStackTrace();
            // Clearing drops items parsed before the failure, so the result is either the full
            // saved list or the full default list, never a mix.
            returnList.clear();
            returnList.addAll(generateFragmentItems(mContext));
            // Writing the defaults back means the next call reads them from the file instead of
            // failing again.
            saveFragments(returnList);
        }
        return returnList;
    }

    /**
     * Songs is the only entry marked default, and all five entries start selected; no
     * FRAGMENT_FOLDERS entry is generated.
     */
    private List<FragmentItem> generateFragmentItems(Context context) {
        List<FragmentItem> fragments = new ArrayList<>();
        FragmentItem songs = new FragmentItem(FragmentItem.FRAGMENT_SONGS, context.getString(R.string.fragment_songs), true, true);
        FragmentItem albums = new FragmentItem(FragmentItem.FRAGMENT_ALBUMS, context.getString(R.string.fragment_albums), true, false);
        FragmentItem artists = new FragmentItem(FragmentItem.FRAGMENT_ARTISTS, context.getString(R.string.fragment_artists), true, false);
        FragmentItem playlists = new FragmentItem(FragmentItem.FRAGMENT_PLAYLISTS, context.getString(R.string.fragment_playlists), true, false);
        FragmentItem genres = new FragmentItem(FragmentItem.FRAGMENT_GENRES, context.getString(R.string.fragment_genres), true, false);
        fragments.add(songs);
        fragments.add(albums);
        fragments.add(artists);
        fragments.add(playlists);
        fragments.add(genres);
        return fragments;
    }
}
