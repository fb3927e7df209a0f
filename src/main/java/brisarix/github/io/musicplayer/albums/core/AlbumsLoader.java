/*
 * Loads album lists from the MediaStore on a new background thread and delivers them to a callback
 * on the main thread. A caller configures it through the chained setters, then calls load. run
 * picks one of three queries from the request type: every album, optionally narrowed to albums
 * with songs in chosen folders; the albums of a genre; or the albums of an artist headed by an All
 * Songs entry. Any exception during loading is reported as an error message rather than a list.
 */
package brisarix.github.io.musicplayer.albums.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.selections.Projections;
import brisarix.github.io.musicplayer.util.ExceptionUtils;

public class AlbumsLoader implements Runnable {

    private static final String TAG = AlbumsLoader.class.getSimpleName();
    /**
     * Request types. The constructor picks ALL, and byGenre or byArtist override it, so the last
     * of those two calls decides.
     */
    private static final int ALL = 1;
    private static final int BY_GENRE = 2;
    private static final int BY_ARTIST = 3;

    private Context mContext;
    private long mGenreId;
    private long mArtistId;
    private String mSelection;
    private String mSort;
    private int mRequestType;
    private String mMinimumSongDuration;
    private List<String> mFoldersList;

    private AlbumLoaderCallback mFetcherCallback;

    /**
     * The duration clause constrains only the folder filter's song query; 30000 gives
     * duration>=30000, in milliseconds as MediaStore stores durations.
     */
    public AlbumsLoader(Context context, int minimumDuration) {
        this.mContext = context;
        this.mRequestType = ALL;
        this.mMinimumSongDuration = MediaStore.Audio.Media.DURATION + ">=" + minimumDuration;
        this.mGenreId = -1;
    }

    public AlbumsLoader byGenre(long genreId) {
        this.mGenreId = genreId;
        this.mRequestType = BY_GENRE;
        return this;
    }

    public AlbumsLoader byArtist(long artistId) {
        this.mArtistId = artistId;
        this.mRequestType = BY_ARTIST;
        return this;
    }

    public AlbumsLoader setSelection(String selection) {
        this.mSelection = selection;
        return this;
    }

    /**
     * The sort order is applied only to the all-albums query; artist results are always sorted by
     * album title ignoring case, and genre results follow the order of the genre query.
     */
    public AlbumsLoader setSortOrder(String sortOrder) {
        this.mSort = sortOrder;
        return this;
    }

    /**
     * A non-null list, even an empty one, switches the all-albums query to the folder filter path.
     */
    public AlbumsLoader setFoldersFilter(List<String> foldersList) {
        this.mFoldersList = foldersList;
        return this;
    }

    public AlbumsLoader setLoaderCallback(AlbumLoaderCallback callback) {
        this.mFetcherCallback = callback;
        return this;
    }

    /**
     * Each call starts a new thread running run, so calling it twice runs two loads that both
     * report to the same callback.
     */
    public void load() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            List<Album> albums = null;

            if (mRequestType == BY_GENRE) {
                Log.d(TAG, "Loading for genre");
                albums = getAlbumsByGenre();
            } else if (mRequestType == ALL) {
                Log.d(TAG, "Loading all");
                albums = getAllAlbums();
            } else if (mRequestType == BY_ARTIST) {
                Log.d(TAG, "Loading for artist");
                albums = getAllAlbumsOfArtist(mArtistId);
            }

