/*
 * Launches the custom lock screen activity when the screen turns on, provided an audio player is
 * active and the custom lock screen setting is on; every other case returns early.
 */
package brisarix.github.io.musicplayer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import brisarix.github.io.musicplayer.activities.LockScreenActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class ScreenStatusReceiver extends BroadcastReceiver {

    private static final String TAG = ScreenStatusReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.d(TAG, "Action=" + action);

        // A null action is dropped before the repository is touched.
        if (null == action) {
            return;
        }

        EonRepo eonRepo = EonRepo.instance();

        if (!eonRepo.hasActiveAudioPlayer()) {
            Logger.d(TAG, "No active audio player, skip showing lock screen...");
            return;
        }

        if (!AppSetting.sUseCustomLockScreen) {
            Logger.d(TAG, "Custom lock screen is disabled from settings, skip showing lock screen...");
            return;
        }

        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            Intent lockScreenIntent = new Intent(context, LockScreenActivity.class);
            // NEW_TASK is required to start an activity from a receiver context; SINGLE_TOP reuses
            // an existing top instance and NO_HISTORY drops it from the back stack once the user
            // leaves it.
            lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            context.startActivity(lockScreenIntent);
        }
    }
}
