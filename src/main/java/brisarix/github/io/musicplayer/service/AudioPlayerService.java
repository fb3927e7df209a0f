/*
 * Android service that hosts playback. It creates a PlayBackManager in onCreate and maps
 * start-command actions to play, pause, stop, next and previous. Bound clients reach the service
 * object directly through LocalBinder to get the current player. A local broadcast receiver stops
 * playback when the sleep-timer action arrives; onDestroy unregisters it before stopping playback.
 * Next and previous go to the PlayListManager singleton rather than to the playback manager.
 */
package brisarix.github.io.musicplayer.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import brisarix.github.io.musicplayer.playback.core.CompatAudioPlayer;
import brisarix.github.io.musicplayer.playback.core.PlayBackManager;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;

public class AudioPlayerService extends Service {

    public static final String TAG = AudioPlayerService.class.getSimpleName();

    /**
     * One binder is returned to every client. getService hands back this very instance, which
     * works for callers in the same process.
     */
    private final IBinder mBinder = new LocalBinder();

    private PlayBackManager mPlayBackManager;
    private SleepTimerReceiver mSleepTimerReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, " onCreate");
        mSleepTimerReceiver = new SleepTimerReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent through that manager
        // within this app arrive here. Senders must use exactly this action text, which
        // SleepTimerReceiver also checks.
        LocalBroadcastManager.getInstance(this).registerReceiver(mSleepTimerReceiver, new IntentFilter("IConstant.ACTION_SLEEP_TIMER"));
        // onStartCommand uses this without a null check. Android always runs onCreate before any
        // start command is delivered.
        mPlayBackManager = new PlayBackManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSleepTimerReceiver);
        if (mPlayBackManager != null) {
            // The stop call is wrapped so that an exception while stopping does not escape
            // onDestroy.
            try {
                mPlayBackManager.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "onDestroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.getAction() != null) {

            String action = intent.getAction();

            Log.d(TAG, "Action: " + action);

            switch (action) {

                // Every case label starts with a space, so the sending intent's action must
                // include that leading space to match.
                case " example.musicplayer.PLAY":
                    // Any non-null KEY_META_WIDGET extra, whatever its value, selects
                    // startPlayingNow. Without it, play is called.
                    String widgetMeta = intent.getStringExtra("KEY_META_WIDGET");
                    if (widgetMeta != null) {
                        mPlayBackManager.startPlayingNow();
                    } else {
                        mPlayBackManager.play();
                    }
                    break;

                case " example.musicplayer.PAUSE":
                    mPlayBackManager.pause();
                    break;

                case " example.musicplayer.STOP_PLAYBACK":
                    mPlayBackManager.stopPlayback();
                    break;

                case " example.musicplayer.NEXT":
                    PlayListManager.getInstance(this).moveToNext();
                    break;

                case " example.musicplayer.PREVIOUS":
                    PlayListManager.getInstance(this).moveToPrevious();
                    break;
            }
        }
        // START_NOT_STICKY means that if the system kills the process, the service is not
        // recreated until a new start request, so no null-intent restart reaches this method.
        return START_NOT_STICKY;
    }

    public CompatAudioPlayer getCurrentPlayer() {
        // Returns null when no playback manager exists.
        return mPlayBackManager != null ? mPlayBackManager.getAudioPlayer() : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public String toString() {
        return "AudioPlayerService";
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "Unbound");
        // Returning true asks the system to call onRebind when clients bind again after all have
        // unbound. onRebind is not overridden here, so that call only runs the default behaviour.
        return true;
    }

    public class LocalBinder extends Binder {

        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    private class SleepTimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "SleepTimerReceiver: onReceive");

            // The action is checked again even though the registered filter only lets this action
            // through.
            if (intent != null && intent.getAction().equals("IConstant.ACTION_SLEEP_TIMER")) {
                if (mPlayBackManager != null) {
                    mPlayBackManager.stopPlayback();
                }
            }
        }
    }
}
