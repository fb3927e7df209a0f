/*
 * Queries the MediaStore artist table on a background thread and reports the result on the main
 * thread through ArtistsLoaderCallback. Callers set it up with chained setters, then call
 * loadSingle for one artist by id or loadAll for the list. With a folder list, loadAll first
 * queries songs matching the duration and folder paths to collect their artist ids, then restricts
 * the artist query to those ids. Any exception during the queries is caught and reported through
 * onArtistsLoadingFailed.
 */
package brisarix.github.io.musicplayer.artist.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.selections.Projections;
import brisarix.github.io.musicplayer.util.ExceptionUtils;

public class ArtistsLoader implements Runnable {
    private static final String TAG = ArtistsLoader.class.getSimpleName();

    private Context mContext;

    /**
     * Positive ids select a single artist; the constructor's -1 means load all.
     */
    private long mArtistId;
    /**
     * Computed inside run: an id match, an IN list of artist ids, or null for every artist.
     */
    private String mSelection;
    private String mSort;
    private List<String> mFoldersList;
    /**
     * SQL fragment, e.g. a value of 30000 gives "duration>=30000"; it is used only when collecting
     * artist ids for the folder filter.
     */
    private String mMinimumSongDuration;

    /**
     * May stay null; results are then computed but never delivered.
     */
    private ArtistsLoaderCallback mFetcherCallback;

    public interface ArtistsLoaderCallback {
        void onArtistLoaded(Artist artist);

        void onArtistsListLoaded(List<Artist> artistList);

        void onArtistsLoadingFailed(String errorMessage);
    }

    public ArtistsLoader(Context context, int minimumSongDuration) {
        this.mContext = context;
        this.mArtistId = -1;
        this.mMinimumSongDuration = MediaStore.Audio.Media.DURATION + ">=" + minimumSongDuration;
    }

    public ArtistsLoader setLoaderCallback(ArtistsLoaderCallback callback) {
        this.mFetcherCallback = callback;
        return this;
    }

    public ArtistsLoader setFoldersFilter(List<String> foldersList) {
        this.mFoldersList = foldersList;
        return this;
    }

    /**
     * Setters must run before this call, because the worker thread reads the fields once it
     * starts.
     */
    public void loadSingle(long artistId) {
        this.mArtistId = artistId;
        load();
    }

    public void loadAll() {
        load();
    }

    private void load() {
        // The query runs off the main thread; results come back through notifySuccess or
        // notifyFailure, which post to the main looper.
        Thread t = new Thread(this);
        t.start();
    }

    @Override
    public void run() {
        try {
            List<Artist> artistList = null;
            Artist artist = null;

            // Ids of zero or below, including the default -1, fall through to loading all artists.
            if (mArtistId > 0) {
                mSelection = MediaStore.Audio.Artists._ID + "=" + mArtistId;
            }

            // The folder selection applies only when loading all artists. If no song matches, the
            // selection becomes null and every artist is returned.
            if (mFoldersList != null && mArtistId <= 0) {
                mSelection = getFilteredSelection();
                Log.d(TAG, "selection: " + mSelection);
            }

            Cursor artistCursor
                    = mContext.getContentResolver().query(
                    MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                    Projections.Artists.ALL,
                    mSelection,
                    null,
                    null);

            // A null or empty cursor leaves both results null; the caller then gets an empty
            // list, or a null artist for a single one.
            if (artistCursor != null && artistCursor.moveToFirst()) {
                if (mArtistId > 0) {
                    artist = Artist.fromCursor(artistCursor);
                } else {
                    artistList = new ArrayList<>();
                    do {
                        artistList.add(Artist.fromCursor(artistCursor));
                    } while (artistCursor.moveToNext());
                }
            }
            if (artistCursor != null) {
                artistCursor.close();
            }

            if (artistList != null) {
                notifySuccess(artistList);
            } else if (artist != null || mArtistId > 0) {
                notifySuccess(artist);
            } else {
                notifySuccess(new ArrayList<Artist>());
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(ExceptionUtils.getErrorMessage(e));
        }
    }

    /**
     * Builds an IN clause from the matching songs' artist ids, e.g. ids 3, 7, 3 give "_id IN (3,
     * 7, 3)". Ids repeat once per song, which IN tolerates. Returns null when no song matched.
     */
    public String getFilteredSelection() {
        long[] artistsIds = getFilteredArtistsIds();
        String selection = null;
        StringBuilder builder = new StringBuilder();
        if (artistsIds != null && artistsIds.length > 0) {
            builder.append("(");
            for (int i = 0; i < artistsIds.length; i++) {
                builder.append(artistsIds[i]);
                if (i + 1 != artistsIds.length) {
                    builder.append(", ");
                }
            }
            builder.append(")");

            selection = MediaStore.Audio.Artists._ID + " IN " + builder.toString();
        }
        return selection;
    }

    private long[] getFilteredArtistsIds() {
        String selection = mMinimumSongDuration;
        List<String> selectionArgs = new ArrayList<>();

        // An empty folder list skips this block, and the query matches on duration alone.
        if (mFoldersList != null && mFoldersList.size() > 0) {
            if (selection != null) {
                selection = selection + " AND ";
            }
            // folder paths are passed as arguments, grouped so the duration filter applies to all of them
            selection = selection + "(";
            for (int i = 0; i < mFoldersList.size(); i++) {
                // E.g. folders A and B give roughly "duration>=N AND (_data LIKE ? OR _data LIKE
                // ?)" with arguments "%A%" and "%B%", so any path containing a folder string
                // matches.
                selection = selection + MediaStore.Audio.Media.DATA + " LIKE ? ";
                selectionArgs.add("%" + mFoldersList.get(i) + "%");
                if (i + 1 != mFoldersList.size()) {
                    selection = selection + " OR ";
                }
            }
            selection = selection + ")";
        }

        Log.d("getFilteredAlbumsIds", "selection: " + selection);

        Cursor songCursor =
                mContext.getContentResolver()
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Audio.Media.ARTIST_ID},
                                selection,
                                selectionArgs.toArray(new String[selectionArgs.size()]),
                                null);

        long[] artistIds = null;
        if (songCursor != null) {
            if (songCursor.moveToFirst()) {
                // One slot per matching song row, filled by walking the cursor forward from the
                // first row.
                artistIds = new long[songCursor.getCount()];
                for (int i = 0; i < songCursor.getCount(); i++) {
                    artistIds[i] = songCursor.getLong(songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                    songCursor.moveToNext();
                }
                songCursor.close();
            }

        }
        return artistIds;
    }

    /**
     * All three notifiers post to the main looper so callbacks can touch views; a null callback
     * drops the result.
     */
    private void notifySuccess(final List<Artist> artistList) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            mFetcherCallback.onArtistsListLoaded(artistList);
                        }
                    });
        }
    }

    private void notifySuccess(final Artist artist) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            mFetcherCallback.onArtistLoaded(artist);
                        }
                    });
        }
    }

    private void notifyFailure(final String errorMessage) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            mFetcherCallback.onArtistsLoadingFailed(errorMessage);
                        }
                    });
        }
    }
}
