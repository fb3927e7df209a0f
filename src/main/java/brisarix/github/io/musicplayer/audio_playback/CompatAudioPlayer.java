/*
 * Plays tracks through Android MediaPlayer with gapless handoff, using a current player plus a
 * second player prepared for the next track that EonRepo reports. startPlayback and prepare build
 * the current player asynchronously. Its prepared callback then either starts it or parks it
 * paused, and afterwards calls createNextMediaPlayer. Once the follower is prepared it is linked
 * with setNextMediaPlayer. On completion or skipCurrent the follower becomes current, the repo
 * advances, effects are reattached to the new audio session and another follower is built. Audio
 * effects go either to an in-app AlphaEqualizer per session or to the system equalizer by
 * broadcast, and events go to one AudioPlayerListener.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.equalizer.AlphaEqualizer;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ExceptionUtils;
import brisarix.github.io.musicplayer.util.Logger;

/**
 * Registers itself as the error listener on the players created by startPlayback and
 * setDataSourceImpl, so failures on either the current or the next player reach onError.
 */
public class CompatAudioPlayer extends AudioPlayer implements MediaPlayer.OnErrorListener {

  public static final String TAG = "CompatAudioPlayer";

  private Context mContext;
  private MediaPlayer mMediaPlayer;
  /**
   * Player for mNextTrack that becomes mMediaPlayer on completion or skip; right after a handoff
   * it is the same object as mMediaPlayer until createNextMediaPlayer replaces it.
   */
  private MediaPlayer mNextMediaPlayer;
  private Track mActiveTrack;
  private Track mNextTrack;
  /**
   * Resume offset in milliseconds, applied once by a prepared callback and then zeroed; 0 means
   * start from the beginning.
   */
  private int mCurrentPosition;
  private boolean mEqualizerEnabled;
  private boolean mIsPaused = false;
  /**
   * Within this class it is only ever set to false, in the constructor and in pausePlayback.
   */
  private boolean mReadyState;
  /**
   * True only after the follower has reported prepared and been linked with setNextMediaPlayer;
   * onCompletion and skipCurrent hand off only when it is set.
   */
  private boolean mHasNext;
  private AudioPlayerListener mPlayerListener;
  private AlphaEqualizer mAlphaEqualizer;
  private boolean mUseSystemEqualizer;
  /**
   * Set by a non-skipping stopPlayback and cleared by startPlayback; while set, isPlaying reports
   * false whatever the player says.
   */
  private boolean mStopReceived = false;

  /**
   * Runs on the player that just finished; when a follower was linked, MediaPlayer has already
   * started it, so this branch only updates references, effects and the repo.
   */
  private final MediaPlayer.OnCompletionListener onCompletionListener =
          new MediaPlayer.OnCompletionListener() {
            @Override
            public synchronized void onCompletion(MediaPlayer mediaPlayer) {
              // The finished player is released first; mMediaPlayer still points at it until the
              // handoff below reassigns it.
              mediaPlayer.release();
              if (mHasNext && mNextMediaPlayer != null) {
                Logger.d(TAG, "onCompletion switching to nextMediaPlayer.");
                mMediaPlayer = mNextMediaPlayer;
                setupEqualizer(mMediaPlayer.getAudioSessionId());
                mActiveTrack = mNextTrack;
                // The repo is advanced before createNextMediaPlayer calls getNextTrack, so the new
                // follower is built for the track after the one now playing.
                EonRepo.instance().moveToNextSilent();
                if (mPlayerListener != null) {
                  mPlayerListener.OnPlaybackStarted(CompatAudioPlayer.this);
                }
                createNextMediaPlayer("onCompletion");
              } else {
                Logger.d(TAG, "onCompletion No next mediaPlayer to switch to, done.");
                // No linked follower: any half-built one is dropped and the listener is told the
                // queue has finished.
                if (mNextMediaPlayer != null) {
                  mNextMediaPlayer.release();
                }
                releaseEqualizer();
                if (mPlayerListener != null) {
                  mPlayerListener.OnPlaybackComplete(CompatAudioPlayer.this);
                }
              }
            }
          };

