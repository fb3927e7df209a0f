/*
 * Reads the cover image embedded in one song's audio file on a background thread and decodes it to
 * a Bitmap. load starts run, and the outcome is posted to the ArtWorkCallback on the main thread
 * together with the song's id, so results can be matched to songs.
 */
package brisarix.github.io.musicplayer.artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import brisarix.github.io.musicplayer.songs.core.Song;

public class ArtWorkLoader implements Runnable {

    private Context mContext;
    private Song mSong;
    private ArtWorkCallback mArtWorkCallback;

    public ArtWorkLoader(Context context, Song song) {
        mContext = context;
        mSong = song;
    }

    /**
     * Set this before load; if it is null when run finishes, no result is posted.
     */
    public void setArtWorkCallback(ArtWorkCallback callback) {
        mArtWorkCallback = callback;
    }

    public void load() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(mSong.getFilePath());
        // A file with no embedded picture returns null here and goes straight to the failure path.
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            bitmap = BitmapFactory.decodeStream(is);
        }
        // Bytes that BitmapFactory cannot decode also end here and report the same failure
        // message.
        if (bitmap == null) {
            notifyFailure("Failed to loadAsync artwork");
        } else {
            notifySuccess(bitmap);
        }
    }

    private void notifySuccess(final Bitmap artwork) {
        if (mArtWorkCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mArtWorkCallback.artWorkLoaded(mSong.getId(), artwork);
                }
            });
        }
    }

    private void notifyFailure(final String error) {
        if (mArtWorkCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mArtWorkCallback.artWorkLoadFailed(mSong.getId(), error);
                }
            });
        }
    }
}
