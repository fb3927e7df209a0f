/*
 * Declares callbacks for the hide and show sides of a reveal animation.
 */
package brisarix.github.io.musicplayer.playback.ui;

public interface OnRevealAnimationListener {

    void onRevealHide();

    void onRevealShow();
}
