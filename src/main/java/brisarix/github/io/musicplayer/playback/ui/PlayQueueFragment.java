/*
 * Shows the current play queue as a vertical list that the user can reorder by dragging, filter by
 * search and save as a new playlist. initUI sets up the RecyclerView during onCreateView.
 * onViewCreated then builds a PlayQueueAdapter from PlayListManager's queue, scrolls to the
 * current song and attaches an ItemTouchHelper. The fragment passes itself to the adapter as the
 * drag starter, and to PlayListManager as a listener only between onResume and onPause, where
 * queue callbacks refresh the list.
 */
package brisarix.github.io.musicplayer.playback.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.dialogs.NewPlayListDialog;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playlists.core.Playlist;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.views.DividerItemDecoration;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;
import brisarix.github.io.musicplayer.views.item_touch_helper.SimpleItemTouchHelperCallback;

public class PlayQueueFragment extends BaseFragment implements OnStartDragListener, PlayListManager.PlaylistListener {

    private RecyclerView mRecyclerView;
    /**
     * Created in setupAdapter, and onStartDrag relies on it, so drags can only start after an
     * adapter has been set up.
     */
    private ItemTouchHelper mItemTouchHelper;
    private PlayQueueAdapter mAdapter;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static PlayQueueFragment newInstance() {
        Bundle args = new Bundle();

        PlayQueueFragment fragment = new PlayQueueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.play_queue_fragment, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fixed size lets RecyclerView skip relayout of itself when adapter contents change,
        // since the list fills the same area whatever the item count.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mRecyclerView is already set when setupAdapter uses it.
        setupAdapter(PlayListManager.getInstance(getActivity())
                .getPlayList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the manager from calling back a
        // fragment that is not on screen; the isResumed checks in the callbacks guard the same
        // window.
        PlayListManager.getInstance(getActivity())
                .registerPlayListListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayListManager.getInstance(getActivity())
                .unRegisterPlayListListener(this);
    }

    private void setupAdapter(List<Song> songs) {
        // Passing this as the third argument lets the adapter call onStartDrag when a row drag
        // begins.
        mAdapter = new PlayQueueAdapter(getContext(), songs, this);
        mRecyclerView.setAdapter(mAdapter);
        // Scrolls so the song at PlayListManager's current position is visible when the queue
        // opens.
        mRecyclerView.scrollToPosition(PlayListManager.getInstance(getActivity())
                .getCurrentPosition());

        // The callback is built around mAdapter, so each call to setupAdapter creates and attaches
        // a new helper for the new adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter, true);

        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the row to ItemTouchHelper, so dragging starts at once instead of waiting for a
        // long press.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void OnCurrentSongChanged(int position, boolean playNow) {
        // Only a position is reported, so the whole list is rebound; the check skips the work
        // while paused or before the adapter exists.
        if (isResumed() && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnLastPlayedQueueLoaded() {

    }

    @Override
    public void onPlayListUpdated() {

    }

    @Override
    public void OnPlaylistEmpty() {
        if (isResumed() && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRepeatModeChanged(PlayListManager.Repeat mode) {

    }

    public void saveCurrentPlayQueue() {

        // Without an attached activity, getActivity() would be null when the dialog is shown
        // below.
        if (!isAdded()) {
            return;
        }

        // The saved playlist holds whatever list the adapter currently returns.
        List<Song> playQueue = mAdapter.getItems();

        // A missing or empty queue opens no dialog and shows no message.
        if (playQueue != null && playQueue.size() > 0) {

            NewPlayListDialog newPlayListDialog = NewPlayListDialog.newInstance();
            newPlayListDialog.setSongsList(playQueue);
            // The outcome is reported as a snackbar carrying either the new playlist's name or the
            // error text.
            newPlayListDialog.setNewPlayListListener(new NewPlayListDialog.NewPlayListListener() {
                @Override
                public void onNewPlayListCreated(Playlist playlist) {
                    showSnackBar("Play Queue has been saved as " + playlist.getName());
                }

                @Override
                public void onNewPlayListCreationFailed(String error) {
                    showSnackBar("Failed to save play queue, error: " + error);
                }

            }).show(getActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    public void performSearch(String query) {

        if (isResumed() && mAdapter != null) {
            // Filtering goes through the adapter's Filter, which by Android's Filter contract
            // works off the main thread and publishes results back on it.
            mAdapter.getFilter().filter(query);
        }
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    public String getFragmentName() {
        return "Play Queue";
    }

    @Override
    public String getFragmentSubTitle() {
        return "Play Queue";
    }
}
