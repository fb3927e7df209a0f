/*
 * The callback takes no arguments, so the receiver has to fetch the new artwork itself.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * Told when new artwork has been saved, so the screen can reload it.
 */
public interface ArtworkUpdateListener {

    void onArtworkUpdated();
}
