/*
 * Keeps the single app-wide play queue: an ordered song list, the index of the current song, a
 * saved order for undoing shuffle, a repeat mode and the playback mode the queue was built for.
 * Creating it starts and binds AudioPlayerService, then fills the queue from the last saved
 * session if nothing else has filled it first. Navigation methods change the index, bring it back
 * into range with adjustOverFlow, and then call notifyListeners, which tells each PlaylistListener
 * the new index. The player held by the bound service is used to put the index back on the playing
 * song after the list is reordered.
 */
package brisarix.github.io.musicplayer.playback.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.domian.PlaybackMode;
import brisarix.github.io.musicplayer.playlists.core.RecentSongsEditor;
import brisarix.github.io.musicplayer.service.AudioPlayerService;
import brisarix.github.io.musicplayer.songs.core.Song;

public class PlayListManager {
    public static final  String KEY_SONG_ID = "KEY_SONG_ID";

    public final static String TAG      = PlayListManager.class.getSimpleName();
    /**
     * Created lazily by getInstance.
     */
    private static PlayListManager sPlayListManager;

    /**
     * Set as soon as bindService is called, before the connection arrives, so a second
     * initServiceConnection does not bind again.
     */
    private boolean mAudioServiceIsBound = false;

    /**
     * Null until onServiceConnected runs, so getNowPlaying returns null until then.
     * onServiceDisconnected only logs, so the old reference is kept.
     */
    private AudioPlayerService mAudioPlayerService;

