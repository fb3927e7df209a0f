/*
 * Shows every artist from the activity-scoped MainViewModel in a list or grid, rebuilding the
 * adapter each time the artist list changes. Layout mode and grid size are read from and saved to
 * AppSetting. Clicking an artist opens ArtistActivity with its id, and the current sort from
 * AppSetting is turned into a description for the sort dialog.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.artists.ArtistActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.ArtistsAdapter;
import brisarix.github.io.musicplayer.adapters.holders.ArtistHolder;
import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.interfaces.SortInteractionHandler;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.SortMetaData;

public class ArtistsFragment extends AbsSwitchableListGridFragment<Artist, ArtistHolder>
        implements RecyclerClickListener<Artist>, SortInteractionHandler {
    private static final String TAG = "ArtistsFragment";

    private ArtistsAdapter mArtistsAdapter;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void initDataSource(FragmentActivity fragmentActivity, Bundle savedInstanceState) {
        super.initDataSource(fragmentActivity, savedInstanceState);
        // The view model is scoped to the activity, so fragments of the same activity share one
        // instance, while the observer follows this fragment's lifecycle.
        MainViewModel viewModel = ViewModelProviders.of(fragmentActivity).get(MainViewModel.class);
        viewModel.getAllArtists().observe(this, new Observer<List<Artist>>() {
            @Override
            public void onChanged(List<Artist> items) {
                // Updates arriving while the fragment is not added are dropped.
                if (isAdded()) {
                    setupAdapter(items);
                }
            }
        });
    }

    @Override
    protected AbsRecyclerAdapter<Artist, ArtistHolder> createAdapter(Context context,
                                                       List<Artist> items, boolean displayAsList) {
        // The created adapter is kept in a field so the switch methods can later change its
        // display mode.
        mArtistsAdapter = new ArtistsAdapter(getContext(), items,
                displayAsList, AppSetting.getThemeConfigs());
        mArtistsAdapter.setRecyclerClickListener(this);
        mArtistsAdapter.setHasStableIds(true);
        return mArtistsAdapter;
    }

    @Override
    protected boolean shouldDisplayAsList() {
        return AppSetting.shouldDisplayArtistsInList();
    }

    @Override
    protected int getGridSize() {
        return AppSetting.getArtistsGridSize();
    }

    @Override
    protected void saveGridSize(int gridSize) {
        AppSetting.saveArtistsGridSize(gridSize);
    }

    @Override
    protected void switchToGridView() {
        // Switching updates the stored preference, then the adapter's mode, then the layout
        // manager; mArtistsAdapter must already exist or this throws.
        AppSetting.setDisplayArtistsInList(false);
        mArtistsAdapter.setDisplayAsList(false);
        refreshLayoutManager();
    }

    @Override
    protected void switchToListView() {
        AppSetting.setDisplayArtistsInList(true);
        mArtistsAdapter.setDisplayAsList(true);
        refreshLayoutManager();
    }

    @Override
    protected boolean monitorRecyclerScrolling() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.blank_recycler_fragment;
    }

    @Override
    public void onRecyclerItemClicked(Artist item, View view, int position) {
        Intent intent = new Intent(getActivity(), ArtistActivity.class);
        // Only the artist id is passed, under KEY_ARTIST.
        intent.putExtra("KEY_ARTIST", item.getId());
        startActivity(intent);
    }

    @Override
    public int getSortType() {
        return SortDialogNew.VIEW_ARTISTS;
    }

    @Override
    public String getSelectedSort() {
        // Returns null when the fragment is not added; otherwise it combines the stored sort
        // column and order into a readable description using the Context.
        if (isAdded()) {
            String artistSortKey = AppSetting.getArtistSortColumn();
            String artistAscDesc = AppSetting.getArtistSortOrder();
            SortMetaData sortMetaData = new SortMetaData(artistSortKey, artistAscDesc);
            return sortMetaData.getSortDescription(getContext());
        }
        return null;
    }

    @Override
    public void openSortDialog() {
        // The dialog is told which view it sorts through getSortType.
        SortDialogNew.newInstance(getSortType()).show(getChildFragmentManager());
    }
}
