/*
 * Gives an artist screen the shared track options over an adapter that holds both Track rows and
 * other items; only the Track items are used for playback.
 */
package brisarix.github.io.musicplayer.handlers;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment;
import brisarix.github.io.musicplayer.model.Track;

public class ArtistTracksOptionHandler extends AbsOptionsHandler {

    private AbsRecyclerSelectionAdapter<Object, Integer, BaseHolder<?>> mAbsRecyclerAdapter;

    public ArtistTracksOptionHandler(
            AbsScrollableRVFragment<Object, BaseHolder<?>> absScrollableRVFragment,
            AbsRecyclerSelectionAdapter<Object, Integer, BaseHolder<?>> absRecyclerAdapter) {
        super(absScrollableRVFragment);
        mAbsRecyclerAdapter = absRecyclerAdapter;
    }

    @Override
    public void playAllTracksFromSelectedPosition(int adapterPosition) {
        try {
            ArrayList<Track> list = new ArrayList<>();
            List<Object> allItems = mAbsRecyclerAdapter.getAllItems();
            for (Object item : allItems) {
                if (item instanceof Track) {
                    list.add((Track) item);
                }
            }
            if (list.size() > 0) {
                onOptionPlayClicked(list, getItemAt(adapterPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Track getItemAt(int position) {
        // Assumes the position holds a Track; any other item makes the cast throw.
        return ((Track) mAbsRecyclerAdapter.getItemAt(position));
    }
}
