/*
 * Turns hardware media-button presses into playback commands on EonRepo. The static handleIntent
 * handles ACTION_MEDIA_BUTTON key-down events: most keys act at once, but headset-hook presses are
 * counted as taps. Each hook tap posts a message to the static handler, which acts when the tap
 * window runs out: one tap toggles playback, two go to the next track, and three restart the track
 * or go back. A partial wake lock keeps the device awake while a tap message is pending. As a
 * registered broadcast receiver, onReceive takes key-up events through handleMediaKey instead. All
 * tap and wake-lock state is static and shared across every call.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.util.Logger;

public class MediaButtonReceiver extends BroadcastReceiver {

  public static final String TAG = "MediaButtonReceiver";

  /**
   * The message "what" code for a pending tap resolution; removeMessages and hasMessages use it to
   * find that message.
   */
  private static final int DOUBLE_TAP_TIMEOUT = 2;

  /**
   * The tap window in milliseconds: hook presses closer together than this add to one sequence,
   * and a sequence resolves this long after its last tap.
   */
  private static final int DOUBLE_CLICK = 400;

  /**
   * The lock is held only while a tap message is pending and is released from the handler; null
   * means none is held.
   */
  private static PowerManager.WakeLock mWakeLock;

  private static int mTapCount;

  /**
   * The KeyEvent event time of the last hook press, compared against the next press to decide
   * whether the sequence continues.
   */
  private static long mLastTap;

  /**
   * Creates and acquires the lock only if none is held; a pending lock is reused. It is not
   * reference counted, so one release frees it, and the 10000 ms timeout frees it even if the
   * handler never runs.
   */
  private static void acquireWakeLockAndSendMessage(Context ctx, Message msg, long delay) {
    if (mWakeLock == null) {
      Context appContext = ctx.getApplicationContext();
      PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
      if (pm != null) {
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire(10000);
      }
    }
    mHandler.sendMessageDelayed(msg, delay);
  }

  /**
   * Returns true only for a known media key's first key-down (repeat count 0). Key-ups,
   * auto-repeats, unknown keys, other intent actions and a missing KeyEvent all return false. The
   * command string only marks that the key was recognised; the int action is what gets dispatched.
   */
  public static boolean handleIntent(final Context context, Intent intent) {
    Logger.d(TAG, "onMediaButtonEvent handleIntent");
    final String intentAction = intent.getAction();
    String command = null;
    int action = 0;
    if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
      final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
      if (event == null) {
        return false;
      }
      final int keycode = event.getKeyCode();
      final int eventAction = event.getAction();
      final long eventTime = event.getEventTime();
      Logger.d(TAG, "keyAction=" + eventAction);
      switch (keycode) {
        case KeyEvent.KEYCODE_MEDIA_STOP:
          Logger.d("handleIntent", "STOP_PLAYBACK");
          command = " brisarix.github.io.musicplayer.STOP_PLAYBACK";
          action = PlaybackHandler.STOP;
          break;
        case KeyEvent.KEYCODE_MEDIA_NEXT:
          Logger.d("handleIntent", "KEYCODE_MEDIA_NEXT");
          command = " brisarix.github.io.musicplayer.NEXT";
          action = PlaybackHandler.NEXT;
          break;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
          Logger.d("handleIntent", "KEYCODE_MEDIA_PREVIOUS");
          command = " brisarix.github.io.musicplayer.PREVIOUS";
          action = PlaybackHandler.PREVIOUS;
          break;
        case KeyEvent.KEYCODE_MEDIA_REWIND:
          Logger.d("handleIntent", "KEYCODE_MEDIA_REWIND");
          command = " brisarix.github.io.musicplayer.FAST_REWIND";
          action = PlaybackHandler.REWIND;
          break;
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
          Logger.d("handleIntent", "KEYCODE_MEDIA_FAST_FORWARD");
          command = " brisarix.github.io.musicplayer.FAST_FORWARD";
          action = PlaybackHandler.FORWARD;
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY:
          Logger.d("handleIntent", "KEYCODE_MEDIA_PLAY");
          command = " brisarix.github.io.musicplayer.PLAY";
          action = PlaybackHandler.PLAY;
          break;
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
          Logger.d("handleIntent", "KEYCODE_MEDIA_PAUSE");
          command = " brisarix.github.io.musicplayer.PAUSE";
          action = PlaybackHandler.PAUSE;
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_HEADSETHOOK:
          Logger.d("handleIntent", "KEYCODE_MEDIA_PLAY_PAUSE/KEYCODE_HEADSETHOOK");
          command = " brisarix.github.io.musicplayer.TOGGLE_PLAYBACK";
          action = PlaybackHandler.TOGGLE_PLAYBACK;
          break;
        default:
          break;
      }
      if (command != null && eventAction == KeyEvent.ACTION_DOWN) {
        if (event.getRepeatCount() == 0) {
          if (keycode == KeyEvent.KEYCODE_HEADSETHOOK) {
            // Example: a tap at 1000 gives a count of 1, and a tap at 1250 (250 < 400) raises it
            // to 2. With no third tap, the handler gets arg1 = 2 at 1650 and opens the next track.
            if (eventTime - mLastTap >= DOUBLE_CLICK) {
              mTapCount = 0;
            }
            mTapCount++;
            // Drops the previous tap's pending message, so only the latest count is acted on.
            mHandler.removeMessages(DOUBLE_TAP_TIMEOUT);
            Message msg = mHandler.obtainMessage(DOUBLE_TAP_TIMEOUT, mTapCount, 0, context);
            // The third tap resolves at once with no delay, and the count resets so a fourth tap
            // starts a new sequence.
            long delay = (mTapCount < 3) ? DOUBLE_CLICK : 0;
            if (mTapCount >= 3) {
              mTapCount = 0;
            }
            mLastTap = eventTime;
            acquireWakeLockAndSendMessage(context, msg, delay);
          } else {
            // Non-hook keys are dispatched right away, with no wake lock and no delay.
            EonRepo.instance().handleAction(action, null);
          }
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Skips release while another tap message is still queued, so a sequence that was extended keeps
   * the device awake until it resolves.
   */
  private static void releaseWakeLock() {
    if (mHandler.hasMessages(DOUBLE_TAP_TIMEOUT)) {
      return;
    }
    if (mWakeLock != null) {
      mWakeLock.release();
      mWakeLock = null;
    }
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that initialises this class, and
   * that is the thread where tap actions run.
   */
  private static final Handler mHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          if (msg.what == DOUBLE_TAP_TIMEOUT) {
            // arg1 carries the tap count that was set when the message was obtained in
            // handleIntent.
            switch (msg.arg1) {
              case 1:
                EonRepo.instance().handleAction(PlaybackHandler.TOGGLE_PLAYBACK, null);
                break;
              case 2:
                EonRepo.instance().openNextTrack(TAG + " handleMessage case 2");
                break;
              case 3:
                // If more than 5000 ms of the current track has played, a triple tap restarts it;
                // otherwise it opens the previous track.
                if (EonRepo.instance().getActiveTrackTime() > 5000) {
                  EonRepo.instance().restartPlayback();
                } else {
                  EonRepo.instance().openPreviousTrack();
                }
                break;
              default:
                break;
            }
          }
          // Runs after every message, including one with an unknown count, so the wake lock does
          // not outlive the last pending tap.
          MediaButtonReceiver.releaseWakeLock();
        }
      };

  @Override
  public void onReceive(Context context, Intent intent) {
    // Only key-up events are handled
    Logger.d(TAG, "onReceive: " + intent.getAction());
    final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
    if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
      handleMediaKey(event);
    }
  }

  private void handleMediaKey(KeyEvent event) {
    Logger.d(TAG, "handleMediaKey got it " + event.getKeyCode());
    // 0 means "no action"; next and previous call EonRepo directly and leave it at 0, and stop and
    // headset-hook keys are not handled on this path.
    int action = 0;
    switch (event.getKeyCode()) {
      case KeyEvent.KEYCODE_MEDIA_NEXT:
        Logger.d("handleMediaKey", "Next");
        EonRepo.instance().openNextTrack(TAG + " handleMediaKey next.");
        break;
      case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
        Logger.d("handleMediaKey", "Previous");
        EonRepo.instance().openPreviousTrack();
        break;
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        Logger.d("handleMediaKey", "PlayPause");
        action = PlaybackHandler.TOGGLE_PLAYBACK;
        break;
      case KeyEvent.KEYCODE_MEDIA_PLAY:
        Logger.d("handleMediaKey", "Play");
        action = PlaybackHandler.PLAY;
        break;
      case KeyEvent.KEYCODE_MEDIA_PAUSE:
        Logger.d("handleMediaKey", "Pause");
        action = PlaybackHandler.PAUSE;
        break;
      case KeyEvent.KEYCODE_MEDIA_REWIND:
        Logger.d("handleMediaKey", "Rewind");
        action = PlaybackHandler.REWIND;
        break;
      case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
        Logger.d("handleMediaKey", "Forward");
        action = PlaybackHandler.FORWARD;
        break;
    }
    if (action != 0) {
      EonRepo.instance().handleAction(action, null);
    }
  }
}
