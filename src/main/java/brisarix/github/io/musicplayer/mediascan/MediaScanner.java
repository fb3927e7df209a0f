/*
 * startScan connects to the platform media scanner on a new thread. Once connected, a second
 * thread loads the songs, requests a scan of each file path and posts an artwork preload for each
 * to the main thread. onScanCompleted disconnects and notifies the listener when the reported path
 * equals mLastItem, the path of the final song, which is shared across threads through a volatile
 * field.
 */
package brisarix.github.io.musicplayer.mediascan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;

import java.util.List;

import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;

/**
 * Passes all loaded songs to the media scanner and preloads their artwork
 */
public class MediaScanner implements Runnable, MediaScannerConnection.MediaScannerConnectionClient {

    private static final String TAG = MediaScanner.class.getSimpleName();

    private Context mContext;
    private MediaScannerConnection mConnection;
    /**
     * Written on the loading thread and read in onScanCompleted on the scanner callback thread,
     * hence volatile. It starts empty, so no file path matches it before the last song has been
     * reached.
     */
    private volatile String mLastItem;
    private MediaScanListener mMediaScanListener;

    public MediaScanner(Context context) {
        mContext = context;
        mConnection = new MediaScannerConnection(mContext, this);
        mLastItem = "";
    }

    /**
     * Returns this so the listener can be set in a chain before startScan.
     */
    public MediaScanner setMediaScanListener(MediaScanListener mediaScanListener) {
        mMediaScanListener = mediaScanListener;
        return this;
    }

    public void startScan() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // Loading runs on its own thread so this connection callback returns without waiting for
        // the song list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Song> songList = new SongsLoader(mContext).load();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                for (int i = 0; i < songList.size(); i++){
                    final Song song = songList.get(i);
                    // Only the last index records its path, before its scan is requested.
                    if (i + 1 == songList.size()) {
                        mLastItem = song.getFilePath();
                    }
                    mConnection.scanFile(song.getFilePath(), "*/*");
                    // Glide starts requests only on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(mContext)
                                    .load(song.getArtWorkUri())
                                    .preload();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan of this file failed
        Log.d(TAG, "Scan complete: " + path + " uri: " + uri);
        // With an empty song list, mLastItem stays empty and no scan is ever requested, so neither
        // the disconnect nor the listener call is reached.
        if (path.equals(mLastItem)) {
            mConnection.disconnect();
            if (mMediaScanListener != null) {
                mMediaScanListener.onMediaScanComplete();
            }
        }
    }

    public interface MediaScanListener{
        void onMediaScanComplete();
    }
}
