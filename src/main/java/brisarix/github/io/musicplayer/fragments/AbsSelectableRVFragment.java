/*
 * Adds multi-selection to a scrollable recycler fragment by wrapping a selection adapter built by
 * the subclass and driving it from long clicks, the host activity and a selection options sheet.
 * createAdapter builds the adapter and, when isSelectable is true, wires this fragment as the
 * long-click listener and the host activity as the SelectionModeListener. A long click turns
 * selection on with the pressed item toggled. openSelectionOptions hands the selected keys and
 * items to the subclass, and both onOptionSelected and onSelectionCanceled end the mode. The
 * adapter field is shared by every method: it is null before createAdapter and after
 * releaseResources, so each use checks it first.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.bottom_sheets.MultiSelectionBottomSheet;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
import brisarix.github.io.musicplayer.interfaces.RecyclerLongClickListener;
import brisarix.github.io.musicplayer.interfaces.SelectionModeListener;
import brisarix.github.io.musicplayer.interfaces.SelectionOptionReceiver;

/**
 * Extension of {@link AbsScrollableRVFragment} along with multi-selection support
 */
public abstract class AbsSelectableRVFragment<T, K, H extends BaseHolder<?>>
        extends AbsScrollableRVFragment<T, H> implements SelectionOptionReceiver, RecyclerLongClickListener<T> {
    /**
     * Set only in createAdapter and cleared in releaseResources, so every method checks it for
     * null before use.
     */
    private AbsRecyclerSelectionAdapter<T, K, H> mAbsSelectableSectionAdapter;

    @Override
    protected final AbsRecyclerAdapter<T, H> createAdapter(Context context, List<T> tracks) {
        mAbsSelectableSectionAdapter = createSelectableAdapter(tracks);
        // Lists that are not selectable get neither listener, so long clicks are not routed to
        // this fragment.
        if (isSelectable()) {
            mAbsSelectableSectionAdapter.setRecyclerLongClickListener(this);
            //Check hosting activity
            if (getActivity() instanceof SelectionModeListener) {
                SelectionModeListener selectionModeListener = (SelectionModeListener) getActivity();
                mAbsSelectableSectionAdapter.setSelectionModeListener(selectionModeListener);
            } else {
                // Fallback text used when the fragment has no activity. Otherwise the activity's
                // simple name starts the message. A host that does not implement
                // SelectionModeListener fails here, when the adapter is created.
                String className = "Host activity ";
                if (getActivity() != null) {
                    className = getActivity().getClass().getSimpleName();
                }
                throw new RuntimeException(className
                        + " must implement SelectionModeListener when " + getClass().getSimpleName() + " isSelectable.");
            }
        }
        return mAbsSelectableSectionAdapter;
    }

    protected abstract boolean isSelectable();

    protected abstract AbsRecyclerSelectionAdapter<T, K, H> createSelectableAdapter(List<T> tracks);

    /**
     * Used for a long click: the pressed item is toggled so it becomes the first selection. With
     * no item, all rows are rebound instead once selection is on.
     */
    private void startSelectionMode(T newItem) {
        if (mAbsSelectableSectionAdapter != null) {
            mAbsSelectableSectionAdapter.enableSelection();
            if (newItem != null) {
                mAbsSelectableSectionAdapter.toggleSelection(newItem);
            } else {
                mAbsSelectableSectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns selection on without picking an item and rebinds every row.
     */
    public void startSelectionMode() {
        if (mAbsSelectableSectionAdapter != null) {
            mAbsSelectableSectionAdapter.enableSelection();
            mAbsSelectableSectionAdapter.notifyDataSetChanged();
        }
    }

    public boolean disableSelection() {
        return disableMultiSelectionMode();
    }

    /**
     * Returns true only when selection was on and has now been turned off. It returns false when
     * there is no adapter or the mode is already off, so the caller can tell whether anything
     * changed. Scrolling is stopped before the adapter leaves selection mode.
     */
    private boolean disableMultiSelectionMode() {
        if (mAbsSelectableSectionAdapter != null && mAbsSelectableSectionAdapter.isSelectionEnabled()) {
            stopScrolling();
            mAbsSelectableSectionAdapter.disableSelection();
            return true;
        }
        return false;
    }

    /**
     * Both selection getters return a new empty list when no adapter exists.
     */
    private ArrayList<K> getSelectedItemIds() {
        if (mAbsSelectableSectionAdapter != null) {
            return mAbsSelectableSectionAdapter.getSelectedItemKeys();
        }
        return new ArrayList<>();
    }

    private ArrayList<T> getSelectedItems() {
        if (mAbsSelectableSectionAdapter != null) {
            return mAbsSelectableSectionAdapter.getSelectedItems();
        }
        return new ArrayList<>();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * With nothing selected, an alert is shown and no options open. Otherwise the selected keys
     * and items go to the subclass.
     */
    public void openSelectionOptions() {
        if (mAbsSelectableSectionAdapter != null
                && !mAbsSelectableSectionAdapter.hasSelectedItems()) {
            showAlerter(
                    getString(R.string.nothing_selected),
                    R.drawable.ic_error_black_24dp);
        } else {
            openSelectionOptions(getSelectedItemIds(), getSelectedItems());
        }
    }

    protected abstract void openSelectionOptions(ArrayList<K> selectedKeys, ArrayList<T> selectedItems);

    @Override
    public void onOptionSelected(int action, ArrayList<Integer> selectedTrackIds) {
        // Any other action does nothing, but selection mode still ends below.
        if (action == MultiSelectionBottomSheet.OPTION_PLAY) {
            EonRepo.instance().openTracksFromIds(selectedTrackIds);
        } else if (action == MultiSelectionBottomSheet.OPTION_ADD) {
            showAddToPlayListDialog(selectedTrackIds);
        } else if (action == MultiSelectionBottomSheet.OPTION_DELETE) {
            deleteItems(selectedTrackIds);
        }
        disableMultiSelectionMode();
    }

    protected abstract void deleteItems(ArrayList<Integer> selectedIds);

    @Override
    public void onSelectionCanceled() {
        disableMultiSelectionMode();
    }

    /**
     * Shown on the child fragment manager, so the dialog belongs to this fragment rather than to
     * the activity.
     */
    public void showAddToPlayListDialog(ArrayList<Integer> selectedTrackIds) {
        AddToPlayListDialog
                .newInstance(selectedTrackIds, false,
                        true, true)
                .show(getChildFragmentManager());
    }

    @Override
    public void onRecyclerItemLongClicked(T item, View holderView, int position) {
        // The view and position are not used; only the item decides what gets selected first.
        startSelectionMode(item);
    }

    @Override
    protected void releaseResources() {
        // The superclass releases first. Then the adapter reference is dropped, so later selection
        // calls do nothing.
        super.releaseResources();
        if (mAbsSelectableSectionAdapter != null) {
            mAbsSelectableSectionAdapter = null;
        }
    }
}