    private ServiceConnection mAudioServiceConnection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "Audio service disconnected");
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            mAudioPlayerService = ((AudioPlayerService.LocalBinder) service).getService();
            broadcastServiceOpened();
        }
    };

    private List<Song> mPlaylist = new ArrayList<>();
    private List<Song>    mNonShuffledSongsList;

    /**
     * -1 means no current song. setCurrent does no bounds check, so other values can be out of
     * range until adjustOverFlow runs.
     */
    private int mCurrentIndex;

    private PlaybackMode mPlaybackMode = null; //default playback mode

    private boolean mShuffleIsOn = false;

    private PlayListManager.Repeat mRepeatMode = PlayListManager.Repeat.ALL;

    private ArrayList<PlaylistListener>       mPlaylistListeners       = new ArrayList<>();
    private List<ServiceConnectionListener> mServiceConnectionListeners = new ArrayList<>();

    /**
     * Holds the value saved by the last session. getLastPlayingSong matches it against song ids,
     * not positions.
     */
    private int mPreviousSessionCurrentItem;

    private PlayListManager(Context context) {
        // Starts at -1, so the first startPlaying or moveToNext lands on index 0.
        setCurrent(-1);
        initServiceConnection(context);
        initLastPlayQueue(context);
        Log.d(TAG, "PlayList Manager instance created");
    }

    private void initLastPlayQueue(Context context) {
        new RecentSongsEditor(context)
                .setLoadListener(new RecentSongsEditor.PlayQueueLoadListener() {
                    @Override
                    public void onPlayQueueLoaded(List<Song> songs, int currentItem) {
                        // A queue that is set before the saved one arrives takes priority, and the
                        // saved queue is dropped.
                        if (mPlaylist.size() == 0) {
                            mPlaylist.addAll(songs);
                            mPreviousSessionCurrentItem = currentItem;

                            if (mPlaylistListeners != null) {
                                for (PlaylistListener playlistListener : mPlaylistListeners) {
                                    playlistListener.OnLastPlayedQueueLoaded();
                                }
                            }
                        }
                    }
                })
                .loadLastPlayQueue(context);
    }

    public static PlayListManager getInstance(Context context) {
        if (sPlayListManager == null) {
            // The application context is stored so that the singleton does not keep an Activity
            // alive.
            sPlayListManager = new PlayListManager(context.getApplicationContext());
        }

        return sPlayListManager;
    }

    public void initServiceConnection(Context context) {
        // The service is started before it is bound, so it keeps running after unbinding.
        context.startService(new Intent(context, AudioPlayerService.class));
        if (!mAudioServiceIsBound) {
            doBindService(context, AudioPlayerService.class, mAudioServiceConnection);
        }
    }

    public void closeServiceConnection(Context context) {
        // Only unbinds. The started service is not stopped here.
        stopServices(context);
    }

    public void registerPlayListListener(PlaylistListener playlistListener) {
        mPlaylistListeners.add(playlistListener);
    }

    public void unRegisterPlayListListener(PlaylistListener playlistListener) {
        mPlaylistListeners.remove(playlistListener);
    }

    public void registerServiceConnectionListener(ServiceConnectionListener bindServiceListener) {
        mServiceConnectionListeners.add(bindServiceListener);
    }

    public void unRegisterServiceConnectionListener(ServiceConnectionListener bindServiceListener) {
        mServiceConnectionListeners.remove(bindServiceListener);
    }

    /**
     * Returns this so a call can be chained, e.g. updatePlaylist(list, mode).setCurrent(i) and
     * then startPlaying().
     */
    public PlayListManager setCurrent(int index) {
        synchronized (this) {
            mCurrentIndex = index;
            Log.e(TAG, "setCurrent: Setting index " + mCurrentIndex);
            return PlayListManager.this;
        }
    }

    public void startPlaying() {
        // From -1 this gives 0. There is no upper bound check, so an index past the end is passed
        // to the listeners unchanged.
        if (mCurrentIndex < 0) {
            Log.d(TAG, "startPlaying: index is below 0 adjusting...");
            setNext();
        }
        notifyListeners(true);
    }

    public void swapSongPosition(int firstIndex, int secondIndex) {
        Collections.swap(mPlaylist, firstIndex, secondIndex);
        updateCurrent();
    }

    /**
     * Moves the index to the position of the song the player holds. If that song is no longer in
     * the list, indexOf gives -1. Nothing changes while the service is unbound or the player has
     * no song.
     */
    public synchronized void updateCurrent() {
        try {
            if (getNowPlaying() != null) {
                Song currentSong = getNowPlaying().getCurrentSong();
                if (currentSong != null) {
                    int index = mPlaylist.indexOf(currentSong);
                    mCurrentIndex = index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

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

    /**
     * The index must be in range. When the removed song has the same id as the one the player
     * holds, the index is put back in range and listeners are told.
     */
    public boolean removeSong(int index) {
        boolean removed = true;

        // An index out of range throws here, before any change is made.
        Song songToRemove = mPlaylist.get(index);

        if (songToRemove != null) {
            mPlaylist.remove(songToRemove);
            // Keeps the index on the same song. For example, with A,B,C and current 2 (C),
            // removing 0 gives B,C with current 1, still C.
            if (index < mCurrentIndex) {
                setPrevious();
            }

            // Null while the service is not bound.
            CompatAudioPlayer nowPlaying = getNowPlaying();

            if (nowPlaying != null && nowPlaying.getCurrentSong() != null
                    && nowPlaying.getCurrentSong().getId() == songToRemove.getId()) {
                // Removing the playing song leaves the index on the song that moved into its slot.
                // If it was last, the index wraps to 0 under Repeat.ALL and becomes -1 otherwise.
                adjustOverFlow();
                notifyListeners(true);
            }

        } else {
            removed = false;
        }

        return removed;
    }

    public boolean removeSong(Context context, Song songToRemove) {
        int indexToRemove = findSong(songToRemove);
        boolean removed;

        if (indexToRemove != -1) {
            mPlaylist.remove(indexToRemove);

            // The service field is read directly here, not through getNowPlaying.
            CompatAudioPlayer nowPlaying = mAudioPlayerService.getCurrentPlayer();

             /*
                    Adjusting overflow if the removed song is the one playing
             */
            if (nowPlaying != null && nowPlaying.getCurrentSong().getId() == songToRemove.getId()) {
                adjustOverFlow();
            }

            removed = true;

        }

        else {
            Log.d(TAG, "item not found in playlist");
            removed = false;
        }

        return removed;
    }

    public void clearPlayQueue(Context context) {
        mPlaylist.clear();
        // Always leaves the index at -1, because the list is empty. No listener is told.
        adjustOverFlow();

    }

    public Song getCurrentSong() {
        Song song = null;
        if (mCurrentIndex >= 0 && mCurrentIndex < mPlaylist.size()) {
            song = mPlaylist.get(mCurrentIndex);
        }
        return song;
    }

    public Song getNextSong() {
        Song song = null;
        // Under Repeat.ONE the current song repeats. Under the other modes, with 3 songs and
        // current 2, ALL gives the song at 0 and NONE gives null.
        if (mRepeatMode == Repeat.ONE) {
            if (mCurrentIndex >= 0 && mCurrentIndex < mPlaylist.size()) {
                song = mPlaylist.get(mCurrentIndex);
            }
        } else {
            if (mCurrentIndex >= 0 && mCurrentIndex + 1 < mPlaylist.size()) {
                song = mPlaylist.get(mCurrentIndex + 1);
            }

            else if (mRepeatMode == Repeat.ALL && mPlaylist.size() > 0) {
                song = mPlaylist.get(0); //repeat all reset to start
            }
        }

        return song;
    }

    public Song getLastPlayingSong() {
        Song song = null;
        if (mPlaylist != null && mPlaylist.size() > 0) {
            // As a side effect, a match moves the current index to that song.
            int index = findSong(mPreviousSessionCurrentItem);
            if (index != -1) {
                mCurrentIndex = index;
                song = mPlaylist.get(index);
            }
        }

        return song;
    }

    public long getCurrentAlbumId() {
        long result = -1;
        // In ALBUM mode the first song stands for the whole queue. In any other mode, or when the
        // queue is empty, this returns -1.
        if (mPlaybackMode == PlaybackMode.ALBUM && mPlaylist.size() > 0) {
            result = mPlaylist.get(0).getAlbumID();
        }

        return result;
    }

    public List<Song> getPlayList() {
        // This is the live list. Changes made by callers bypass index adjustment and listener
        // notification.
        return mPlaylist;
    }

    public synchronized boolean add(Context context, Song song, boolean playImmediately) {
        boolean added = false;

        // Songs are matched by id, so a song already queued is not added a second time. The method
        // then returns false, but it can still play that song.
        int location = findSong(song);

        if (location == -1) {
            mPlaylist.add(song);
            location = mPlaylist.indexOf(song);
            added = true;
        }

        if (playImmediately) {
            // If the song is already current, a PLAY action is sent to the service instead of
            // changing the index.
            if (location != mCurrentIndex) {
                Log.d(TAG, "some other song is playing, setting up this to play now");
                setCurrent(location);
                startPlaying();
            } else {
                Log.d(TAG, "Same song is playing already");
                context.startService(new Intent(context, AudioPlayerService.class)
                        .setAction(" brisarix.github.io.musicplayer.PLAY"));
            }
        }


        return added;
    }

    public synchronized void addNext(Song song) {
        int index = findSong(song);

        if (index != -1) {
            Log.d(TAG, "Found song at: " + index);
            // The pre-increment makes mCurrentIndex the slot right after the current song.
            Log.d(TAG, "Adding at: " + ++mCurrentIndex);
            Log.d(TAG, "Total Playlist size: " + mPlaylist.size());

            if (mCurrentIndex < mPlaylist.size()) {
                // For example, with A,B,C,D, current 0 and addNext(D): the slot is 1, the swap
                // gives A,D,C,B, and updateCurrent moves the index back to A. B ends up where D
                // was.
                Collections.swap(mPlaylist, index, mCurrentIndex);
            } else {
                // When the current song was last there is no later slot, so the found song is
                // moved to the end.
                mPlaylist.add(mPlaylist.remove(index));
                mCurrentIndex = mPlaylist.size() - 1;
            }
            // Re-syncs the index with the player. With no bound player the index stays on the slot
            // that was just filled.
            updateCurrent();
        } else {
            // Inserting does not move the index. With index -1 the song goes to position 0.
            int toAdd = mCurrentIndex + 1;
            mPlaylist.add(toAdd, song);
        }

        for (PlaylistListener playlistListener : mPlaylistListeners) {
            playlistListener.onPlayListUpdated();
        }

    }

    public boolean isInPlayQueue(Song song) {
        int index = findSong(song);

        return index != -1;
    }

    private int findSong(Song song) {
        int index = -1;
        // Returns the position of the first song whose id matches, or -1.
        for (Song aSong : mPlaylist) {
            if (aSong.getId() == song.getId()) {
                index = mPlaylist.indexOf(aSong);
                break;
            }
        }
        return index;
    }

    private int findSong(long id) {
        int index = -1;
        for (Song aSong : mPlaylist) {
            if (aSong.getId() == id) {
                index = mPlaylist.indexOf(aSong);
                break;
            }

        }
        return index;
    }

    public void moveToNextSilent() {
        // Under Repeat.ONE the index stays put. No listener is told in either case.
        if (mRepeatMode != Repeat.ONE) {
            setNext();
            adjustOverFlow();
        }
    }

    public void moveToNext() {
        // Steps whatever the repeat mode is, so Repeat.ONE still advances here.
        setNext();
        adjustOverFlow();
        notifyListeners(true);
    }

    public void moveToPrevious() {
        setPrevious();
        adjustOverFlow();
        notifyListeners(true);
    }

    /**
     * Keeps the index in [-1, size). Past the end it wraps to 0 under Repeat.ALL and becomes -1
     * otherwise. Below 0 it becomes -1, so stepping back from 0 does not wrap to the last song.
     */
    private void adjustOverFlow() {
        Log.d(TAG, "adjustOverFlow Initial index: " + mCurrentIndex);

        if (mPlaylist.size() > 0) {
            if (mCurrentIndex >= mPlaylist.size()) {
                if (mRepeatMode == Repeat.ALL) {
                    setFirst(); //wraparound to first
                } else {
                    resetIndex();
                }
            }
            //else the index is below 0
            else if (mCurrentIndex < 0) {
                resetIndex();
            }
        } else {
            Log.d(TAG, "adjustOverFlow resetIndex()  mCurrentIndex != mPlaylist.size() ");
            resetIndex();
        }
    Log.d(TAG, "adjustOverFlow done adjusting: " + mCurrentIndex);
    }

    public boolean turnOnShuffle() {
        boolean shuffleOnSuccess = true;

        if (!mShuffleIsOn && mPlaylist != null && mPlaylist.size() > 0) {
            if (mNonShuffledSongsList == null) {
                mNonShuffledSongsList = new ArrayList<>();
            }
            // Snapshot of the current order so that turnOffShuffle can restore it.
            mNonShuffledSongsList.clear();
            mNonShuffledSongsList.addAll(mPlaylist);

            // Shuffles in place, then updateCurrent puts the index back on the playing song.
            Collections.shuffle(mPlaylist);

            updateCurrent();

            mShuffleIsOn = true;
            Log.d(TAG, "shuffle mode is on.");
        } else {
            // Also returns false when shuffle is already on or the queue is empty.
            shuffleOnSuccess = false;
        }

        return shuffleOnSuccess;
    }

    public boolean turnOffShuffle() {
        boolean shuffleOffSuccess = false;
        if (mShuffleIsOn && mPlaylist != null && mPlaylist.size() > 0) {
            // The queue becomes exactly the snapshot taken when shuffle was turned on, so any
            // changes made while shuffled are replaced.
            mPlaylist.clear();
            if (mNonShuffledSongsList != null && mNonShuffledSongsList.size() > 0) {
                mPlaylist.addAll(mNonShuffledSongsList);
            }

            updateCurrent();

            mShuffleIsOn = false;
            Log.d(TAG, "shuffle mode is off.");
            shuffleOffSuccess = true;
        }
        return shuffleOffSuccess;
    }

    public int getCurrentPosition() {
        return mCurrentIndex;
    }

    public boolean hasNext() {
        boolean hasNext = true;
        if (mRepeatMode == Repeat.NONE) {
            // With Repeat.NONE, a next song needs index+1 < size. For example, size 3 and index 2
            // give false.
            if (mPlaylist == null || mCurrentIndex + 1 >= mPlaylist.size()) {
                hasNext = false;
            }
        } else if (mPlaylist == null || mCurrentIndex >= mPlaylist.size()) {
            hasNext = false;
        }

        return hasNext;
    }

    public boolean hasPrevious() {
        boolean hasPrevious = true;
        if (mRepeatMode == Repeat.NONE) {
            // With Repeat.NONE, a previous song needs index >= 1. Under the repeat modes a
            // non-empty queue is enough.
            if (mPlaylist == null || mPlaylist.size() <= 0 || mCurrentIndex - 1 < 0) {
                hasPrevious = false;
            }
        } else if (mPlaylist == null || mPlaylist.size() <= 0) {
            hasPrevious = false;
        }

        return hasPrevious;
    }

    public void resetCurrent() {
        // Re-sends the current index without changing it.
        notifyListeners(true);
    }

    public CompatAudioPlayer getNowPlaying() {
        return mAudioPlayerService != null ? mAudioPlayerService.getCurrentPlayer() : null;
    }

    public boolean isEmpty() {
        return mPlaylist.isEmpty();
    }

    public void stopServices(Context context) {
        // The flag makes a repeated call a no-op, because unbindService on an unbound connection
        // throws.
        if (mAudioServiceIsBound) {
            doUnbindService(context, mAudioServiceConnection);
        }
    }

    public PlaybackMode getPlaybackMode() {
        return mPlaybackMode;
    }

    public void setPlaybackMode(PlaybackMode playbackMode) {
        mPlaybackMode = playbackMode;
    }

    public PlayListManager updatePlaylist(List<Song> list, PlaybackMode playbackMode) {
        // Shuffle is turned off without restoring the saved order. The new list replaces the queue
        // as given.
        if (mShuffleIsOn) {
            mShuffleIsOn = false;
        }

        mPlaylist.clear();
        // The index is left unchanged and no listener is told, so callers set the index and start
        // playing afterwards.
        mPlaylist.addAll(list);

        mPlaybackMode = playbackMode;
        return this;
    }

    public void startPlayingFirstSong() {
        if (mPlaylist.size() > 0) {
            PlayListManager.this.setCurrent(0);
            PlayListManager.this.startPlaying();
        }
    }

    private void notifyListeners(boolean updateLastPlayQueue) {
        // Any index of -1 is reported as OnPlaylistEmpty, even when songs remain, e.g. after
        // moveToPrevious from index 0.
        if (mCurrentIndex != -1 && mPlaylist.size() != 0) {
            for (PlaylistListener listener : mPlaylistListeners) {
                listener.OnCurrentSongChanged(mCurrentIndex, updateLastPlayQueue);
            }
        } else {
            for (PlaylistListener listener : mPlaylistListeners) {
                listener.OnPlaylistEmpty();
            }

        }

    }

    private void broadcastServiceClosed() {
        if (mServiceConnectionListeners != null) {
            for (ServiceConnectionListener bindServiceListener
                    : mServiceConnectionListeners) {
                bindServiceListener.onServiceConnectionClosed();
            }
        }
    }

    private void broadcastServiceOpened() {
        if (mServiceConnectionListeners != null) {
            for (ServiceConnectionListener bindServiceListener
                    : mServiceConnectionListeners) {
                bindServiceListener.onServiceConnectionOpened();
            }
        }
    }

    public Repeat getRepeatMode() {
        return mRepeatMode;
    }

    public void setRepeatMode(PlayListManager.Repeat repeatMode) {
        // Listeners are told only when the mode actually changes.
        if (repeatMode != mRepeatMode) {
            mRepeatMode = repeatMode;

            for (PlaylistListener playlistListener : mPlaylistListeners) {
                playlistListener.onRepeatModeChanged(mRepeatMode);
            }

        }
    }

    /**
     * ALL wraps from the end to the first song, ONE keeps returning the current song from
     * getNextSong, and NONE stops at either end.
     */
    public enum Repeat {
        ALL, ONE, NONE
    }

    public interface PlaylistListener {
        /**
         * In the shown calls, updateLastPlayQueue is always true.
         */
        void OnCurrentSongChanged(int newIndex, boolean updateLastPlayQueue);

        void OnLastPlayedQueueLoaded();

        void OnPlaylistEmpty();

        void onRepeatModeChanged(Repeat repeatMode);

        void onPlayListUpdated();
    }

    public interface ServiceConnectionListener {
        void onServiceConnectionClosed();

        void onServiceConnectionOpened();
    }

    private void doBindService(Context context, Class<?> serviceClass, ServiceConnection serviceConnection) {
        Intent bindIntent = new Intent(context, serviceClass);
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Only the audio connection updates the bound flag.
        if (serviceConnection == mAudioServiceConnection) {
            mAudioServiceIsBound = true;
        }

        Log.i(TAG, "Bound to: " + serviceClass.getSimpleName());
    }

    private void doUnbindService(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
        // The closed broadcast goes out only if the flag was still set, so it is sent once per
        // bind.
        if (serviceConnection == mAudioServiceConnection && mAudioServiceIsBound) {
            mAudioServiceIsBound = false;
            broadcastServiceClosed();
            Log.d(TAG, "Unbound from: Audio Service");
        }
    }
}
