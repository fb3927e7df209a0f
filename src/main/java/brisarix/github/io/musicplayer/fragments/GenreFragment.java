/*
 * Shows the tracks of one genre: newInstance stores the Genre in the fragment arguments, and
 * initTracksSource reads it back, observes GenreViewModel's tracks for that genre's id and passes
 * matching results to setupAdapter. If no genre was stored, the empty view is shown instead.
 */
package brisarix.github.io.musicplayer.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import brisarix.github.io.musicplayer.activities.GenreActivity;
import brisarix.github.io.musicplayer.architecture_components.view_models.GenreViewModel;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.util.Logger;

/**
 * Tracks of one genre, loaded through GenreViewModel.
 */
public class GenreFragment extends BaseTracksFragment {

    /**
     * Used as the tag for each log line here and returned by getLogTag.
     */
    private static final String TAG = GenreFragment.class.getSimpleName();

    public static GenreFragment newInstance(Genre genre) {

        Bundle args = new Bundle();
        // Stored under the same key that initTracksSource reads back.
        args.putSerializable(GenreActivity.KEY_GENRE, genre);
        GenreFragment fragment = new GenreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initTracksSource(FragmentActivity activity, Bundle savedInstanceState) {
        Logger.d(TAG, "loading tracks");
        // The fragment must be created through newInstance; the arguments bundle is read without a
        // null check.
        final Genre genre = (Genre) getArguments().getSerializable(GenreActivity.KEY_GENRE);
        if (genre != null) {
            // Results for another genre, which share the repository's LiveData, are ignored.
            ViewModelProviders.of(this).get(GenreViewModel.class).getTracks(genre.getId()).observe(this, result -> {
                // isAdded skips updates once the fragment is detached, and the id check means a
                // fragment for genre 5 ignores a result carrying id 7.
                if (isAdded() && result != null && result.getTracks() != null && result.getId() == genre.getId()) {
                    setupAdapter(result.getTracks());
                }
            });
        } else {
            Logger.d(TAG, "genre is null");
            // No observer is registered in this case, so the empty view stays.
            configEmptyView();
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
