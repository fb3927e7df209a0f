/*
 * Queries MediaStore for a list of songs and delivers it on the main thread. A caller configures
 * the loader with chained setters (selection, folder filter, sort order, callback,
 * play-on-complete), then starts one of the async entry points, which record the playlist or album
 * to load and run run() on a new background thread. run() picks a cursor (a built-in or user
 * playlist, an album, or all songs), maps rows to Song objects, reorders history-based lists from
 * ids stored in TinyDB, and posts the result to the callback and optionally to PlayListManager.
 * The background thread reads the configuration fields, so they must be set before a load starts;
 * load() and loadSingle() query synchronously on the calling thread.
 */
package brisarix.github.io.musicplayer.songs.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.domian.PlaybackMode;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playlists.core.Playlist;
import brisarix.github.io.musicplayer.selections.Projections;
import brisarix.github.io.musicplayer.settings.core.TinyDB;
import brisarix.github.io.musicplayer.util.ExceptionUtils;

public class SongsLoader implements Runnable {

    public static final String TAG = SongsLoader.class.getSimpleName();

    private Context mContext;

    /**
     * Set by loadSongsForAlbumId; the constructor's -1 means none, and run() treats only values
     * above 0 as an album request.
     */
    private long mAlbumIdToLoad;
    /**
     * When non-null at delivery time, results go to onSongListForAlbumLoaded instead of
     * onSongListLoaded.
     */
    private Album mAlbumToLoad;

    private String mSortOrder;
    /**
     * SQL WHERE text passed to the all-songs and playlist queries; getAllSongsCursor extends it
     * with folder clauses.
     */
    private String mSelection;

    private Playlist mPlaylistToLoad;

    private List<String> mFoldersList;

    /**
     * When true, a non-empty result is handed to PlayListManager with mPlaybackMode and started
     * after the callback runs.
     */
    private boolean mPlayOnComplete;
    private PlaybackMode mPlaybackMode;

    // Listener for callback
    private SongsLoaderCallback mFetcherCallback;

    /**
     * Methods are called on the main thread; totalTime is the sum of song durations in
     * milliseconds.
     */
    public interface SongsLoaderCallback {
        void onSongListLoaded(List<Song> list, long totalTime);

        void onSongListForAlbumLoaded(Album album, List<Song> list, long totalTime);

        void onLoadingFailed(String error);
    }

    public SongsLoader(Context context) {
        mContext = context;
        mAlbumIdToLoad = -1;
        mPlayOnComplete = false;
    }

    public SongsLoader setSelection(String selection) {
        mSelection = selection;
        return this;
    }

    public SongsLoader setFoldersFilter(List<String> foldersList) {
        mFoldersList = foldersList;
        return this;
    }

    public SongsLoader shouldPlayOnLoadComplete(boolean playOnComplete, PlaybackMode mode) {
        mPlayOnComplete = playOnComplete;
        mPlaybackMode = mode;
        return this;
    }

    /**
     * Replaces any selection set earlier instead of combining with it, e.g. 30000 gives
     * duration>=30000; a later setSelection replaces it in turn.
     */
    public SongsLoader setMinimumDuration(int duration) {
        mSelection = MediaStore.Audio.Media.DURATION + ">=" + duration;
        return this;
    }

    public SongsLoader setSortOrder(String sortOrder) {
        mSortOrder = sortOrder;
        return this;
    }

    public SongsLoader setLoaderCallback(SongsLoaderCallback fetcherCallback) {
        mFetcherCallback = fetcherCallback;
        return this;
    }

    /**
     * Each call starts a new thread running run(); the loader holds a single set of fields, so
     * concurrent loads on one instance share them.
     */
    public void loadAsync() {
        new Thread(this).start();
    }

