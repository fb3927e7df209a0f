/*
 * Callback for a new stream volume, given together with that stream's maximum.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

public interface OnAudioVolumeChangedListener {
    void onAudioVolumeChanged(int currentVolume, int maxVolume);
}
