/*
 * Ties one CompatAudioPlayer to the Android services around it: a media session and media-button
 * receiver, audio focus, call state, a headset-plug receiver, the notification, the home-screen
 * widget and the recent-songs record. Requests such as play, pause and stopPlayback, and events
 * from the PlayListManager singleton, drive the player held in mAudioPlayer, which is created only
 * when first needed. The player reports back through the AudioPlayerListener callbacks, which pass
 * each state on as local broadcasts, a rebuilt notification, widget updates and lock-screen
 * metadata. acquireResources runs before each start or resume, and releaseResources (reached
 * through endSession or stopPlayback) undoes it, leaving mMediaSession null.
 */
package brisarix.github.io.musicplayer.playback.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.VolumeProviderCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Timer;
import java.util.TimerTask;

import brisarix.github.io.musicplayer.notification.MediaNotificationNew;
import brisarix.github.io.musicplayer.playlists.core.RecentSongsEditor;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.util.BitmapUtils;
import brisarix.github.io.musicplayer.util.BlurBuilder;
import brisarix.github.io.musicplayer.widget.WidgetUtil;

/**
 * Acts as its own audio-focus, playlist and player listener, so every outside event comes back
 * into the same instance and the same mAudioPlayer field.
 */
public class PlayBackManager implements AudioManager.OnAudioFocusChangeListener,
        PlayListManager.PlaylistListener,
        CompatAudioPlayer.AudioPlayerListener {

    //Broadcast messages
    public static final String RESET_UI = "RESET_UI";
    /**
     * Sent with no extras by sendMediaStateBroadcast on start, pause, completion and a stop that
     * does not advance; receivers must read the state back from the player.
     */
    public static final String UI_UPDATE = "UI_UPDATE";
    /**
     * Sent only from OnPlayerReady.
     */
    public static final String PLAYER_READY = "PLAYER_READY";

    //Intent Keys
    public static final String KEY_MEDIA_STATUS = "mediaStatus";

    /**
     * MEDIA_PLAYING and MEDIA_PAUSED are passed to WidgetUtil.updateWidget from the start and
     * pause callbacks.
     */
    public static final int MEDIA_PLAYING = 9;
    public static final int MEDIA_PAUSED = 10;
    public static final int MEDIA_STOPPED = 11;
    public static final int MEDIA_BUFFERING = 12;

    /**
     * Also used as the media session tag in initMediaSession.
     */
    public static final String TAG = PlayBackManager.class.getSimpleName();

    /**
     * Null until the first play or prepare, and set back to null by OnPlaylistEmpty and
     * stopPlayback; resume treats any non-null value as a player that can be resumed.
     */
    private CompatAudioPlayer mAudioPlayer;
    private VolumeProviderCompat mVolumeProvider;
    /**
     * Created at most once by initMediaSession and nulled after release, so a null value means no
     * session is live.
     */
    private MediaSessionCompat mMediaSession;
    private MediaNotificationNew mMediaNotification;
    private PhoneStateListener mPhoneStateListener;
    private Context mContext;
    /**
     * Cancelled and nulled on play and on playback start; getTimer makes a fresh one when needed.
     */
    private Timer mSleepTimer;
    private HeadsetReceiver mHeadsetReceiver;
    /**
     * Set when startPlayingNow finds nothing to play, and cleared by initLastPlaying once the last
     * queue has loaded and playback has started.
     */
    private boolean mPendingWidgetRequest;
    private RecentSongsEditor mRecentSongsEditor;

    /**
     * The phone listener is built first so that later setCallStateListener calls always have a
     * listener to register. Registering with PlayListManager is what lets OnLastPlayedQueueLoaded
     * reach this instance.
     */
    public PlayBackManager(Context context) {
        mContext = context;
        initPhoneStateListener();
        PlayListManager.getInstance(mContext).registerPlayListListener(this);
        mSleepTimer = new Timer();
        mHeadsetReceiver = new HeadsetReceiver();
        mRecentSongsEditor = new RecentSongsEditor(mContext);
        Log.d(TAG, "Instance created");
    }

    /**
     * Runs only when no player exists yet, so it never replaces one that is already playing. It
     * either starts the last song at once (for a pending widget request) or only prepares it.
     */
    private void initLastPlaying() {
        Song song = PlayListManager.getInstance(mContext).getLastPlayingSong();
        if (song != null) {
            Log.d(TAG, "Found most recent song: " + song.getSongTitle());
            if (mAudioPlayer == null) {
                mAudioPlayer = CompatAudioPlayer.create(mContext);
                mAudioPlayer.setAudioPlayerListener(this);
                mAudioPlayer.setEqualizerEnabled(AppSetting.isEuqlizerEnabled(mContext));

                // Only the start path acquires resources; the prepare path leaves session, focus
                // and receivers for a later play.
                if (mPendingWidgetRequest) {
                    acquireResources();
                    mAudioPlayer.startPlayback(song);
                    mPendingWidgetRequest = false;
                } else {
                    mAudioPlayer.prepare(song);
                }
            }
        } else {
            Log.d(TAG, "No recent song found");
        }
    }

    /**
     * Example: at first launch, before the last queue loads, mAudioPlayer and the current song are
     * both null, so play returns false and the request waits for initLastPlaying.
     */
    public void startPlayingNow() {
        if (!play()) {
            mPendingWidgetRequest = true;
        }
    }

    //When user hits play and there is nothing playing
    //Try to resume/play from the last play list, else give up
    public boolean play() {
        // Any pending sleep timer is dropped before playback is attempted.
        cancelDelayedSleepTimer();

        boolean resource = false;
        // resume returns true whenever a player exists, so playNext runs only when there is none.
        // The result is true if a player existed or a current song was started.
        if (!resume()) {
            Log.d(TAG, "mAudioPlayer == null ");
            resource = playNext();
        }

        return resource;
    }

    public void pause() {
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pausePlayback();
        }
    }

    /**
     * A player that is already playing is left untouched but still counts as success. Resources
     * are acquired only when it is actually paused.
     */
    private boolean resume() {
        if (mAudioPlayer != null) {
            Log.e(TAG, "mAudioPlayer != null");
            if (mAudioPlayer.isPaused()) {
                acquireResources();
                mAudioPlayer.resumePlayback();
            }
            return true;
        }

        return false;
    }

    /**
     * Plays PlayListManager's current song, reusing the player if one exists, otherwise creating
     * one and setting its listener and equalizer before starting. Also reached from
     * OnCurrentSongChanged.
     */
    private boolean playNext() {
        Song song = PlayListManager.getInstance(mContext).getCurrentSong();
        if (song != null) {
            Log.d(TAG, "playNext has " + song.getSongTitle() + " to play");
            // Resources come first so that the media session exists when the start callbacks call
            // updateMediaSession, which skips its work while the session is null.
            acquireResources();
            if (mAudioPlayer != null) {
                mAudioPlayer.startPlayback(song);
            } else {
                mAudioPlayer = CompatAudioPlayer.create(mContext);
                mAudioPlayer.setAudioPlayerListener(this);
                mAudioPlayer.setEqualizerEnabled(AppSetting.isEuqlizerEnabled(mContext));
                mAudioPlayer.startPlayback(song);
            }
            return true;
        }

        Log.d(TAG, "playNext no song to play.");
        return false;
    }

    /**
     * Always replaces the player. The old one is stopped with the given playNext flag, and no
     * resources are acquired here.
     */
    private void buildAudioPlayer(Song song, boolean playNext) {
        if (mAudioPlayer != null) {
            mAudioPlayer.stopPlayback(playNext);
        }

        mAudioPlayer = CompatAudioPlayer.create(mContext);
        mAudioPlayer.setAudioPlayerListener(this);
        mAudioPlayer.setEqualizerEnabled(AppSetting.isEuqlizerEnabled(mContext));
        mAudioPlayer.startPlayback(song);
    }

    /**
     * A new notification object is built on every start and pause from the current session and
     * song.
     */
    private void initNotification(Song song) {
        mMediaNotification = new MediaNotificationNew(mContext, mMediaSession, song);
    }

    private void cancelNotification() {
        if (mMediaNotification != null) {
            mMediaNotification.cancel();
        }
    }

    /**
     * initMediaSession returns early once a session exists; the other three steps run on every
     * call.
     */
    private void acquireResources() {
        initMediaSession();
        setCallStateListener(PhoneStateListener.LISTEN_CALL_STATE);
        requestAudioFocus(this);
        registerHeadsetReceiver();
    }

    private void registerHeadsetReceiver() {
        mContext.registerReceiver(mHeadsetReceiver,
                new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    /**
     * The caught IllegalArgumentException is what Android throws when the receiver is not
     * registered, for example on an endSession before any play.
     */
    private void unregisterHeadsetReceiver() {
        try {
            mContext.unregisterReceiver(mHeadsetReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public CompatAudioPlayer getAudioPlayer() {
        if (mAudioPlayer != null) {
            return mAudioPlayer;
        }
        return null;
    }

    /**
     * Passing this instance as the listener routes later focus changes to onAudioFocusChange.
     */
    private void requestAudioFocus(AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        AudioManager audioManager =
                (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(focusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Creates the session once, starting in STOPPED with position -1 and speed 0 and offering play
     * and pause actions. It also registers MediaButtonReceiver with AudioManager so button presses
     * reach the session.
     */
    private void initMediaSession() {
        Log.i(TAG, "in initMediaSession");
        if (mMediaSession == null) {
            Log.i(TAG, "MediaSession does not exist, creating now...");
            ComponentName mediaButtonReceiver =
                    new ComponentName(mContext.getPackageName(),
                            MediaButtonReceiver.class.getName());

            // Uses the receiver component and a null pending intent.
            mMediaSession = new MediaSessionCompat(mContext, TAG, mediaButtonReceiver, null);
            mMediaSession.setCallback(new MediaSessionCallBack());
            mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                    .setActions(
                            PlaybackStateCompat.ACTION_PLAY |
                                    PlaybackStateCompat.ACTION_PAUSE |
                                    PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .setState(PlaybackStateCompat.STATE_STOPPED, -1, 0)
                    .build();
            mMediaSession.setPlaybackState(state);
            mMediaSession.setActive(true);

            AudioManager audioManager =
                    (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        } else {
            Log.i(TAG, "MediaSession already exists, nothing to do, quiting...");
        }
    }

    /**
     * Loads artwork on an AsyncTask thread. The session is updated only when a bitmap is found, so
     * songs without artwork leave the lock screen as it was.
     */
    private void updateLockScreenBackground(CompatAudioPlayer audioPlayer) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                final Bitmap currentSongArtwork = BitmapUtils.getBitmapForSong(mContext,
                        audioPlayer.getCurrentSong(), 0, 0);

                if (currentSongArtwork != null) {
                    // The bitmap is non-null here, so the artwork fallback in getCurrentMetaData
                    // is not used on this path.
                    updateMediaSession(audioPlayer, getCurrentMetaData(audioPlayer, currentSongArtwork));
                }
                return null;
            }
        }.execute();
    }

    /**
     * mMediaSession is read once and the update is skipped when no session exists, as after a
     * release. The position comes from the player at playback speed 1, and only pause is
     * advertised.
     */
    private void updateMediaSession(CompatAudioPlayer audioPlayer, MediaMetadataCompat mediaMetadataCompat) {
        MediaSessionCompat mediaSession = mMediaSession;
        if (mediaSession == null) {
            return;
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PAUSE)
                .setState(
                        (audioPlayer.isPlaying()) ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        audioPlayer.getTrackCurrentTime(),
                        1).build());
        mediaSession.setMetadata(mediaMetadataCompat);
    }

    /**
     * The title is always set. Album art is added only while playing, falling back to the song's
     * own artwork when no bitmap is given and blurring it if the setting asks, so metadata built
     * while paused carries only the title.
     */
    private MediaMetadataCompat getCurrentMetaData(CompatAudioPlayer audioPlayer, Bitmap bitmap) {
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioPlayer.getCurrentSong().getSongTitle());
        if (audioPlayer.isPlaying()) {
            if (bitmap == null) {
                bitmap = audioPlayer.getCurrentSong().getArtWork(mContext);
            }

            if (AppSetting.shouldBlurLockScreenBackground(mContext)) {
                bitmap = BlurBuilder.blur(mContext, bitmap);
            }

            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        }
        return metadataBuilder.build();
    }

    /**
     * Uses the wasPlaying field so that only a call that interrupted playback resumes it. Example:
     * ringing while playing pauses and sets the flag; offhook then sees isPlaying false and leaves
     * the flag set; idle resumes and clears it. Had the user paused first, idle would not resume.
     */
    private void initPhoneStateListener() {
        //Whenever there is an incoming call or something, pause playback
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                        mAudioPlayer.pausePlayback();
                        wasPlaying = true;
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (mAudioPlayer != null && wasPlaying) {
                        mAudioPlayer.resumePlayback();
                        wasPlaying = false;
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                        mAudioPlayer.pausePlayback();
                        wasPlaying = true;
                    }
                }
            }
        };
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Handles only these four focus values; any other is ignored.
        switch (i) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Regaining focus re-registers the button receiver and restores full volume after
                // any ducking.
                ComponentName mediaButtonReceiver =
                        new ComponentName(mContext.getPackageName(),
                                MediaButtonReceiver.class.getName());
                AudioManager audioManager =
                        (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
                Log.d(TAG, "MediaButtonEventReciver Registered");
                if (mAudioPlayer != null) {
                    mAudioPlayer.setVolume(1.0f, 1.0f);
                }
                break;

            // Permanent loss pauses but keeps the player, so a later play resumes it.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mAudioPlayer != null) {
                    if (mAudioPlayer.isPlaying()) {
                        mAudioPlayer.pausePlayback();
                    }
                }
                break;
            // Ducking lowers both channels to 0.1 until focus returns.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mAudioPlayer != null) {
                    mAudioPlayer.setVolume(0.1f, 0.1f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
        }
    }

    @Override
    public void OnPlayerReady(CompatAudioPlayer mediaPlayer) {
        sendReadyStateBroadcast();
    }

    @Override
    public void OnBuffering(CompatAudioPlayer mediaPlayer) {
    }

    @Override
    public void OnPlaybackStarted(CompatAudioPlayer mediaPlayer) {
        // Adopts the reporting player, so the field follows whichever player actually started.
        mAudioPlayer = mediaPlayer;
        sendMediaStateBroadcast();
        initNotification(mAudioPlayer.getCurrentSong());
        WidgetUtil.updateWidget(mContext, MEDIA_PLAYING);
        updateLockScreenBackground(mediaPlayer);
        cancelDelayedSleepTimer();

        // Records the song as most recent and saves the whole queue with the current song ID, then
        // writes both with a single commit.
        if (mRecentSongsEditor != null) {
            mRecentSongsEditor.setMostRecent(mediaPlayer.getCurrentSong().getId());
            mRecentSongsEditor.setLastPlayQueue(PlayListManager.getInstance(mContext).getPlayList(),
                    mediaPlayer.getCurrentSongID());
            mRecentSongsEditor.commit();
        }
    }

    @Override
    public void OnPlaybackPaused(CompatAudioPlayer mediaPlayer, int id) {
        // Same steps as a start, but the widget gets MEDIA_PAUSED and the sleep timer path starts
        // instead of being cancelled.
        sendMediaStateBroadcast();
        initNotification(mediaPlayer.getCurrentSong());
        WidgetUtil.updateWidget(mContext, MEDIA_PAUSED);
        updateLockScreenBackground(mediaPlayer);
        startDelayedSleepTimer();
    }

    private void sendMediaStateBroadcast() {
        Intent intent = new Intent(UI_UPDATE);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void sendReadyStateBroadcast() {
        Intent intent = new Intent(PLAYER_READY);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Stops call-state listening, drops the headset receiver and releases the session. Nulling the
     * session makes later updateMediaSession calls return early and lets initMediaSession build a
     * new one.
     */
    private void releaseResources() {
        setCallStateListener(PhoneStateListener.LISTEN_NONE);
        unregisterHeadsetReceiver();
        if (mMediaSession != null) {
            mMediaSession.release();
            mMediaSession = null;
        }
    }

    @Override
    public void OnPlaybackStopped(CompatAudioPlayer mediaPlayer, int id, boolean playNext) {
        Log.d(TAG, "OnPlaybackStopped:  position: " + id);
        // When playNext is true another song follows, so the notification is kept and no UI
        // broadcast is sent.
        if (!playNext) {
            cancelNotification();
            sendMediaStateBroadcast();
        }
    }

    @Override
    public void OnPlaybackComplete(CompatAudioPlayer mediaPlayer) {
        // Only notifies the UI; advancing to another song is not done here.
        Log.d(TAG, "OnPlaybackComplete: " + mediaPlayer.getCurrentSong().getSongTitle());
        sendMediaStateBroadcast();
    }

    @Override
    public void OnPlaybackError(String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void OnPlaybackRateChanged(CompatAudioPlayer mediaPlayer, float rate) {
    }

    @Override
    public void OnCurrentSongChanged(int oldSongPosition, boolean wasPlaying) {
        // Playback restarts only if the old position was valid (0 or more) and something was
        // playing. Example: a next-key press while paused moves the selection without starting
        // playback.
        if (oldSongPosition >= 0 && wasPlaying) {
            playNext();
        }
    }

    @Override
    public void OnPlaylistEmpty() {
        // Does nothing without a player; with one, it stops it without advancing and drops it, but
        // the session and receivers stay held.
        if (mAudioPlayer != null) {
            mAudioPlayer.stopPlayback(false);
            mAudioPlayer = null;
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("MediaPlayerFragment.RESET_UI"));
        }
    }

    @Override
    public void OnLastPlayedQueueLoaded() {
        Log.d(TAG, "OnLastPlayedQueueLoaded");
        // Completes the deferred start or prepare described at mPendingWidgetRequest.
        initLastPlaying();
    }

    @Override
    public void onRepeatModeChanged(PlayListManager.Repeat newMode) {
        // Lets the player recompute its next song after the repeat mode changes.
        if (mAudioPlayer != null) {
            mAudioPlayer.adjustNext();
        }
    }

    @Override
    public void onPlayListUpdated() {
        // Same adjustment after the playlist contents change.
        if (mAudioPlayer != null) {
            mAudioPlayer.adjustNext();
        }
    }

    /**
     * Called with LISTEN_CALL_STATE to start and LISTEN_NONE to stop delivery to the listener
     * built in the constructor.
     */
    private void setCallStateListener(int state) {
        TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(mPhoneStateListener, state);
    }

    /**
     * Key events are ignored while no player exists. Next and previous only move PlayListManager's
     * position, and playback then follows through OnCurrentSongChanged; pause acts on the player
     * directly.
     */
    private void handleMediaKey(KeyEvent keyEvent) {
        Log.i(TAG, "handleMediaKey got it " + keyEvent.getKeyCode());
        if (mAudioPlayer != null) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    Log.i("handleMediaKey", "Next");
                    PlayListManager.getInstance(mContext).moveToNext();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    Log.i("handleMediaKey", "Previous");
                    PlayListManager.getInstance(mContext).moveToPrevious();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    Log.i("handleMediaKey", "Pause");
                    mAudioPlayer.pausePlayback();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    Log.i("handleMediaKey", "Play");
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    Log.i("handleMediaKey", "Rewind");
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    Log.i("handleMediaKey", "Forward");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * With a player, it stops it without advancing, stops call listening and releases the session.
     * endSession runs in every case, and the null guard on the session keeps it from being
     * released twice.
     */
    public void stopPlayback() {
        if (mAudioPlayer != null) {
            mAudioPlayer.stopPlayback(false);
            mAudioPlayer = null;
            setCallStateListener(PhoneStateListener.LISTEN_NONE);
            if (mMediaSession != null) {
                mMediaSession.release();
                mMediaSession = null;
            }
        }
        endSession();
    }

    /**
     * Shared with the phone-state listener and true only between a call-triggered pause and the
     * following idle state.
     */
    private boolean wasPlaying = false;

    private void startDelayedSleepTimer() {
    }

    /**
     * Creates a fresh Timer after cancelDelayedSleepTimer has nulled the field, because a
     * cancelled java.util.Timer cannot schedule new tasks.
     */
    public Timer getTimer() {
        if (mSleepTimer == null) {
            mSleepTimer = new Timer();
        }
        return mSleepTimer;
    }

    private TimerTask getDelayedTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * Nulling after cancel lets getTimer later replace the cancelled timer.
     */
    private void cancelDelayedSleepTimer() {
        if (mSleepTimer != null) {
            mSleepTimer.cancel();
            mSleepTimer = null;
        }
    }

    /**
     * Cancels the notification, then releases resources. On repeated calls the session null check
     * and the caught unregister exception keep it from throwing.
     */
    public void endSession() {
        if (mMediaNotification != null) {
            mMediaNotification.cancel();
        }
        releaseResources();
    }


    /**
     * Transport callbacks only log and defer to the base class; hardware keys arrive through
     * onMediaButtonEvent.
     */
    private class MediaSessionCallBack extends MediaSessionCompat.Callback {

        @Override
        public void onPlay() {
            super.onPlay();
            Log.d(TAG, "onPlay");
        }

        @Override
        public void onPause() {
            super.onPause();
            Log.d(TAG, "onPause");
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            Log.d(TAG, "onSkipToNext");
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            Log.d(TAG, "onSkipToPrevious");
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            KeyEvent key = (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Log.d(TAG, "onMediaButtonEvent");
            // Only key-up reaches handleMediaKey, so one press and release acts once; key-down
            // goes to the default handling.
            if (key.getAction() == KeyEvent.ACTION_UP) {
                handleMediaKey(key);
            } else {
                return super.onMediaButtonEvent(mediaButtonEvent);
            }

            return true;
        }
    }

    private void onHeadsetPlugged() {

    }

    /**
     * Reads the plug state extra, where 0 means unplugged and 1 means plugged. A missing extra
     * gives -1 and falls to the unknown branch.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        Log.d(TAG, "Headset is unplugged");
                        break;
                    case 1:
                        onHeadsetPlugged();
                        Log.d(TAG, "Headset is plugged");
                        break;
                    default:
                        Log.d(TAG, "unknown headset state");
                }
            }
        }
    }
}
