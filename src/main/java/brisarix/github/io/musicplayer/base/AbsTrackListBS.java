/*
 * Routes four bottom-sheet buttons through one click handler. The subclass passes its views to
 * setButtons and fills mTracks. onClick then turns the chosen button into a call on the shared
 * EonRepo queue or an AddToPlayListDialog, and closes the sheet.
 */
package brisarix.github.io.musicplayer.base;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
import brisarix.github.io.musicplayer.model.Track;

/**
 * Bottom sheet over one list of tracks: play, shuffle, add to the queue or to a playlist.
 */
public abstract class AbsTrackListBS extends AbsRoundedBottomSheet implements View.OnClickListener {

    /** Set on the main thread once the subclass has loaded them; the buttons but play wait for it. */
    protected List<Track> mTracks;

    /**
     * Registers this sheet as the listener for all four views, so onClick must tell them apart by
     * view id; the subclass must call this once its views exist.
     */
    protected void setButtons(View playNow, View shuffle, View addToQueue, View addToPlaylist) {
        playNow.setOnClickListener(this);
        shuffle.setOnClickListener(this);
        addToQueue.setOnClickListener(this);
        addToPlaylist.setOnClickListener(this);
    }

    /** Opens a new queue from the sheet's item. */
    protected abstract void playNow();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_now_button) {
            // Play is handled before the mTracks check because playNow works from the sheet's
            // item, so it runs even while the tracks are still loading.
            playNow();
        } else if (mTracks == null || mTracks.isEmpty()) {
            // Returns before dismissAllowingStateLoss, so on a null or empty list the sheet stays
            // open and the click does nothing.
            return;
        } else if (id == R.id.shuffle_button) {
            EonRepo.instance().openNewQueueWithShuffle(mTracks);
        } else if (id == R.id.add_to_queue_button) {
            int added = EonRepo.instance().appendTracksToActiveQueue(mTracks);
            // A count of zero is taken as every track already being in the queue, so the duplicate
            // message is shown instead of the added count.
            showMessage(added > 0 ? String.format(getString(R.string.song_added_to_label), added, getString(R.string.play_queue_label)) : getString(R.string.duplicate_track), R.drawable.ic_info_outline_white_24dp);
        } else if (id == R.id.add_to_playlist_button) {
            ArrayList<Integer> trackIds = new ArrayList<>();
            // The dialog is given track ids rather than Track objects.
            for (Track track : mTracks) trackIds.add(track.getId());
            AddToPlayListDialog.newInstance(trackIds, false, true, true).show(getParentFragmentManager());
        }
        // Reached by every branch except the empty-list return, including a click from an id none
        // of the branches match.
        dismissAllowingStateLoss();
    }
}
