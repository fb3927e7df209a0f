/*
 * Builds and maintains the foreground notification for AudioPlayerService, with a small and an
 * expanded custom layout that show the song title and artist plus play, pause, next, previous and
 * stop buttons. Each button fires a PendingIntent at the service that carries the song id. show()
 * must run first, because it sets mCurrentSong and mMediaNotification, which update() and
 * configButtons() then change in place and repost under MEDIA_NOTIFY_ID. mContext must be the
 * AudioPlayerService itself, since show, update and cancel cast it.
 */
package brisarix.github.io.musicplayer.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playback.ui.MediaPlayerActivity;
import brisarix.github.io.musicplayer.service.AudioPlayerService;
import brisarix.github.io.musicplayer.songs.core.Song;

public class MediaNotification {

    public static final String TAG = MediaNotification.class.getSimpleName();

    /**
     * Used for both startForeground and notify, so notify replaces the foreground notification
     * instead of adding a second one.
     */
    private final int MEDIA_NOTIFY_ID = 987;

    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mMediaBuilder;
    private RemoteViews mSmallMediaRV, mBigMediaRV;
    private Notification mMediaNotification;
    /**
     * The song last shown. update compares its id with the new song's id to tell a play-state
     * change from a track change.
     */
    private Song mCurrentSong;

    public MediaNotification(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mMediaBuilder = initMediaBuilder();
        mSmallMediaRV = initSmallViews();
        mBigMediaRV = initExpandedViews();
    }

