/*
 * Watches content changes and turns them into volume callbacks for one audio stream. The
 * constructor records the stream's current volume. Each onChange rereads that volume and calls the
 * listener with the new and maximum volume, but only when the value differs from the last one
 * seen. mLastVolume is the only state carried between notifications.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;

import brisarix.github.io.musicplayer.util.Logger;

public class AudioVolumeContentObserver extends ContentObserver {

    private static final String TAG = AudioVolumeContentObserver.class.getSimpleName();

    private final AudioManager mAudioManager;
    private final OnAudioVolumeChangedListener mListener;
    private final int mAudioStreamType;

    /**
     * Starts at the volume read in the constructor, so the first callback comes only on the first
     * real change.
     */
    private int mLastVolume;

    public AudioVolumeContentObserver(
            @NonNull Handler handler,
            @NonNull AudioManager audioManager,
            int audioStream,
            @NonNull OnAudioVolumeChangedListener listener) {
        super(handler);
        mAudioManager = audioManager;
        mAudioStreamType = audioStream;
        mListener = listener;
        mLastVolume = mAudioManager.getStreamVolume(mAudioStreamType);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {

        Logger.d(TAG, "changed");

        if (!(mAudioManager == null || mListener == null)) {

            int maxVolume = mAudioManager.getStreamMaxVolume(mAudioStreamType);

            int currentVolume = mAudioManager.getStreamVolume(mAudioStreamType);

            Logger.d(TAG, "maxVolume=" + maxVolume + " currentVolume=" + currentVolume + " mLastVolume=" + mLastVolume);

            // Notifications can arrive for changes that leave this stream's volume alone; with
            // mLastVolume at 7 and a reread of 7, nothing is sent.
            if (currentVolume != mLastVolume) {
                mLastVolume = currentVolume;
                mListener.onAudioVolumeChanged(currentVolume, maxVolume);

                Logger.d(TAG, "listener notified");
            }
        }
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }
}