    /**
     * Synchronous all-songs query using the configured selection, folder filter and sort order,
     * ignoring any playlist or album. A null cursor or any exception ends in the catch and returns
     * the songs read so far, possibly none.
     */
    public List<Song> load() {

        // Get all songs
        final List<Song> allSongs = new ArrayList<>();
        try {
            final Cursor allSongsCursor = getAllSongsCursor();
            if (allSongsCursor.moveToFirst()) {
                do {
                    allSongs.add(Song.fromCursor(allSongsCursor));
                } while (allSongsCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allSongs;
    }

    /**
     * Synchronous lookup by row id; returns null when no row matches or the query fails.
     */
    public Song loadSingle(int id) {

        Song song = null;
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    Projections.Songs.ALL, "_id=" + id, null, mSortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                song = Song.fromCursor(cursor);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (cursor != null) {
                cursor.close();
            }
        }

        return song;
    }

    /**
     * The playlist's type decides in run() which cursor is used.
     */
    public void loadSongsForPlayList(Playlist playlist) {
        mPlaylistToLoad = playlist;
        loadAsync();
    }

    public void loadSongsForAlbum(Album album) {
        Log.d(TAG, "loadSongsForAlbum sortOrder: " + mSortOrder);
        mAlbumToLoad = album;
        loadAsync();
    }

    /**
     * The album is resolved from this id in getSongCursorForAlbum before its tracks are queried.
     */
    public void loadSongsForAlbumId(long albumId) {
        mAlbumIdToLoad = albumId;
        loadAsync();
    }

    @Override
    public void run() {
        // Lowers this worker thread's priority so the scan competes less with the main thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        Log.d(TAG, "Starting loadAsync sort: " + mSortOrder + " selection: " + mSelection);

        Cursor cursor = null;

        final List<Song> allSongs = new ArrayList<>();
        try {

            boolean isPlayListCursor = false;

            // Get songs for playlist or album
            if (mPlaylistToLoad != null) {

                // Types 1, 5, 2 and 8 are built-in lists (recently added, most played, recently
                // played, last play queue) built from MediaStore sorting or from ids stored in
                // TinyDB; any other type is a MediaStore playlist read through its members URI.
                if (mPlaylistToLoad.getType() == 1) {
                    cursor = getRecentlyAddedSongsCursor();
                } else if (mPlaylistToLoad.getType() == 5) {
                    cursor = getMostPlayedSongsCursor();
                } else if (mPlaylistToLoad.getType() == 2) {
                    cursor = getRecentlyPlayedSongsCursor();
                } else if (mPlaylistToLoad.getType() == 8) {
                    cursor = getLastPlayQueueCursor();
                } else {
                    // Only this branch yields rows in the playlist-members projection, which need
                    // fromPlayListCursor.
                    isPlayListCursor = true;
                    cursor = getPlayListCursor();
                }
            }

            // An album request replaces any cursor chosen above.
            if (mAlbumToLoad != null || mAlbumIdToLoad > 0) {
                cursor = getSongCursorForAlbum();
            }

            // Get all songs
            if (cursor == null) {
                // Without a playlist or album, or when a query returned null, all songs are
                // loaded.
                cursor = getAllSongsCursor();
            }

            long totalTime = 0L;

            // totalTime sums millisecond durations, e.g. tracks of 180000, 200000 and 240000 give
            // 620000.
            if (cursor != null && cursor.moveToFirst()) {
                Log.d(TAG, "Have " + cursor.getCount() + " items in cursor");
                do {
                    Song song;
                    if (isPlayListCursor) {
                        song = Song.fromPlayListCursor(cursor);
                    } else {
                        song = Song.fromCursor(cursor);
                    }

                    if (song != null) {
                        allSongs.add(song);
                        totalTime += song.getDuration();
                    }

                } while (cursor.moveToNext());
            }

            // IN queries return rows in provider order, so the two history lists are reordered
            // here to follow the order stored in TinyDB.
            if (mPlaylistToLoad != null && allSongs.size() > 0) {

                // Check if most played or recently played
                if (mPlaylistToLoad.getType() == 2) {
                    sortRecentlyPlayingList(allSongs);
                } else if (mPlaylistToLoad.getType() == 5) {
                    sortMostPlayedList(allSongs);
                }

            }

            // Runs on success even for an empty list.
            notifySuccess(allSongs, totalTime);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a malformed stored entry or a missing album, is reported
            // through onLoadingFailed.
            notifyFailure(ExceptionUtils.getErrorMessage(e));
        } finally {
            // Closed on both the success and the failure path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Entries are stored as "id:count". The nested loop swaps entries i and j whenever entry j's
     * count is below the count first read for entry i, and the order that results is then used to
     * pick loaded songs by id. Ids with no loaded song are dropped; an entry without a colon or
     * with a non-numeric part throws, which ends run() in notifyFailure.
     */
    private void sortMostPlayedList(List<Song> allSongs) {
        final List<String> mostPlayedItems = new TinyDB(mContext).getListString("KEY_MOST_PLAYED_LIST");

        for (int i = 0; i < mostPlayedItems.size(); i++) {
            final int playCount = Integer.parseInt(mostPlayedItems.get(i).split(":")[1]);
            for (int j = 0; j < mostPlayedItems.size() - 1; j++) {
                final int innerPlayCount = Integer.parseInt(mostPlayedItems.get(j).split(":")[1]);
                if (innerPlayCount < playCount) {
                    Collections.swap(mostPlayedItems, i, j);
                }
            }
        }

        final List<Song> sortedList = new ArrayList<>();
        for (String mostPlayedSong: mostPlayedItems) {
            final int id = Integer.parseInt(mostPlayedSong.split(":")[0]);
            for (Song song: allSongs) {
                if (id == song.getId()) {
                    sortedList.add(song);
                    break;
                }
            }
        }

        allSongs.clear();
        allSongs.addAll(sortedList);
    }

    /**
     * Builds an IN clause from the ids saved under KEY_LAST_PLAYED_LIST, e.g. [3, 7, 12] gives
     * "_id IN (3, 7, 12)". No sort order is passed and run() does not reorder this type, so rows
     * come back in provider order.
     */
    private Cursor getLastPlayQueueCursor() {

        final List<Integer> lastPlayingIds = new TinyDB(mContext).getListInt("KEY_LAST_PLAYED_LIST");

        // Build whereIN clause
        final String ID = MediaStore.Audio.Media._ID;
        final StringBuilder whereInBuilder = new StringBuilder();
        whereInBuilder.append("(");
        // A separator follows every id but the last.
        for (int i = 0; i < lastPlayingIds.size(); i++) {
            whereInBuilder.append(lastPlayingIds.get(i));
            if ((i + 1) != lastPlayingIds.size()) {
                whereInBuilder.append(", ");
            }
        }

        whereInBuilder.append(")");
        Log.d(TAG, "getLastPlayQueueCursor whereINClause: " + whereInBuilder.toString());
        return mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                Projections.Songs.ALL, ID + " IN " + whereInBuilder.toString(), null, null);

    }

    /**
     * Rebuilds the list in the order of the ids saved under KEY_RECENTLY_PLAYED_LIST; ids with no
     * loaded song are skipped, and each id takes the first matching song.
     */
    private void sortRecentlyPlayingList(final List<Song> allSongs) {

        final List<Song> sortedList = new ArrayList<>();

        final List<Integer> ids = new TinyDB(mContext).getListInt("KEY_RECENTLY_PLAYED_LIST");
        for (int id : ids) {
            for (Song song : allSongs) {
                if (song.getId() == id) {
                    sortedList.add(song);
                    break;
                }
            }
        }

        allSongs.clear();
        allSongs.addAll(sortedList);
    }

    /**
     * Same IN-clause construction as getLastPlayQueueCursor over the recently played ids; run()
     * then orders the result with sortRecentlyPlayingList.
     */
    private Cursor getRecentlyPlayedSongsCursor() {

        final List<Integer> lastPlayingIds = new TinyDB(mContext).getListInt("KEY_RECENTLY_PLAYED_LIST");

        // Build whereIN clause
        final String ID = MediaStore.Audio.Media._ID;
        final StringBuilder whereInBuilder = new StringBuilder();
        whereInBuilder.append("(");
        for (int i = 0; i < lastPlayingIds.size(); i++) {
            whereInBuilder.append(lastPlayingIds.get(i));
            if ((i + 1) != lastPlayingIds.size()) {
                whereInBuilder.append(", ");
            }
        }

        whereInBuilder.append(")");
        Log.d(TAG, "getRecentlyPlayedSongsCursor whereINClause: " + whereInBuilder.toString());
        return mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                Projections.Songs.ALL, ID + " IN " + whereInBuilder.toString(), null, null);
    }

    /**
     * Matches on album id when the album has a positive id, otherwise on the album's artist id. If
     * only an id was given and no album row exists, getAlbum returns null and the next call
     * throws, which run() reports as a failure.
     */
    private Cursor getSongCursorForAlbum() {
        final String ALBUM_ID = MediaStore.Audio.Media.ALBUM_ID;
        final String ARTIST_ID = MediaStore.Audio.Media.ARTIST_ID;

        if (mAlbumToLoad == null) {
            // Storing the looked-up album also makes notifySuccess use the album callback.
            mAlbumToLoad = getAlbum(mAlbumIdToLoad);
        }

        String selection;

        if (mAlbumToLoad.getId() > 0) {
            selection = ALBUM_ID + "=" + mAlbumToLoad.getId();
        } else {
            selection = ARTIST_ID + "=" + mAlbumToLoad.getArtistId();
        }

        return mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Projections.Songs.ALL,
                selection, null, mSortOrder);
    }

    /**
     * Returns null when the album query yields no row.
     */
    private Album getAlbum(long id) {
        Album album = null;
        final Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                Projections.Albums.ALL, "_id=" + id, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            album = Album.fromCursor(mContext, cursor);
            cursor.close();
        }

        return album;
    }

