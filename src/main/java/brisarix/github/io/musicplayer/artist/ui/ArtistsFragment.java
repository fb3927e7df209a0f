/*
 * Lists all artists in a grid. onViewCreated starts an ArtistsLoader, and onResume starts it again
 * when the folder filter has changed. The loader answers through onArtistsListLoaded, which builds
 * a fresh adapter, or through onArtistsLoadingFailed, which shows a toast. Search text goes to the
 * adapter's filter, and the subtitle reports the adapter's item count.
 */
package brisarix.github.io.musicplayer.artist.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.artist.core.Artist;
import brisarix.github.io.musicplayer.artist.core.ArtistsLoader;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.views.GridAutofitLayoutManager;

public class ArtistsFragment extends BaseFragment
        implements ArtistsLoader.ArtistsLoaderCallback {

    /**
     * Replaced wholesale by each successful load and read only when the adapter is built.
     */
    private List<Artist> mArtistList;
    private RecyclerView mRecyclerView;
    private ArtistsAdapter mArtistsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artists, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.artists_recycler);
        return view;
    }

    /**
     * Runs on every load, so a reload swaps in a new adapter and layout manager rather than
     * updating the existing grid.
     */
    private void setupAdapter() {
        mArtistsAdapter = new ArtistsAdapter(getContext(), mArtistList);

        // Shares the album grid's item width; the int cast drops any fraction of a pixel.
        float colWidth = getResources().getDimension(R.dimen.album_grid_item_width);

        mRecyclerView
                .setLayoutManager(new GridAutofitLayoutManager(getActivity(), (int) colWidth));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mArtistsAdapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArtists();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFolderFilterChanged) {
            loadArtists();
        }
    }

    public void loadArtists() {
        // The folder filter is applied only when it is enabled; both branches apply the duration
        // filter.
        if (mFolderFilterEnabled) {
            new ArtistsLoader(getActivity(), sDurationFilter)
                    .setFoldersFilter(mFilteredFolders)
                    .setLoaderCallback(this)
                    .loadAll();
        } else {
            new ArtistsLoader(getActivity(), sDurationFilter)
                    .setLoaderCallback(this)
                    .loadAll();
        }
    }

    @Override
    public void onArtistLoaded(Artist artist) {
    }

    @Override
    public void onArtistsListLoaded(List<Artist> artists) {
        // The callback can arrive after the fragment is detached; isAdded keeps setupAdapter from
        // calling getContext and getResources in that state.
        if (isAdded()) {
            mArtistList = artists;
            setupAdapter();
        }
    }

    @Override
    public void onArtistsLoadingFailed(String errorMsg) {
        if (isAdded()) {
            showToast(errorMsg);
        }
    }

    @Override
    public void performSearch(String query) {
        // A query that arrives before the first list has loaded, or while the fragment is not
        // resumed, is dropped and not stored in mSearchQuery.
        if (isResumed() && mArtistsAdapter != null) {
            mArtistsAdapter.getFilter().filter(query);
            mSearchQuery = query;
        }
    }

    @Override
    public String getSearchHint() {
        return "Find Artist";
    }

    @Override
    public String getFragmentName() {
        return "Artists";
    }

    @Override
    public String getFragmentSubTitle() {
        // Stays empty until the first list arrives; after that it shows whatever count the adapter
        // reports.
        return mArtistsAdapter != null ? "Total " + mArtistsAdapter.getItemCount() : "";
    }
}
