/*
 * One-method callback carrying the integer a seek bar settled on.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * Receives the value picked on a seek bar.
 */
public interface SeekBarProgressListener {

    void onSeekBarValueSelected(int value);
}