  /**
   * Used only by startPlayback, so a prepared source begins playing at once, unlike the
   * paused-ready callback set in prepare.
   */
  private final MediaPlayer.OnPreparedListener mOnPreparedListener =
          new MediaPlayer.OnPreparedListener() {
            @Override
            public synchronized void onPrepared(MediaPlayer mediaPlayer) {
              Logger.d(TAG, "Prepared for=" + mActiveTrack);
              // Effects are attached before start() so they are in place when audio begins.
              setupEqualizer(mMediaPlayer.getAudioSessionId());
              // A saved offset of 30000 seeks to 30 s, then is zeroed so a later prepare does not
              // reuse it.
              if (mCurrentPosition > 0) {
                mMediaPlayer.seekTo(mCurrentPosition);
                mCurrentPosition = 0;
              }
              mMediaPlayer.start();
              // The follower is built only after this player is running, because
              // createNextMediaPlayer links it to mMediaPlayer.
              createNextMediaPlayer("mOnPreparedListener");
              if (mPlayerListener != null) {
                mPlayerListener.OnPlaybackStarted(CompatAudioPlayer.this);
              }
            }
          };

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static synchronized CompatAudioPlayer create(Context context) {
    return new CompatAudioPlayer(context);
  }

  /**
   * Rebuilds the follower from the repo's current next track, discarding any follower already
   * prepared.
   */
  @Override
  public synchronized void adjustNext() {
    createNextMediaPlayer("adjustNext");
  }

  /**
   * Switching to the system equalizer destroys the in-app one; switching away sends the close
   * broadcast for the current session. setupEqualizer then applies the chosen mode. With no player
   * the session is -4, which the open and close broadcasts skip.
   */
  public synchronized void setUseSystemEqualizer(boolean useSystemEqualizer) {
    if (useSystemEqualizer && !mUseSystemEqualizer) {
      if (mAlphaEqualizer != null) {
        mAlphaEqualizer.destroy();
        mAlphaEqualizer = null;
      }
    }

    if (!useSystemEqualizer) {
      closeSystemEqualizer(getAudioSessionId());
    }
    mUseSystemEqualizer = useSystemEqualizer;
    setupEqualizer(getAudioSessionId());
  }

