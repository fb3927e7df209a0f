/*
 * Lets intro pages ask their host activity to move to another page by index.
 */
package brisarix.github.io.musicplayer.startup;

/**
 * The intro screen, asked to switch to the page at a given index.
 */
public interface IntroPageSwitchListener {

    void onSwitchToPage(int page);
}
