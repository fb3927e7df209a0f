/*
 * Fills the scrollable recycler page with genres from the activity-scoped MainViewModel. It builds
 * a GenresAdapter whose clicks come back to this fragment, and starts GenreActivity for the tapped
 * genre. No sort is offered.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.GenreActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.GenresAdapter;
import brisarix.github.io.musicplayer.adapters.holders.GenreHolder;
import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Genres page: every genre from the media store; a tap opens the genre's tracks.
 */
public class GenresFragment extends AbsScrollableRVFragment<Genre, GenreHolder> implements RecyclerClickListener<Genre> {

    private static final String TAG = "GenresFragment";

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        super.initDataSource(activity, savedInstanceState);
        // The view model is scoped to the activity, so the genre list is shared with other pages;
        // the fragment is the lifecycle owner, so the observer stops when it is destroyed.
        new ViewModelProvider(activity).get(MainViewModel.class).getAllGenres().observe(this, genres -> {
            // Skips updates that arrive while the fragment is detached, and null emissions, so
            // setupAdapter never gets a null list or runs without a context.
            if (isAdded() && genres != null) {
                setupAdapter(genres);
            }
        });
    }

    @Override
    protected AbsRecyclerAdapter<Genre, GenreHolder> createAdapter(Context context, List<Genre> genres) {
        GenresAdapter genresAdapter = new GenresAdapter(context, genres, AppSetting.getThemeConfigs());
        // Stable ids let the recycler keep item views across data changes, which relies on the
        // adapter returning a fixed id per genre.
        genresAdapter.setHasStableIds(true);
        // Routes item taps to onRecyclerItemClicked below.
        genresAdapter.setRecyclerClickListener(this);
        return genresAdapter;
    }

    @Override
    public void onRecyclerItemClicked(Genre genre, View view, int position) {
        Intent intent = new Intent(getActivity(), GenreActivity.class);
        // The whole Genre object travels as an extra, so putExtra requires it to be Parcelable or
        // Serializable.
        intent.putExtra(GenreActivity.KEY_GENRE, genre);
        startActivity(intent);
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
    public int getSortType() {
        // Returns SORT_NONE, since this page does not offer the sort dialog.
        return SortDialogNew.SORT_NONE;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
