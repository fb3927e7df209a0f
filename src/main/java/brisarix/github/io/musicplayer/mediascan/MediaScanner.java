package brisarix.github.io.musicplayer.mediascan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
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
     * Path of the last song submitted; its scan callback triggers onMediaScanComplete. It stays ""
     * for an empty song list, so the listener then never fires.
     */
    private String mLastItem;
    private MediaScanListener mMediaScanListener;

    public MediaScanner(Context context) {
        mContext = context;
        mConnection = new MediaScannerConnection(mContext, this);
        mLastItem = "";
    }

    public MediaScanner setMediaScanListener(MediaScanListener mediaScanListener) {
        mMediaScanListener = mediaScanListener;
        return this;
    }

    public void startScan() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        // connect() returns at once. The songs are loaded and submitted later, in
        // onMediaScannerConnected.
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        List<Song> songList = new SongsLoader(mContext).load();
        for (int i = 0; i < songList.size(); i++){
            mConnection.scanFile(songList.get(i).getFilePath(), "*/*");
            Glide.with(mContext)
                    .load(songList.get(i).getArtWorkUri())
                    .preload();
            // Only the last index records its path.
            if (i + 1 == songList.size()) {
                mLastItem = songList.get(i).getFilePath();
            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan of this file failed
        Log.d(TAG, "Scan complete: " + path + " uri: " + uri);
        // A failed scan still arrives here with uri null, so a failure on the last file still
        // reports completion.
        if (path.equals(mLastItem) && mMediaScanListener != null) {
            mMediaScanListener.onMediaScanComplete();
        }
    }

    public interface MediaScanListener{
        void onMediaScanComplete();
    }
}
