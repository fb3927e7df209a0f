/*
 * Declares the contract that a playback engine fulfils: preparing and starting a Track, pausing,
 * resuming, seeking, stopping and skipping, reporting state, position and speed, and exposing the
 * Android audio-effect objects and the AlphaEqualizer tied to its session. Progress flows back
 * through the single AudioPlayerListener set with setAudioPlayerListener. Every callback except
 * the error one receives the player that raised it, so one listener can serve more than one
 * player.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import brisarix.github.io.musicplayer.equalizer.AlphaEqualizer;
import brisarix.github.io.musicplayer.model.Track;

/**
 * Base of the players the service drives; status codes are 9 playing, 10 paused, 11 stopped.
 */
public abstract class AudioPlayer {

    public abstract void adjustNext();

    public abstract void startPlayback(Track track);

    public abstract void prepare(Track track);

    public abstract void pausePlayback();

    public abstract void setEqualizerEnabled(boolean enabled);

    public abstract void stopPlayback(boolean wasSkipping);

    public abstract Equalizer getEqualizer();

    public abstract BassBoost getBassBoost();

    public abstract Virtualizer getVirtualizer();

    public abstract boolean playbackRateSupported();

    /**
     * Declared with a plain checked Exception, so every caller has to catch or rethrow it even for
     * rates that succeed.
     */
    public abstract void setPlaybackRate(double playback) throws Exception;

    public abstract void resumePlayback();

    public abstract void seekForward(int ms);

    public abstract void seekBackward(int ms);

    public abstract void seekTo(int ms);

    public abstract boolean isPlaying();

    public abstract boolean isPaused();

    public abstract boolean isBuffering();

    public abstract int getStatus();

    public abstract boolean isInReadyState();

    public abstract void setVolume(float v1, float v2);

    public abstract int getCurrentTrackId();

    public abstract int getTrackLength();

    public abstract int getAudioSessionId();

    public abstract float getCurrentSpeed();

    public abstract int getTrackCurrentTime();

    public abstract void setAudioPlayerListener(AudioPlayerListener listener);

    public abstract void setCurrentPosition(int position);

    public abstract void releaseEqualizer();

    public abstract void release();

    public abstract void skipCurrent();

    public abstract AlphaEqualizer getAlphaEqualizer();

    public abstract Track getCurrentTrack();

    public abstract Track getNextTrack();

    public abstract void setActiveTrack(Track track);

    /**
     * Each callback gets its source player as the first argument, except OnPlaybackError, which
     * carries only a message and so cannot say which player failed.
     */
    public interface AudioPlayerListener {

        void OnPlayerReady(AudioPlayer player);

        void OnPlaybackStarted(AudioPlayer player);

        void OnPlaybackRateChanged(AudioPlayer player, float playbackRate);

        void onSeekPositionChanged(AudioPlayer player, int seekPosition);

        void onNextTrackReady(AudioPlayer player);

        void OnPlaybackPaused(AudioPlayer player, int pausedTime);

        void OnBuffering(AudioPlayer player);

        /**
         * Carries the time at which playback stopped and a flag about a following track, so the
         * receiver gets both without querying the player back.
         */
        void OnPlaybackStopped(AudioPlayer player, int stoppedTime, boolean hasNextTrack);

        void OnPlaybackError(String errorMessage);

        void OnPlaybackComplete(AudioPlayer player);
    }
}