  /**
   * Does nothing without a current player. If the repo has a next track, any older follower is
   * replaced by a fresh one that prepares asynchronously, and it is linked in its own onPrepared.
   * If not, only the completion listener is installed. caller is used only for logging.
   */
  private synchronized void createNextMediaPlayer(String caller) {
    if (mMediaPlayer != null) {
      mNextTrack = EonRepo.instance().getNextTrack();
      if (mNextTrack != null) {
        try {
          Logger.d(TAG, "Creating next media player for=" +
                  mNextTrack.getTitle() + " caller=" + caller);
          // After a handoff both fields hold the same player; releasing it here would stop the
          // audio now playing, so only a distinct follower is released.
          if (mNextMediaPlayer != mMediaPlayer) {
            releaseMediaPlayer(mNextMediaPlayer);
          }
          // Cleared before the new follower exists so a completion or skip during its preparation
          // does not hand off to an unprepared player.
          mHasNext = false;
          mNextMediaPlayer = new MediaPlayer();
          mNextMediaPlayer.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK);
          mNextMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          // False when there is no context or the source cannot be set, in which case the follower
          // is released and mHasNext stays false.
          if (setDataSourceImpl(mNextMediaPlayer, mNextTrack.getFilePath())) {
            mNextMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mp) {
                try {
                  // The link is made only once the next player is prepared; until then mHasNext
                  // stays false.
                  mMediaPlayer.setNextMediaPlayer(mNextMediaPlayer);
                  mMediaPlayer.setOnCompletionListener(onCompletionListener);
                  mHasNext = true;
                  if (mPlayerListener != null) {
                    mPlayerListener.onNextTrackReady(CompatAudioPlayer.this);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                  releaseMediaPlayer(mNextMediaPlayer);
                }
              }
            });
          } else {
            releaseMediaPlayer(mNextMediaPlayer);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // The completion listener is still installed so the end of the last track reaches the
        // no-next branch of onCompletion.
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mHasNext = false;
      }
    } else {
       Logger.d(TAG, "current mediaplyer not found, quit.");
    }
  }

  /**
   * Callbacks are detached before release so a released player no longer calls into this object;
   * null is a no-op and failures are only logged. Fields pointing at the player are left as they
   * are.
   */
  private synchronized void releaseMediaPlayer(MediaPlayer mediaPlayer) {
    if (mediaPlayer == null) {
      Logger.d(TAG, "Mediaplayer is null nothing to release.");
      return;
    }
    try {
      mediaPlayer.setOnCompletionListener(null);
      mediaPlayer.setOnPreparedListener(null);
      mediaPlayer.setOnErrorListener(null);
      mediaPlayer.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same detaching as releaseMediaPlayer, but reset() leaves the player reusable for a new data
   * source.
   */
  private synchronized void resetMediaPlayer(MediaPlayer mediaPlayer) {
    if (mediaPlayer == null) return;
    try {
      mediaPlayer.setOnCompletionListener(null);
      mediaPlayer.setOnPreparedListener(null);
      mediaPlayer.setOnErrorListener(null);
      mediaPlayer.reset();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private synchronized boolean setDataSourceImpl(final MediaPlayer player, final String path) {
    if (mContext == null) {
      return false;
    }
    try {
      // reset() returns the player to its idle state so setDataSource is legal even on a used
      // player; the caller sets the prepared listener after this returns.
      player.reset();
      player.setOnPreparedListener(null);
      if (path.startsWith("content://")) {
        player.setDataSource(mContext, Uri.parse(path));
      } else {
        player.setDataSource(path);
      }
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      player.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    player.setOnErrorListener(this);
    return true;
  }

  /**
   * -4 is what getAudioSessionId returns with no player, so nothing is broadcast then.
   */
  private synchronized void openSystemEqualizer(int sessionId) {
    if (sessionId == -4) {
      return;
    }
    Intent openEqualizerIntent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
    openEqualizerIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
    openEqualizerIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, mContext.getPackageName());
    openEqualizerIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
    mContext.sendBroadcast(openEqualizerIntent);
  }

  /**
   * Counterpart of openSystemEqualizer, with the same -4 guard.
   */
  private synchronized void closeSystemEqualizer(int sessionId) {
    if (sessionId == -4) {
      return;
    }
    Intent closeEqualizerIntent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
    closeEqualizerIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
    closeEqualizerIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, mContext.getPackageName());
    closeEqualizerIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
    mContext.sendBroadcast(closeEqualizerIntent);
  }

  /**
   * Tears down both players, builds a fresh current one and prepares it asynchronously;
   * mOnPreparedListener then starts it and builds the follower. Setup failures are reported
   * through OnPlaybackError.
   */
  @Override
  public synchronized void startPlayback(Track track) {
    Logger.d(TAG, "Starting track=" + track.getTitle());
    mStopReceived = false;
    mIsPaused = false;
    mActiveTrack = track;
    if (mMediaPlayer == null) {
      mMediaPlayer = new MediaPlayer();
    } else {
      releaseMediaPlayer(mMediaPlayer);
      releaseMediaPlayer(mNextMediaPlayer);
      mMediaPlayer = null;
      mNextMediaPlayer = null;
    }
    try {
      if (mMediaPlayer == null) {
        mMediaPlayer = new MediaPlayer();
      }
      mMediaPlayer.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK);
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
      mMediaPlayer.setOnErrorListener(this);
      if (track.getFilePath().startsWith("content://")) {
        mMediaPlayer.setDataSource(mContext, Uri.parse(track.getFilePath()));
      } else {
        mMediaPlayer.setDataSource(track.getFilePath());
      }
      mMediaPlayer.prepareAsync();
    } catch (Exception e) {
      Logger.d(TAG, "Error starting=" + ExceptionUtils.getErrorMessage(e));
      e.printStackTrace();
      releaseMediaPlayer(mMediaPlayer);
      releaseMediaPlayer(mNextMediaPlayer);
      if (mPlayerListener != null) {
        mPlayerListener.OnPlaybackError(ExceptionUtils.getErrorMessage(e));
      }
    }
  }

  /**
   * Loads a track without starting it. On prepared it marks the player paused, applies any saved
   * offset, fires OnPlayerReady and builds the follower; sound begins only with resumePlayback.
   * Unlike startPlayback it attaches effects before preparing and registers no error listener on
   * the new player.
   */
  @Override
  public synchronized void prepare(Track track) {
    mActiveTrack = track;
    Logger.d(TAG, "Preparing track=" + track.getTitle());
    try {
      if (mMediaPlayer != null) {
        mMediaPlayer.release();
        Logger.d(TAG, "prepare() mMediaPlayer released.");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (mNextMediaPlayer != null) {
        mNextMediaPlayer.release();
        Logger.d(TAG, "prepare() mNextMediaPlayer released.");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK);
      if (track.getFilePath().startsWith("content://")) {
        mMediaPlayer.setDataSource(mContext, Uri.parse(track.getFilePath()));
      } else {
        mMediaPlayer.setDataSource(track.getFilePath());
      }
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      setupEqualizer(mMediaPlayer.getAudioSessionId());
      mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
          mIsPaused = true;
          if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo(mCurrentPosition);
            mCurrentPosition = 0;
          }
          if (mPlayerListener != null) {
            mPlayerListener.OnPlayerReady(CompatAudioPlayer.this);
          }
          createNextMediaPlayer("prepare(Track track)");
        }
      });
      mMediaPlayer.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
      releaseMediaPlayer(mMediaPlayer);
      releaseMediaPlayer(mNextMediaPlayer);
      if (mPlayerListener != null) {
        mPlayerListener.OnPlaybackError("Failed to start playback, Unknown error.");
      }
    }
  }

  /**
   * Each MediaPlayer has its own session id, so this runs on every player switch. In system mode
   * it only broadcasts. Otherwise an AlphaEqualizer already attached to the same session is kept,
   * and any other is destroyed and replaced using the current enabled flag.
   */
  private synchronized void setupEqualizer(int audioSessionId) {
    if (mUseSystemEqualizer) {
      openSystemEqualizer(audioSessionId);
      return;
    }
    Logger.d(TAG, "setupEqualizer, audioSessionId=" + audioSessionId +
            " mEqualizerEnabled: " + mEqualizerEnabled);
    if (mAlphaEqualizer != null &&
            mAlphaEqualizer.isAttached() &&
            (mAlphaEqualizer.getAudioSessionId() == audioSessionId)) {
      Logger.d(TAG, "Equalizer is already active and attached to " + audioSessionId);
    } else {
      Logger.d(TAG, "setupEqualizer, attaching to audioSessionId=" + audioSessionId);
      releaseEqualizer();
      mAlphaEqualizer = new AlphaEqualizer(mContext).attachTo(audioSessionId, mEqualizerEnabled);
    }
  }

  @Override
  public synchronized void pausePlayback() {
    if (mMediaPlayer != null) {
      mMediaPlayer.pause();
      mIsPaused = true;
      mReadyState = false;
      if (mPlayerListener != null) {
        // The position is read after pause(), so the listener gets the exact paused offset.
        mPlayerListener.OnPlaybackPaused(this, mMediaPlayer.getCurrentPosition());
      }
    }
  }

  /**
   * Only stores the flag; it takes effect when setupEqualizer next creates an AlphaEqualizer.
   */
  @Override
  public synchronized void setEqualizerEnabled(boolean enabled) {
    mEqualizerEnabled = enabled;
  }

  /**
   * wasSkipping separates a user stop, which sets mStopReceived, from a stop during a skip. The
   * position is read before release because it cannot be read afterwards. The follower is released
   * even when there is no current player, and neither field is cleared.
   */
  @Override
  public synchronized void stopPlayback(boolean wasSkipping) {
    try {
      if (!wasSkipping) {
        mStopReceived = true;
      }
      if (mMediaPlayer != null) {
        int position = mMediaPlayer.getCurrentPosition();
        mIsPaused = false;
        releaseMediaPlayer(mMediaPlayer);
        releaseEqualizer();
        if (mPlayerListener != null) {
          mPlayerListener.OnPlaybackStopped(this, position, wasSkipping);
        }
      }
      releaseMediaPlayer(mNextMediaPlayer);
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Null whenever no in-app equalizer exists, for example in system-equalizer mode or after a
   * stop.
   */
  @Override
  public Equalizer getEqualizer() {
    if (mAlphaEqualizer != null) {
      return mAlphaEqualizer.getEqualizer();
    }
    return null;
  }

  @Override
  public BassBoost getBassBoost() {
    if (mAlphaEqualizer != null) {
      return mAlphaEqualizer.getBassBoost();
    }
    return null;
  }

  @Override
  public Virtualizer getVirtualizer() {
    if (mAlphaEqualizer != null) {
      return mAlphaEqualizer.getVirtualizer();
    }
    return null;
  }

  /**
   * Rate changes are not offered, and setPlaybackRate always throws.
   */
  @Override
  public boolean playbackRateSupported() {
    return false;
  }

  @Override
  public void setPlaybackRate(double playback) throws Exception {
    throw new Exception("Feature Not Supported");
  }

  /**
   * Resumes after pause or after prepare; a start failure is reported through OnPlaybackError.
   */
  @Override
  public synchronized void resumePlayback() {
    if (mMediaPlayer != null) {
      mIsPaused = false;
      try {
        mMediaPlayer.start();
        if (mPlayerListener != null) {
          mPlayerListener.OnPlaybackStarted(this);
        }
      } catch (Exception e) {
        e.printStackTrace();
        if (mPlayerListener != null) {
          mPlayerListener.OnPlaybackError("Failed to start playback, Unknown error.");
        }
      }
    }
  }

  /**
   * Target is current plus ms, unclamped: at 10000 with ms 5000 it seeks to 15000.
   */
  @Override
  public synchronized void seekForward(int ms) {
    mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() + ms);
  }

  /**
   * Unclamped as well: at 3000 with ms 5000 it passes -2000 to seekTo.
   */
  @Override
  public synchronized void seekBackward(int ms) {
    mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() - ms);
  }

  /**
   * The listener receives the requested ms, not a position read back from the player.
   */
  @Override
  public synchronized void seekTo(int ms) {
    try {
      if (mMediaPlayer != null) {
        mMediaPlayer.seekTo(ms);
        if (mPlayerListener != null) {
          mPlayerListener.onSeekPositionChanged(this, ms);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A user stop overrides the player state; a player exception drops the reference so later calls
   * report not playing.
   */
  @Override
  public synchronized boolean isPlaying() {
    boolean playing;
    try {
      if (mStopReceived) {
        return false;
      }
      playing = (mMediaPlayer != null) && mMediaPlayer.isPlaying();
    } catch (Exception e) {
      playing = false;
      e.printStackTrace();
      mMediaPlayer = null;
    }
    return playing;
  }

  @Override
  public synchronized boolean isPaused() {
    return mIsPaused;
  }

  @Override
  public synchronized boolean isBuffering() {
    return false;
  }

  /**
   * Playing wins over paused, and anything else, including no player or an exception, is reported
   * as stopped.
   */
  @Override
  public synchronized int getStatus() {
    try {
      if (mMediaPlayer != null) {
        if (mMediaPlayer.isPlaying()) {
          return AudioPlayerService.MEDIA_PLAYING;
        } else if (mIsPaused) {
          return AudioPlayerService.MEDIA_PAUSED;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      mMediaPlayer = null;
    }
    return AudioPlayerService.MEDIA_STOPPED;
  }

  @Override
  public synchronized boolean isInReadyState() {
    return mReadyState;
  }

  @Override
  public synchronized void setVolume(float v1, float v2) {
    if (mMediaPlayer != null) {
      mMediaPlayer.setVolume(v1, v2);
    }
  }

  @Override
  public int getCurrentTrackId() {
    if (mActiveTrack != null) {
      return mActiveTrack.getId();
    }
    return 0;
  }

  /**
   * Duration in milliseconds, or 0 with no player or on error.
   */
  @Override
  public int getTrackLength() {
    try {
      if (mMediaPlayer != null) {
        return mMediaPlayer.getDuration();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Falls back to -4 with no player or on error, which the system equalizer broadcasts treat as no
   * session.
   */
  @Override
  public synchronized int getAudioSessionId() {
    try {
      if (mMediaPlayer != null) {
        return mMediaPlayer.getAudioSessionId();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // -4 marks that there is no active audio session
    return -4;
  }

  /**
   * Playback rate is fixed, so the speed is 1.0 while playing and 0.0 otherwise.
   */
  @Override
  public float getCurrentSpeed() {
    if (isPlaying()) {
      return 1.0f;
    }
    return 0.0f;
  }

  @Override
  public synchronized int getTrackCurrentTime() {
    if (mMediaPlayer != null) {
      try {
        return mMediaPlayer.getCurrentPosition();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  @Override
  public void setAudioPlayerListener(AudioPlayerListener listener) {
    mPlayerListener = listener;
  }

  /**
   * Consumed and zeroed by the next prepared callback.
   */
  @Override
  public void setCurrentPosition(int position) {
    mCurrentPosition = position;
  }

  /**
   * Handles failures from both the current player and the follower: releases the failing player
   * and effects, then reports the extra code. Returning true marks the error handled, so
   * MediaPlayer does not call the completion listener for it.
   */
  @Override
  public synchronized boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    Log.e("CompatAudioPlayer ", "onError What: " + what + " Extra: " + extra);
    mediaPlayer.release();
    releaseEqualizer();
    if (mPlayerListener != null) {
      mPlayerListener.OnPlaybackError("Failed to play selected track.\n" + "Error: " + extra);
    }
    return true;
  }

  /**
   * The system-equalizer choice is read from AppSetting once here, and later changes come through
   * setUseSystemEqualizer.
   */
  private CompatAudioPlayer(Context context) {
    mContext = context;
    mEqualizerEnabled = false;
    mReadyState = false;
    mUseSystemEqualizer = AppSetting.useSystemEqualizer();
  }

  @Override
  public synchronized void releaseEqualizer() {
    if (mAlphaEqualizer != null) {
      mAlphaEqualizer.destroy();
      mAlphaEqualizer = null;
      Logger.d(TAG, "Equalizer released.");
    }
  }

  /**
   * Unlike stopPlayback, this clears both player fields after releasing them.
   */
  @Override
  public void release() {
    if (mMediaPlayer != null) {
      mMediaPlayer.release();
      mMediaPlayer = null;
      Logger.d(TAG, "mMediaPlayer released.");
    }
    if (mNextMediaPlayer != null) {
      mNextMediaPlayer.release();
      mNextMediaPlayer = null;
      Logger.d(TAG, "mNextMediaPlayer released.");
    }
    releaseEqualizer();
  }

  /**
   * With a prepared, linked follower the swap is immediate: the current player is released, the
   * follower is promoted and started, effects are reattached, the repo is advanced and a new
   * follower is built.
   */
  @Override
  public void skipCurrent() {
    if (mNextMediaPlayer != null && mHasNext) {
      try {
        if (mMediaPlayer != null) {
          mMediaPlayer.release();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      mMediaPlayer = mNextMediaPlayer;
      setupEqualizer(mMediaPlayer.getAudioSessionId());
      mMediaPlayer.start();
      // mActiveTrack is updated before OnPlaybackStarted so a listener calling getCurrentTrack
      // sees the new track.
      mActiveTrack = mNextTrack;
      if (mPlayerListener != null) {
        mPlayerListener.OnPlaybackStarted(this);
      }
      EonRepo.instance().moveToNextSilent();
      createNextMediaPlayer("skipCurrent");
    } else if (EonRepo.instance().getNextTrack() != null) {
      // The next player is still preparing or failed to prepare: the next track opens the
      // ordinary way.
      EonRepo.instance().openNextTrack();
    }
  }

  @Override
  public AlphaEqualizer getAlphaEqualizer() {
    return mAlphaEqualizer;
  }

  @Override
  public Track getCurrentTrack() {
    return mActiveTrack;
  }

  /**
   * Set as soon as createNextMediaPlayer asks the repo, so it can be non-null while its player is
   * still preparing or after preparation failed.
   */
  @Override
  public Track getNextTrack() {
    return mNextTrack;
  }

  /**
   * Changes only the reported track, not what the player is playing.
   */
  @Override
  public void setActiveTrack(Track track) {
    mActiveTrack = track;
  }

}
