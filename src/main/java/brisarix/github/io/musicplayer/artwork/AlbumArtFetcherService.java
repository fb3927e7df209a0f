/*
 * Walks the album library one album at a time and downloads cover art for each album that has no
 * saved URL. The first start command loads the albums, and onAlbumsListLoaded begins the chain.
 * Each download outcome, success or failure, calls processNext again, so at most one
 * AlbumArtFetcher runs at a time. When the list is exhausted the service stops itself.
 */
package brisarix.github.io.musicplayer.artwork;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

import java.util.List;

import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.albums.core.AlbumsLoader;
import brisarix.github.io.musicplayer.settings.core.AppSetting;

public class AlbumArtFetcherService extends Service
        implements AlbumsLoader.AlbumLoaderCallback, AlbumArtFetcher.ArtWorkFetcherListener {

    private static final String TAG = AlbumArtFetcherService.class.getSimpleName();
    /**
     * Once set, later start commands skip the album load.
     */
    private List<Album> mAlbumsList;
    /**
     * Index of the album last returned by getNext; it starts at -1 so that the first call returns
     * index 0.
     */
    private int mCurrentItem;

    @Override
    public void onCreate() {
        super.onCreate();
        mCurrentItem = -1;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mAlbumsList == null) {
            Log.d(TAG, "Start command received");
            new AlbumsLoader(this, AppSetting.getThemePreference(this))
                    .setLoaderCallback(this)
                    .load();
        }
        // If the system kills the service partway through, it is not recreated.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onAlbumsListLoaded(List<Album> albums) {
        Log.d(TAG, "Starting download task: " + albums.size() + " items to process");
        mAlbumsList = albums;
        processNext();
    }

    /**
     * Skips albums whose artwork key already maps to a URL. For example, with album A saved and B
     * not saved, it logs A and fetches B. If every remaining album is saved, or the list is empty,
     * the service stops.
     */
    private void processNext() {
        Album toProcess = null;
        Album album;
        String albumUrl;
        for (; ; ) {
            album = getNext();
            if (album == null) {
                break;
            }
            albumUrl = UrlManager
                    .getInstance(this)
                    .getUrlForAlbum(album.getArtWorkKey());
            if (albumUrl == null) {
                toProcess = album;
                break;
            }
            Log.d(TAG, "Album art for " + album.getTitle() + " is already downloaded");
        }
        if (toProcess != null) {
            process(toProcess);
        } else {
            Log.d(TAG, "Finished processing all albums, stopping...");
            stopSelf();
        }
    }

    private void process(Album toProcess) {
        Log.d(TAG, "Processing " + toProcess.getTitle() + " Current: " + mCurrentItem + " Total: " + mAlbumsList.size());
        new AlbumArtFetcher(this, toProcess)
                .setArtworkFetcherListener(this)
                .fetch();
    }

    /**
     * Advances before reading, so each album is returned once; past the end it keeps returning
     * null.
     */
    private Album getNext() {
        ++mCurrentItem;
        return mCurrentItem < mAlbumsList.size() ? mAlbumsList.get(mCurrentItem) : null;
    }

    /**
     * A load failure is only logged; the service is not stopped.
     */
    @Override
    public void onAlbumsLoadingFailed(String error) {
        Log.d(TAG, "onAlbumsLoadingFailed " + error);
    }

    @Override
    public void onArtworkDownloaded(AlbumArtUrl albumArtUrl) {
        processNext();
    }

    @Override
    public void onArtworkDownloadFailed(String error) {
        Log.d(TAG, "onArtworkDownloadFailed " + error);
        processNext();
    }
}
