/*
 * Ties a volume content observer to the system settings content URI. register creates the observer
 * on a Handler for the calling thread and subscribes it; unregister unsubscribes it and drops the
 * reference.
 */
package brisarix.github.io.musicplayer.fragments.np.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;

public class AudioVolumeObserver {

    private final AudioManager mAudioManager;
    private final Context mContext;

    private AudioVolumeContentObserver mAudioVolumeContentObserver;

    public AudioVolumeObserver(@NonNull final Context context) {
        this.mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * new Handler() takes the calling thread's Looper, so this must run on such a thread. Call
     * unregister before registering again, because only the latest observer is kept for removal.
     */
    public void register(final int audioStreamType, @NonNull final OnAudioVolumeChangedListener listener) {
        final Handler handler = new Handler();
        mAudioVolumeContentObserver = new AudioVolumeContentObserver(
                handler, mAudioManager, audioStreamType, listener);
        // Settings.System.CONTENT_URI - it's Uri for System Settings
        // true - also notify for descendant Uris
        mContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mAudioVolumeContentObserver);
    }

    public void unregister() {
        if (mAudioVolumeContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mAudioVolumeContentObserver);
            mAudioVolumeContentObserver = null;
        }
    }
}
