package brisarix.github.io.musicplayer.preferences.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.List;

public class MediaScannerWrapper implements MediaScannerConnection.MediaScannerConnectionClient {
    private final List<String> mPaths;
    private final String mMimeType;
    private final MediaScanListener mMediaScanListener;

    private MediaScannerConnection mConnection;
    /**
     * Index into mPaths of the file being scanned; once a scan completes, it equals the number of
     * files finished.
     */
    private int mCurrentItem;
    private boolean mCanceled;

    public MediaScannerWrapper(Context context, List<String> paths, MediaScanListener mediaScanListener) {
        this.mPaths = paths;
        this.mMimeType = "audio/*";
        this.mMediaScanListener = mediaScanListener;
        this.mConnection = new MediaScannerConnection(context, this);
    }

    public void scan() {
        mCurrentItem = 0;
        mConnection.connect();
    }

    /**
     * A scan already handed to the scanner can still call onScanCompleted after this. There the
     * flag ends the chain, and the null check avoids using the cleared connection.
     */
    public void cancel() {
        mCanceled = true;
        if (mConnection != null && mConnection.isConnected()) {
            mConnection.disconnect();
            mConnection = null;
        }
    }

    @Override
    public void onMediaScannerConnected() {
        // With an empty list nothing is scanned, so no further callbacks fire and the connection
        // stays open.
        if (mCurrentItem < mPaths.size()) {
            if (mMediaScanListener != null) {
                mMediaScanListener.onScanStarted(mPaths.get(mCurrentItem));
            }
            mConnection.scanFile(mPaths.get(mCurrentItem), mMimeType);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mCurrentItem++;
        if (mCurrentItem < mPaths.size() && !mCanceled) {
            if (mMediaScanListener != null) {
                // The position passed is 1-based: after the first file completes, mCurrentItem is
                // 1 and the listener gets (2, total, second path).
                mMediaScanListener.onScanningItem(mCurrentItem + 1, mPaths.size(), mPaths.get(mCurrentItem));
            }
            mConnection.scanFile(mPaths.get(mCurrentItem), mMimeType);
        } else {
            if (mMediaScanListener != null) {
                // Reports files completed, including after a cancel: with three paths, cancelling
                // during the first file gives onScanComplete(1).
                mMediaScanListener.onScanComplete(mCurrentItem);
            }
            if (mConnection != null) {
                mConnection.disconnect();
            }
        }
    }

    public interface MediaScanListener {
        void onScanStarted(String path);

        void onScanningItem(int current, int total, String path);

        void onScanComplete(int scannedFiles);
    }
}
