/*
 * Plain enum of three values with no fields or behaviour.
 */
package brisarix.github.io.musicplayer.domian;

/**
 * Where the current play list came from.
 */
public enum PlaybackMode {
    SONGS,
    ALBUM,
    PLAYLIST
}
