/*
 * Pushes the current track's metadata and playback state into a MediaSessionCompat once a Glide
 * artwork load ends, as a CustomTarget sized by the caller. The constructor fixes the track,
 * playing flag and position, so each load reports the state as it was when the load was requested.
 * On failure it builds metadata without a bitmap on the worker thread from Eon. createMetaDataWith
 * and updateMediaSession are protected so subclasses can call them with a loaded bitmap. Each
 * session update first checks that the track is still the repository's active one, so a late load
 * for an earlier track changes nothing.
 */
package brisarix.github.io.musicplayer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.request.target.CustomTarget;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Track;

public abstract class AbsMediaSessionTarget<Model> extends CustomTarget<Model> {

    private final boolean mIsPlaying;
    private final int mCurrentTime;
    private final Track mTrack;
    private final MediaSessionCompat mSessionCompat;

    public AbsMediaSessionTarget(Context context, final MediaSessionCompat sessionCompat,
                                 Track track, final boolean isPlaying, final int currentTime, final int artWidth, final int artHeight) {
        // Width and height become the size Glide decodes the artwork to for this target.
        super(artWidth, artHeight);
        this.mTrack = track;
        this.mSessionCompat = sessionCompat;
        this.mIsPlaying = isPlaying;
        this.mCurrentTime = currentTime;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);

        // Checked before queuing so no work is scheduled for a stale track; updateMediaSession
        // checks again because the active track may change before the runnable runs.
        if (isValid()) {
            Eon.instance.workerThread().submit(new Runnable() {
                @Override
                public void run() {
                    updateMediaSession(createMetaDataWith(mTrack, null));
                }
            });
        }
    }

    /**
     * Nothing is undone when Glide clears the request, so the session keeps the last metadata it
     * was given.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    protected void updateMediaSession(final MediaMetadataCompat metaData) {
        try {
            // Playback state is set before metadata. Example: mIsPlaying false and mCurrentTime
            // 42000 give STATE_PAUSED at position 42000 with speed 1.0. Any exception from the
            // session is printed and swallowed, so the caller never sees a failure.
            if (mSessionCompat != null && isValid()) {
                mSessionCompat.setPlaybackState(new PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                PlaybackStateCompat.ACTION_PAUSE |
                                PlaybackStateCompat.ACTION_REWIND |
                                PlaybackStateCompat.ACTION_FAST_FORWARD |
                                PlaybackStateCompat.ACTION_SEEK_TO |
                                PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                        .setState(mIsPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                                mCurrentTime, 1.0f).build());
                mSessionCompat.setMetadata(metaData);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected MediaMetadataCompat createMetaDataWith(Track track, Bitmap bitmap) {
        final MediaMetadataCompat.Builder metaData = new MediaMetadataCompat.Builder();
        metaData.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getTitle());
        if (track.getArtistName() != null) {
            metaData.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.getArtistName());
            metaData.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, track.getArtistName());
        }

        if (track.getAlbumName() != null) {
            metaData.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.getAlbumName());
        }

        metaData.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.getDuration());

        // The bitmap is put even when null, which is the case on load failure, so the metadata
        // then carries no artwork.
        metaData.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        return metaData.build();
    }


    private boolean isValid() {
        // A null track counts as invalid, so neither onLoadFailed nor updateMediaSession touches
        // the session for it.
        return mTrack != null &&
                mTrack.getId() == EonRepo.instance().getActiveTrackId();
    }

    public Track getTrack() {
        return mTrack;
    }

}
