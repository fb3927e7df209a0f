/*
 * Callbacks for a delete flow: the user confirms the ids to remove, then one outcome method
 * reports a single deletion, several deletions or a failure.
 */
package brisarix.github.io.musicplayer.interfaces;

import java.util.List;

import brisarix.github.io.musicplayer.model.Track;

/**
 * Receives the confirmation to delete tracks and the outcome of the deletion.
 */
public interface DeleteListener {

    void didConfirmDelete(List<Integer> trackIds, int adapterPosition);

    void onTrackDeleted(Track track, int position);

    void onTracksDeleted(List<Track> tracks);

    void onFailedToDeleteTracks();
}
