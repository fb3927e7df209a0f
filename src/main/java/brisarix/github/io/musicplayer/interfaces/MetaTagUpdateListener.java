/*
 * Success carries the list position and the track id of the edited row; failure carries nothing.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * Receives the outcome of a tag edit.
 */
public interface MetaTagUpdateListener {

    void onMetaTagUpdatedSuccessfully(int adapterPosition, int trackId);

    void onMetaTagUpdateFailed();
}
