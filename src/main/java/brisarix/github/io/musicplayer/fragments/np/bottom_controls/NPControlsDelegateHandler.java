/*
 * Single callback through which the controls hand themselves to the screen that will drive them.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

/**
 * A now-playing screen that the extra controls register with once they are created.
 */
public interface NPControlsDelegateHandler {

    void registerNPControlsDelegate(NPControlsDelegate delegate);
}
