/*
 * Albums tab: builds an auto-fitting grid and asks AlbumsLoader for albums when the view is
 * created, and again on resume after the folder filter changes. It installs a fresh AlbumsAdapter
 * whenever a result arrives. Search queries from the host go to the adapter's filter and are
 * remembered in mSearchQuery. Loading is skipped while MainActivity reports a media scan in
 * progress.
 */
package brisarix.github.io.musicplayer.albums.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.albums.core.AlbumsLoader;
import brisarix.github.io.musicplayer.homescreen.MainActivity;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.views.GridAutofitLayoutManager;

public class AlbumsFragment extends BaseFragment implements AlbumsLoader.AlbumLoaderCallback {
    private static final String TAG = AlbumsFragment.class.getSimpleName();

    protected RecyclerView mRecyclerView;
    protected List<Album> mAlbumList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        mRecyclerView.setHasFixedSize(true);
        // getDimension returns pixels as a float; the cast drops the fraction before the width
        // reaches GridAutofitLayoutManager.
        float width = getResources().getDimension(R.dimen.album_grid_item_width);
        mRecyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), (int) width));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAlbums();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFolderFilterChanged) {
            Log.d(TAG, "Folder filter changed reloading...");
            // The flag is cleared only after the reload starts, so a change seen here triggers one
            // reload on this resume.
            loadAlbums();
            mFolderFilterChanged = false;
        }
    }

    private void setupAdapter() {
        // A new adapter on each load shows the full new list, so an earlier search filter is no
        // longer applied to it.
        AlbumsAdapter albumsAdapter = new AlbumsAdapter(getActivity(), mAlbumList);
        mRecyclerView.setAdapter(albumsAdapter);
    }

    protected void loadAlbums() {
        // While a scan is running, nothing is loaded and the existing list stays as it is.
        if (!MainActivity.sScanInProgress) {
            if (mFolderFilterEnabled) {
                Log.d(TAG, "Filter folders size: " + mFilteredFolders.size());
                // Both branches pass the shared duration filter; only this one restricts albums to
                // the selected folders.
                new AlbumsLoader(getActivity(), sDurationFilter)
                        .setFoldersFilter(mFilteredFolders)
                        .setLoaderCallback(this)
                        .load();
            } else {
                new AlbumsLoader(getActivity(), sDurationFilter)
                        .setLoaderCallback(this)
                        .load();
            }
        } else {
            Log.d(TAG, "Mediascan in progress, skipping...");
        }
    }

    @Override
    public void onAlbumsListLoaded(List<Album> albumList) {
        // Results arrive asynchronously and may land after the fragment is detached, when
        // getActivity would be null for the adapter.
        if (isAdded()) {
            this.mAlbumList = albumList;
            setupAdapter();
        }
    }

    @Override
    public void onAlbumsLoadingFailed(String error) {
        if (isAdded()) {
            showToast(error);
        }
    }

    @Override
    public void performSearch(String query) {
        // Searches are ignored unless the fragment is resumed and its adapter exists; the query is
        // stored only when it was actually applied.
        if (isResumed()) {
            Log.d(TAG, "isAdded");
            if (mRecyclerView != null) {
                AlbumsAdapter adapter = (AlbumsAdapter) mRecyclerView.getAdapter();
                if (adapter != null) {
                    Log.d(TAG, "Searching for: " + query);
                    adapter.getFilter().filter(query);
                    mSearchQuery = query;
                }
            } else {
                Log.d(TAG, "RecyclerView not found");
            }
        } else {
            Log.d(TAG, "is not added");
        }

    }

    @Override
    public String getSearchHint() {
        return "Find an Album";
    }

    @Override
    public String getFragmentName() {
        return "Albums";
    }

    @Override
    public String getFragmentSubTitle() {
        // Shows the full loaded count, e.g. "Total 12", whatever filter is active, and is empty
        // before the first load.
        return mAlbumList != null ? "Total " + mAlbumList.size() : "";
    }
}
