/*
 * Handles storage-media broadcasts. On eject or removal it uses AppSetting to record a pending
 * artwork-fix flag and the affected directory path, so other code can act on them later. The path
 * comes from the intent's data URI with its first seven characters cut off. Every other action
 * only produces log output.
 */
package brisarix.github.io.musicplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

import brisarix.github.io.musicplayer.settings.core.AppSetting;

public class SDCardStateReceiver extends BroadcastReceiver {

    private static final String TAG = SDCardStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "onReceive");

        if (intent != null && intent.getAction() != null) {

            Log.d(TAG, "Action: " + intent.getAction());

            Log.d(TAG, "Data: " + intent.getData());

            String dir;

            //Try trimming off the scheme, to get parent directory
            dir = intent.getData().toString().substring(7);
            Log.d(TAG, "Dir: " + dir);
            File rootDir = new File(dir);

            // The existence check only logs. It does not change which settings are written.
            if (rootDir.exists()) {
                Log.d(TAG, rootDir.getName() + " exists" );
            } else {
                Log.d(TAG, rootDir.getName() + " does not exist");
            }

            // Eject and removal write the same two settings with the same path. Any other action
            // matches no case and changes nothing.
            switch (intent.getAction()) {
                case Intent.ACTION_MEDIA_EJECT:
                    AppSetting.setPendingArtworkFix(context, true);
                    AppSetting.setPendingArtworkFixDir(context, dir);
                    break;
                case Intent.ACTION_MEDIA_REMOVED:
                    AppSetting.setPendingArtworkFix(context, true);
                    AppSetting.setPendingArtworkFixDir(context, dir);
                    break;
            }
        }
    }
}
