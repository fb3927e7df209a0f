/*
 * Watches system settings so a listener can follow one audio stream's volume. register builds a
 * content observer from the AudioManager, stream and listener, and subscribes it to every system
 * setting; unregister removes it.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public class AudioVolumeObserver {

    private final AudioManager mAudioManager;
    private final Context mContext;
    private AudioVolumeContentObserver mAudioVolumeContentObserver;

    public AudioVolumeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void register(int audioStream, OnAudioVolumeChangedListener volumechangeListener) {
        // The no-argument Handler binds to the calling thread's Looper, so register must run on a
        // thread that has one.
        mAudioVolumeContentObserver = new AudioVolumeContentObserver(new Handler(), mAudioManager, audioStream, volumechangeListener);
        mContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mAudioVolumeContentObserver);
    }

    public void unregister() {
        // Clearing the field makes repeated calls, or a call before register, do nothing.
        if (mAudioVolumeContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mAudioVolumeContentObserver);
            mAudioVolumeContentObserver = null;
        }
    }
}
