/*
 * Shows the tracks of one album. The factory stores only the album id in the arguments, and
 * onCreate turns that id back into an Album. initTracksSource then observes a fragment-scoped view
 * model and passes each matching track list to the base class adapter. Sort changes re-read the
 * saved album-track column and re-apply it to the existing adapter.
 */
package brisarix.github.io.musicplayer.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.load_results.AlbumTracksLoadResult;
import brisarix.github.io.musicplayer.architecture_components.view_models.AlbumViewModel;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.interfaces.SortSelectionListener;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class AlbumFragment extends BaseTracksFragment implements SortSelectionListener {

    private static final String TAG = AlbumFragment.class.getSimpleName();
    /**
     * Stays null if there are no arguments or if the id cannot be resolved to an album.
     * initTracksSource then closes the activity.
     */
    private Album mAlbumToLoad;

    public static AlbumFragment newInstance(Album album) {
        Bundle args = new Bundle();
        // The fragment stores only the id, so it can be recreated from its arguments without the
        // Album object.
        args.putLong("KEY_ALBUM", album.id);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            long albumId = getArguments().getLong("KEY_ALBUM");
            mAlbumToLoad = Album.fromId(getActivity(), albumId);
        }
    }

    @Override
    protected void initTracksSource(FragmentActivity activity, Bundle savedInstanceState) {
        // With no album there is nothing to load, so the fragment shows an error toast and
        // finishes the host activity.
        if (mAlbumToLoad == null) {
            showToast(getString(R.string.error));
            activity.finish();
            return;
        }

        // This view model is scoped to this fragment, so each album screen keeps its own loaded
        // tracks.
        AlbumViewModel viewModel = ViewModelProviders.of(this).get(AlbumViewModel.class);
        viewModel.getTracks(mAlbumToLoad.id).observe(this, new Observer<AlbumTracksLoadResult>() {
            @Override
            public void onChanged(AlbumTracksLoadResult albumTracksLoadResult) {
                // Skips results that arrive after the fragment is detached or that belong to a
                // different album id, so stale data never fills the list.
                if (!isAdded() || albumTracksLoadResult == null || mAlbumToLoad == null || albumTracksLoadResult.getAlbumId() != mAlbumToLoad.id) {
                    return;
                }
                setupAdapter(albumTracksLoadResult.getTracks());
            }
        });

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void initTrackSort() {
        setTrackSort(AppSetting.getAlbumTracksSortColumn());
    }

    @Override
    public int getSortType() {
        return SortDialogNew.VIEW_ALBUM_TRACKS;
    }

    @Override
    public boolean shouldDisplayFloatingControls() {
        return true;
    }

    @Override
    public void onSortSelected(String column, String order, int sortType) {
        if (getAdapter() != null) {
            applyTrackSort(AppSetting.getAlbumTracksSortColumn());
        }
    }
}
