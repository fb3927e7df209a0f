/*
 * Glide target that receives an ABWrapper for the current track and pushes it into the media
 * session as metadata artwork, choosing the blurred or plain bitmap by the wrapper's type; the
 * constructor arguments pass straight to the shared base target.
 */
package brisarix.github.io.musicplayer.glide;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import com.bumptech.glide.request.transition.Transition;

import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.model.Track;

public class MediaSessionABTarget extends AbsMediaSessionTarget<ABWrapper> {

    public MediaSessionABTarget(Context context, MediaSessionCompat sessionCompat,
                                Track track, boolean isPlaying, int currentTime, int width, int height) {
        super(context, sessionCompat, track, isPlaying, currentTime, width, height);
    }

    @Override
    public void onResourceReady(ABWrapper resource, Transition<? super ABWrapper> glideAnimation) {
        // Type 2 is the blurred background
        if (resource.getABType() == 2) {
            updateMediaSession(createMetaDataWith(getTrack(), resource.getBlurredBitmap()));
            return;
        }
        // Any type other than 2 falls back to the unblurred bitmap.
        updateMediaSession(createMetaDataWith(getTrack(), resource.getBitmap()));
    }
}
