/*
 * Keeps a foreground notification up while the headset is out and restarts playback once it is
 * plugged back in. onCreate posts the "unplugged" notification and onStartCommand registers
 * HeadsetReceiver for ACTION_HEADSET_PLUG. A plug event (state 1) starts AudioPlayerService with
 * the play-from-background action and then tears the service down. If the headset is already in
 * when the receiver is registered, the service posts a "plugged in" notification whose tap starts
 * playback instead. An unplug event (state 0) posts the unplugged notification again, and every
 * notification goes through showNotification.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.Logger;

public class HeadsetReceiverService extends Service {

  private static final String TAG = "HeadsetReceiverService";

  private HeadsetReceiver mHeadsetReceiver;

  /**
   * Keeps a repeated onStartCommand on the same instance from registering the receiver twice; it
   * is cleared only after unregisterReceiver succeeds.
   */
  private boolean mHeadsetReceiverRegistered;

  private void registerHeadsetReceiver() {
    if (mHeadsetReceiverRegistered) {
      Logger.d(TAG, "mHeadsetReceiver is already registered, skip...");
      return;
    }
    // One receiver instance is created lazily and reused, so unregisterHeadsetReceiver removes the
    // same object that was registered.
    if (mHeadsetReceiver == null) {
      mHeadsetReceiver = new HeadsetReceiver();
    }
    IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
    // ACTION_HEADSET_PLUG is sticky, so registering delivers the last plug state at once, which is
    // why HeadsetReceiver checks isInitialStickyBroadcast.
    registerReceiver(mHeadsetReceiver, filter);
    mHeadsetReceiverRegistered = true;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The service goes into the foreground as soon as it is created, showing the unplugged message
    // with no tap action (null PendingIntent).
    showNotification(
        this,
        getString(R.string.headphone_unplugged),
        getString(R.string.headphone_unplugged_msg),
        null);
    Logger.d(TAG, "onCreate");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.d(TAG, "onDestroy");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    registerHeadsetReceiver();
    // START_STICKY lets the system recreate the service after it is killed, and the receiver is
    // then registered again on the next command.
    return START_STICKY;
  }

  private void showNotification(Context context, String title, String msg, PendingIntent pi) {
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, "headset_receiver_channel");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder.setChannelId("headset_receiver_channel");
    }
    builder
        .setSmallIcon(R.drawable.ic_notification)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setShowWhen(false)
        .setContentTitle(title)
        .setContentText(msg)
        .setLargeIcon((Bitmap) null);
    if (pi != null) {
      builder.setContentIntent(pi);
    }
    // Every call uses the same fixed id, so each new title and message replaces the one foreground
    // notification rather than adding another.
    startForeground(9173, builder.build());
  }

  private void startPlayback() {
    // Order matters: the player is started first, then the receiver is removed so no further plug
    // events arrive, then the notification is dropped and the service stops.
    startService(new Intent(HeadsetReceiverService.this, AudioPlayerService.class)
        .setAction(" brisarix.github.io.musicplayer.PLAY_FROM_BACKGROUND"));
    unregisterHeadsetReceiver();
    stopForeground(true);
    stopSelf();
  }

  private void unregisterHeadsetReceiver() {
    try {
      // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
      // printed, and the registered flag is left unchanged.
      unregisterReceiver(mHeadsetReceiver);
      mHeadsetReceiverRegistered = false;
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  private class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.d(TAG, "HeadsetReceiver onReceive:" + intent);
      String action = intent.getAction();
      if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
        // The standard "state" extra is 1 for plugged and 0 for unplugged; a missing extra yields
        // -1 and falls through to default.
        final int headSetState = intent.getIntExtra("state", -1);
        Logger.d(TAG, "HeadsetReceiver headSetState=" + headSetState);
        switch (headSetState) {
          case 1:
            // The headset was already connected at registration, so playback is not started
            // automatically; the notification offers it on tap instead.
            if (isInitialStickyBroadcast()) {
              Logger.d(TAG, "isInitialStickyBroadcast, abort...");
              PendingIntent pi;
              Intent i = new Intent(HeadsetReceiverService.this, AudioPlayerService.class);
              i.setAction(" brisarix.github.io.musicplayer.PLAY_FROM_BACKGROUND");
              i.putExtra(
                  "brisarix.github.io.musicplayer.KEY_META_TAG",
                  "brisarix.github.io.musicplayer.META_TAG");
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              // From Android O a foreground-service PendingIntent is used to start the player,
              // with a plain service intent before that; FLAG_CANCEL_CURRENT replaces any earlier
              // intent under the same request code.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pi =
                    PendingIntent.getForegroundService(
                        context,
                        654,
                        i,
                        PendingIntent.FLAG_CANCEL_CURRENT);
              } else {
                pi =
                    PendingIntent.getService(
                        context,
                        654,
                        i,
                        PendingIntent.FLAG_CANCEL_CURRENT);
              }
              showNotification(
                  HeadsetReceiverService.this,
                  HeadsetReceiverService.this.getString(R.string.headphone_pluggedin),
                  HeadsetReceiverService.this.getString(R.string.headphone_pluggedin_msg),
                  pi);
              return;
            }
            // Headset connected. Resume playback
            Logger.d(TAG, "HeadsetReceiver Headset plugged");
            startPlayback();
            break;
          case 0:
            // Headset disconnected. Show the unplugged notification.
            Logger.d(TAG, "HeadsetReceiver Headset unplugged");
            showNotification(
                HeadsetReceiverService.this,
                HeadsetReceiverService.this.getString(R.string.headphone_unplugged),
                HeadsetReceiverService.this.getString(R.string.headphone_unplugged_msg),
                null);
            break;
          default:
            break;
        }
      }
    }
  }
}
