/*
 * Runs as an Android service that owns the active AudioPlayer and turns playback commands into
 * actions on it. Commands come in as start intents, through the LocalBinder, from
 * MediaSessionCompat callbacks and from broadcast receivers. Most of them are posted as messages
 * to a PlaybackHandler thread started in onCreate, which calls back into methods such as
 * handlePlayRequest, pause and togglePlayBack. The player reports back through the
 * AudioPlayerListener callbacks, which update the media session, the notification, the widget, the
 * shared EonRepo queue state and the QueueCacheHandler persistence. Audio focus, the receivers and
 * the media session are acquired before each play or resume, and released when playback stops with
 * no next track or when the task is removed while paused.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;

import java.util.Calendar;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.bottom_sheets.SleepTimerBS;
import brisarix.github.io.musicplayer.model.PlaybackSession;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.notification.AbsNotification;
import brisarix.github.io.musicplayer.notification.AndroidMediaNotification;
import brisarix.github.io.musicplayer.notification.EonMediaNotification;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.receivers.ScreenStatusReceiver;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

/**
 * Implements the focus, player and notification listener interfaces, so audio focus changes,
 * player events and notification publish events all arrive at this one instance and share its
 * fields.
 */
public class AudioPlayerService extends Service implements
        AudioManager.OnAudioFocusChangeListener,
        AudioPlayer.AudioPlayerListener,
        AbsNotification.NotificationListener {

    public static final String TAG = "AudioPlayerService";
    public static final String UI_UPDATE = "UI_UPDATE";
    /**
     * Local broadcast sent when the play queue becomes empty.
     */
    public static final String RESET_UI = "RESET_UI";
    /**
     * Also accepted as a start-intent action, and it makes the service rebuild its notification.
     */
    public static final String ACTION_THEME_UPDATED = "ACTION_THEME_UPDATED";
    /**
     * Local broadcast sent from OnPlayerReady.
     */
    public static final String PLAYER_READY = "PLAYER_READY";
    public static final String NO_MEDIA = "NO_MEDIA";
    /**
     * Status codes for the widget; MEDIA_STOPPED is passed directly when playback is torn down.
     */
    public static final int MEDIA_PLAYING = 9;
    public static final int MEDIA_PAUSED = 10;
    public static final int MEDIA_STOPPED = 11;
    /**
     * Returned from onBind, so in-process clients get this exact service instance through
     * getService.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Becomes null after releaseResources; acquireResources and getMediaSession recreate it
     * lazily.
     */
    private MediaSessionHandler mMediaSessionHandler;
    /**
     * A null value makes the next initNotification build a fresh notification in the currently
     * chosen style.
     */
    private AbsNotification mMediaNotification;
    /**
     * Created on the first play request and reused. It is set back to null by releaseResources and
     * OnPlaybackComplete.
     */
    private AudioPlayer mAudioPlayer;
    private QueueCacheHandler mQueueCacheHandler;
    /**
     * Open listening session, stamped with its start time. Pause, stop and the next start close it
     * and save it.
     */
    private PlaybackSession mPlaybackSession;
    /**
     * Cached notification style preference; refreshNotification reads it again.
     */
    private boolean mShouldDisplaySystemStyleNotification;
    private BecomingNoisyReceiver mNoisyAudioStreamReceiver;
    private PlaybackHandler mPlaybackHandler;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining sleep-timer time in milliseconds, refreshed on each tick and set to 0 when the
     * timer finishes or is cancelled.
     */
    private long mMillisUtilSleep;
    private ScreenStatusReceiver mScreenStatusReceiver;
    /**
     * Snapshot of the custom lock screen setting. It is passed inverted to MediaSessionHandler and
     * decides whether the screen on/off receiver is registered.
     */
    private boolean mUseCustomLockScreen;
    /**
     * Set when a focus loss pauses audio that was playing, so a later focus gain can resume it.
     * Unplugging a headset clears it so that no resume happens.
     */
    private boolean mWasPlaying;
    private HeadsetReceiver mHeadsetReceiver;
    /**
     * Music stream volume saved while ducking. After a restore or any non-duck loss it holds -1,
     * meaning there is nothing to restore.
     */
    private int mVolumeBeforeDucking;
    /**
     * These flags make registration idempotent. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, which the unregister helpers catch.
     */
    private boolean mScreenStatusReceiverRegistered;
    private boolean mNoisyReceiverRegistered;
    private boolean mHeadsetReceiverRegistered;

    public AudioPlayerService() {
    }

    @Override
    public void onCreate() {
        // The session handler is built before the handler threads start, so session callbacks have
        // a target from the start.
        super.onCreate();

        // Read only once here; refreshLockScreenBG picks up later changes to the setting.
        mUseCustomLockScreen = AppSetting.sUseCustomLockScreen;

        mMediaSessionHandler = new MediaSessionHandler(this, new MediaSessionCallBack(), !mUseCustomLockScreen);

        tryRegisteringScreenStatusReceiver();

        // Separate thread that persists the current track, the queue and the playback sessions off
        // the calling thread.
        mQueueCacheHandler = new QueueCacheHandler();
        mQueueCacheHandler.start();
        mQueueCacheHandler.getLooper();

        mShouldDisplaySystemStyleNotification = AppSetting.shouldUseDefaultNotificationStyle();

        // waitUntilReady blocks until the PlaybackHandler's looper is running, so getHandler() is
        // usable when onStartCommand and the binder methods post messages right after creation.
        mPlaybackHandler = new PlaybackHandler(this);
        mPlaybackHandler.start();
        mPlaybackHandler.waitUntilReady();
    }

    /**
     * Registers for screen on and screen off only while the custom lock screen is enabled. The
     * flag turns repeated calls into no-ops, and a receiver object nulled by
     * unregisterScreenStatusReceiver is recreated here.
     */
    private void tryRegisteringScreenStatusReceiver() {
        if (mUseCustomLockScreen) {
            if (mScreenStatusReceiverRegistered) {
                return;
            }
            if (mScreenStatusReceiver == null) {
                mScreenStatusReceiver = new ScreenStatusReceiver();
            }
            IntentFilter screenOff = new IntentFilter(Intent.ACTION_SCREEN_ON);
            screenOff.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(mScreenStatusReceiver, screenOff);
            mScreenStatusReceiverRegistered = true;
        }
    }

    /**
     * Puts the service in the foreground with a placeholder notification on the media control
     * channel while no player exists yet. Only the background-play start path calls it, and only
     * below SDK 31.
     */
    private void showInitializationNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "media_control_channel");

        // Notification channels exist only from Android O, so the channel id is set explicitly
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("media_control_channel");
        }

        builder.setSmallIcon(R.drawable.ic_notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setContentTitle("Initializing")
                .setContentText("Please wait...")
                .setLargeIcon((Bitmap) null);

        startForeground(987, builder.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Stops the player while the service is torn down; any exception is printed so that
     * destruction still completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopPlayback();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Maps the action of each start intent onto a PlaybackHandler message or an EonRepo call. An
     * intent with no action, or an action that matches no case, does nothing. START_NOT_STICKY
     * stops the system from recreating the service with a null intent after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case " brisarix.github.io.musicplayer.PLAY": {
                    String messageTag = intent.getStringExtra("brisarix.github.io.musicplayer.KEY_META_TAG");
                    // Drops any queued handler messages with what 1 before posting the new play
                    // message.
                    mPlaybackHandler.getHandler().removeMessages(1);
                    // When present, the meta tag travels to the handler as the message object.
                    if (messageTag != null) {
                        mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PLAY, messageTag).sendToTarget();
                    } else {
                        mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PLAY).sendToTarget();
                    }
                    break;
                }
                case " brisarix.github.io.musicplayer.PLAY_FROM_BACKGROUND": {
                    // The placeholder notification is shown only when no player has been created
                    // yet.
                    if(mAudioPlayer==null && Build.VERSION.SDK_INT <31 ) {
                        showInitializationNotification(this);
                    }
                    // This path goes through EonRepo with a fixed meta tag instead of this
                    // service's handler. It then stops HeadsetReceiverService, because
                    // acquireResources registers this service's own headset receiver once playback
                    // starts.
                    EonRepo.instance().handleAction(PlaybackHandler.PLAY, "brisarix.github.io.musicplayer.META_TAG");
                    stopService(new Intent(this, HeadsetReceiverService.class));
                    break;
                }
                case " brisarix.github.io.musicplayer.PAUSE": {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PAUSE).sendToTarget();
                    break;
                }
                case " brisarix.github.io.musicplayer.PREPARE": {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PREPARE_RANDOM).sendToTarget();
                    break;
                }
                case " brisarix.github.io.musicplayer.FAST_FORWARD": {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.FORWARD).sendToTarget();
                    break;
                }
                case " brisarix.github.io.musicplayer.FAST_REWIND": {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.REWIND).sendToTarget();
                    break;
                }
                case " brisarix.github.io.musicplayer.SHUFFLE_ALL": {
                    EonRepo.instance().openNewQueueWithAllTracks(true);
                    break;
                }
                case " brisarix.github.io.musicplayer.RECENTLY_ADDED": {
                    EonRepo.instance().openNewQueueFromPlayList(Playlist.RECENTLY_ADDED, false);
                    break;
                }
                case " brisarix.github.io.musicplayer.PLAY_FAVORITES": {
                    long favoriteId = MediaStoreUtils.getEonFavoritePlayListId();
                    // -1 means no favorites playlist was found, and then nothing is queued.
                    if (favoriteId != -1) {
                        EonRepo.instance().openNewQueueFromPlayList(favoriteId, false);
                    }
                    break;
                }
                case " brisarix.github.io.musicplayer.PLAY_FREQUENTLY_PLAYED": {
                    EonRepo.instance().openNewQueueFromPlayList(Playlist.MOST_PLAYED, false);
                    break;
                }
                case " brisarix.github.io.musicplayer.NEXT": {
                    EonRepo.instance().openNextTrack();
                    break;
                }
                case " brisarix.github.io.musicplayer.PREVIOUS": {
                    EonRepo.instance().openPreviousTrack();
                    break;
                }
                case " brisarix.github.io.musicplayer.TOGGLE_PLAYBACK": {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.TOGGLE_PLAYBACK).sendToTarget();
                    break;
                }
                case " brisarix.github.io.musicplayer.STOP_PLAYBACK": {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.STOP).sendToTarget();
                    break;
                }
                // A theme change only rebuilds the notification, through refreshNotification.
                case ACTION_THEME_UPDATED: {
                    refreshNotification();
                    break;
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Requests audio focus and acquires constant resources
     **/
    public boolean handlePlayRequest() {
        // Plays EonRepo's active track if there is one. It returns false on every path, and play()
        // passes that value on.
        Track activeTrack = EonRepo.instance().getActiveTrack();
        if (activeTrack != null) {
            handlePlayRequest(activeTrack);
        }
        return false;
    }

    /**
     * Resumes at the saved paused position only when this track is the last active one. For
     * example, if id 42 matches last active id 42 and the paused position is 30000, playback
     * starts at 30000; any other track starts at 0. Resources are acquired before the player is
     * created or started, so focus and receivers are in place when audio begins. The player is
     * created only once and reused, with this service as its listener.
     */
    public void handlePlayRequest(Track track) {
        if (track != null) {
            int seekPosition;
            if (track.getId() == EonRepo.instance().getLastActiveTrackId()) {
                seekPosition = track.getPausedPosition();
            } else {
                seekPosition = 0;
            }

            acquireResources();

            if (mAudioPlayer == null) {
                mAudioPlayer = CompatAudioPlayer.create(this);
                mAudioPlayer.setAudioPlayerListener(this);
                mAudioPlayer.setEqualizerEnabled(AppSetting.isEqualizerEnabled());
            }

            // The start position must be set before startPlayback, which begins playing the track.
            mAudioPlayer.setCurrentPosition(seekPosition);
            mAudioPlayer.startPlayback(track);
        }
    }

    /**
     * Pause request
     **/
    public void pause() {
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pausePlayback();
        }
    }

    /**
     * Play request
     **/
    public void startPlayingNow() {
        play();
    }

    /**
     * Toggle playback status
     **/
    public void togglePlayBack() {
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            Logger.d(TAG, "togglePlayBack: media is  playing...");
            mAudioPlayer.pausePlayback();
        } else {
            Logger.d(TAG, "togglePlayBack: media is not playing...");
            play();
        }
    }

    /**
     * Normal Play Request
     **/
    public boolean play(){
        if (!resume()) {
            Logger.d(TAG, "mAudioPlayer == null ");
            return handlePlayRequest();
        }
        return false;
    }

    /**
     * Returns true only when a paused player existed and a resume was issued. acquireResources
     * runs first so audio focus is requested again; the registration flags keep the receivers from
     * registering twice.
     */
    public boolean resume(){
        if(mAudioPlayer != null) {
            Logger.d(TAG, "mAudioPlayer != null");
            if(mAudioPlayer.isPaused()){
                Logger.d(TAG, "mAudioPlayer.isPaused()");
                acquireResources();
                mAudioPlayer.resumePlayback();
                return true;
            }
        }
        return false;
    }

    /**
     * Stop Playback
     **/
    public void stopPlayback() {
        try {
            if (mAudioPlayer != null) {
                mAudioPlayer.stopPlayback(false);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     *Prepare Random Song**/
    public void prepareRandomSong(){
        Track activeTrack = EonRepo.instance().getActiveTrack();
        if (activeTrack != null) {
            mQueueCacheHandler.saveCurrentTrack(
                    activeTrack.getId(),
                    0,
                    activeTrack);
            sendMediaStateBroadcast();
        }
    }

    /**
     * Refresh Lock Screen
     **/
    public void refreshLockScreenBG() {
        // Picks up a changed lock screen setting, then registers or unregisters the screen
        // receiver to match.
        if (AppSetting.sUseCustomLockScreen != mUseCustomLockScreen) {
            mUseCustomLockScreen = AppSetting.sUseCustomLockScreen;
        }

        if (mUseCustomLockScreen) {
            tryRegisteringScreenStatusReceiver();
        } else {
            unregisterScreenStatusReceiver();
        }

        // The fields are copied into finals so the worker task uses the session and player seen at
        // call time, even if releaseResources nulls the fields before the task runs.
        // mUseCustomLockScreen itself is read when the task runs.
        final MediaSessionHandler sessionHandler = mMediaSessionHandler;
        final AudioPlayer audioPlayer = mAudioPlayer;
        if (audioPlayer != null && sessionHandler != null) {
            Eon.instance.workerThread().execute(new Runnable() {
                @Override
                public void run() {
                    sessionHandler.refreshLockScreenBG(
                            AudioPlayerService.this,
                            audioPlayer,
                            !mUseCustomLockScreen);
                }
            });
        }
    }


    /**
     * Recreates the media session if it was released, then requests focus and registers the three
     * receivers. Each registration checks its flag, so calling this on every play or resume does
     * not register a receiver twice.
     */
    private void acquireResources() {
        if (mMediaSessionHandler == null) {
            mMediaSessionHandler = new MediaSessionHandler(this, new MediaSessionCallBack(), !mUseCustomLockScreen);
        }
        requestAudioFocus(this);
        registerNoisyReceiver();
        registerHeadsetReceiver();
        tryRegisteringScreenStatusReceiver();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                if (mVolumeBeforeDucking != -1) {
                    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumeBeforeDucking, 0);
                    }
                    mVolumeBeforeDucking = -1;
                }

                if (mWasPlaying && AppSetting.resumeAfterCall) {
                    try {
                        if (mAudioPlayer != null && mAudioPlayer.isPaused() && mWasPlaying) {
                            resume();
                            // Cleared after one resume, so later gains do not restart playback the
                            // user paused.
                            mWasPlaying = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                // The saved volume is restored to the exact previous level on AUDIOFOCUS_GAIN.
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                if (audioManager != null) {
                    mVolumeBeforeDucking = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
                }
                break;
            }
            // Discarding the saved volume keeps a later gain from restoring a stale level after a
            // real pause.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                mVolumeBeforeDucking = -1;
                try {
                    if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                        mAudioPlayer.pausePlayback();
                        mWasPlaying = true;
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                break;
        }
    }

    /**
     * ACTION_AUDIO_BECOMING_NOISY is sent when output is about to move away from headphones;
     * BecomingNoisyReceiver pauses on it.
     */
    private void registerNoisyReceiver() {
        if (mNoisyReceiverRegistered) {
            Logger.d(TAG, "BecomingNoisyReceiver is already registered, skip...");
            return;
        }
        if (mNoisyAudioStreamReceiver == null) {
            mNoisyAudioStreamReceiver = new BecomingNoisyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mNoisyAudioStreamReceiver, intentFilter);
        mNoisyReceiverRegistered = true;
    }

    /**
     * If the receiver was never registered, the caught exception leaves the flag unchanged.
     */
    private void unregisterNoisyReceiver() {
        try {
            unregisterReceiver(mNoisyAudioStreamReceiver);
            mNoisyReceiverRegistered = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void registerHeadsetReceiver() {
        if (mHeadsetReceiverRegistered) {
            Logger.d(TAG, "mHeadsetReceiver is already registered, skip...");
            return;
        }
        if (mHeadsetReceiver == null) {
            mHeadsetReceiver = new HeadsetReceiver();
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadsetReceiver, filter);
        mHeadsetReceiverRegistered = true;
    }

    /**
     * After unregistering, it starts HeadsetReceiverService when headsetReceiveAlways is set, so
     * plug events are still handled after this service lets go of playback. From O onward it must
     * be started as a foreground service.
     */
    private void unregisterHeadsetReceiver() {
        try {
            unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiverRegistered = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        //If headsetReceiveAlways is enabled, we should keep this receiver alive
        // even after AudioPlayerService is released
        if (AppSetting.headsetReceiveAlways) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context context = this;
                startForegroundService(new Intent(context, HeadsetReceiverService.class));
            } else {
                startService(new Intent(this, HeadsetReceiverService.class));
            }
        }
    }

    /**
     * A null receiver means nothing is registered. The receiver is set to null after
     * unregistering, so the next registration builds a new one.
     */
    private void unregisterScreenStatusReceiver() {
        if (mScreenStatusReceiver == null) {
            Logger.d(TAG, "ScreenStatusReceiver receiver is null, skip...");
            return;
        }
        try {
            unregisterReceiver(mScreenStatusReceiver);
            mScreenStatusReceiver = null;
            mScreenStatusReceiverRegistered = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stream-based focus request with this service as the focus listener; the result is not
     * checked.
     */
    private void requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    private void releaseAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }


    /**
     * Fast Forward by 15 Seconds
     **/
    public void fastForward() {
        try {
            if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                mAudioPlayer.seekForward(15000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fast Rewind by 15 Seconds
     **/
    public void rewind() {
        try {
            if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                mAudioPlayer.seekBackward(15000);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Skip to next Track
     **/
    public void switchToNextTrack() {
        // In repeat-one mode the next track is opened through EonRepo. Otherwise the player's own
        // skipCurrent advances.
        try {
            if (EonRepo.instance().getRepeatMode() == QueueController.Repeat.ONE) {
                EonRepo.instance().openNextTrack();
            } else if (mAudioPlayer != null) {
                mAudioPlayer.skipCurrent();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onNotificationPublished(int trackId, Notification notification, int id) {
        if (mAudioPlayer == null || mAudioPlayer.getCurrentTrack() == null) {
            return;
        }
        try {
            if (trackId == mAudioPlayer.getCurrentTrack().getId()) {
                if (mAudioPlayer.isPlaying()) {
                    startForeground(id, notification);
                } else {
                    stopForeground(false);
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread. It builds the notification lazily in the cached style, then
     * updates it with the current and next tracks and the session, which may be null after a
     * release.
     */
    private void initNotification(final Track currentTrack, final Track nextTrack) {
        Eon.instance.workerThread().execute(() -> {
            AbsNotification notification = mMediaNotification;
            if (notification == null) {
                if (mShouldDisplaySystemStyleNotification) {
                    notification = new AndroidMediaNotification(this, this);
                } else {
                    notification = new EonMediaNotification(this, this);
                }
                mMediaNotification = notification;
            }
            MediaSessionHandler sessionHandler = mMediaSessionHandler;
            notification.update(currentTrack, nextTrack, sessionHandler != null
                    ? sessionHandler.getMediaSessionCompat()
                    : null);
        });
    }


    /**
     * Refresh Notification
     **/
    public void refreshNotification() {
        // Rereads the style preference and discards the old notification object. If a player
        // exists, it removes the old notification from the foreground and rebuilds it for the
        // player's tracks.
        mShouldDisplaySystemStyleNotification = AppSetting.shouldUseDefaultNotificationStyle();
        mMediaNotification = null;
        if (mAudioPlayer != null) {
            stopForeground(true);
            initNotification(mAudioPlayer.getCurrentTrack(), mAudioPlayer.getNextTrack());
        }
    }


    /**
     * The cancel is posted to the main thread, while stopForeground(true) runs right away on the
     * calling thread.
     */
    private void cancelNotification() {
        Eon.instance.mainThread().execute(() -> {
            if (mMediaNotification != null) {
                mMediaNotification.cancel();
                mMediaNotification = null;
            }
        });
        stopForeground(true);
    }

    @Override
    public void OnPlayerReady(AudioPlayer audioPlayer) {
        sendReadyStateBroadcast();
        IntentUtils.updateWidget(this, audioPlayer.getStatus());
        mQueueCacheHandler.saveCurrentTrack(
                audioPlayer.getCurrentTrackId(),
                audioPlayer.getTrackCurrentTime(),
                null);
    }

    @Override
    public void OnBuffering(AudioPlayer audioPlayer) {
        sendMediaStateBroadcast();
    }

    @Override
    public void OnPlaybackStarted(AudioPlayer audioPlayer) {

        // Closes any still-open session, such as the previous track's, before stamping a new one,
        // so each start begins exactly one session.
        if (mPlaybackSession != null) {
            mPlaybackSession.setEnd(Calendar.getInstance().getTimeInMillis());
            mQueueCacheHandler.savePlaybackSession(mPlaybackSession);
        }
        mPlaybackSession = new PlaybackSession(Calendar.getInstance().getTimeInMillis());

        // Keeps the field pointing at whichever player reports the event.
        mAudioPlayer = audioPlayer;
        updateMediaSession(audioPlayer);
        initNotification(audioPlayer.getCurrentTrack(), audioPlayer.getNextTrack());
        sendMediaStateBroadcast();
        IntentUtils.updateWidget(this, audioPlayer.getStatus());
        mQueueCacheHandler.saveCurrentTrack(
                audioPlayer.getCurrentTrackId(),
                audioPlayer.getTrackCurrentTime(),
                audioPlayer.getCurrentTrack());

        //Stop HeadSetReceiver if running
        EonRepo.instance().stopHeadphoneReceiver();
    }

    /**
     * The session handler is checked before posting and again inside the task, because
     * releaseResources may null it in between.
     */
    private void updateMediaSession(final AudioPlayer audioPlayer) {
        if (mMediaSessionHandler == null) {
            return;
        }
        Eon.instance.workerThread().execute(new Runnable() {
            @Override
            public void run() {
                MediaSessionHandler sessionHandler = mMediaSessionHandler;
                if (sessionHandler == null) {
                    return;
                }
                sessionHandler.update(AudioPlayerService.this, audioPlayer);
            }
        });
    }

    @Override
    public void OnPlaybackRateChanged(AudioPlayer audioPlayer, float playbackParam) {
    }

    @Override
    public void OnPlaybackPaused(AudioPlayer audioPlayer, int currentDuration) {
        if (mPlaybackSession != null) {
            mPlaybackSession.setEnd(Calendar.getInstance().getTimeInMillis());
            mQueueCacheHandler.savePlaybackSession(mPlaybackSession);
        }

        mAudioPlayer = audioPlayer;
        updateMediaSession(audioPlayer);
        initNotification(audioPlayer.getCurrentTrack(), audioPlayer.getNextTrack());
        sendMediaStateBroadcast();
        IntentUtils.updateWidget(this, audioPlayer.getStatus());
        mQueueCacheHandler.saveCurrentTrack(
                audioPlayer.getCurrentTrackId(),
                audioPlayer.getTrackCurrentTime(),
                audioPlayer.getCurrentTrack());
    }

    /**
     * Despite the name, it sends no broadcast here; it asks EonRepo to update the play queue with
     * both flags false.
     */
    private void sendMediaStateBroadcast() {
        EonRepo.instance().updatePlayQueue(false, false);
    }

    public void sendNoMediaBroadcast() {
        Intent intent = new Intent(NO_MEDIA);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendReadyStateBroadcast() {
        Intent intent = new Intent(PLAYER_READY);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void OnPlaybackStopped(AudioPlayer audioPlayer, int stoppedDuration, boolean hasNext) {
        if (mPlaybackSession != null) {
            mPlaybackSession.setEnd(Calendar.getInstance().getTimeInMillis());
            mQueueCacheHandler.savePlaybackSession(mPlaybackSession);
        }

        mQueueCacheHandler.saveCurrentTrack(
                audioPlayer.getCurrentTrackId(),
                stoppedDuration,
                null);

        if (!hasNext) {
            cancelNotification();

            sendMediaStateBroadcast();

            IntentUtils.updateWidget(this, MEDIA_STOPPED);

            releaseResources();

            mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PREPARE_RANDOM).sendToTarget();
        }
    }

    public void releaseActiveAudioPlayer() {
        releaseResources();
    }

    /**
     * Order: receivers, then the media session, then the player. EonRepo is then given the
     * already-nulled field, so it receives null.
     */
    private void releaseResources() {
        unregisterNoisyReceiver();
        unregisterHeadsetReceiver();
        unregisterScreenStatusReceiver();

        if (mMediaSessionHandler != null) {
            mMediaSessionHandler.releaseMediaSession();
            mMediaSessionHandler = null;
        }

        try {
            if (mAudioPlayer != null) {
                mAudioPlayer.release();
                mAudioPlayer = null;
                EonRepo.instance().updateActiveAudioPlayer(mAudioPlayer);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    @Override
    public void OnPlaybackComplete(AudioPlayer audioPlayer) {
        mAudioPlayer = null;
        sendMediaStateBroadcast();
        stopForeground(true);
        IntentUtils.updateWidget(this, audioPlayer.getStatus());
    }

    @Override
    public void OnPlaybackError(final String msg) {
        Toast.makeText(this,
                msg == null ? "Failed to play track." : msg,
                Toast.LENGTH_SHORT).show();
        sendMediaStateBroadcast();
    }

    @Override
    public void onNextTrackReady(AudioPlayer audioPlayer) {
        sendMediaStateBroadcast();
        try {
            if (audioPlayer.isPlaying() &&
                    mMediaNotification != null
                    && mMediaNotification.getNextTrack() != null
                    && mMediaNotification.getNextTrack().getId()
                    != audioPlayer.getNextTrack().getId()) {
                initNotification(audioPlayer.getCurrentTrack(), audioPlayer.getNextTrack());
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onSeekPositionChanged(AudioPlayer audioPlayer, int position) {
        if (mMediaSessionHandler != null) {
            mMediaSessionHandler.updateSeekPosition(audioPlayer);
        }
    }

    /**
     * Drops queued messages with what 6, then posts PLAY_REQUEST carrying the track.
     */
    public void playTrack(Track track) {
        if (mPlaybackHandler != null) {
            mPlaybackHandler.getHandler().removeMessages(6);
            mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PLAY_REQUEST, track).sendToTarget();
        }
    }

    /**
     * An empty queue stops playback and broadcasts RESET_UI. Otherwise the player can re-pick its
     * next track, and the queue is persisted.
     */
    public void onPlayQueueUpdated(int playQueueSize, boolean shouldAdjustNext) {
        if (playQueueSize == 0) {
            /*Queue is empty: stop playback and reset UI*/
            mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.STOP).sendToTarget();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(RESET_UI));
        } else {
            if (shouldAdjustNext) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.adjustNext();
                }
            }
            mQueueCacheHandler.savePlayQueue();
        }
    }


    public void didUpdateNextTrack() {
        if (mAudioPlayer != null) {
            mAudioPlayer.adjustNext();
        }
    }

    /**
     * Replaces any running timer. It ticks every 1000 ms and sends ACTION_WILL_FIRE_SLEEP_TIMER on
     * each tick once less than 60000 ms remain. For example, with 600000, warnings start in the
     * last minute, and at the end playback stops and mMillisUtilSleep becomes 0.
     */
    public void startSleepTimer(long millisUntilFinished) {
        mMillisUtilSleep = millisUntilFinished;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mMillisUtilSleep = millisUntilFinished;
                if (millisUntilFinished < 1000 * 60) {
                    Intent intent = new Intent(SleepTimerBS.ACTION_WILL_FIRE_SLEEP_TIMER);
                    LocalBroadcastManager.getInstance(AudioPlayerService.this).sendBroadcast(intent);
                }
            }

            @Override
            public void onFinish() {
                mMillisUtilSleep = 0;
                stopPlayback();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Zeroes the remaining time only if a timer was ever created.
     */
    public void cancelSleepTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mMillisUtilSleep = 0;
        }
    }

    /**
     * Applies the current equalizer setting to an existing player; with no player, the setting is
     * applied when one is created.
     */
    public void refreshEqualizerStatus() {
        if (mAudioPlayer != null) {
            mAudioPlayer.setEqualizerEnabled(AppSetting.isEqualizerEnabled());
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            if (mAudioPlayer != null) {
                if (!mAudioPlayer.isPlaying()) {
                    cancelNotification();
                    IntentUtils.updateWidget(this, MEDIA_STOPPED);
                    EonRepo.instance().resetData();
                    releaseResources();
                    stopSelf();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Passes a raw message code with the meta string as its object to the playback thread; before
     * the handler exists this does nothing.
     */
    public void handleAction(int action, String meta) {
        if (mPlaybackHandler != null) {
            mPlaybackHandler.getHandler().obtainMessage(action, meta).sendToTarget();
        }
    }

    /**
     * Only CompatAudioPlayer offers this switch; other player types ignore it.
     */
    public void setUseSystemEqualizer(boolean useSystemEqualizer) {
        if (mAudioPlayer instanceof CompatAudioPlayer) {
            ((CompatAudioPlayer) mAudioPlayer).setUseSystemEqualizer(useSystemEqualizer);
        }
    }

    public boolean isPlaying() {
        if (mAudioPlayer != null) {
            return mAudioPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Recreates the session lazily, so callers get a session even after releaseResources.
     */
    public MediaSessionCompat getMediaSession() {
        if (mMediaSessionHandler == null) {
            mMediaSessionHandler = new MediaSessionHandler(this, new MediaSessionCallBack(), !mUseCustomLockScreen);
        }
        return mMediaSessionHandler.getMediaSessionCompat();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    /**
     * Returns null when no player exists.
     */
    public AudioPlayer getAudioPlayer() {
        if (mAudioPlayer != null) {
            return mAudioPlayer;
        }
        return null;
    }

    public long getMillisUtilSleep() {
        return mMillisUtilSleep;
    }

    /**
     * Receives transport controls from the platform media session, such as lock screen, Bluetooth
     * or other controllers, and maps them onto the handler, EonRepo or the player.
     */
    public class MediaSessionCallBack extends MediaSessionCompat.Callback {

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            Logger.d(TAG, "onPlayFromMediaId mediaId=" + mediaId + " extras=" + extras);

            // Fixed ids open playlists or shuffle. Any other id is parsed as a queue position, and
            // an unparsable id is sent as -1 in arg1 with the extras as the object.
            switch (mediaId) {
                case "shuffle_all": {
                    if (mPlaybackHandler != null) {
                        mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.SHUFFLE_ALL).sendToTarget();
                    }
                    break;
                }
                case "recently_played": {
                    EonRepo.instance().openNewQueueFromPlayList(Playlist.RECENTLY_PLAYED, false);
                    break;
                }
                case "most_played": {
                    EonRepo.instance().openNewQueueFromPlayList(Playlist.MOST_PLAYED, false);
                    break;
                }
                case "favorites": {
                    long favoriteId = MediaStoreUtils.getEonFavoritePlayListId();
                    EonRepo.instance().openNewQueueFromPlayList(favoriteId, false);
                    break;
                }
                case "recently_added": {
                    EonRepo.instance().openNewQueueFromPlayList(Playlist.RECENTLY_ADDED, false);
                    break;
                }
                default: {
                    int queuePosition;
                    try {
                        queuePosition = Integer.parseInt(mediaId);
                    } catch (Exception error) {
                        error.printStackTrace();
                        queuePosition = -1;
                    }
                    if (mPlaybackHandler != null) {
                        mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PLAY_FROM_ID, queuePosition, -1, extras).sendToTarget();
                    }
                    break;
                }
            }
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            super.onPlayFromSearch(query, extras);
            Logger.d(TAG, "playFromSearch query=" + query);
            if (query == null || query.isEmpty()) {
                if (mPlaybackHandler != null) {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.SHUFFLE_ALL).sendToTarget();
                }
            } else {
                if (mPlaybackHandler != null) {
                    mPlaybackHandler.getHandler().obtainMessage(PlaybackHandler.PLAY_FROM_SEARCH, query).sendToTarget();
                }
            }
        }

        @Override
        public void onPlay() {
            super.onPlay();
            try {
                if (mAudioPlayer != null) {
                    mAudioPlayer.resumePlayback();
                } else {
                    EonRepo.instance().handleAction(PlaybackHandler.PLAY, null);
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            try {
                if (mAudioPlayer != null) {
                    mAudioPlayer.pausePlayback();
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            EonRepo.instance().openNextTrack();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            long activeTrackPosition = EonRepo.instance().getActiveTrackTime();
            if (activeTrackPosition > 5000) {
                EonRepo.instance().restartPlayback();
            } else {
                EonRepo.instance().openPreviousTrack();
            }
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            return MediaButtonReceiver.handleIntent(AudioPlayerService.this, mediaButtonEvent);
        }

        @Override
        public void onSeekTo(long pos) {
            Logger.d(TAG, "onSeekTo=" + pos);
            try {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) pos);
                }
            } catch (Exception error) {
                error.printStackTrace();
            }

        }
    }

    /**
     * Pauses a playing player when the noisy-audio broadcast arrives; any other action is ignored.
     */
    private class BecomingNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "BecomingNoisyReceiver onReceive");
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                try {
                    if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                        mAudioPlayer.pausePlayback();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives clients that bind in the same process direct access to this service.
     */
    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    /**
     * The plug intent's "state" extra is 0 when unplugged and 1 when plugged. Unplugging pauses
     * and clears mWasPlaying, so a later focus gain does not resume. Plugging in resumes only when
     * resumeOnHeadsetReconnect is on. A missing state (-1) is ignored.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        pause();
                        mWasPlaying = false;
                        break;
                    case 1:
                        if (AppSetting.resumeOnHeadsetReconnect) {
                            resume();
                        }
                        break;
                }
            }
        }
    }
}
