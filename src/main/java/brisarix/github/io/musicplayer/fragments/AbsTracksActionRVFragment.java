package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.interfaces.DeleteListener;
import brisarix.github.io.musicplayer.interfaces.MetaTagUpdateListener;
import brisarix.github.io.musicplayer.model.Track;

/**
 * Extension of {@link AbsSelectableRVFragment} that handles activity results,
 * deletions, updates etc.
 */
public abstract class AbsTracksActionRVFragment<T, K, H extends BaseHolder<?>>
        extends AbsSelectableRVFragment<T, K, H> implements DeleteListener, MetaTagUpdateListener {

    /**
     * Receives every activity result, after the superclass has handled it.
     */
    protected abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public final void onTrackDeleted(Track track, int position) {
        showAlerter(String.format(getString(R.string.song_delete_message), track.getTitle()), R.drawable.ic_delete_white_24dp);
    }

    @Override
    public final void onTracksDeleted(List<Track> tracks) {
        showAlerter(String.format(getString(R.string.songs_delete_message), tracks.size()), R.drawable.ic_delete_white_24dp);
    }

    @Override
    public final void onFailedToDeleteTracks() {
        showAlerter(getString(R.string.failed_to_delete_song), R.drawable.ic_error_black_24dp);
    }

    @Override
    public final void onMetaTagUpdateFailed() {
        hideSoftKeyboard();
        showAlerter(getString(R.string.failed_to_update_tags_label), R.drawable.ic_error_black_24dp);
    }

    @Override
    public final void onMetaTagUpdatedSuccessfully(int adapterPosition, int trackId) {
        hideSoftKeyboard();
        showAlerter(getString(R.string.tags_update_success_label), R.drawable.ic_info_outline_white_24dp);
        // Reloads the data after a successful tag edit so lists show the new tags.
        EonRepo.instance().reloadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    //Resume or expand the player if the selected track is already the active one in the same queue
    protected boolean checkActiveTrack(Track selectedTrack, List<Track> selectedTrackPlayList) {
        if (EonRepo.instance().hasActiveAudioPlayer()) {
            Track activeTrack = EonRepo.instance().getActiveTrack();
            // The queue is compared by its tracks in order: the player keeps its own copy of the
            // list it was opened with. If the track is playing but there is no panel responder,
            // this returns false and the caller proceeds as for a new track.
            if (activeTrack != null && activeTrack.getId() == selectedTrack.getId()
                    && selectedTrackPlayList.equals(EonRepo.instance().getActivePlayQueue())) {
                if (!EonRepo.instance().isAudioPlayerPlaying()) {
                    EonRepo.instance().resumeActiveTrack();
                    return true;
                } else if (getSlidingUpPanelResponder() != null) {
                    getSlidingUpPanelResponder().expandPanel();
                    return true;
                }
            }
        }
        return false;
    }
}
