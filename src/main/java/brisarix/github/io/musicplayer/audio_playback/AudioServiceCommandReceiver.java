/*
 * Turns playback command broadcasts into repository calls. getPendingIntentFor builds a broadcast
 * PendingIntent aimed at this receiver for an action string, and onReceive later maps that action
 * either to a PlaybackHandler code handed to handleAction or to a direct call for the next or
 * previous track. A missing or unknown action does nothing.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.util.Logger;

public class AudioServiceCommandReceiver extends BroadcastReceiver {

  private static final String TAG = "AudioServiceCommandReceiver";

  public static PendingIntent getPendingIntentFor(Context context, String action) {
    Intent intent = new Intent(context, AudioServiceCommandReceiver.class);
    intent.setAction(action);
    // A new random request code is used on every call, so PendingIntents built here are unlikely
    // to be treated by the system as the same one.
    return PendingIntent.getBroadcast(context, new Random().nextInt(), intent, 0);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null || intent.getAction() == null) {
      Logger.d(TAG, "Nothing to process, quit...");
      return;
    }

    Logger.d(TAG, "Received action=" + intent.getAction());
    // action id passed to EonRepo.handleAction; 0 means nothing to hand over
    int action = 0;
    String metaTag = null;

    switch (intent.getAction()) {
      case " brisarix.github.io.musicplayer.PAUSE":
        action = PlaybackHandler.PAUSE;
        break;
      case " brisarix.github.io.musicplayer.PLAY":
        action = PlaybackHandler.PLAY;
        // Only PLAY reads the meta tag extra; every other action reaches handleAction with metaTag
        // still null.
        metaTag = intent.getStringExtra("brisarix.github.io.musicplayer.KEY_META_TAG");
        break;
      case " brisarix.github.io.musicplayer.NEXT":
        EonRepo.instance().openNextTrack(TAG + " CompatAudioPlayer.NEXT");
        break;
      case " brisarix.github.io.musicplayer.PREVIOUS":
        // When the active track time is above 5000 the current track starts over, and otherwise
        // the previous track opens, so a value of 6000 restarts while 3000 goes back.
        if (EonRepo.instance().getActiveTrackTime() > 5000) {
          EonRepo.instance().restartPlayback();
        } else {
          EonRepo.instance().openPreviousTrack();
        }
        break;
      case " brisarix.github.io.musicplayer.STOP_PLAYBACK":
        action = PlaybackHandler.STOP;
        break;
    }

    if (action != 0) {
      EonRepo.instance().handleAction(action, metaTag);
    }

  }
}
