/*
 * Builds and refreshes the media-playback notification, leaving layout and artwork loading to
 * subclasses. update stores the current track, next track and media session, and creates the
 * playback and open-app PendingIntents on first use. It then asks the subclass for a fresh builder
 * and posts artwork loading to the main thread, where the subclass creates its Glide target for
 * that builder and track. The intents live in static fields, so they are built on the first update
 * and then reused by every instance. cancel clears any artwork request still in flight and removes
 * the notification with the fixed id.
 */
package brisarix.github.io.musicplayer.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.audio_playback.AudioServiceCommandReceiver;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.Logger;

public abstract class AbsNotification {

    public static final int MEDIA_NOTIFY_ID = 987;
    public static final String CHANNEL_MEDIA_CONTROLS = "media_control_channel";
    public static final String HEADSET_RECEIVER_CHANNEL = "headset_receiver_channel";
    private static final String TAG = AbsNotification.class.getSimpleName();
    //Intents
    protected static PendingIntent mPlayIntent;
    /**
     * Each of these is assigned only while still null, during update, and is never reset here, so
     * subclasses can read them once update has reached createNotificationBuilder.
     */
    protected static PendingIntent mPauseIntent;
    protected static PendingIntent mNextIntent;
    protected static PendingIntent mPreviousIntent;
    protected static PendingIntent mStopIntent;
    protected static PendingIntent sActivityPendingIntent;
    private Context mContext;
    private Track mTrack;
    private Track mNextTrack;
    private MediaSessionCompat mMediaSessionCompat;
    private NotificationCompat.Builder mNotificationBuilder;
    /**
     * Kept so the next artwork load or cancel can clear the earlier Glide request before it
     * delivers an image for a track that is no longer current.
     */
    private SimpleTarget mNotificationTarget;
    private NotificationListener mNotificationListener;

    public AbsNotification(Context context, NotificationListener notificationListener) {
        this.mContext = context;
        mNotificationListener = notificationListener;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent is reused
     * with its extras replaced; CLEAR_TOP brings an existing MainActivity forward instead of
     * stacking a new one.
     */
    private PendingIntent getActivityPendingIntent(Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("KEY_SHOULD_EXPAND", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getMediaPendingIntent(String action) {
        // Built from the application instance rather than mContext, so the intent does not depend
        // on which context this object was given.
        return AudioServiceCommandReceiver.getPendingIntentFor(Eon.instance, action);
    }

    public static int getNotificationId() {
        return MEDIA_NOTIFY_ID;
    }

    private void loadArtwork() {
        // The runnable reads mNotificationBuilder and mTrack when it runs, not when it is posted,
        // so a second update before it executes makes it use the newer builder and track.
        Eon.instance.mainThread().execute(() -> {
            try {
                // Clearing the old target stops its pending load from applying the previous
                // track's artwork to the new builder.
                if (mNotificationTarget != null) Glide.with(mContext).clear(mNotificationTarget);
                mNotificationTarget = createGlideRequest(mNotificationBuilder, mTrack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on the main thread: stops the artwork load and removes the notification.
     */
    public void cancel() {
        if (mNotificationTarget != null) Glide.with(mContext).clear(mNotificationTarget);
        mNotificationTarget = null;
        // Only the posted notification and the artwork request are dropped; the stored tracks and
        // static intents remain, so a later update can rebuild it.
        NotificationManagerCompat.from(mContext).cancel(MEDIA_NOTIFY_ID);
    }

    protected abstract SimpleTarget createGlideRequest(NotificationCompat.Builder builder, Track track);

    public Context getContext() {
        return mContext;
    }

    public String getContentText() {
        // Falls back to "Unknown" until update has supplied a track; getTitle does the same.
        if (mTrack != null) { return mTrack.getArtistName(); } else { return "Unknown"; }
    }

    public String getTitle() {
        if (mTrack != null) { return mTrack.getTitle(); } else { return "Unknown"; }
    }

    /**
     * Returns null until update has stored a session, so callers must allow for a missing token.
     */
    public MediaSessionCompat.Token getMediaSessionToken() {
        if (mMediaSessionCompat != null) { return mMediaSessionCompat.getSessionToken(); }
        Logger.d(TAG, "No session token found.");
        return null;
    }

    public Track getNextTrack() {
        return mNextTrack;
    }

    protected abstract NotificationCompat.Builder createNotificationBuilder(Context context);

    public NotificationListener getNotificationListener() {
        return mNotificationListener;
    }

    /**
     * Order matters: the track fields and intents must be set before createNotificationBuilder,
     * because the subclass reads them there. Artwork loading comes last so it uses the freshly
     * created builder.
     */
    public void update(Track track, Track nextTrack, MediaSessionCompat session) {

        this.mTrack = track;
        this.mNextTrack = nextTrack;
        this.mMediaSessionCompat = session;

        if (mPauseIntent == null) {
            mPauseIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.PAUSE");
        }
        if (mPlayIntent == null) {
            mPlayIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.PLAY");
        }
        if (mPreviousIntent == null) {
            mPreviousIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.PREVIOUS");
        }
        if (mNextIntent == null) {
            mNextIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.NEXT");
        }
        if (mStopIntent == null) {
            mStopIntent = getMediaPendingIntent(" brisarix.github.io.musicplayer.STOP_PLAYBACK");
        }
        if (sActivityPendingIntent == null) {
            sActivityPendingIntent = getActivityPendingIntent(mContext);
        }

        mNotificationBuilder = createNotificationBuilder(mContext);

        loadArtwork();
    }

    public interface NotificationListener {
        /**
         * Instances are handed to subclass Glide targets through getNotificationListener.
         */
        void onNotificationPublished(int trackId, Notification notification, int id);
    }

}
