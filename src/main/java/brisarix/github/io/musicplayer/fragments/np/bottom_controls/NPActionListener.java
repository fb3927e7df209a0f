/*
 * Single-method interface, so a lambda can implement it; the int carries the NPAction annotation.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

/**
 * Receives a now-playing action chosen from the controls or the menu, as an {@link NPAction} code.
 */
public interface NPActionListener {

    void onActionSelected(@NPAction int action);
}
