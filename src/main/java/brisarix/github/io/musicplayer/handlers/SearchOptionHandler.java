/*
 * Turns a position in a list of search results into playback actions for the host fragment. A row
 * may hold a Track or a FileWrapper: single-item lookups turn both into a Track, while play-all
 * passes the adapter's whole mixed list to the repository's queue.
 */
package brisarix.github.io.musicplayer.handlers;

import java.util.List;

import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.Key;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class SearchOptionHandler extends AbsOptionsHandler {
    private static final String TAG = SearchOptionHandler.class.getSimpleName();
    /**
     * Typed with Object items because search results mix tracks and file entries.
     */
    private AbsRecyclerSelectionAdapter<Object, Key, BaseHolder<?>> mAbsRecyclerAdapter;

    public SearchOptionHandler(AbsScrollableRVFragment hostFragment, AbsRecyclerSelectionAdapter<Object, Key, BaseHolder<?>> adapter) {
        super(hostFragment);
        mAbsRecyclerAdapter = adapter;
    }

    @Override
    protected Track getItemAt(int selectedPos) {
        Object item = mAbsRecyclerAdapter.getItemAt(selectedPos);
        // A FileWrapper is looked up as a track by its file's absolute path through
        // MediaStoreUtils. Any other item type yields null.
        if (item instanceof Track)
            return (Track) item;
        else if (item instanceof FileWrapper)
            return MediaStoreUtils.getTrack(((FileWrapper) item).getFileObject().getAbsolutePath());
        else
            return null;
    }

    @Override
    public void playAllTracksFromSelectedPosition(int selectedPos) {
        Logger.d(TAG, "playAllTracksFromSelectedPosition=" + selectedPos);
        List<Object> items = mAbsRecyclerAdapter.getAllItems();
        // A null list or an out-of-range position does nothing; for example, position 5 in a list
        // of 5 items returns here.
        if (items == null || selectedPos < 0 || selectedPos >= items.size())
            return;
        Object obj = items.get(selectedPos);
        // The whole list goes to the queue unchanged, including non-Track items, with the selected
        // object passed beside it.
        EonRepo.instance().openNewQueueWith(items, obj);
    }

}
