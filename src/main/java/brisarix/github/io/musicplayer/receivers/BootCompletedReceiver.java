/*
 * On device boot, starts the headset-listening service unless the resume-on-headset-reconnect
 * setting is off; other broadcasts are ignored.
 */
package brisarix.github.io.musicplayer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import brisarix.github.io.musicplayer.audio_playback.HeadsetReceiverService;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class BootCompletedReceiver extends BroadcastReceiver {

    private static final String TAG = BootCompletedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive, intent=" + intent);

        // Guards the equals call below, which would throw on a null action.
        if (null == intent.getAction()) {
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            if (!AppSetting.resumeOnHeadsetReconnect) {
                Logger.d(TAG, "resumeOnHeadsetReconnect is turned off from settings, skip...");
                return;
            }

            // Android O and later require startForegroundService for a service started from a
            // background receiver; the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, HeadsetReceiverService.class));
            } else {
                context.startService(new Intent(context, HeadsetReceiverService.class));
            }
        }
    }
}
