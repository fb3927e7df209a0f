/*
 * Keeps a lazily created, app-wide play queue with a current index, shuffle flag, repeat mode and
 * PlayListManager listeners, but without binding any service. The index starts at -1. setCurrent
 * sets it without bounds checks. startPlaying moves -1 to 0 and then reports the index to the
 * listeners.
 */
package brisarix.github.io.musicplayer.playback.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.domian.PlaybackMode;
import brisarix.github.io.musicplayer.service.AudioPlayerService;
import brisarix.github.io.musicplayer.songs.core.Song;

public class PlaybackController {
    public static final  String KEY_SONG_ID = "KEY_SONG_ID";

    private final static String TAG      = PlaybackController.class.getSimpleName();
    private static PlaybackController sPlaybackController;

    private boolean mAudioServiceIsBound = false;

    private AudioPlayerService mAudioPlayerService;

    private List<Song> mPlaylist = new ArrayList<>();
    private List<Song>    mNonShuffledSongsList;

    /**
     * -1 means no current song.
     */
    private int mCurrentIndex;

    private PlaybackMode mPlaybackMode = null; //default playback mode

    private boolean mShuffleIsOn = false;

    private PlayListManager.Repeat mRepeatMode = PlayListManager.Repeat.ALL;

    /**
     * Listeners use the PlayListManager listener interface, so one listener can be registered with
     * either class.
     */
    private List<PlayListManager.PlaylistListener>       mPlaylistListeners = new ArrayList<>();

    private PlaybackController() {
        setCurrent(-1);
        Log.d(TAG, "Instance created");
    }

    public static PlaybackController get() {
        if (sPlaybackController == null) {
            sPlaybackController = new PlaybackController();
        }

        return sPlaybackController;
    }

    /**
     * Returns this so that startPlaying can be chained.
     */
    public PlaybackController setCurrent(int index) {
        synchronized (this) {
            mCurrentIndex = index;
            Log.e(TAG, "setCurrent: Setting index " + mCurrentIndex);
            return PlaybackController.this;
        }
    }

    public void startPlaying() {
        // From -1 this gives 0. There is no upper bound check.
        if (mCurrentIndex < 0) {
            Log.d(TAG, "startPlaying: index is below 0 adjusting...");
            setNext();
        }
        notifyListeners(true);
    }


    private void setNext() {
        synchronized (this) {
            mCurrentIndex++;
            Log.d(TAG, "setNext: Setting index " + mCurrentIndex);
        }
    }

    private void setPrevious() {
        synchronized (this) {
            mCurrentIndex--;
            Log.d(TAG, "setPrevious: Setting index " + mCurrentIndex);
        }
    }

    private void resetIndex() {
        synchronized (this) {
            mCurrentIndex = -1;
            Log.d(TAG, "resetIndex: Setting index " + mCurrentIndex);
        }
    }

    private void setFirst() {
        synchronized (this) {
            mCurrentIndex = 0;
            Log.d(TAG, "setFirst: Setting index " + mCurrentIndex);
        }
    }

    public int getPlayListSize() {
        return mPlaylist != null ? mPlaylist.size() : 0;
    }

    public boolean isShuffleModeOn() {
        return mShuffleIsOn;
    }

    private void notifyListeners(boolean updateLastPlayQueue) {
        // An index of -1 or an empty queue sends OnPlaylistEmpty to every listener. Otherwise each
        // listener gets the current index.
        if (mCurrentIndex != -1 && mPlaylist.size() != 0) {
            for (PlayListManager.PlaylistListener listener : mPlaylistListeners) {
                listener.OnCurrentSongChanged(mCurrentIndex, updateLastPlayQueue);
            }
        } else {
            for (PlayListManager.PlaylistListener listener : mPlaylistListeners) {
                listener.OnPlaylistEmpty();
            }

        }

    }
}
