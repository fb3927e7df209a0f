/*
 * Lists all playlists in the scrollable recycler base. initDataSource runs the base setup first
 * and then observes getAllPlaylists on a MainViewModel scoped to the activity, so other fragments
 * that ask the same activity get the same instance. Each emission is passed to setupAdapter while
 * the fragment is attached. createAdapter makes the adapter send clicks back to this fragment, and
 * each click is handed to a PlayListOptionsHandler.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.PlayListsAdapter;
import brisarix.github.io.musicplayer.adapters.holders.PlayListHolder;
import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.handlers.PlayListOptionsHandler;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class PlayListsFragment extends AbsScrollableRVFragment<Playlist, PlayListHolder>
        implements RecyclerClickListener<Playlist> {
    private static final String TAG = "PlayListsFragment";

    private PlayListOptionsHandler mPlayListOptionsHandler;

    public PlayListsFragment() {
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        super.initDataSource(activity, savedInstanceState);
        ViewModelProviders.of(activity)
                .get(MainViewModel.class).getAllPlaylists().observe(this, new Observer<List<Playlist>>() {
            @Override
            public void onChanged(List<Playlist> playlists) {
                if (isAdded()) {
                    setupAdapter(playlists);
                }
            }
        });
    }

    @Override
    protected AbsRecyclerAdapter<Playlist, PlayListHolder> createAdapter(Context context, List<Playlist> items) {
        PlayListsAdapter playListsAdapter = new PlayListsAdapter(getContext(), items, AppSetting.getThemeConfigs());
        // Stable ids are switched on here, before the adapter is returned to the base class.
        playListsAdapter.setHasStableIds(true);
        playListsAdapter.setRecyclerClickListener(this);
        return playListsAdapter;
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
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getSortType() {
        return SortDialogNew.SORT_NONE;
    }

    @Override
    public void onRecyclerItemClicked(Playlist clickedItem, View view, int position) {
        // The handler is created on the first click and reused for every later one.
        if (mPlayListOptionsHandler == null) {
            mPlayListOptionsHandler = new PlayListOptionsHandler(this);
        }
        mPlayListOptionsHandler.handleItemClick(clickedItem, view);
    }
}
