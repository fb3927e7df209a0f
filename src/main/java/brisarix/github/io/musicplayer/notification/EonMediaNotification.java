/*
 * Builds a custom-layout media notification. update first records whether audio is playing, then
 * runs the base update, which calls createNotificationBuilder. That builder step inflates the
 * small and expanded layouts and wires the button intents into both. It also shows play or pause,
 * fills in the title, artist and next-track text, and colours both layouts with the theme's action
 * bar colour. The base class then posts createGlideRequest, which loads the track cover with a
 * palette into an EonNotificationTarget. That target gets the same builder and both RemoteViews at
 * 400×400. The RemoteViews fields and mIsPlaying link these steps, so the builder step must run
 * before the artwork request.
 */
package brisarix.github.io.musicplayer.notification;

import android.content.Context;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class EonMediaNotification extends AbsNotification {

    public static final String TAG = "EonMediaNotification";
    /**
     * Both are replaced on every createNotificationBuilder call; the artwork target receives
     * whichever pair is current when the posted runnable runs.
     */
    private RemoteViews mSmallMediaRV;
    private RemoteViews mBigMediaRV;
    /**
     * Snapshot taken in update; it is not refreshed anywhere else, so the button shown matches the
     * state at the last update.
     */
    private boolean mIsPlaying;

    public EonMediaNotification(Context context, NotificationListener notificationListener) {
        super(context, notificationListener);
    }

    /**
     * Exactly one of the two buttons is visible: while playing, pause shows and sends mPauseIntent
     * when tapped; otherwise play shows.
     */
    private void configPlayPauseButton(RemoteViews views) {
        if (mIsPlaying) {
            views.setViewVisibility(R.id.playButton, View.GONE);
            views.setViewVisibility(R.id.pauseButton, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.pauseButton, View.GONE);
            views.setViewVisibility(R.id.playButton, View.VISIBLE);
        }
    }

    /**
     * Two inputs pick one of four layouts; for example, the image-on-right setting with isExpanded
     * false yields media_notification_light_right.
     */
    private int getNotificationLayout(boolean isExpanded) {

        //  Select custom layout based on image position setting
        if (AppSetting.shouldDisplayNotificationImageOnRight()) {
            if (isExpanded) return R.layout.media_notification_expanded_light_right;
            return R.layout.media_notification_light_right;
        } else {
            if (isExpanded) return R.layout.media_notification_expanded_light;
            return R.layout.media_notification_light;
        }
    }

    private RemoteViews initExpandedViews() {
        return new RemoteViews(Eon.instance.getPackageName(),
                getNotificationLayout(true));
    }

    private NotificationCompat.Builder initMediaBuilder() {

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getContext(), CHANNEL_MEDIA_CONTROLS);

        builder.setSmallIcon(R.drawable.ic_notification);
        // Tapping does not remove it, and it is marked ongoing; if it is dismissed anyway, the
        // delete intent sends the stop action.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        // Uses the static intents already filled in by the base update before it calls
        // createNotificationBuilder.
        builder.setContentIntent(sActivityPendingIntent);
        builder.setDeleteIntent(mStopIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_MEDIA_CONTROLS);
        }

        return builder;
    }

    private RemoteViews initSmallViews() {
        return new RemoteViews(Eon.instance.getPackageName(),
                getNotificationLayout(false));
    }

    /**
     * Each RemoteViews is separate, so both the small and expanded layouts need their own click
     * wiring.
     */
    private void setPendingIntents(RemoteViews remoteViews) {
        //  Setup media button listeners
        remoteViews.setOnClickPendingIntent(R.id.playButton, mPlayIntent);
        remoteViews.setOnClickPendingIntent(R.id.pauseButton, mPauseIntent);
        remoteViews.setOnClickPendingIntent(R.id.forwardButton, mNextIntent);
        remoteViews.setOnClickPendingIntent(R.id.rewindButton, mPreviousIntent);
        remoteViews.setOnClickPendingIntent(R.id.closeButton, mStopIntent);
    }

    /**
     * The next-track label shows "-" when there is no next track.
     */
    private void setupContentDescription(Track nextTrack, RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.titleLabel, getTitle());
        remoteViews.setTextViewText(R.id.infoLabel, getContentText());
        if (nextTrack != null) {
            remoteViews.setTextViewText(R.id.next_song_label, nextTrack.getTitle());
        } else {
            remoteViews.setTextViewText(R.id.next_song_label, "-");
        }
    }

    private void updateTextColor(RemoteViews remoteViews, int color) {

        // Derived from the background colour through ColorUtils; the same value tints the text and
        // all five button icons below.
        int mTextColor = ColorUtils.getTextColorForBackground(color);

        remoteViews.setTextColor(R.id.titleLabel, mTextColor);
        remoteViews.setTextColor(R.id.infoLabel, mTextColor);
        remoteViews.setTextColor(R.id.next_song_label, mTextColor);
        remoteViews.setTextColor(R.id.next_heading, mTextColor);

        // With the transparent theme the background is forced to black_colorPrimary, while the
        // text colour is still derived from the passed colour.
        remoteViews.setInt(R.id.notification_container, "setBackgroundColor",
                AppSetting.getSelectedTheme() == Theme.TRANSPARENT ?
                        ContextCompat.getColor(Eon.instance, R.color.black_colorPrimary) :
                        color);

        // setInt calls each ImageView's setColorFilter by name, so the icons are tinted inside the
        // notification process.
        remoteViews.setInt(R.id.rewindButton, "setColorFilter", mTextColor);
        remoteViews.setInt(R.id.playButton, "setColorFilter", mTextColor);
        remoteViews.setInt(R.id.pauseButton, "setColorFilter", mTextColor);
        remoteViews.setInt(R.id.forwardButton, "setColorFilter", mTextColor);
        remoteViews.setInt(R.id.closeButton, "setColorFilter", mTextColor);
    }

    @Override
    protected SimpleTarget createGlideRequest(NotificationCompat.Builder builder, Track track) {

        // Receives the builder and both RemoteViews created by the preceding
        // createNotificationBuilder, plus the fixed notification id and the listener, so the
        // target can work on the same objects.
        return GlideLocalRequest.Builder.from(Glide.with(getContext()),
                        track.getTrackCover())
                        .withPalette(getContext())
                        .build()
                        .into(new EonNotificationTarget(
                                getContext(),
                                builder,
                                mSmallMediaRV,
                                mBigMediaRV,
                                track,
                                400,
                                400,
                                getNotificationId(),
                                getNotificationListener()));

    }

    @Override
    protected NotificationCompat.Builder createNotificationBuilder(Context context) {

        //  Init
        NotificationCompat.Builder builder = initMediaBuilder();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_MEDIA_CONTROLS);
        }

        mSmallMediaRV = initSmallViews();

        setPendingIntents(mSmallMediaRV);

        mBigMediaRV = initExpandedViews();

        setPendingIntents(mBigMediaRV);

        configPlayPauseButton(mSmallMediaRV);
        configPlayPauseButton(mBigMediaRV);

        setupContentDescription(getNextTrack(), mSmallMediaRV);
        setupContentDescription(getNextTrack(), mBigMediaRV);

        // This is the starting colour for both layouts.
        int themeColor = AppSetting.getThemeConfigs().getActionBarColor();

        updateTextColor(mSmallMediaRV, themeColor);
        updateTextColor(mBigMediaRV, themeColor);

        builder.setCustomContentView(mSmallMediaRV);
        builder.setCustomBigContentView(mBigMediaRV);

        return builder;
    }

    @Override
    public void update(Track track, Track nextTrack, MediaSessionCompat session) {

        // Must be read before super.update, because that call runs createNotificationBuilder
        // synchronously, and configPlayPauseButton reads this flag there.
        mIsPlaying = EonRepo.instance().isAudioPlayerPlaying();

        super.update(track, nextTrack, session);

    }
}