    /**
     * Reads the members of a user playlist through its members URI, applying the loader's
     * selection and sort order.
     */
    private Cursor getPlayListCursor() {
        final Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external",
                mPlaylistToLoad.getId());

        final String[] playListProjection = new String[]{
                MediaStore.Audio.Playlists.Members.AUDIO_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Playlists.Members._ID
        };

        return mContext.getContentResolver().query(uri, playListProjection, mSelection, null, mSortOrder);
    }

    /**
     * Takes the id before the colon of each "id:count" entry, e.g. ["4:10", "9:3"] gives "_id IN
     * (4, 9)"; the counts are used later by sortMostPlayedList.
     */
    private Cursor getMostPlayedSongsCursor() {

        final List<String> mostPlayedItems = new TinyDB(mContext).getListString("KEY_MOST_PLAYED_LIST");

        final String ID = MediaStore.Audio.Media._ID;
        final StringBuilder whereInBuilder = new StringBuilder();
        whereInBuilder.append("(");
        for (int i = 0; i < mostPlayedItems.size(); i++) {
            final String temp = mostPlayedItems.get(i);
            final int id = Integer.parseInt(temp.split(":")[0]);
            whereInBuilder.append(id);
            if ((i + 1) != mostPlayedItems.size()) {
                whereInBuilder.append(", ");
            }
        }

        whereInBuilder.append(")");
        Log.d(TAG, "getMostPlayedSongsCursor whereINClause: " + whereInBuilder.toString());

        return mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                Projections.Songs.ALL, ID + " IN " + whereInBuilder.toString(), null, null);

    }

    /**
     * Overwrites the loader's sort order with newest-first by date added, then reuses the
     * all-songs query, so the folder filter and selection still apply.
     */
    private Cursor getRecentlyAddedSongsCursor() {
        mSortOrder = MediaStore.Audio.Media.DATE_ADDED + " COLLATE NOCASE  DESC";
        return getAllSongsCursor();
    }

    /**
     * The folder filter is appended to mSelection and the result is written back into the field,
     * so the combined text also applies to any later query this loader makes.
     */
    private Cursor getAllSongsCursor() {

        // Restrict the selection to the chosen folders
        if (mFoldersList != null) {

            // Example: selection "duration>=30000" with folders Music and Podcasts becomes
            // "duration>=30000 AND (_data LIKE '%Music%'  OR _data LIKE '%Podcasts%' )". An empty
            // folder list leaves the selection unchanged.
            if (mSelection != null && mFoldersList.size() > 0) {
                mSelection = mSelection + " AND (";
            } else if (mSelection == null && mFoldersList.size() > 0) {
                mSelection = "(";
            }

            for (int i = 0; i < mFoldersList.size(); i++) {
                // Escape quotes so the folder name stays inside the SQL string literal
                final String folder = String.valueOf(mFoldersList.get(i)).replace("'", "''");
                mSelection = mSelection + MediaStore.Audio.Media.DATA + " LIKE '%" + folder + "%' ";
                if ((i + 1) != mFoldersList.size()) {
                    mSelection = mSelection + " OR ";
                } else {
                    mSelection = mSelection + ")";
                }
            }

        }

        return mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                Projections.Songs.ALL, mSelection, null, mSortOrder);
    }

    private String getGenreOfSong(Song song) {
        String genre = "unknown";
        final Uri uri = MediaStore.Audio.Genres.getContentUriForAudioId("external", song.getId());
        final Cursor genresCursor = mContext.getContentResolver().query(uri, Projections.Genres.ALL, null, null, null);
        if (genresCursor != null && genresCursor.moveToFirst()) {
            genre = genresCursor.getString(genresCursor.getColumnIndex(MediaStore.Audio.Genres.NAME));
            genresCursor.close();
        }

        return genre;
    }

    /**
     * Posts delivery to the main looper so the callback and PlayListManager are called on the main
     * thread rather than the loader thread; the callback runs before playback starts.
     */
    private void notifySuccess(final List<Song> allSongs, final long totalTime) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mFetcherCallback != null) {
                    if (mAlbumToLoad != null) {
                        mFetcherCallback.onSongListForAlbumLoaded(mAlbumToLoad, allSongs, totalTime);
                    } else {
                        mFetcherCallback.onSongListLoaded(allSongs, totalTime);
                    }
                }

                if (mPlayOnComplete && allSongs.size() > 0) {
                    Log.d(TAG, "Starting to play " + allSongs.size() + " songs");
                    PlayListManager.getInstance(mContext)
                            .updatePlaylist(allSongs, mPlaybackMode)
                            .startPlaying();
                }
            }
        });
    }

    /**
     * Posts nothing when no callback is set; the message comes from ExceptionUtils.getErrorMessage
     * in run().
     */
    private void notifyFailure(final String error) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mFetcherCallback.onLoadingFailed(error);
                }
            });
        }
    }
}
