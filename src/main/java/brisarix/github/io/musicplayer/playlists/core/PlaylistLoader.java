/*
 * Builds the list of playlists shown to the user on a background thread: a chosen set of built-in
 * entries followed by the device's MediaStore playlists sorted by name. Callers configure it with
 * the chained setters and then call load, which starts a new thread that executes run. run reports
 * either the finished list or an error message to the PlayListsLoaderCallback on the main thread
 * through a Handler.
 */
package brisarix.github.io.musicplayer.playlists.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.util.ExceptionUtils;

public class PlaylistLoader implements Runnable {

    public static final String TAG = PlaylistLoader.class.getSimpleName();
    /**
     * Optional; when it is null the loader still queries but reports nothing.
     */
    private PlayListsLoaderCallback mCallback;
    private Context mContext;
    /**
     * Every show flag defaults to false, so the only built-in entries that appear are those
     * explicitly enabled.
     */
    private boolean mShowRecentlyAdded;
    private boolean mShowNowPlaying;
    private boolean mShowCreateNew;
    private boolean mShowPlayNext;
    private boolean mShowMostPlayed;
    private boolean mShowRecentlyPlayed;

    public PlaylistLoader(Context context) {
        mContext = context;
    }

    /**
     * Returns this so configuration calls can be chained before load.
     */
    public PlaylistLoader setLoaderCallback(PlayListsLoaderCallback callback) {
        mCallback = callback;
        return this;
    }

    public PlaylistLoader showRecentlyAdded(boolean showRecentlyAdded) {
        mShowRecentlyAdded = showRecentlyAdded;
        return this;
    }

    public PlaylistLoader showNowPlaying(boolean showNowPlaying) {
        mShowNowPlaying = showNowPlaying;
        return this;
    }

    public PlaylistLoader showCreateNew(boolean showCreateNew) {
        mShowCreateNew = showCreateNew;
        return this;
    }

    public PlaylistLoader showPlayNext(boolean showPlayNext) {
        mShowPlayNext = showPlayNext;
        return this;
    }

    public PlaylistLoader showMostPlayed(boolean showMostPlayed) {
        mShowMostPlayed = showMostPlayed;
        return this;
    }

    public PlaylistLoader showRecentlyPlayed(boolean showRecentlyPlayed) {
        mShowRecentlyPlayed = showRecentlyPlayed;
        return this;
    }

    /**
     * Each call starts a separate thread, and that thread reads the flags and callback, so set
     * them before calling load.
     */
    public void load() {
        new Thread(this).start();
    }

    @Override
    public void run() {

        // Lowers this thread's priority so the query competes less with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        Cursor cursor = null;

        final List<Playlist> playLists = new ArrayList<>();

        // Built-in entries are added in a fixed order (recently added, recently played, most
        // played, play queue, play next, create new), each with its own type code, and they always
        // come before the stored playlists.
        if (mShowRecentlyAdded) {
            Playlist recentlyAdded = new Playlist();
            recentlyAdded.setName("Recently Added");
            recentlyAdded.setType(1);
            playLists.add(recentlyAdded);
        }

        if (mShowRecentlyPlayed) {
            Playlist recentlyPlayed = new Playlist();
            recentlyPlayed.setName("Recently Played");
            recentlyPlayed.setType(2);
            playLists.add(recentlyPlayed);
        }

        if (mShowMostPlayed) {
            Playlist mostPlayed = new Playlist();
            mostPlayed.setName("Most Played");
            mostPlayed.setType(5);
            playLists.add(mostPlayed);
        }

        if (mShowNowPlaying) {
            Playlist nowPlaying = new Playlist();
            nowPlaying.setName("Play Queue");
            nowPlaying.setType(4);
            playLists.add(nowPlaying);
        }

        if (mShowPlayNext) {
            Playlist nowPlaying = new Playlist();
            nowPlaying.setName("Play Next");
            nowPlaying.setType(7);
            playLists.add(nowPlaying);
        }

        if (mShowCreateNew) {
            Playlist createNew = new Playlist();
            createNew.setName("Create New");
            createNew.setType(6);
            playLists.add(createNew);
        }

        try {
            // Queries only the id and name columns of external-storage playlists, ordered by name
            // without regard to case, so "beta" sorts before "Zeta".
            cursor = mContext.getContentResolver().query(
                    MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{BaseColumns._ID,
                            MediaStore.Audio.PlaylistsColumns.NAME},
                    null, null, MediaStore.Audio.PlaylistsColumns.NAME + " COLLATE NOCASE ASC");

            // A null cursor or an empty result leaves only the built-in entries, which are still
            // reported as success.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    playLists.add(Playlist.fromCursor(cursor));
                } while (cursor.moveToNext());
            }

            // Sits inside the try, so if reading any row throws, success is skipped and failure is
            // reported instead, and the built-in entries are not delivered.
            notifySuccess(playLists);

        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(ExceptionUtils.getErrorMessage(e));
        } finally {
            // Closing in finally releases the cursor whether the query succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void notifySuccess(final List<Playlist> playLists) {
        if (mCallback != null) {
            // Posting to the main looper lets the callback touch views; this thread does not
            // modify the list after posting it.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onPlayListsLoaded(playLists);
                        }
                    });
        }
    }

    private void notifyFailure(final String error) {
        if (mCallback != null) {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onPlayListsLoadingFailed(error);
                        }
                    });
        }
    }

    /**
     * Both methods run on the main thread, and a load with a callback set reports through one of
     * them.
     */
    public interface PlayListsLoaderCallback {

        void onPlayListsLoaded(List<Playlist> playLists);

        void onPlayListsLoadingFailed(String error);
    }
}
