/*
 * Adds drag-and-drop and swipe handling to a track list. When the selectable adapter is built and
 * turns out to be a TracksAdapter, it gets this fragment as its drag-start listener, the
 * subclass's draggable and swipe-menu flags, and a subclass hook. When that adapter is attached,
 * an ItemTouchHelper is wrapped around it and bound to the RecyclerView. Drag requests from the
 * adapter then pass through onStartDrag to that helper. Adapters of any other type get none of
 * this.
 */
package brisarix.github.io.musicplayer.fragments;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.TracksAdapter;
import brisarix.github.io.musicplayer.adapters.holders.TrackHolder;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;
import brisarix.github.io.musicplayer.views.item_touch_helper.SimpleItemTouchHelperCallback;

public abstract class BaseDraggableTracksFragment extends BaseTracksFragment
        implements OnStartDragListener {

    /**
     * Created only when a TracksAdapter reaches onAdapterCreated and cleared in releaseResources;
     * while null, drag requests are ignored.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set when a drag is forwarded to the helper and cleared by onStopDrag; releaseResources
     * leaves it as is.
     */
    private boolean mIsDragging;

    protected abstract boolean isSwipeable();

    protected abstract boolean hasSwipeMenu();

    protected abstract boolean isDraggable();

    /**
     * Empty hook, called after the listener and both flags are set, so overrides receive an
     * already configured adapter.
     */
    protected void onAdapterCreated(TracksAdapter tracksAdapter) {
    }

    @Override
    protected AbsRecyclerSelectionAdapter<Track, Integer, TrackHolder>
    createSelectableAdapter(List<Track> tracks) {
        AbsRecyclerSelectionAdapter<Track, Integer, TrackHolder> recyclerAdapter
                = super.createSelectableAdapter(tracks);
        if (recyclerAdapter instanceof TracksAdapter) {
            TracksAdapter tracksAdapter = (TracksAdapter) recyclerAdapter;
            tracksAdapter.setDragStartListener(this);
            tracksAdapter.setDraggable(isDraggable());
            tracksAdapter.setHasSwipeMenu(hasSwipeMenu());
            onAdapterCreated(tracksAdapter);
        }
        return recyclerAdapter;
    }

    /**
     * Final so subclasses cannot skip creating the touch helper; isSwipeable() is read once, here.
     */
    @Override
    protected final void onAdapterCreated(RecyclerView
                                                  mRecyclerView, AbsRecyclerAdapter<Track, TrackHolder> mAbsRecyclerAdapter) {
        if (mAbsRecyclerAdapter instanceof TracksAdapter) {
            TracksAdapter tracksAdapter = (TracksAdapter) mAbsRecyclerAdapter;
            SimpleItemTouchHelperCallback callback =
                    new SimpleItemTouchHelperCallback(tracksAdapter, isSwipeable());
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Only the helper starts the drag, so the flag is set only when a helper exists.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.startDrag(viewHolder);
            mIsDragging = true;
        }
    }

    @Override
    public void onStopDrag(RecyclerView.ViewHolder viewHolder) {
        mIsDragging = false;
    }

    public boolean isIsDragging() {
        return mIsDragging;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (mItemTouchHelper != null) {
            mItemTouchHelper = null;
        }
    }
}
