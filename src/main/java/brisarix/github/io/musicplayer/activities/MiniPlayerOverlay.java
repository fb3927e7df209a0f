/*
 * Plays a single audio file handed over by an ACTION_VIEW intent inside a small dialog-style
 * screen with title, artist, album art, a seek bar and a play/pause button. onCreate resolves the
 * intent's URI to a file, builds a Track and starts a CompatAudioPlayer. The player reports back
 * through the AudioPlayerListener callbacks, which redraw the header for the playing, paused or
 * completed state. While playing, a background thread samples the position every 400 ms and posts
 * the progress runnable to mHandler, so labels and seek bar change on the main thread. The
 * play/pause button's tag string records which action a click performs, and the lifecycle pauses
 * playback when the screen leaves view and stops it on destroy.
 */
package brisarix.github.io.musicplayer.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayer;
import brisarix.github.io.musicplayer.audio_playback.CompatAudioPlayer;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.BaseDialogActivity;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.TimeConverter;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.PlayPauseDrawable;

public class MiniPlayerOverlay extends BaseDialogActivity implements
        AudioPlayer.AudioPlayerListener,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private static final String TAG = MiniPlayerOverlay.class.getSimpleName();
    /**
     * Track whose labels are on screen; null until the first updateHeaderLabels call, which uses
     * it to tell a first fill from a later refresh.
     */
    protected Track mCurrentlyPlaying;
    private Handler mHandler;
    /**
     * Latest position in milliseconds, written by the polling thread and read by the progress
     * runnable on the main thread.
     */
    private int mCurrentDuration;
    /**
     * True between onResume and onPause; the polling loop exits once it turns false.
     */
    private boolean mIsInView;
    /**
     * Set true when polling starts and false when the user grabs the seek bar, so the loop stops
     * instead of overwriting the dragged position.
     */
    private boolean mHasSeekBarFocus;
    private AudioPlayer mAudioPlayer;
    private CustomFontTextView mTotalDurationLabel;
    private CustomFontTextView mCurrentDurationLabel;
    private SeekBar mMediaSeekBar;
    private FloatingActionButton mHeaderPlayPauseButton;
    private CustomFontTextView mHeaderTitleLabel;
    private CustomFontTextView mHeaderSubTitleLabel;
    private PlayPauseDrawable mPlayPauseDrawable;
    private ImageView mAlbumArt;
    /**
     * Limits album art to a single Glide load for the life of this activity.
     */
    private boolean mAlbumArtLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate on the main thread, so runnables posted from the polling thread run
        // where views may be touched.
        mHandler = new Handler();
        mAlbumArtLoaded = false;

        // Playback is set up only for an ACTION_VIEW launch carrying a data URI; otherwise
        // mAudioPlayer stays null and every player-dependent path below is skipped.
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            if (getIntent().getData() != null) {
                handleIntent(getIntent());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mini_player_overlay_new;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        mHeaderPlayPauseButton = findViewById(R.id.playPauseButton);
        mHeaderTitleLabel = findViewById(R.id.header_title);
        mHeaderSubTitleLabel = findViewById(R.id.header_sub_title);
        mCurrentDurationLabel = findViewById(R.id.duration_current);
        mTotalDurationLabel = findViewById(R.id.duration_total);
        mPlayPauseDrawable = new PlayPauseDrawable(this);
        mHeaderPlayPauseButton.setImageDrawable(mPlayPauseDrawable);
        mAlbumArt = findViewById(R.id.album_art);
        mMediaSeekBar = findViewById(R.id.mediaSeekbar);
        mMediaSeekBar.setOnSeekBarChangeListener(this);
        mHeaderTitleLabel.setSelected(true);
        mHeaderSubTitleLabel.setSelected(true);
        mHeaderPlayPauseButton.setOnClickListener(this);
        findViewById(R.id.close_button).setOnClickListener(this);

    }

    @Override
    protected void applyColorAccent(int color) {
        super.applyColorAccent(color);
        View playPauseContainer = findViewById(R.id.play_pause_container);
        int navBarColor = AppSetting.getThemeConfigs().getActionBarColor();
        // When the accent and the action bar color are both dark or both light, the accent is
        // swapped for the contrasting text color of that accent so the controls stand apart from
        // the bar.
        if (ColorUtils.isDarkColor(navBarColor) && ColorUtils.isDarkColor(color)) {
            color = ColorUtils.getTextColorForBackground(color);
        } else if (ColorUtils.isLightColor(navBarColor) && ColorUtils.isLightColor(color)) {
            color = ColorUtils.getTextColorForBackground(color);
        }
        // The container background is cast to GradientDrawable after getCurrent, so any other
        // drawable type here would make the cast throw.
        if (playPauseContainer != null) {
            ((GradientDrawable) playPauseContainer.getBackground().getCurrent()).setColor(color);
        }

        ImageButton playPauseButton = findViewById(R.id.playPauseButton);
        if (playPauseButton != null) {
            playPauseButton.setColorFilter(ColorUtils.getTextColorForBackground(color));
        }
        mHeaderPlayPauseButton.setColorFilter(color);
        mHeaderPlayPauseButton.setBackgroundTintList(ColorStateList.valueOf(color));
        // The icon inside the button takes the contrasting text color of the final accent while
        // the button body takes the accent itself.
        mPlayPauseDrawable.setColorFilter(ColorUtils.getTextColorForBackground(color), PorterDuff.Mode.SRC_ATOP);

        // SRC_IN recolors the progress track and thumb with the accent while keeping their shapes.
        mMediaSeekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mMediaSeekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInView = true;
        // Redraws controls from the player's current state after returning to view, which also
        // restarts progress polling when the player is playing.
        updateUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this ends the polling loop on its next check; the player is then paused so
        // audio does not continue behind another screen.
        mIsInView = false;
        try {
            if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                mAudioPlayer.pausePlayback();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAudioPlayer != null) {
            // Playback is stopped before the activity goes away.
            mAudioPlayer.stopPlayback(false);
        }
        super.onDestroy();
    }

    /**
     * Converts the intent URI to a file path with FileUtils, builds a Track from it and starts
     * playback with a new player that reports to this activity. Any exception along the way, such
     * as a URI that cannot be resolved to a file, shows the reload toast and closes the screen; a
     * null Track instead leaves the screen open with no player.
     */
    private void handleIntent(Intent intent) {
        Logger.d(TAG, intent.getAction() + " data: " + intent.getData() + " path: " + intent.getData().getPath());


        try {
            Logger.d(TAG, "Ext uri path=" + intent.getData().toString());
            String filePath = FileUtils.getFile(this, intent.getData()).getAbsolutePath();
            Track track = Track.fromFile(filePath);
            if (track != null) {
                mAudioPlayer = CompatAudioPlayer.create(this);
                mAudioPlayer.setAudioPlayerListener(this);
                mAudioPlayer.startPlayback(track);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            Toast.makeText(this, getString(R.string.reload_song), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Picks one of three redraws from the player's state; with no player nothing changes.
     */
    private void updateUI() {
        if (mAudioPlayer != null) {
            if (mAudioPlayer.isPlaying()) {
                Logger.d(TAG, "Player is in PLAY state");
                handlePlayingState(mAudioPlayer);
            } else if (mAudioPlayer.isPaused()) {
                Logger.d(TAG, "Player is in PAUSED state");
                handlePausedState(mAudioPlayer);
            } else {
                Logger.d(TAG, "Player is in STOPPED state");
                resetHeader();
            }
        }
    }

    /**
     * Shows the play icon and tags the button with the PLAY string so the next click resumes.
     */
    private void handlePausedState(AudioPlayer player) {
        mPlayPauseDrawable.setPlay(true);
        mHeaderPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PLAY");
        updateHeaderLabels(player);
    }


    /**
     * Shows the pause icon, tags the button for PAUSE, refreshes labels and seek range, and starts
     * a polling thread; each call starts its own thread.
     */
    private void handlePlayingState(AudioPlayer player) {
        mPlayPauseDrawable.setPause(true);
        mHeaderPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PAUSE");
        updateHeaderLabels(player);
        setSeekTotalDuration(player);
        updateProgress(player);
        loadAlbumArtAsync(player);
    }

    private void loadAlbumArtAsync(final AudioPlayer nowPlaying) {
        // isDestroyed guards the Glide call, since Glide does not accept loads for a destroyed
        // activity.
        if (!mAlbumArtLoaded && !isDestroyed()) {
            Glide.with(this).load(nowPlaying.getCurrentTrack().getTrackCover()).into(mAlbumArt);
            mAlbumArtLoaded = true;
        }
    }

    /**
     * The seek bar counts whole seconds while the player reports milliseconds. For a track of
     * 215000 ms the max becomes 215 and the progress is set from the current time, e.g. 30500 ms
     * gives 30; a later call finds 215 * 1000 equal to 215000 and leaves both alone.
     */
    private void setSeekTotalDuration(AudioPlayer nowPlaying) {
        int maxSeek = nowPlaying.getTrackLength();
        if (mMediaSeekBar.getMax() * 1000 != maxSeek) {
            mMediaSeekBar.setMax(maxSeek / 1000);
            mMediaSeekBar.setProgress(nowPlaying.getTrackCurrentTime() / 1000);
        }
    }

    /**
     * On the first call every label is filled and the current time shows the placeholder text; on
     * later calls title and artist are set only when the text differs, and the total duration only
     * when the track id changes. An empty title falls back to the file path in both branches.
     */
    private void updateHeaderLabels(AudioPlayer nowPlaying) {

        if (mCurrentlyPlaying == null) {

            mHeaderTitleLabel.setText(nowPlaying.getCurrentTrack().getTitle());
            if (mHeaderTitleLabel.getText().length() == 0) {
                mHeaderTitleLabel.setText(nowPlaying.getCurrentTrack().getFilePath());
            }

            mHeaderSubTitleLabel.setText(nowPlaying.getCurrentTrack().getArtistName());

            mCurrentDurationLabel.setText(getString(R.string.duration_text));
            mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(nowPlaying.getTrackLength()));

            // Remembering the track switches later calls to the comparing branch.
            mCurrentlyPlaying = nowPlaying.getCurrentTrack();

        } else {

            /*******************************************************************************************************/
            /* If title is different from what is already set, update the title label                               */
            /*******************************************************************************************************/
            if (!mHeaderTitleLabel.getText().toString().equals(nowPlaying.getCurrentTrack().getTitle())) {
                Logger.d(TAG, "not the same title, updating");
                mHeaderTitleLabel.setText(nowPlaying.getCurrentTrack().getTitle());
            } else {
                Logger.d(TAG, "same title skip...");
            }

            // Checked after the comparison so an empty title still ends up showing the file path.
            if (mHeaderTitleLabel.getText().length() == 0) {
                mHeaderTitleLabel.setText(nowPlaying.getCurrentTrack().getFilePath());
            }


            /*******************************************************************************************************/
            /* If artist name is different from what is already set, update the sub title label                    */
            /*******************************************************************************************************/
            if (!mHeaderSubTitleLabel.getText().toString().equals(nowPlaying.getCurrentTrack().getArtistName())) {
                Logger.d(TAG, "not the same artist, updating...");
                mHeaderSubTitleLabel.setText(nowPlaying.getCurrentTrack().getArtistName());
            } else {
                Logger.d(TAG, "same artist skip...");
            }

            // A different id means a new track, so its length replaces the total shown.
            if (mCurrentlyPlaying.getId() != nowPlaying.getCurrentTrack().getId()) {
                mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(nowPlaying.getTrackLength()));
            }

            mCurrentlyPlaying = nowPlaying.getCurrentTrack();
        }
    }

    /**
     * Returns the controls to a stopped look: placeholder time, seek bar at 0 and the play icon
     * with the PLAY tag. Album art and title labels are left as they are.
     */
    private void resetHeader() {
        mCurrentDurationLabel.setText(getString(R.string.duration_text));
        mMediaSeekBar.setProgress(0);
        mPlayPauseDrawable.setPlay(true);
        mHeaderPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PLAY");
    }

    /**
     * Sets the seek-bar focus flag and starts a thread that, while the player plays, the screen is
     * in view and the user is not dragging, stores the position and posts progress to mHandler
     * every 400 ms. Any exception, including an interrupt during sleep, just ends the loop.
     */
    public void updateProgress(final AudioPlayer player) {
        mHasSeekBarFocus = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    while (player.isPlaying() && mIsInView && mHasSeekBarFocus) {
                        mCurrentDuration = player.getTrackCurrentTime();
                        mHandler.post(progress);
                        //Update seek bar every 400 milli seconds
                        Thread.sleep(400);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Runs on the main thread; the seek bar gets whole seconds, so 75800 ms shows as progress 75.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            //Update current duration label first
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(mCurrentDuration));
            //Set the progress in seconds
            mMediaSeekBar.setProgress(mCurrentDuration / 1000);
        }
    };

    @Override
    public void OnPlayerReady(AudioPlayer player) {

    }

    /**
     * Moves the header into the playing state, which starts progress polling.
     */
    @Override
    public void OnPlaybackStarted(AudioPlayer player) {
        handlePlayingState(player);
    }

    @Override
    public void OnPlaybackRateChanged(AudioPlayer player, float playbackRate) {

    }

    @Override
    public void onSeekPositionChanged(AudioPlayer player, int seekPosition) {

    }

    @Override
    public void onNextTrackReady(AudioPlayer player) {

    }

    @Override
    public void OnPlaybackPaused(AudioPlayer player, int pausedTime) {
        handlePausedState(player);
    }

    @Override
    public void OnBuffering(AudioPlayer player) {

    }

    @Override
    public void OnPlaybackStopped(AudioPlayer player, int stoppedTime, boolean hasNextTrack) {

    }

    @Override
    public void OnPlaybackError(String errorMessage) {

    }

    /**
     * When the track ends, controls are reset and the same intent is handled again, so the file
     * starts over with a newly created player.
     */
    @Override
    public void OnPlaybackComplete(AudioPlayer player) {
        resetHeader();
        handleIntent(getIntent());
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the label here; setProgress calls from the polling path are skipped
        // because the progress runnable already sets the label. A drag to 75 shows the time for
        // 75000 ms.
        if (fromUser) {
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(progress * 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the polling loop so it does not fight the user's drag.
        mHasSeekBarFocus = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The seek bar holds seconds, so the player is sought to progress * 1000 ms, e.g. 42
        // becomes 42000. Polling restarts 500 ms later, and updateProgress sets the focus flag
        // back to true.
        mMediaSeekBar.setProgress(seekBar.getProgress());

        if (mAudioPlayer != null) {
            mAudioPlayer.seekTo(seekBar.getProgress() * 1000);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateProgress(mAudioPlayer);
            }
        }, 500);

    }

    @Override
    public void onClick(View view) {

        final int id = view.getId();

        switch (id) {
            case R.id.playPauseButton:
                try {
                    // The tag set by the state handlers decides the action; both strings,
                    // including their leading space, must match setTag exactly or the click does
                    // nothing. Resume and pause are only issued when the player is in the matching
                    // state.
                    final String mode = view.getTag().toString();
                    if (mode.equals(" brisarix.github.io.musicplayer.PLAY")) {
                        if (mAudioPlayer != null && mAudioPlayer.isPaused()) {
                            mAudioPlayer.resumePlayback();
                        }
                    } else if (mode.equals(" brisarix.github.io.musicplayer.PAUSE")) {
                        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                            mAudioPlayer.pausePlayback();
                        }
                    }
                } catch (final Exception ignored) {
                    ignored.printStackTrace();
                }

                break;
            case R.id.close_button:
                // Stops playback before closing the screen.
                if (mAudioPlayer != null) {
                    mAudioPlayer.stopPlayback(false);
                }
                finish();
                break;

            default:
                break;
        }

    }

}
