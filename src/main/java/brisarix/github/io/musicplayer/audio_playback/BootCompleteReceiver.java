/*
 * Receives a broadcast and only logs a debug line under its tag; the context and intent are not
 * otherwise used.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import brisarix.github.io.musicplayer.util.Logger;

public class BootCompleteReceiver extends BroadcastReceiver {

    private static final String TAG = "BootCompleteReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive");
    }
}
