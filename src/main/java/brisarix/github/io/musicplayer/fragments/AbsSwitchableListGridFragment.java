/*
 * Lets a scrollable recycler fragment show its items either as a list or as a grid, and switch
 * between them from a menu. The mode flag is read from the subclass in onCreate. It then drives
 * both the layout manager and the three-argument createAdapter that the subclass implements. Menu
 * clicks open the sort or grid-size dialogs or flip the mode. A grid size picked on a seek bar is
 * saved through the subclass before the layout manager is refreshed.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.dialogs.GridSizeSelectionDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.interfaces.MenuHandler;
import brisarix.github.io.musicplayer.interfaces.SeekBarProgressListener;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.views.GridAutofitLayoutManager;

public abstract class AbsSwitchableListGridFragment<T, H extends BaseHolder<?>> extends AbsScrollableRVFragment<T, H>
        implements MenuHandler, SeekBarProgressListener {

    /**
     * True for list mode. It is loaded from shouldDisplayAsList in onCreate and changed only by
     * switchViewType.
     */
    private boolean mDisplayAsList;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (!mDisplayAsList) {
            // A grid size of 0 means the column count is fitted from the album item width
            // dimension. Any other value is used as a fixed column count, so 3 gives three
            // columns.
            int gridSize = getGridSize();
            if (gridSize == 0) {
                float columnWidth = getResources().getDimension(R.dimen.album_grid_item_width);
                return new GridAutofitLayoutManager(getActivity(), (int) columnWidth);
            } else {
                return new GridLayoutManager(getActivity(), gridSize);
            }
        } else {
            return super.getLayoutManager();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createAdapter and getLayoutManager both read this flag, so it has to be set before
        // either runs.
        mDisplayAsList = shouldDisplayAsList();
    }

    protected abstract boolean shouldDisplayAsList();

    protected abstract int getGridSize();

    protected abstract void saveGridSize(int gridSize);

    protected abstract void switchToListView();

    protected abstract void switchToGridView();

    @Override
    protected final AbsRecyclerAdapter<T, H> createAdapter(Context context, List<T> tracks) {
        // Final so that every adapter a subclass builds receives the current display mode along
        // with the items.
        return createAdapter(context, tracks, mDisplayAsList);
    }

    protected abstract AbsRecyclerAdapter<T, H> createAdapter(Context context, List<T> items, boolean displayAsList);

    private void switchViewType(int viewId) {
        Logger.d(getLogTag(), "viewId=" + viewId + " mDisplayAsList=" + mDisplayAsList);
        if (!isAdded()) {
            return;
        }
        // The ids are the menu ids from handleMenuClick. The flag is set before the switch call,
        // and choosing the mode already shown does nothing.
        if (viewId == IconPowerMenuItem.VIEW_AS_GRID) {
            if (mDisplayAsList) {
                mDisplayAsList = false;
                switchToGridView();
            }
        } else if (viewId == IconPowerMenuItem.VIEW_AS_LIST) {
            if (!mDisplayAsList) {
                mDisplayAsList = true;
                switchToListView();
            }
        }
    }

    @Override
    public void onSeekBarValueSelected(int value) {
        // The size is saved before the refresh, so a getLayoutManager that reads getGridSize sees
        // the new value. A pick arriving while the fragment is not added is ignored.
        if (isAdded()) {
            saveGridSize(value);
            refreshLayoutManager();
        }
    }

    @Override
    public boolean handleMenuClick(int menuItemPosition, IconPowerMenuItem menuItem) {
        // Returns true for the sort, list, grid and grid-size items, and false for any other id,
        // leaving that item to the caller.
        switch (menuItem.getId()) {
            case IconPowerMenuItem.SORT:
                // The sort dialog opens with the current sort type and the grid dialog with the
                // current grid size, both on the child fragment manager.
                SortDialogNew
                        .newInstance(getSortType())
                        .show(
                                getChildFragmentManager());
                return true;
            case IconPowerMenuItem.VIEW_AS_LIST:
            case IconPowerMenuItem.VIEW_AS_GRID:
                switchViewType(menuItem.getId());
                return true;
            case IconPowerMenuItem.GRID_SIZE:
                GridSizeSelectionDialog
                        .newInstance(getGridSize())
                        .show(
                                getChildFragmentManager());
                return true;
        }
        return false;
    }
}
