/*
 * Lists every album as a list or a grid. The list or grid choice and the grid size are read from
 * app settings and written back to them. initDataSource observes the activity-scoped view model
 * and hands each album list to the base class, which calls createAdapter. The fragment keeps that
 * adapter so grid size and list or grid switches can update it directly. A click opens the album
 * screen with the album id, the filter menu item opens a filter dialog, and the sort text and sort
 * dialog use the album sort settings.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.AlbumActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.AlbumsAdapter;
import brisarix.github.io.musicplayer.adapters.holders.AlbumHolder;
import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel;
import brisarix.github.io.musicplayer.dialogs.AlbumsFilterDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.interfaces.SortInteractionHandler;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.SortMetaData;

public class AlbumsFragment extends AbsSwitchableListGridFragment<Album, AlbumHolder>
        implements RecyclerClickListener<Album>, SortInteractionHandler {

    /**
     * Request code passed when the album detail screen is started.
     */
    private static final int ALBUM_DETAIL = 357;
    private static final String TAG = AlbumsFragment.class.getSimpleName();

    /**
     * Set only by createAdapter, so it is null until the first album list arrives. Every use
     * checks for that.
     */
    private AlbumsAdapter mAlbumsAdapter;

    public static AlbumsFragment newInstance() {
        return new AlbumsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.blank_recycler_fragment;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        super.initDataSource(activity, savedInstanceState);
        // The view model is scoped to the activity, so any other fragment of the same activity
        // that asks for it gets the same instance and album data.
        MainViewModel viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        viewModel.getAllAlbums().observe(this, new Observer<List<Album>>() {
            @Override
            public void onChanged(List<Album> albums) {
                // Ignores updates after the fragment is detached, and ignores null lists, which
                // would have nothing to show.
                if (!isAdded() || albums == null) {
                    return;
                }
                setupAdapter(albums);
            }
        });
    }

    @Override
    protected AbsRecyclerAdapter<Album, AlbumHolder> createAdapter(Context context, List<Album> albums, boolean asList) {
        mAlbumsAdapter = new AlbumsAdapter(context, albums, asList, false);
        mAlbumsAdapter.setRecyclerClickListener(this);
        // Stable ids let the RecyclerView keep item views matched to albums when the list changes.
        mAlbumsAdapter.setHasStableIds(true);
        return mAlbumsAdapter;
    }

    @Override
    protected boolean shouldDisplayAsList() {
        return AppSetting.shouldDisplayAlbumsInList();
    }

    @Override
    public int getSortType() {
        return SortDialogNew.VIEW_ALBUMS;
    }

    @Override
    protected int getGridSize() {
        return AppSetting.getAlbumsGridSize();
    }

    @Override
    protected void saveGridSize(int size) {
        // The size is saved first, so it still applies when the adapter is only created later.
        AppSetting.saveAlbumsGridSize(size);
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.setAlbumsGridSize(size);
        }
    }

    @Override
    protected boolean monitorRecyclerScrolling() {
        return true;
    }

    @Override
    protected void switchToGridView() {
        // The choice is saved before the adapter exists. The layout manager is refreshed only when
        // there is an adapter to redraw.
        AppSetting.setDisplayAlbumsInList(false);
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.setDisplayAsList(false);
            refreshLayoutManager();
        }
    }

    @Override
    protected void switchToListView() {
        AppSetting.setDisplayAlbumsInList(true);
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.setDisplayAsList(true);
            refreshLayoutManager();
        }
    }

    @Override
    public void onRecyclerItemClicked(Album album, View itemView, int position) {
        Intent intent = new Intent(getActivity(), AlbumActivity.class);
        // The album travels as its id, under the same "KEY_ALBUM" key that
        // AlbumFragment.newInstance uses for its arguments.
        intent.putExtra("KEY_ALBUM", album.id);
        startActivityForResult(intent, ALBUM_DETAIL);
    }

    @Override
    public boolean handleMenuClick(int clickedItemId, IconPowerMenuItem item) {
        // Only the album filter is handled here. Every other item goes to the base class.
        if (item.getId() == IconPowerMenuItem.ALBUM_FILTER) {
            AlbumsFilterDialog filterDialog = AlbumsFilterDialog.newInstance();
            // The child fragment manager ties the dialog to this fragment's lifecycle.
            filterDialog.show(getChildFragmentManager());
            return true;
        }
        return super.handleMenuClick(clickedItemId, item);
    }

    @Override
    public String getSelectedSort() {
        // Building the description needs a Context, so it returns null while the fragment is not
        // added.
        if (isAdded()) {
            String sortKey = AppSetting.getAlbumSortColumn();
            String order = AppSetting.getAlbumSortOrder();
            SortMetaData sortMetaData = new SortMetaData(sortKey, order);
            return sortMetaData.getSortDescription(getContext());
        } else {
            return null;
        }
    }

    @Override
    public void openSortDialog() {
        // The dialog is opened with VIEW_ALBUMS, so it shows the album sort options.
        SortDialogNew dialogNew = SortDialogNew.newInstance(getSortType());
        dialogNew.show(getChildFragmentManager());
    }
}
