/*
 * Queries the MediaStore genre table on a new thread, turns each row into a Genre, and reports the
 * list or an error message to a callback on the main thread. Set the callback before calling load,
 * since run reads it only when notifying.
 */
package brisarix.github.io.musicplayer.genre.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.selections.Projections;
import brisarix.github.io.musicplayer.util.ExceptionUtils;

public class GenreLoader implements Runnable {

    public static final String TAG = GenreLoader.class.getSimpleName();

    private Context mContext;

    private GenresLoaderCallback mFetcherCallback;

    public GenreLoader(Context context) {
        this.mContext = context;
    }

    public GenreLoader setLoaderCallback(GenresLoaderCallback fetcherCallback) {
        this.mFetcherCallback = fetcherCallback;
        return this;
    }

    public void load() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        Cursor cursor = null;
        final List<Genre> genreList = new ArrayList<>();
        try {
            // Rows come back sorted by the name column ascending; a null cursor or zero rows still
            // reports success with an empty list.
            cursor = mContext.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                    Projections.Genres.ALL, null, null, "name ASC");

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Genre genre = Genre.fromCursor(cursor);
                    genreList.add(genre);
                } while (cursor.moveToNext());
            }
            notifySuccess(genreList);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(ExceptionUtils.getErrorMessage(e));
        } finally {
            // Closing in finally releases the cursor on both paths; the notify methods only post
            // work and the list is already built, so closing here does not affect what is
            // delivered.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void notifySuccess(final List<Genre> genres) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mFetcherCallback.onGenresLoaded(genres);
                }
            });
        }
    }

    private void notifyFailure(final String error) {
        if (mFetcherCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mFetcherCallback.onGenresLoadingFailed(error);
                }
            });
        }
    }

    public interface GenresLoaderCallback {
        void onGenresLoaded(List<Genre> genres);

        void onGenresLoadingFailed(String error);
    }
}
