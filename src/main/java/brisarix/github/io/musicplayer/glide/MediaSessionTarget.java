/*
 * Glide target that receives a decoded Bitmap for the current track and hands it to the base
 * class, which turns it into media session metadata.
 */
package brisarix.github.io.musicplayer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.MediaSessionCompat;

import com.bumptech.glide.request.transition.Transition;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.model.Track;

public class MediaSessionTarget extends AbsMediaSessionTarget<Bitmap> {

    public MediaSessionTarget(Context context, MediaSessionCompat sessionCompat,
                              Track track, boolean isPlaying, int currentTime, int width, int height) {
        super(context, sessionCompat, track, isPlaying, currentTime, width, height);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        // Building the metadata and updating the session are queued on the app's worker thread, so
        // the Glide callback returns without waiting for that work.
        Eon.instance.workerThread().submit(
                () -> updateMediaSession(createMetaDataWith(getTrack(), bitmap)));
    }
}
