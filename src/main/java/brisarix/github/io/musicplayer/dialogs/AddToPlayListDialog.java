/*
 * Lists playlists for a set of track ids given in the arguments. The list can include extra
 * entries for play next, the play queue and a new playlist, and a click is dispatched by the
 * entry's type. Play-queue entries append asynchronously through EonRepo. Play next queues only
 * the first selected track. Create new opens NewPlayListDialog. Any other playlist gets MediaStore
 * member rows inserted after its highest existing play order. Every path reports its outcome
 * through showMessage and dismisses the dialog.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.view_models.PlayListsSelectionViewModel;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class AddToPlayListDialog extends AbsBaseDialog implements PlayListsDialogAdapter.PlayListItemClickListener {

    /**
     * Argument keys for newInstance and onCreate.
     */
    private static final String KEY_SELECTED_TRACKS = "KEY_SELECTED_TRACKS";
    private static final String KEY_ALLOW_PLAY_NEXT = "KEY_ALLOW_PLAY_NEXT";
    private static final String KEY_ALLOW_PLAY_QUEUE = "KEY_ALLOW_PLAY_QUEUE";
    private static final String KEY_ALLOW_CREATE_NEW = "KEY_ALLOW_CREATE_NEW";

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Stays null if the dialog was created without arguments.
     */
    private ArrayList<Integer> mSelectedTracks;

    //Do we show these options
    private boolean mShowPlayNext;
    private boolean mShowPlayQueue;
    private boolean mShowCreateNew;

    public AddToPlayListDialog() {
    }

    /**
     * Values travel in the arguments bundle, so they are restored when the fragment is recreated.
     */
    public static AddToPlayListDialog newInstance(ArrayList<Integer> selectedTracks, boolean allowPlayNext, boolean allowPlayQueue, boolean allowCreateNew) {

        Bundle args = new Bundle();
        args.putIntegerArrayList(KEY_SELECTED_TRACKS, selectedTracks);
        args.putBoolean(KEY_ALLOW_PLAY_NEXT, allowPlayNext);
        args.putBoolean(KEY_ALLOW_PLAY_QUEUE, allowPlayQueue);
        args.putBoolean(KEY_ALLOW_CREATE_NEW, allowCreateNew);

        AddToPlayListDialog fragment = new AddToPlayListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this when configuring single track
     */
    public static AddToPlayListDialog newInstance(int trackID, boolean allowPlayNext, boolean allowPlayQueue, boolean allowCreateNew) {
        ArrayList<Integer> selectedTracks = new ArrayList<>();
        selectedTracks.add(trackID);
        return newInstance(selectedTracks, allowPlayNext, allowPlayQueue, allowCreateNew);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mSelectedTracks = getArguments().getIntegerArrayList(KEY_SELECTED_TRACKS);
            mShowPlayNext = getArguments().getBoolean(KEY_ALLOW_PLAY_NEXT);
            mShowPlayQueue = getArguments().getBoolean(KEY_ALLOW_PLAY_QUEUE);
            mShowCreateNew = getArguments().getBoolean(KEY_ALLOW_CREATE_NEW);
        }
    }

    @Override
    protected void initUI(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // Load data
        if (getActivity() != null) {
            // The ViewModel is scoped to this dialog and observed with the dialog as lifecycle
            // owner. Each emission replaces the adapter with a new one.
            PlayListsSelectionViewModel model = new ViewModelProvider(this).get(PlayListsSelectionViewModel.class);
            model.getPlayListsForSelection(mShowPlayNext, mShowPlayQueue, mShowCreateNew).observe(this, new Observer<List<Playlist>>() {
                @Override
                public void onChanged(List<Playlist> playlists) {
                    // Skips emissions that arrive after the dialog has been detached.
                    if (isAdded()) {
                        PlayListsDialogAdapter adapter = new PlayListsDialogAdapter(playlists);
                        adapter.setOnItemClickListener(AddToPlayListDialog.this);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            });
        }
    }


    /**
     * Queries existing members in descending play order, so the first row holds the highest order;
     * an empty playlist starts from 0. For example, with a maximum of 7 and selected tracks a, b
     * and c where b is already present, a gets 8, b counts as a duplicate and c gets 9.
     */
    private void addSongToSelectedPlaylist(final Playlist playlist) {
        String[] projection = new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER};
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.getId());

        Cursor cursor = null;
        try {
            cursor = Eon.instance
                    .getContentResolver()
                    .query(uri, projection, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER + " DESC");

            // A null cursor skips everything: no insert, no message, and the dialog stays open.
            if (cursor != null) {
                int duplicateCount = 0;
                int successCount = 0;

                int base = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.PLAY_ORDER)) : 0;

                for (Integer trackId : mSelectedTracks) {
                    if (MediaStoreUtils.isTrackInPlayList(trackId, playlist.getId())) {
                        duplicateCount++;
                        continue;
                    }

                    // The play order only advances when the insert succeeded
                    int order = base + 1;
                    if (insertTrack(uri, order, trackId) != null) {
                        successCount++;
                        base = order;
                    }
                }

                // Playlists are reloaded before reporting, so other screens show the new members.
                EonRepo.instance().forceReloadPlayList();
                onTracksAddedToPlayList(playlist, successCount, duplicateCount);
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(playlist.getName());
            dismiss();
        } finally {
            if (cursor != null) cursor.close();
        }

    }


    /**
     * Returns the new row's URI, or null when the resolver rejects the insert, which the caller
     * counts as not added.
     */
    private Uri insertTrack(Uri uri, int order, int trackId) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order);
        values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, trackId);
        return Eon.instance
                .getContentResolver()
                .insert(uri, values);
    }

    private void notifyFailure(String playListName) {
        onFailedToAddTracksToPlayList(playListName);
    }

    /**
     * Special types are handled first; any other type is treated as a real MediaStore playlist.
     */
    @Override
    public void onItemClicked(final Playlist playlist) {
        if (!isAdded()) return;
        if (playlist == null) return;

        if (playlist.getType() == Playlist.NOW_PLAYING) {
            addToPlayQueue(playlist);
        } else if (playlist.getType() == Playlist.PLAY_NEXT) {
            if (mSelectedTracks != null && mSelectedTracks.size() > 0) {
                // Play next uses only the first selected id, even when several tracks were passed.
                Track track = MediaStoreUtils.getTrack(mSelectedTracks.get(0));
                Track activeTrack = EonRepo.instance().getActiveTrack();

                // If that track is already the active one, the user is told and nothing is queued.
                if (track != null && activeTrack != null && activeTrack.getId() == track.getId()) {
                    showMessage(getString(R.string.already_playing), R.drawable.ic_error_black_24dp);
                    dismiss();
                    return;
                }


                // A success message appears only when the append succeeds; the dialog closes
                // either way.
                if (track != null && EonRepo.instance().appendNextTrackToActiveQueue(track)) {
                    showMessage(getString(R.string.played_next), R.drawable.ic_done_white_48dp);
                }
            }

            dismiss();
        } else if (playlist.getType() == Playlist.CREATE_NEW) {
            createNewPlayList();
        } else {
            addSongToSelectedPlaylist(playlist);
        }
    }

    private void addToPlayQueue(Playlist playlist) {
        // Runs asynchronously. Tracks that were not appended, selected size minus successCount,
        // are reported as duplicates; for example, 5 selected and 3 appended gives 2. A failed job
        // leaves the dialog open.
        EonRepo.instance().appendTracksFromIds(mSelectedTracks, new EonRepo.ExecutorJobListener<Integer>() {
            @Override
            public void onJobComplete(Integer successCount) {
                if (isAdded()) {
                    dismiss();
                    onTracksAddedToPlayList(playlist, successCount, mSelectedTracks.size() - successCount);
                }
            }

            @Override
            public void onJobComplete() {

            }

            @Override
            public void onJobFailed() {

            }
        });
    }

    private void createNewPlayList() {
        // Shown on the parent fragment manager, so the new dialog is not tied to this one, which
        // dismisses right after.
        NewPlayListDialog.newInstance(mSelectedTracks)
                .show(getParentFragmentManager());
        dismiss();
    }

    /**
     * With duplicates and successes, for example 2 and 1, both counts are shown and the queue is
     * refreshed. With only duplicates, the queue is left unchanged. With no duplicates, the added
     * message names the playlist, even when successes is 0.
     */
    private void onTracksAddedToPlayList(Playlist selectedPlayList, int successes, int duplicates) {
        if (!isAdded()) return;

        if (duplicates > 0) {
            if (successes > 0) {
                showMessage(String.format(getString(R.string.tracks_added_no_duplicates), successes, duplicates), R.drawable.ic_info_outline_white_24dp);
                EonRepo.instance().updatePlayQueue(false, false);
            } else {
                showMessage(getString(R.string.duplicate_track), R.drawable.ic_info_outline_white_24dp);
            }
        } else {
            EonRepo.instance().updatePlayQueue(false, false);
            showMessage(String.format(getString(R.string.song_added_to_label), successes, selectedPlayList.getName()),
                    R.drawable.ic_info_outline_white_24dp);
        }
    }

    private void onFailedToAddTracksToPlayList(String playListName) {
        if (!isAdded()) return;
        showMessage(String.format(getString(R.string.failed_added_to_label), getString(R.string.selected_tracks), playListName),
                R.drawable.ic_error_black_24dp);
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_recycler;
    }

    @Override
    protected void releaseResources() {

    }
}
