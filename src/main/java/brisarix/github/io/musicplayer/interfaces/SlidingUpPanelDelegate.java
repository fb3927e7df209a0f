package brisarix.github.io.musicplayer.interfaces;

/**
 * The activity-side name of {@link SlidingUpPanelResponder}, implemented by the sliding screens.
 */
public interface SlidingUpPanelDelegate extends SlidingUpPanelResponder {
}
