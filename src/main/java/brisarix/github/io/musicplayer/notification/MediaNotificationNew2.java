/*
 * Builds and shows the foreground media notification for the current song, using custom small and
 * expanded RemoteViews whose buttons send action intents to AudioPlayerService. The constructor
 * builds the notification and passes it to startForeground on the context, cast to
 * AudioPlayerService, so the context must be that service. update() reposts the stored
 * Notification after switching the play/pause buttons, and rewrites the title and artist text when
 * the song changes. As a Glide SimpleTarget and RequestListener, it puts the loaded album art, or
 * a default bitmap on failure, into both views and rebuilds the notification through
 * startForeground. The PendingIntents and RemoteViews are static and created once, so every
 * instance shares them.
 */
package brisarix.github.io.musicplayer.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.core.app.NotificationManagerCompat;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.paolorotolo.appintro.util.LogHelper;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playback.ui.MediaPlayerActivity;
import brisarix.github.io.musicplayer.service.AudioPlayerService;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.util.BitmapUtils;

public class MediaNotificationNew2 extends SimpleTarget<Bitmap>
        implements RequestListener<String, Bitmap> {

    public static final String TAG = MediaNotificationNew2.class.getSimpleName();
    /**
     * Every post and repost uses this one id (constructor, update and both image callbacks), so
     * each one replaces the same notification instead of adding another.
     */
    private final int MEDIA_NOTIFY_ID = 987;
    private static final int REQUEST_CODE = 99;
    private Song mCurrentSong;
    private Context mContext;
    /**
     * These intents are static and built only while null, so the first instance's context creates
     * them and later instances reuse them.
     */
    private static PendingIntent mPauseIntent;
    private static PendingIntent mPlayIntent;
    private static PendingIntent mNextIntent;
    private static PendingIntent mPreviousIntent;
    private static PendingIntent mStopIntent;
    /**
     * These views are static and created once, so text, visibility and image edits made through
     * one instance stay in place for the next one.
     */
    private static RemoteViews mSmallMediaRV;
    private static RemoteViews mBigMediaRV;
    private NotificationManagerCompat mNotificationManager;
    private Notification mNotification;
    private NotificationCompat.Builder notificationBuilder;

    public MediaNotificationNew2(Context context, Song song) {
        super();
        mContext = context;
        mNotificationManager = NotificationManagerCompat.from(mContext);
        // The intents must exist before the views are built, because initSmallViews and
        // initExpandedViews bind them to the buttons when they create the views.
        initPendingIntents();
        initSmallViews();
        initExpandedViews();

        notificationBuilder = new NotificationCompat.Builder(mContext);
        notificationBuilder.setCustomContentView(mSmallMediaRV)
                .setCustomBigContentView(mBigMediaRV)
                .setSmallIcon(R.drawable.ic_stat_icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(getActivityPendingIntent())
                .setContentTitle(song.getSongTitle())
                .setContentText(song.getArtistName());

        // This reads the views back from the builder, so it must come after setCustomContentView
        // and setCustomBigContentView.
        setupContentDescription(song);
        configButtons();

        // The notification is built once here, and update() reposts this stored object instead of
        // building a new one.
        mNotification = notificationBuilder.build();

        ((AudioPlayerService) mContext).startForeground(MEDIA_NOTIFY_ID, mNotification);
        Log.d(TAG, "Notification posted for : " + song.getSongTitle());

        // update() compares against this value to decide whether only the buttons need refreshing.
        mCurrentSong = song;

        loadArtWork(song);
    }

    /**
     * Both layouts use the same label ids, so each layout must contain notificationTitleLabel and
     * notificationInfoLabel.
     */
    private void setupContentDescription(Song song) {
        notificationBuilder.getContentView().setTextViewText(R.id.notificationTitleLabel, song.getSongTitle());
        notificationBuilder.getContentView().setTextViewText(R.id.notificationInfoLabel, song.getArtistName());

        notificationBuilder.getBigContentView().setTextViewText(R.id.notificationTitleLabel, song.getSongTitle());
        notificationBuilder.getBigContentView().setTextViewText(R.id.notificationInfoLabel, song.getArtistName());
    }

    /**
     * Songs are matched by id. For example, if song 5 is showing, update(song 5) only switches the
     * play/pause buttons and reposts, while update(song 6) also rewrites the text and starts an
     * art load for the new song.
     */
    public void update(Song song) {
        if (mCurrentSong != null && mCurrentSong.getId() == song.getId()) {
            configButtons();
            mNotificationManager.notify(MEDIA_NOTIFY_ID, mNotification);
            Log.d(TAG, "Notification posted for : " + song.getSongTitle());
        } else {
            mCurrentSong = song;
            configButtons();
            setupContentDescription(song);
            mNotificationManager.notify(MEDIA_NOTIFY_ID, mNotification);
            loadArtWork(song);
        }
    }

    /**
     * The state comes from PlayListManager's now-playing item, not from this class, and exactly
     * one of the play and pause buttons is left visible. Only the expanded view is checked for
     * null.
     */
    private void configButtons() {
        if (PlayListManager.getInstance(mContext).getNowPlaying().isPlaying()) {
            notificationBuilder.getContentView().setViewVisibility(R.id.notificationPlayButton, View.GONE);
            notificationBuilder.getContentView().setViewVisibility(R.id.notificationPauseButton, View.VISIBLE);
            if (notificationBuilder.getBigContentView() != null) {
                notificationBuilder.getBigContentView().setViewVisibility(R.id.notificationPlayButton, View.GONE);
                notificationBuilder.getBigContentView().setViewVisibility(R.id.notificationPauseButton, View.VISIBLE);
            }
        } else {
            Log.d(TAG, "Status is paused");
            notificationBuilder.getContentView().setViewVisibility(R.id.notificationPauseButton, View.GONE);
            notificationBuilder.getContentView().setViewVisibility(R.id.notificationPlayButton, View.VISIBLE);
            if (notificationBuilder.getBigContentView() != null) {
                notificationBuilder.getBigContentView().setViewVisibility(R.id.notificationPauseButton, View.GONE);
                notificationBuilder.getBigContentView().setViewVisibility(R.id.notificationPlayButton, View.VISIBLE);

            }
        }
    }

    private void loadArtWork(Song song) {
    }

    /**
     * The action strings are identical to the constants in CompatAudioPlayer, so the service can
     * tell the button presses apart by action.
     */
    private void initPendingIntents() {
        if (mPauseIntent == null)
            mPauseIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.PAUSE");
        if (mPlayIntent == null)
            mPlayIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.PLAY");
        if (mPreviousIntent == null)
            mPreviousIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.PREVIOUS");
        if (mNextIntent == null)
            mNextIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.NEXT");
        if (mStopIntent == null)
            mStopIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.STOP_PLAYBACK");
    }

    /**
     * Click handlers are bound only when the view is first created, so they keep the intents that
     * existed at that time.
     */
    private void initSmallViews() {
        if (mSmallMediaRV == null) {
            mSmallMediaRV = new RemoteViews(mContext.getPackageName(),
                    R.layout.media_notification);
            mSmallMediaRV.setOnClickPendingIntent(R.id.notificationPlayButton, mPlayIntent);
            mSmallMediaRV.setOnClickPendingIntent(R.id.notificationPauseButton, mPauseIntent);
            mSmallMediaRV.setOnClickPendingIntent(R.id.notificationNextButton, mNextIntent);
            mSmallMediaRV.setOnClickPendingIntent(R.id.notificationPreviousButton, mPreviousIntent);
            mSmallMediaRV.setOnClickPendingIntent(R.id.stop, mStopIntent);
        }
    }

    private void initExpandedViews() {
        if (mBigMediaRV == null) {
            mBigMediaRV = new RemoteViews(mContext.getPackageName(),
                    R.layout.media_notification_expanded);
            mBigMediaRV.setOnClickPendingIntent(R.id.notificationPlayButton, mPlayIntent);
            mBigMediaRV.setOnClickPendingIntent(R.id.notificationPauseButton, mPauseIntent);
            mBigMediaRV.setOnClickPendingIntent(R.id.notificationNextButton, mNextIntent);
            mBigMediaRV.setOnClickPendingIntent(R.id.notificationPreviousButton, mPreviousIntent);
            mBigMediaRV.setOnClickPendingIntent(R.id.stop, mStopIntent);
        }
    }

    /**
     * Adds a standard action button instead of a custom view, choosing the pause or play label,
     * icon and intent from the same isPlaying check that configButtons uses.
     */
    private void addPlayPauseAction(NotificationCompat.Builder builder) {
        LogHelper.d(TAG, "updatePlayPauseAction");
        String label;
        int icon;
        PendingIntent intent;
        if (PlayListManager.getInstance(mContext).getNowPlaying().isPlaying()) {
            label = "Pause";
            icon = R.drawable.ic_pause_white_24dp;
            intent = mPauseIntent;
        } else {
            label = "Play";
            icon = R.drawable.ic_play_arrow_white_24dp;
            intent = mPlayIntent;
        }
        builder.addAction(new NotificationCompat.Action(icon, label, intent));
    }

    /**
     * SINGLE_TOP reuses the player activity if it is already on top, and FLAG_CANCEL_CURRENT
     * cancels any earlier matching PendingIntent before a new one is made.
     */
    private PendingIntent getActivityPendingIntent() {
        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Every media intent uses request code 0 and differs only by action. Intent matching compares
     * actions, so each action gets its own PendingIntent.
     */
    private PendingIntent getMediaPendingIntent(String operation) {
        Intent intent = new Intent(mContext, AudioPlayerService.class);
        intent.setAction(operation);
        return PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Passing true also removes the notification, not just the foreground state.
     */
    public void cancel() {
        ((AudioPlayerService) mContext).stopForeground(true);
    }

    /**
     * On an image load failure the default album art is shown instead. If that bitmap is null,
     * nothing is reposted.
     */
    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        Bitmap bitmap = BitmapUtils.getDefaultAlbumArt(mContext);
        if (bitmap != null) {
            notificationBuilder.getContentView().setImageViewBitmap(R.id.notificationImageArt, bitmap);

            if (notificationBuilder.getBigContentView() != null) {
                notificationBuilder.getBigContentView().setImageViewBitmap(R.id.notificationImageArt, bitmap);
            }

            ((AudioPlayerService) mContext).startForeground(MEDIA_NOTIFY_ID, notificationBuilder.build());
        }
        // Returning true tells Glide the failure has been handled, so the target's own failure
        // callback is not called.
        return true;
    }

    /**
     * Returning false lets Glide go on to deliver the bitmap to the target overload below.
     */
    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    /**
     * A recycled bitmap cannot be drawn, so it is skipped. Otherwise the art goes into both views
     * and a freshly built notification is posted with the same id.
     */
    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (!resource.isRecycled()) {
            notificationBuilder.getContentView().setImageViewBitmap(R.id.notificationImageArt, resource);

            if (notificationBuilder.getBigContentView() != null) {
                notificationBuilder.getBigContentView().setImageViewBitmap(R.id.notificationImageArt, resource);
            }

            ((AudioPlayerService) mContext).startForeground(MEDIA_NOTIFY_ID, notificationBuilder.build());
        }
    }
}
