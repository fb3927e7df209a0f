/*
 * Plays songs with android MediaPlayer and queues the next one gaplessly: beside the current
 * player it keeps a second player for PlayListManager's next song, linked with setNextMediaPlayer.
 * startPlayback and prepare release both players and create a new one for the given song. With
 * startPlayback the prepared listener starts playback; with prepare it only reports readiness.
 * When a song completes, the queued player becomes current, the playlist is advanced silently and
 * the following song is queued; if nothing is queued, the listener is told playback is complete.
 * An AlphaEqualizer is attached to the current audio session when enabled, and state changes are
 * reported through AudioPlayerListener.
 */
package brisarix.github.io.musicplayer.playback.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import brisarix.github.io.musicplayer.equalizer.AlphaEqualizer;
import brisarix.github.io.musicplayer.songs.core.Song;

public class CompatAudioPlayer implements MediaPlayer.OnErrorListener {

    public static final String TAG = CompatAudioPlayer.class.getSimpleName();

    /**
     * These action strings match the ones MediaNotificationNew2 attaches to its buttons.
     */
    public static final String PAUSE_PLAYBACK = " brisarix.github.io.musicplayer.PAUSE";

    public static final String PLAY = " brisarix.github.io.musicplayer.PLAY";

    public static final String PREVIOUS = " brisarix.github.io.musicplayer.PREVIOUS";

    public static final String NEXT = " brisarix.github.io.musicplayer.NEXT";

    public static final String STOP_PLAYBACK = " brisarix.github.io.musicplayer.STOP_PLAYBACK";

    /**
     * Set by createNextMediaPlayer and read by the completion listener to decide whether to swap
     * players or finish.
     */
    private boolean mHasNext;

    private Context mContext;

    private Song mNextSong;

    private Song mSong;

    private MediaPlayer mMediaPlayer;

    private MediaPlayer mNextMediaPlayer;

    private AlphaEqualizer mAlphaEqualizer;

    private AudioPlayerListener mPlayerListener;

    private boolean mReadyState;

    private boolean mEqualizerEnabled;

    private boolean mShouldStart;

    private boolean mIsPaused = false;

    /**
     * Incremented on each completion and used only in the loop log line.
     */
    private int mCounter = 1;

    /**
     * The constructor is private, so instances come only from create().
     */
    private CompatAudioPlayer(Context context) {
        mContext = context;

        mEqualizerEnabled = false;

        mShouldStart = true;
        mReadyState = false;
    }

    public static CompatAudioPlayer create(Context context) {
        return new CompatAudioPlayer(context);
    }

    public void adjustNext() {
        createNextMediaPlayer();
    }

    /**
     * mMediaPlayer must already exist, since both branches use it. The completion listener is set
     * even when there is no next song, so the end of the last track still reaches the handler.
     */
    private void createNextMediaPlayer() {
        mNextSong = PlayListManager.getInstance(mContext).getNextSong();

        if (mNextSong != null) {
            Log.d(TAG, "Next song is: " + mNextSong.getSongTitle());
            Uri path = Uri.fromFile(new File(mNextSong.getFilePath()));

            // After a completion swap, the next player and the current player are the same object,
            // so releasing it here would stop the track that is playing.
            if (mNextMediaPlayer != null && mNextMediaPlayer != mMediaPlayer)
                mNextMediaPlayer.release();

            mNextMediaPlayer = MediaPlayer.create(mContext, path);

            mMediaPlayer.setNextMediaPlayer(mNextMediaPlayer);

            mMediaPlayer.setOnCompletionListener(onCompletionListener);

            mHasNext = true;
        } else {
            Log.d(TAG, "No next song");
            mMediaPlayer.setOnCompletionListener(onCompletionListener);

            mHasNext = false;
        }
    }

    public void startPlayback(Song song) {
        mSong = song;
        Uri path = Uri.fromFile(new File(song.getFilePath()));

        if (mMediaPlayer != null)
            mMediaPlayer.release();

        if (mNextMediaPlayer != null)
            mNextMediaPlayer.release();

        mMediaPlayer = MediaPlayer.create(mContext, path);

        // Playback is not started here; the prepared listener starts it and attaches the
        // equalizer.
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);

