/*
 * Shows one playlist's tracks in the draggable tracks base. The playlist comes from the
 * KEY_PLAYLIST argument set by newInstance. initTracksSource loads its tracks through
 * PlayListViewModel, and only results for that same playlist id reach setupAdapter. Dragging and
 * the swipe menu are enabled only for user-created playlists. The remove button deletes the track
 * from the playlist's media-store members, and only after that is the row dropped from the list.
 */
package brisarix.github.io.musicplayer.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.TracksAdapter;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.load_results.PlayListLoadResult;
import brisarix.github.io.musicplayer.architecture_components.view_models.PlayListViewModel;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;

/**
 * Container to display playlist tracks, handles removing tracks from a custom playlist.
 */
public class PlayListFragment extends BaseDraggableTracksFragment {
    private static final String TAG = "PlayListFragment";

    private Playlist mPlaylist;

    public PlayListFragment() {
    }

    public static PlayListFragment newInstance(Playlist playlist) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_PLAYLIST", playlist);
        PlayListFragment playListFragment = new PlayListFragment();
        playListFragment.setArguments(bundle);
        return playListFragment;
    }

    @Override
    protected void initTracksSource(FragmentActivity activity, Bundle savedInstanceState) {
        // Without arguments or an attached activity, only the empty view is configured and
        // mPlaylist stays null.
        if (getArguments() != null && getActivity() != null) {
            mPlaylist = (Playlist) getArguments().getSerializable("KEY_PLAYLIST");
            if (mPlaylist != null) {
                ViewModelProviders.of(this)
                        .get(PlayListViewModel.class)
                        .getPlayList(mPlaylist.getId()).observe(this, new Observer<PlayListLoadResult>() {
                    @Override
                    public void onChanged(PlayListLoadResult playListLoadResult) {
                        // Results carrying another playlist id, or a null track list, are ignored,
                        // so the list stays as it was until a matching result arrives.
                        if (isAdded() && playListLoadResult.getTracks() != null && playListLoadResult.getPlayListId() == mPlaylist.getId()) {
                            setupAdapter(playListLoadResult.getTracks());
                        }
                    }
                });
            }
        } else {
            configEmptyView();
        }
    }

    @Override
    protected boolean isSwipeable() {
        return false;
    }

    @Override
    public boolean shouldDisplayFloatingControls() {
        return true;
    }

    @Override
    protected void onAdapterCreated(TracksAdapter tracksAdapter) {
        // The playlist id is passed to the adapter only when a playlist was read from the
        // arguments.
        if (mPlaylist != null) {
            tracksAdapter.setPlayListId(mPlaylist.getId());
        }
    }

    // Only custom playlists (type -30) can be reordered or edited.
    @Override
    protected boolean isDraggable() {
        return mPlaylist.getType() == Playlist.USER_CREATED;
    }

    @Override
    protected boolean hasSwipeMenu() {
        return mPlaylist.getType() == Playlist.USER_CREATED;
    }

    @Override
    public void onRecyclerItemClicked(Track clickedItem, View view, int position) {
        if (view.getId() == R.id.remove_from_playlist_button) {
            try {
                // Builds the members URI of this playlist on the external volume, then deletes the
                // member row whose audio_id equals the clicked track's id. The row leaves the list
                // only if at least one row was deleted. Zero deletions change nothing and show no
                // alert, while any exception shows the error alert.
                Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", mPlaylist.getId());

                if (Eon.instance.getContentResolver().delete(uri, "audio_id" + "=" + clickedItem.getId(), null) > 0) {
                    stopScrolling();
                    removeItemAt(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showAlerter(getString(R.string.error), R.drawable.ic_error_black_24dp);
            }
            // Returning here keeps a remove click from also reaching the base class handler.
            return;
        }

        super.onRecyclerItemClicked(clickedItem, view, position);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
