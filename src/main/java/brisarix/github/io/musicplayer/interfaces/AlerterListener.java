/*
 * Single method, so a lambda or method reference can serve as the alerter.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * Shows a short alert with a message and an icon resource.
 */
public interface AlerterListener {

    void showAlerter(String message, int icon);
}