            if (albums != null) {
                notifySuccess(albums);
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(ExceptionUtils.getErrorMessage(e));
        }
    }

    private List<Album> getAllAlbumsOfArtist(long artistId) {
        List<Album> list = new ArrayList<>();

        // Placeholder entry with only a title and an artist id (its id stays 0), placed first so
        // the list is never empty, even for an artist with no albums.
        Album allSongs = new Album();
        allSongs.setTitle("All Songs");
        allSongs.setArtistId(artistId);
        list.add(allSongs);

        Uri uri = MediaStore.Audio.Artists.Albums.getContentUri("external", artistId);
        Cursor cursor = mContext.getContentResolver().query(uri,
                Projections.Albums.ALL,
                null, null,
                MediaStore.Audio.Albums.ALBUM + " COLLATE NOCASE ASC");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Album album = Album.fromCursor(mContext, cursor);
                // fromCursor does not read an artist id, so it is copied from the argument.
                album.setArtistId(artistId);
                list.add(album);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    private List<Album> getAlbumsByGenre() {
        List<Album> list = new ArrayList<>();

        Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", mGenreId);
        // DISTINCT is placed in the projection so each album id comes back once, even when many
        // songs of the genre share it.
        String[] projection = {"DISTINCT " + MediaStore.Audio.Media.ALBUM_ID};
        // The closing and opening parentheses inject a GROUP BY into the provider's WHERE clause
        String selection = MediaStore.Audio.Media.ALBUM + " IS NOT NULL" +
                ") GROUP BY (" + MediaStore.Audio.Media.ALBUM;

        Cursor genreCursor = mContext.getContentResolver().query(uri,
                projection,
                selection, null, null);

        if (genreCursor != null && genreCursor.moveToFirst()) {
            do {
                // One extra query per album id fetches the full album row; ids with no matching
                // album row are skipped.
                Cursor albumCursor = mContext.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        Projections.Albums.ALL,
                        MediaStore.Audio.Albums._ID + "=" +
                                genreCursor.getLong(genreCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)),
                        null, null);

                if (albumCursor != null && albumCursor.moveToFirst()) {
                    Album album = Album.fromCursor(mContext, albumCursor);
                    list.add(album);
                    albumCursor.close();
                }
            } while (genreCursor.moveToNext());

            genreCursor.close();
        }
        return list;
    }

    private List<Album> getAllAlbums() {
        String selection = null;
        // If no song passes the filter, getFilteredSelection returns null and the query runs
        // unfiltered, returning every album.
        if (mFoldersList != null) {
            selection = getFilteredSelection();
        }

        Log.d("getAllAlbums", "selection: " + selection);

        List<Album> list = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, Projections.Albums.ALL, selection, null, mSort);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Album album = Album.fromCursor(mContext, cursor);
                list.add(album);
            } while (cursor.moveToNext());

            cursor.close();
        }

        return list;
    }

    /**
     * Turns the album ids of matching songs into an IN clause; for example, ids 5, 5, 9 give _id
     * IN (5, 5, 9). Repeated ids come from several songs on one album and do not change the match.
     * Returns null when there are no ids.
     */
    public String getFilteredSelection() {

        long[] idsArr = getFilteredAlbumsIds();
        StringBuilder builder = new StringBuilder();

        String selection = null;

        if (idsArr != null && idsArr.length > 0) {
            builder.append("(");

            for (int i = 0; i < idsArr.length; i++) {
                builder.append(idsArr[i]);
                if (i + 1 != idsArr.length) {
                    builder.append(", ");
                }
            }

            builder.append(")");
            selection = MediaStore.Audio.Media._ID + " IN " + builder.toString();
        }

        return selection;
    }

    private long[] getFilteredAlbumsIds() {
        String selection = mMinimumSongDuration;
        String[] selectionArgs = null;

        // With folders Music and Podcasts and a minimum of 30000, the clause becomes
        // duration>=30000 AND (_data LIKE ?  OR _data LIKE ? ) with arguments %Music% and
        // %Podcasts%, so a folder name matches anywhere in the file path. An empty list leaves
        // only the duration clause.
        if (mFoldersList != null && mFoldersList.size() > 0) {

            if (selection != null) {
                selection += " AND (";
            }

            selectionArgs = new String[mFoldersList.size()];

            for (int i = 0; i < mFoldersList.size(); i++) {
                selection += MediaStore.Audio.Media.DATA + " LIKE ? ";
                selectionArgs[i] = "%" + mFoldersList.get(i) + "%";

                if (i + 1 != mFoldersList.size()) {
                    selection += " OR ";
                }
            }
            selection += ")";
        }

        Log.d("getFilteredAlbumsIds", "selection: " + selection);

        long[] idsArr = null;

        String[] projection = new String[]{MediaStore.Audio.Media.ALBUM_ID};
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection, selectionArgs, null);

        if (cursor != null && cursor.moveToFirst()) {
            // One slot per matching song, read in cursor order; the loop advances the cursor after
            // each read because the cursor started on the first row.
            idsArr = new long[cursor.getCount()];

            for (int i = 0; i < cursor.getCount(); i++) {
                idsArr[i] = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                cursor.moveToNext();
            }

            cursor.close();
        }

        return idsArr;
    }

    /**
     * Posting to the main looper makes the callback run on the UI thread; with no callback set,
     * the result is dropped.
     */
    private void notifySuccess(final List<Album> albumList) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mFetcherCallback.onAlbumsListLoaded(albumList);
                }
            });
        }
    }

    private void notifyFailure(final String error) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mFetcherCallback.onAlbumsLoadingFailed(error);
                }
            });
        }
    }

    /**
     * Both methods are invoked on the main thread, through notifySuccess and notifyFailure.
     */
    public interface AlbumLoaderCallback {
        void onAlbumsListLoaded(List<Album> list);

        void onAlbumsLoadingFailed(String error);
    }

}
