/*
 * Shows the device's genres: once its view is created it starts a GenreLoader, and the main-thread
 * callback installs an adapter on the recycler. Searches from the host are passed to the adapter's
 * filter, and the subtitle reports the adapter's row count.
 */
package brisarix.github.io.musicplayer.genre.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.genre.core.Genre;
import brisarix.github.io.musicplayer.genre.core.GenreLoader;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.views.DividerItemDecoration;

public class GenresFragment extends BaseFragment implements GenreLoader.GenresLoaderCallback {

    private GenresAdapter mAdapter;

    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_genres, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.genres_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts after the view exists, so mRecyclerView is set by the time the callback
        // installs the adapter.
        loadGenres();
    }

    private void loadGenres() {
        new GenreLoader(getActivity()).setLoaderCallback(this).load();
    }

    @Override
    public void onGenresLoaded(List<Genre> genres) {
        // The loader thread can outlive the fragment; isAdded skips the result if the fragment was
        // detached while it ran.
        if (isAdded()) {
            setAdapter(genres);
        }
    }

    @Override
    public void onGenresLoadingFailed(String error) {

    }

    private void setAdapter(List<Genre> genres) {
        // The literal comparison is always true, so GenresNativeAdapter, which mixes in ad rows,
        // is the one installed.
        if ("free".equals("free")) {
            mAdapter = new GenresNativeAdapter(getActivity(), genres);
        } else {
            mAdapter = new GenresAdapter(getActivity(), genres);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void performSearch(String query) {
        // Queries that arrive before resume or before the genres have loaded are dropped, not
        // queued; mSearchQuery records only the queries that were applied.
        if (isResumed() && mAdapter != null) {
            mAdapter.getFilter().filter(query);
            mSearchQuery = query;
        }
    }

    @Override
    public String getSearchHint() {
        return "Find Genre";
    }

    @Override
    public String getFragmentName() {
        return "Genres";
    }

    @Override
    public String getFragmentSubTitle() {
        // With GenresNativeAdapter this count includes ad rows, e.g. 10 genres show "Total 12".
        return mAdapter != null ? "Total " + mAdapter.getItemCount() : "";
    }
}
