/*
 * The two calls the screen makes into the controls: favourite state with an animate flag, and a
 * colour int.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

/**
 * The extra controls that the now-playing screen colours and keeps in step with the favourite state.
 */
public interface NPControlsDelegate {

    void setupFavorite(boolean isFavorite, boolean shouldAnimate);

    void setColor(int color);
}