        createNextMediaPlayer();
    }


    /**
     * Same setup as startPlayback, but the prepared callback marks the player paused and reports
     * OnPlayerReady instead of starting playback.
     */
    public void prepare(Song song) {
        mSong = song;
        Uri path = Uri.fromFile(new File(song.getFilePath()));

        if (mMediaPlayer != null)
            mMediaPlayer.release();

        if (mNextMediaPlayer != null)
            mNextMediaPlayer.release();

        mMediaPlayer = MediaPlayer.create(mContext, path);

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mIsPaused = true;
                if (mPlayerListener != null)
                    mPlayerListener.OnPlayerReady(CompatAudioPlayer.this);
            }
        });

        createNextMediaPlayer();
    }

    public void pausePlayback() {
        mMediaPlayer.pause();
        mIsPaused = true;
        mReadyState = false;

        if (mPlayerListener != null)
            mPlayerListener.OnPlaybackPaused(this, mMediaPlayer.getCurrentPosition());
    }

    public void setEqualizerEnabled(boolean enablePlayerFx) {
        mEqualizerEnabled = enablePlayerFx;
    }

    /**
     * These getters return null until an equalizer has been attached in a prepared or completion
     * callback.
     */
    public Equalizer getEqualizer() {
        return mAlphaEqualizer != null ? mAlphaEqualizer.getEqualizer() : null;
    }

    public BassBoost getBassBoost() {
        return mAlphaEqualizer != null ? mAlphaEqualizer.getBassBoost() : null;
    }

    public Virtualizer getVirtualizer() {
        return mAlphaEqualizer != null ? mAlphaEqualizer.getVirtualizer() : null;
    }

    public void resumePlayback() {
        if (mMediaPlayer != null) {
            mIsPaused = false;
            mMediaPlayer.start();
            if (mPlayerListener != null)
                mPlayerListener.OnPlaybackStarted(this);
        }
    }

    /**
     * 1000ms = 1sec
     */
    public void seekForward(int forward) {
        // Both values are in milliseconds. For example, at 30000 with forward 10000 it seeks to
        // 40000. There is no null check on the player.
        mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() + forward);
    }

    /**
     * 1000ms = 1sec
     */
    public void seekBackward(int backward) {
        // For example, at 5000 with backward 10000 it passes -5000 to seekTo.
        mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() - backward);
    }

    /**
     * 1000ms = 1sec
     */
    public void seekTo(int seek) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(seek);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This always throws, which matches playbackRateSupported returning false.
     */
    public void setPlaybackRate(double playBackRate) throws Exception {
        throw new Exception("Feature Not Supported");
    }

    /**
     * reset() returns the player to idle without releasing it. The listener gets position 0 and
     * the caller's hasNext flag, and the equalizer is released even when there is no player.
     */
    public void stopPlayback(boolean hasNext) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mIsPaused = false;
                if (mPlayerListener != null)
                    mPlayerListener.OnPlaybackStopped(this, 0, hasNext);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
        releaseEqualizer();
    }

    /**
     * MediaPlayer.isPlaying can throw in an invalid state, and any exception here is turned into
     * false.
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    isPlaying = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isPlaying;
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public boolean isBuffering() {
        return false;
    }

    // Status codes: 11 stopped, 9 playing, 10 paused, 0 undefined
    public int getStatus() {
        try {
            if (mMediaPlayer == null) {
                return 11;
            }

            if (mMediaPlayer.isPlaying()) {
                return 9;
            }

            if (mIsPaused) {
                return 10;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isInReadyState() {
        return mReadyState;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * A song must first be set by startPlayback or prepare, otherwise mSong is null here.
     */
    public int getCurrentSongID() {
        return mSong.getId();
    }

    public int getTrackLength() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * Returns -1 when there is no player, because there is no session to attach effects to.
     */
    public int getAudioSessionId() {
        return mMediaPlayer != null ? mMediaPlayer.getAudioSessionId() : -1;
    }

    public boolean playbackRateSupported() {
        return false;
    }

    public Song getCurrentSong() {
        return mSong;
    }

    /**
     * There is no rate control, so the reported speed is 1 while playing and 0 otherwise.
     */
    public float getCurrentSpeed() {
        return isPlaying() ? 1f : 0f;
    }

    public void setAudioPlayerListener(AudioPlayerListener listener) {
        mPlayerListener = listener;
    }

    public int getTrackCurrentTime() {
        if (mMediaPlayer != null) {
            try {
                return mMediaPlayer.getCurrentPosition();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("CompatAudioPlayer ", "onError What: " + what + " Extra: " + extra);
        mediaPlayer.release();
        releaseEqualizer();
        return true;
    }

    private void releaseEqualizer() {
        if (mAlphaEqualizer != null)
            mAlphaEqualizer.destroy();
    }

    /**
     * The order matters: the finished player is released and the queued one becomes current before
     * the listener hears of the start. The equalizer attaches to the new session, then
     * moveToNextSilent advances the playlist before createNextMediaPlayer, so getNextSong returns
     * the song after the new current one.
     */
    private final MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseEqualizer();
            if (mHasNext && mNextMediaPlayer != null) {
                mp.release();
                Log.d(TAG, "NextPlayer is ready");
                mMediaPlayer = mNextMediaPlayer;
                mSong = mNextSong;

                if (mPlayerListener != null)
                    mPlayerListener.OnPlaybackStarted(CompatAudioPlayer.this);

                if (mEqualizerEnabled) {
                    mAlphaEqualizer = new AlphaEqualizer(mContext).attachTo(mMediaPlayer.getAudioSessionId());
                }
                PlayListManager.getInstance(mContext).moveToNextSilent();
                createNextMediaPlayer();
            } else {
                // No next song is queued, so any leftover next player is released before
                // completion is reported.
                if (mNextMediaPlayer != null)
                    mNextMediaPlayer.release();

                Log.d(TAG, "There is no more song to play.");

                if (mPlayerListener != null)
                    mPlayerListener.OnPlaybackComplete(CompatAudioPlayer.this);
            }

            Log.d(TAG, String.format("Loop #%d", ++mCounter));
        }
    };

    /**
     * The old equalizer is released before a new one is attached, so only one is bound to the
     * session at a time.
     */
    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {


            if (mEqualizerEnabled) {
                releaseEqualizer();
                mAlphaEqualizer = new AlphaEqualizer(mContext).attachTo(mMediaPlayer.getAudioSessionId());
            }

            mMediaPlayer.start();

            if (mPlayerListener != null)
                mPlayerListener.OnPlaybackStarted(CompatAudioPlayer.this);
        }
    };

    public interface AudioPlayerListener {

        void OnPlaybackStarted(CompatAudioPlayer wavePlayer);

        void OnPlaybackStopped(CompatAudioPlayer wavePlayer, int position, boolean hasNext);

        void OnPlaybackComplete(CompatAudioPlayer wavePlayer);

        void OnPlaybackPaused(CompatAudioPlayer wavePlayer, int position);

        void OnBuffering(CompatAudioPlayer wavePlayer);

        void OnPlaybackRateChanged(CompatAudioPlayer wavePlayer, float newSpeed);

        void OnPlaybackError(String message);

        void OnPlayerReady(CompatAudioPlayer wavePlayer);
    }
}