    /**
     * Builds a fresh Notification from the shared builder on every call, fills the reused
     * RemoteViews, and makes the service foreground with the result.
     */
    public void show(Song currentPlayer) {
        mCurrentSong = currentPlayer;
        mMediaNotification = mMediaBuilder.build();
        setUpSmallRV(mCurrentSong, mSmallMediaRV);
        loadSmallViewImage(currentPlayer);
        setSmallViewsPendingIntents(mCurrentSong, mSmallMediaRV);

        mMediaNotification.contentView = mSmallMediaRV;

        // The expanded view and priority fields of Notification exist from Jelly Bean on, so older
        // releases get only the small layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setupExpandedView(mCurrentSong, mBigMediaRV);
            loadBigViewImage(currentPlayer);
            setExpandedViewsPendingIntents(mCurrentSong, mBigMediaRV);
            mMediaNotification.bigContentView = mBigMediaRV;
            mMediaNotification.priority = Notification.PRIORITY_DEFAULT;
        }
        ((AudioPlayerService)mContext).startForeground(MEDIA_NOTIFY_ID, mMediaNotification);
    }

    public void update(Song song) {
        // Throws NullPointerException if show has not run yet, because mCurrentSong is still null.
        Log.d(TAG, "Notification update previous id: " + mCurrentSong.getId() + " now id: " + song.getId());
        // For the same id, only the play and pause buttons change and the notification is reposted
        // through startForeground. For a different id, the texts on the existing RemoteViews are
        // replaced and the notification is reposted through notify.
        if (mCurrentSong.getId() == song.getId()) {
            configButtons();
            ((AudioPlayerService)mContext).startForeground(MEDIA_NOTIFY_ID, mMediaNotification);
        } else {
            mCurrentSong = song;
            setUpSmallRV(song, mMediaNotification.contentView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                setupExpandedView(song, mMediaNotification.bigContentView);
            }
            configButtons();
            mNotificationManager.notify(MEDIA_NOTIFY_ID, mMediaNotification);
        }
    }

    /**
     * Shows exactly one of play or pause in each layout, based on the current playing state. While
     * playing, pause is shown; while paused, play is shown.
     */
    private void configButtons() {
        if (PlayListManager.getInstance(mContext).getNowPlaying().isPlaying()) {
            mMediaNotification.contentView.setViewVisibility(R.id.notificationPlayButton, View.GONE);
            mMediaNotification.contentView.setViewVisibility(R.id.notificationPauseButton, View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                mMediaNotification.bigContentView.setViewVisibility(R.id.notificationPlayButton, View.GONE);
                mMediaNotification.bigContentView.setViewVisibility(R.id.notificationPauseButton, View.VISIBLE);
            }
        } else {
            Log.d(TAG, "Status is paused");
            mMediaNotification.contentView.setViewVisibility(R.id.notificationPauseButton, View.GONE);
            mMediaNotification.contentView.setViewVisibility(R.id.notificationPlayButton, View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                mMediaNotification.bigContentView.setViewVisibility(R.id.notificationPauseButton, View.GONE);
                mMediaNotification.bigContentView.setViewVisibility(R.id.notificationPlayButton, View.VISIBLE);
            }
        }
    }

    /**
     * Passing true also removes the notification along with the foreground state.
     */
    public void cancel() {
        ((AudioPlayerService)mContext).stopForeground(true);
    }

    private NotificationCompat.Builder initMediaBuilder(){
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext);
        notificationBuilder.setTicker("Playing..");
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_icon);
        // Ongoing stops a normal swipe from dismissing it. If it is removed anyway, the delete
        // intent sends STOP_PLAYBACK to the service.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentIntent(getActivityPendingIntent());
        notificationBuilder.setDeleteIntent(getMediaStopPendingIntent(mContext));
        return notificationBuilder;
    }

    private RemoteViews initSmallViews(){
        return new RemoteViews(mContext.getPackageName(), R.layout.media_notification);
    }

    private RemoteViews initExpandedViews(){
        return new RemoteViews(mContext.getPackageName(), R.layout.media_notification_expanded);
    }

    private void setUpSmallRV(Song song, RemoteViews rv){
        rv.setTextViewText(R.id.notificationTitleLabel, song.getSongTitle());
        rv.setTextViewText(R.id.notificationInfoLabel, song.getArtistName());
    }

    private void setupExpandedView(Song song, RemoteViews rv){
        rv.setTextViewText(R.id.notificationTitleLabel, song.getSongTitle());
        rv.setTextViewText(R.id.notificationInfoLabel, song.getArtistName());
    }

    private void loadBigViewImage(Song song){
    }

    public void loadSmallViewImage(Song song){
        Log.d(TAG, "Loading image for : " + song.getSongTitle());
    }

    /**
     * Sets play and pause visibility the same way configButtons does, then binds each button to a
     * service intent whose action names the command.
     */
    private void setSmallViewsPendingIntents(Song song, RemoteViews rv){

        if (PlayListManager.getInstance(mContext).getNowPlaying().isPlaying()){
            rv.setViewVisibility(R.id.notificationPlayButton, View.GONE);
            rv.setViewVisibility(R.id.notificationPauseButton, View.VISIBLE);
        } else {
            Log.d(TAG, "Status is paused");
            rv.setViewVisibility(R.id.notificationPauseButton, View.GONE);
            rv.setViewVisibility(R.id.notificationPlayButton, View.VISIBLE);
        }

        rv.setOnClickPendingIntent(R.id.notificationPlayButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.PLAY"));

        rv.setOnClickPendingIntent(R.id.notificationPauseButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.PAUSE"));

        rv.setOnClickPendingIntent(R.id.notificationNextButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.NEXT"));

        rv.setOnClickPendingIntent(R.id.notificationPreviousButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.PREVIOUS"));

        rv.setOnClickPendingIntent(R.id.stop,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.STOP_PLAYBACK"));
    }

    private void setExpandedViewsPendingIntents(Song song, RemoteViews rv){
        if (PlayListManager.getInstance(mContext).getNowPlaying().isPlaying()){
            rv.setViewVisibility(R.id.notificationPlayButton, View.GONE);
            rv.setViewVisibility(R.id.notificationPauseButton, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.notificationPauseButton, View.GONE);
            rv.setViewVisibility(R.id.notificationPlayButton, View.VISIBLE);
        }
        rv.setOnClickPendingIntent(R.id.notificationPlayButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.PLAY"));

        rv.setOnClickPendingIntent(R.id.notificationPauseButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.PAUSE"));

        rv.setOnClickPendingIntent(R.id.notificationNextButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.NEXT"));

        rv.setOnClickPendingIntent(R.id.notificationPreviousButton,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.PREVIOUS"));

        rv.setOnClickPendingIntent(R.id.stop,
                getMediaPendingIntent(song, " brisarix.github.io.musicplayer.STOP_PLAYBACK"));
    }

    /**
     * Every service intent uses request code 0. Android tells PendingIntents apart by component
     * and action, not by extras, so each action gets its own PendingIntent, and
     * FLAG_UPDATE_CURRENT overwrites KEY_SONG_ID in one that already exists. For example, building
     * PLAY for song 5 after building it for song 3 leaves a single PLAY intent that carries 5.
     */
    private PendingIntent getMediaPendingIntent(Song song, String action){
        Intent i = new Intent(mContext, AudioPlayerService.class);
        i.setAction(action);
        i.putExtra("KEY_SONG_ID", song.getId());
        return PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getActivityPendingIntent(){
        Intent i = new Intent(mContext, MediaPlayerActivity.class);
        // SINGLE_TOP sends the tap to an existing MediaPlayerActivity at the top of its task
        // instead of stacking a new instance.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * This intent matches the stop button's STOP_PLAYBACK intent by component and action, so both
     * resolve to the same PendingIntent, and the later stop button setup adds KEY_SONG_ID to it.
     */
    private PendingIntent getMediaStopPendingIntent(Context context) {
        Intent stopIntent = new Intent(context, AudioPlayerService.class);
        stopIntent.setAction(" brisarix.github.io.musicplayer.STOP_PLAYBACK");
        return PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
