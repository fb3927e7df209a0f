/*
 * Persists listening history with TinyDB: a recently played id list, a most played list of
 * "id:count" strings, and the last play queue with its current index. Callers set the song to
 * record and optionally the queue, then call commit. commit snapshots those values and runs the
 * update on a new thread while holding the editor's lock. The history lists are read from TinyDB
 * on the first run, kept in memory afterwards and written back in full on each commit.
 * loadLastPlayQueue works the other way: it asks SongsLoader for the saved queue and hands it,
 * with the stored index, to the PlayQueueLoadListener.
 */
package brisarix.github.io.musicplayer.playlists.core;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.settings.core.TinyDB;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;

public class RecentSongsEditor implements Runnable, SongsLoader.SongsLoaderCallback {

    public static final String KEY_RECENTLY_PLAYED_LIST = "KEY_RECENTLY_PLAYED_LIST";
    public static final String KEY_LAST_PLAYED_LIST = "KEY_LAST_PLAYED_LIST";
    public static final String KEY_LAST_QUEUE_CURRENT_ITEM = "KEY_LAST_QUEUE_CURRENT_ITEM";
    public static final String KEY_MOST_PLAYED_LIST = "KEY_MOST_PLAYED_LIST";
    private static final String TAG = RecentSongsEditor.class.getSimpleName();
    private TinyDB mTinyDB;
    private int mIdToAdd;
    private List<Song> mSongList;
    private int mCurrentItem;
    /**
     * Cached after the first read, so later commits on the same editor update this in-memory copy
     * instead of rereading storage.
     */
    private ArrayList<Integer> mLastPlayingIds;
    private ArrayList<String> mMostPlayedIds;
    private PlayQueueLoadListener mQueueLoadListener;

    public RecentSongsEditor(Context context) {
        mTinyDB = new TinyDB(context);
    }

    /**
     * Only records the id; nothing is stored until commit.
     */
    public synchronized void setMostRecent(int id) {
        mIdToAdd = id;
    }

    public synchronized void setLastPlayQueue(List<Song> songList, int currentItem) {
        mSongList = songList;
        mCurrentItem = currentItem;
    }

    public RecentSongsEditor setLoadListener(PlayQueueLoadListener listener) {
        mQueueLoadListener = listener;
        return this;
    }

    public void commit() {
        final int id = mIdToAdd;
        // Snapshots the fields on the calling thread and copies the song list, so later edits to
        // the caller's list or further setter calls cannot change what this commit writes.
        final List<Song> songList = mSongList != null ? new ArrayList<>(mSongList) : null;
        final int currentItem = mCurrentItem;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock serialises commits: each one restores its snapshot into the fields and
                // runs the update before another commit or setter can touch them.
                synchronized (RecentSongsEditor.this) {
                    mIdToAdd = id;
                    mSongList = songList;
                    mCurrentItem = currentItem;
                    // run is synchronized as well, and re-entering a lock this thread already
                    // holds is allowed in Java.
                    RecentSongsEditor.this.run();
                }
            }
        }).start();
    }

    @Override
    public synchronized void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // Loaded lazily, so only the first commit pays the cost of reading storage.
        if (mLastPlayingIds == null) {
            mLastPlayingIds = mTinyDB.getListInt(KEY_RECENTLY_PLAYED_LIST);
        }

        if (mMostPlayedIds == null) {
            mMostPlayedIds = mTinyDB.getListString(KEY_MOST_PLAYED_LIST);
        }

        // If any of the three steps throws, the stack trace is printed and neither history list is
        // written for this commit, although the in-memory lists may already have changed.
        try {

            addSongToRecentList();

            addSongToMostPlayedList();

            saveLastPlayQueue();

            mTinyDB.putListInt(KEY_RECENTLY_PLAYED_LIST, mLastPlayingIds);
            mTinyDB.putListString(KEY_MOST_PLAYED_LIST, mMostPlayedIds);

            Log.d(TAG, "DB Commit complete");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Entries are stored as "songId:playCount".
    private void addSongToMostPlayedList() {

        // Matches entries by their id part; for example, with ["12:3", "7:0"] and id 12, "12:3" is
        // removed and "12:4" appended, giving ["7:0", "12:4"], while a new id 9 appends "9:0".
        int matchedId = -1;

        for (String data : mMostPlayedIds) {

            String[] strings = data.split(":");

            // Each entry must start with a parsable integer; a malformed entry throws and ends the
            // commit through run's catch.
            int id = Integer.parseInt(strings[0]);

            if (id == mIdToAdd) {
                matchedId = mMostPlayedIds.indexOf(data);
                break;
            }
        }

        String match = null;

        if (matchedId != -1) {
            match = mMostPlayedIds.remove(matchedId);
        }

        if (match != null) {

            String[] strings = match.split(":");

            int id = Integer.parseInt(strings[0]);
            int count = Integer.parseInt(strings[1]);
            count++;

            match = id + ":" + count;

            mMostPlayedIds.add(match);

        } else {
            mMostPlayedIds.add(mIdToAdd + ":" + 0);
        }
    }

    /**
     * Moves mIdToAdd to the front and removes its earlier occurrence so it is not listed twice;
     * for [5, 3, 8] and id 3 the result is [3, 5, 8], and a new id 4 gives [4, 5, 3, 8].
     */
    private void addSongToRecentList() {

        int matchedId = -1;

        for (int id : mLastPlayingIds) {
            if (id == mIdToAdd) {
                // indexOf returns the index of the first equal value, which is the one the loop
                // just matched.
                matchedId = mLastPlayingIds.indexOf(id);
                break;
            }
        }

        if (matchedId != -1) {
            // matchedId is an int, so this removes by index rather than by value.
            mLastPlayingIds.remove(matchedId);
        }

        mLastPlayingIds.add(0, mIdToAdd);
    }

    private void saveLastPlayQueue() {
        // Skipped when no queue has been set, which leaves the previously saved queue and index
        // untouched.
        if (mSongList != null) {
            try {
                // Only song ids are stored, in queue order.
                ArrayList<Integer> integers = new ArrayList<>();
                for (Song song : mSongList) {
                    integers.add(song.getId());
                }

                mTinyDB.putListInt(KEY_LAST_PLAYED_LIST, integers);

                mTinyDB.putInt(KEY_LAST_QUEUE_CURRENT_ITEM, mCurrentItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadLastPlayQueue(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Playlist playlist = new Playlist();
                    playlist.setType(8);

                    // Results come back through this editor's SongsLoaderCallback methods, so
                    // onSongListLoaded finishes the load.
                    new SongsLoader(context)
                            .setLoaderCallback(RecentSongsEditor.this)
                            .loadSongsForPlayList(playlist);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onSongListLoaded(List<Song> songs, long estimatedTime) {
        if (mQueueLoadListener != null) {

            // The index is read only when a listener is set and pairs with the id list written by
            // saveLastPlayQueue.
            int currentItem = mTinyDB.getInt(KEY_LAST_QUEUE_CURRENT_ITEM);

            mQueueLoadListener.onPlayQueueLoaded(songs, currentItem);
        }
    }

    @Override
    public void onSongListForAlbumLoaded(Album album, List<Song> songs, long estimatedTime) {

    }

    /**
     * A failed load never reaches the PlayQueueLoadListener.
     */
    @Override
    public void onLoadingFailed(String error) {

    }

    public interface PlayQueueLoadListener {

        void onPlayQueueLoaded(List<Song> songList, int currentItem);
    }
}
