/*
 * Builds the system media-style notification for playback. The builder gets previous, play or
 * pause, and next actions tied to the media session. A Glide request then loads the track cover at
 * 400 by 400 into an AndroidNotificationTarget. The builder starts without a large icon, so
 * artwork appears only once that request delivers its result. getNextTrack offers no next track
 * here.
 */
package brisarix.github.io.musicplayer.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.FontCache;

public class AndroidMediaNotification extends AbsNotification {

    public static final String TAG = "AndroidMediaNotification";

    public AndroidMediaNotification(Context context, NotificationListener notificationCallback) {
        super(context, notificationCallback);
    }

    /**
     * While playing, it shows pause and marks the notification ongoing; otherwise it shows play
     * and the notification is not ongoing. Either branch adds exactly one action, keeping the
     * total at three.
     */
    private void addPlayPauseAction(NotificationCompat.Builder builder) {
        if (EonRepo.instance().isAudioPlayerPlaying()) {
            builder.setOngoing(true);
            builder.addAction(new NotificationCompat.Action(R.drawable.round_pause_black_48, "Pause", mPauseIntent));
        } else {
            builder.setOngoing(false);
            builder.addAction(new NotificationCompat.Action(R.drawable.round_play_arrow_black_48, "Play", mPlayIntent));
        }
    }

    @Override
    protected NotificationCompat.Builder createNotificationBuilder(Context context) {
        // Actions are added in the order previous, play/pause, next. The indices 0, 1, 2 in
        // setShowActionsInCompactView refer to that order, so reordering or inserting an action
        // changes the compact buttons.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "media_control_channel");
        builder.addAction(new NotificationCompat.Action(R.drawable.round_skip_previous_black_36, "Previous", mPreviousIntent));
        addPlayPauseAction(builder);
        builder.addAction(new NotificationCompat.Action(R.drawable.round_skip_next_black_36, "Next", mNextIntent));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("media_control_channel");
        }

        // The stop intent serves both as the cancel button intent and as the delete intent, so
        // dismissing the notification fires the same intent as cancel.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setMediaSession(getMediaSessionToken())
                .setShowCancelButton(true)
                .setCancelButtonIntent(mStopIntent))
                .setSmallIcon(R.drawable.ic_notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setDeleteIntent(mStopIntent)
                .setContentIntent(sActivityPendingIntent)
                .setContentTitle(getTitle())
                .setContentText(getContentText())
                .setLargeIcon((Bitmap) null);
        return builder;
    }

    @Override
    protected SimpleTarget<?> createGlideRequest(NotificationCompat.Builder notificationBuilder, Track song) {
        if (AppSetting.useDynamicArtwork) {
            int defaultBG = ColorGenerator.MATERIAL.getColor(song.toString());
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .useFont(FontCache.getBoldTypeface())
                    .textColor(defaultBG)
                    .endConfig()
                    .buildRect(song.getFirstChar(), AppSetting.getThemeConfigs().mArtworkBGColor);

            GlideLocalRequest.ABBuilder requestBuilder =
                    GlideLocalRequest.Builder
                            .from(Glide.with(getContext()), song.getTrackCover())
                            .lowPriority()
                            .errorDrawable(drawable)
                            .withPalette(getContext());

            // The target gets the notification id and listener along with the builder it will
            // update once the image is delivered.
            return requestBuilder
                    .build()
                    .into(new AndroidNotificationTarget(
                            getContext(),
                            notificationBuilder,
                            song,
                            400, 400,
                            getNotificationId(),
                            getNotificationListener()));

        } else {
            GlideLocalRequest.ABBuilder requestBuilder =
                    GlideLocalRequest.Builder
                            .from(Glide.with(getContext()), song.getTrackCover())
                            .lowPriority()
                            .withPalette(getContext());

            return requestBuilder
                    .build()
                    .into(new AndroidNotificationTarget(
                            getContext(),
                            notificationBuilder,
                            song,
                            400, 400,
                            getNotificationId(),
                            getNotificationListener()));
        }
    }

    /**
     * Always null, so this notification carries no next-track information.
     */
    @Override
    public Track getNextTrack() {
        return null;
    }
}
