/*
 * The chosen action arrives as an int code together with the ids of the selected tracks;
 * cancelling carries no data.
 */
package brisarix.github.io.musicplayer.interfaces;

import java.util.ArrayList;

/**
 * Receives the action chosen for the selected tracks, or the cancelling of the selection.
 */
public interface SelectionOptionReceiver {

    void onOptionSelected(int action, ArrayList<Integer> selectedTrackIds);

    void onSelectionCanceled();
}
