/*
 * Stores the ordered list of navigation fragment entries as a JSON array in one file, using the
 * readJSONArray and writeJSONArray helpers and mContext from JSONSerializer. saveFragments writes
 * each item's toJSON output in list order. getFragments reads that array back and puts a home
 * entry first when the stored array has none, saving the repaired list. If reading fails, it
 * rebuilds the fixed default list from generateFragmentItems and saves that instead, so the next
 * read finds a valid file.
 */
package brisarix.github.io.musicplayer.preferences.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.serialization.JSONSerializer;

public class FragmentItemSerializer extends JSONSerializer {

    private static final String FILE_NAME = "fragments_sort.json";
    private static final String TAG = FragmentItemSerializer.class.getSimpleName();

    public FragmentItemSerializer(Context context) {
        super(context);
    }

    /**
     * Any exception, from toJSON or the write, is printed and not rethrown, so callers get no
     * signal that saving failed.
     */
    public void saveFragments(List<FragmentItem> fragmentItems) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (FragmentItem fragmentItem : fragmentItems) {
                jsonArray.put(fragmentItem.toJSON());
            }
            writeJSONArray(FILE_NAME, jsonArray);
            Log.d(TAG, "Saved fragment settings, enabled: " + jsonArray.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result keeps the stored order, with a home entry added at the front only when it is
     * missing. For example, stored [tracks, albums] gives [home, tracks, albums], which is written
     * back; if home is stored third, it stays third and nothing is rewritten.
     */
    public List<FragmentItem> getFragments() {

        List<FragmentItem> enabledFragments = new ArrayList<>();

        try {

            JSONArray jsonArray =
                    readJSONArray(FILE_NAME);

            boolean hasHome = false;

            // Each entry must carry KEY_ID as an int, or getInt throws and the catch below swaps
            // in the defaults.
            for (int iterator = 0; iterator < jsonArray.length(); iterator++) {
                if (jsonArray.getJSONObject(iterator).getInt(FragmentItem.KEY_ID) ==
                        FragmentItem.FRAGMENT_HOME) {
                    hasHome = true;
                    break;
                }
            }

            if (!hasHome) {
                enabledFragments.add(new FragmentItem(FragmentItem.FRAGMENT_HOME,
                        mContext.getString(R.string.home),
                        true,
                        true));
            }

            for (int iterator = 0; iterator < jsonArray.length(); iterator++) {
                enabledFragments
                        .add(new FragmentItem(jsonArray.getJSONObject(iterator)));
            }

            // The list is rewritten only after it was repaired, so a file that already holds a
            // home entry is not saved again on every read.
            if (!hasHome) {
                saveFragments(enabledFragments);
            }

        } catch (Exception e) {
            // Covers a missing file, bad JSON or an entry without KEY_ID. Items added before the
            // failure are dropped, and the defaults replace them.
            e.printStackTrace();
            enabledFragments.clear();
            enabledFragments.addAll(generateFragmentItems(mContext));
            saveFragments(enabledFragments);
        }

        return enabledFragments;
    }

    /**
     * Builds the seven default entries: home, tracks, albums, artists, playlists, genres and
     * folders. The order of the add calls below sets their order. The third constructor argument
     * is true for the first five and false for genres and folders; only home has the fourth
     * argument true.
     */
    private List<FragmentItem> generateFragmentItems(Context context) {
        List<FragmentItem> fragmentItems = new ArrayList<>();

        FragmentItem homeFragmentItem = new FragmentItem(
                FragmentItem.FRAGMENT_HOME,
                context.getString(R.string.home),
                true,
                true
        );

        FragmentItem songFragmentItem = new FragmentItem(
                FragmentItem.FRAGMENT_TRACKS,
                context.getString(R.string.fragment_songs),
                true,
                false
        );
        FragmentItem albumFragmentItem = new FragmentItem(
                FragmentItem.FRAGMENT_ALBUMS,
                context.getString(R.string.fragment_albums),
                true,
                false
        );
        FragmentItem artistsFragmentItem = new FragmentItem(
                FragmentItem.FRAGMENT_ARTISTS,
                context.getString(R.string.fragment_artists),
                true,
                false
        );
        FragmentItem playlistsFragmentItem = new FragmentItem(
                FragmentItem.FRAGMENT_PLAYLISTS,
                context.getString(R.string.fragment_playlists),
                true,
                false
        );
        FragmentItem genresFragmentItem = new FragmentItem(
                FragmentItem.FRAGMENT_GENRES,
                context.getString(R.string.fragment_genres),
                false,
                false
        );
        FragmentItem foldersFragmentItem = new FragmentItem(
                FragmentItem.FRAGMENT_FOLDERS,
                context.getString(R.string.fragment_folders),
                false,
                false
        );

        fragmentItems.add(homeFragmentItem);
        fragmentItems.add(songFragmentItem);
        fragmentItems.add(albumFragmentItem);
        fragmentItems.add(artistsFragmentItem);
        fragmentItems.add(playlistsFragmentItem);
        fragmentItems.add(genresFragmentItem);
        fragmentItems.add(foldersFragmentItem);

        return fragmentItems;
    }
}
