/*
 * Two click callbacks that the now-playing fragment forwards to the activity hosting it.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * The now-playing fragment's calls to its hosting activity.
 */
public interface FragmentInteractionListener {

    void onDragViewClicked();

    void onPlayQueueButtonClicked();
}
