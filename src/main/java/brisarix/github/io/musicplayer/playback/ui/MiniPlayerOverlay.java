/*
 * Plays one audio file that another app opened, inside a small overlay activity with title,
 * artist, album art, a play/pause button and a seek bar. onCreate turns the VIEW intent's content
 * or file URI into a Song, creates a CompatAudioPlayer, registers this activity as its listener
 * and starts playback; the listener callbacks then drive the header state. While playing, a
 * background thread reads the player position every 400 ms and posts it to the UI thread through
 * mHandler. That thread ends when playback stops, the activity leaves view, or the user grabs the
 * seek bar. The seek bar counts whole seconds, while the player works in milliseconds.
 */
package brisarix.github.io.musicplayer.playback.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.net.URLDecoder;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.playback.core.CompatAudioPlayer;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;
import brisarix.github.io.musicplayer.util.TimeConverter;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class MiniPlayerOverlay extends AppCompatActivity
        implements
        CompatAudioPlayer.AudioPlayerListener,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private static final String TAG = MiniPlayerOverlay.class.getSimpleName();

    private CustomFontTextView mHeaderTitleLabel;
    private CustomFontTextView mHeaderSubTitleLabel;
    private CustomFontTextView mCurrentDurationLabel;
    private CustomFontTextView mTotalDurationLabel;

    private ImageView mHeaderPlayPauseButton;
    private ImageView mAlbumArt;

    private SeekBar mMediaSeekBar;

    private CompatAudioPlayer mAudioPlayer;
    private Handler mHandler;


    /**
     * Song last shown in the header; null until the first header update, which then fills every
     * label including the total duration.
     */
    protected Song mCurrentlyPlaying;
    /**
     * Cleared while the user drags the seek bar so the polling loop in updateProgress exits
     * instead of moving the thumb; set again each time updateProgress starts.
     */
    private boolean mHasSeekBarFocus;
    /**
     * True between onResume and onPause; the polling loop also ends once this goes false.
     */
    private boolean mIsInView;


    /**
     * Latest player position in milliseconds, written by the polling thread and read by the
     * progress runnable on the UI thread.
     */
    private int mCurrentDuration;

    /**
     * Runs on the UI thread via mHandler; divides by 1000 because the seek bar max is set in
     * seconds, e.g. 95,400 ms gives progress 95.
     */
    private Runnable progress = new Runnable() {
        @Override
        public void run() {
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(mCurrentDuration));
            mMediaSeekBar.setProgress(mCurrentDuration / 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mini_player_overlay);
        initUI();

        // Created on the main thread, so runnables posted from background threads run on the UI
        // thread; it must exist before handleIntent starts playback.
        mHandler = new Handler();

        // Only a VIEW intent with data starts playback; otherwise the overlay opens with no player
        // and updateUI leaves the views untouched.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())
                && getIntent().getData() != null) {
            handleIntent(getIntent());
        }
    }

    private void initUI() {
        mHeaderPlayPauseButton = (ImageView) findViewById(R.id.mediaPlayPauseButton);

        mHeaderTitleLabel = (CustomFontTextView) findViewById(R.id.header_title);
        mHeaderSubTitleLabel = (CustomFontTextView) findViewById(R.id.header_sub_title);

        mCurrentDurationLabel = (CustomFontTextView) findViewById(R.id.duration_current);
        mTotalDurationLabel = (CustomFontTextView) findViewById(R.id.duration_total);

        mAlbumArt = (ImageView) findViewById(R.id.album_art);

        mMediaSeekBar = (SeekBar) findViewById(R.id.mediaSeekbar);
        mMediaSeekBar.setOnSeekBarChangeListener(this);

        // TextView only runs a marquee on selected views, so long titles and artists can scroll.
        mHeaderTitleLabel.setSelected(true);
        mHeaderSubTitleLabel.setSelected(true);

        //Listeners
        mHeaderPlayPauseButton.setOnClickListener(this);
        findViewById(R.id.close_button).setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Set before updateUI so a polling thread started from handlePlayingState passes its
        // in-view check.
        mIsInView = true;

        updateUI();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing this ends the polling loop on its next pass; a playing track is then paused as
        // well.
        mIsInView = false;

        try {
            if (mAudioPlayer != null) {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pausePlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntent(Intent intent) {
        Log.d(TAG, intent.getAction() + " data: " + intent.getData());
        Song song = null;
        try {
            String scheme = intent.getData().toString();
            if (scheme.startsWith("content")) {
                Uri uri = intent.getData();
                if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                    int songID = Integer.parseInt(scheme.substring(
                            scheme.lastIndexOf("/") + 1));
                    song = new SongsLoader(this).loadSingle(songID);
                } else {
                    song = Song.fromFile(queryFilePath(uri));
                }
            } else if (scheme.startsWith("file")) {
                song = Song.fromFile(
                        URLDecoder.decode(scheme.substring(7), "UTF-8"));
            }

            if (song != null) {
                // A new player is created on every call, including the replay from
                // OnPlaybackComplete, and replaces mAudioPlayer.
                mAudioPlayer = CompatAudioPlayer.create(MiniPlayerOverlay.this);
                mAudioPlayer.setAudioPlayerListener(MiniPlayerOverlay.this);
                mAudioPlayer.startPlayback(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,
                    "Failed to load song, please try again!",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Reads the DATA column of the first row; throws IllegalArgumentException when the query gives
     * no cursor, no rows or a null path, which handleIntent turns into the failure toast. The
     * finally block closes the cursor on both the return and the throw paths.
     */
    private String queryFilePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        throw new IllegalArgumentException("No file path for " + uri);
    }

    /**
     * Restores the header from the player's state on resume; with no player, e.g. an overlay
     * opened without data, nothing changes.
     */
    private void updateUI() {
        if (mAudioPlayer != null) {
            if (mAudioPlayer.isPlaying()) {
                Log.d(TAG, "Player is in PLAY state");
                handlePlayingState(mAudioPlayer);
            } else if (mAudioPlayer.isPaused()) {
                Log.d(TAG, "Player is in PAUSED state");
                handlePausedState(mAudioPlayer);
            } else {
                Log.d(TAG, "Player is in STOPPED state");
                resetHeader();
            }
        }
    }


    private void handlePausedState(CompatAudioPlayer nowPlaying) {
        mHeaderPlayPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        // The tag records what the next click will do; onClick compares it with the same string to
        // choose resume or pause.
        mHeaderPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PLAY");
        updateHeaderLabels(nowPlaying);
    }

    /**
     * Runs on resume and from OnPlaybackStarted; besides the header it sizes the seek bar, starts
     * a new polling thread and loads the album art in the background.
     */
    private void handlePlayingState(final CompatAudioPlayer nowPlaying) {
        mHeaderPlayPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
        mHeaderPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PAUSE");
        updateHeaderLabels(nowPlaying);
        setSeekTotalDuration(nowPlaying);
        updateProgress(nowPlaying);
        loadAlbumArtAsync(nowPlaying);
    }

    /**
     * Decodes the art off the UI thread and posts the bitmap through mHandler; a null bitmap keeps
     * the current image, and any exception is only logged.
     */
    private void loadAlbumArtAsync(final CompatAudioPlayer nowPlaying) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    final Bitmap bitmap =
                            nowPlaying.getCurrentSong().getArtWork(MiniPlayerOverlay.this);

                    if (bitmap != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAlbumArt.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    private void setSeekTotalDuration(CompatAudioPlayer nowPlaying) {
        final int TOTAL_DURATION = nowPlaying.getTrackLength();

        // Resets the max only when it disagrees with the track length; e.g. a 215,300 ms track
        // sets max 215 and progress to the current time divided by 1000.
        if (mMediaSeekBar.getMax() * 1000 != TOTAL_DURATION) {
            mMediaSeekBar.setMax(TOTAL_DURATION / 1000);
            mMediaSeekBar.setProgress(nowPlaying.getTrackCurrentTime() / 1000);
        }
    }

    /**
     * On the first call fills every label from the player's song and sets the current time to
     * 00:00; later calls rewrite title and artist only when their text differs, and the total
     * duration only when the song ID changes.
     */
    private void updateHeaderLabels(CompatAudioPlayer nowPlaying) {
        if (mCurrentlyPlaying == null) {
            mHeaderTitleLabel.setText(nowPlaying.getCurrentSong().getSongTitle());
            mHeaderSubTitleLabel.setText(nowPlaying.getCurrentSong().getArtistName());
            mCurrentDurationLabel.setText("00:00");
            mTotalDurationLabel.setText(
                    TimeConverter.milliSecondsToTimer(nowPlaying.getTrackLength()));
            mCurrentlyPlaying = nowPlaying.getCurrentSong();
        } else {
            if (!mHeaderTitleLabel.getText().toString()
                    .equals(nowPlaying.getCurrentSong().getSongTitle())) {
                Log.d(TAG, "not the same title, updating");
                mHeaderTitleLabel.setText(nowPlaying.getCurrentSong().getSongTitle());
            } else {
                Log.d(TAG, "same title skip...");
            }

            if (!mHeaderSubTitleLabel.getText().toString()
                    .equals(nowPlaying.getCurrentSong().getArtistName())) {
                Log.d(TAG, "not the same artist, updating...");
                mHeaderSubTitleLabel.setText(nowPlaying.getCurrentSong().getArtistName());
            } else {
                Log.d(TAG, "same artist skip...");
            }
            if (mCurrentlyPlaying.getId() != nowPlaying.getCurrentSong().getId()) {
                mTotalDurationLabel.setText(
                        TimeConverter.milliSecondsToTimer(nowPlaying.getTrackLength()));
            }
            mCurrentlyPlaying = nowPlaying.getCurrentSong();
        }
    }

    /**
     * Used when the player is stopped and at track end: zeroes the time label and seek bar and
     * sets the button back to play, leaving title, artist and total as they were.
     */
    private void resetHeader() {
        mCurrentDurationLabel.setText("00:00");
        mMediaSeekBar.setProgress(0);
        mHeaderPlayPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        mHeaderPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PLAY");
    }


    /**
     * Starts a new thread that samples the position every 400 ms while the player is playing, the
     * activity is in view and the seek bar is not being dragged; any of these turning false ends
     * it. Setting the focus flag first is what lets a restart after a drag run again.
     */
    public void updateProgress(final CompatAudioPlayer player) {
        mHasSeekBarFocus = true;

        new Thread() {
            public void run() {
                try {
                    while (player.isPlaying()
                            && mIsInView && mHasSeekBarFocus) {
                        mCurrentDuration = player.getTrackCurrentTime();
                        mHandler.post(progress);
                        Thread.sleep(400);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    @Override
    public void OnPlayerReady(CompatAudioPlayer player) {
        // Do nothing at ready stage
    }

    @Override
    public void OnBuffering(CompatAudioPlayer player) {
        //placeholder for buffering progress
    }

    @Override
    public void OnPlaybackStarted(CompatAudioPlayer player) {
        //update media button states and other UI accordingly
        handlePlayingState(player);
    }

    @Override
    public void OnPlaybackPaused(CompatAudioPlayer player, int resumeAt) {
        handlePausedState(player);
    }

    @Override
    public void OnPlaybackStopped(CompatAudioPlayer player, int resumeAt, boolean hasNext) {

    }

    @Override
    public void OnPlaybackComplete(CompatAudioPlayer player) {
        //playback was stopped successfully due to reached end of the track
        resetHeader();
        //load the same track again
        handleIntent(getIntent());
    }

    @Override
    public void OnPlaybackError(String message) {

    }

    @Override
    public void OnPlaybackRateChanged(CompatAudioPlayer player, float playSpeed) {

    }

    /**
     * Only user drags update the label, turning seconds back to milliseconds, e.g. progress 95
     * shows the text for 95,000 ms; other updates come through the progress runnable.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mCurrentDurationLabel.setText(
                    TimeConverter.milliSecondsToTimer(progress * 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the polling loop so it does not move the thumb under the user's finger.
        mHasSeekBarFocus = false;
    }

    /**
     * Seeks in milliseconds and restarts polling after 500 ms, longer than the 400 ms sleep, so
     * the old loop has woken, seen the cleared flag and exited before the new loop sets it again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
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


    /**
     * The play/pause branch acts on the button tag: a PLAY tag resumes only a paused player and a
     * PAUSE tag pauses only a playing one; this method does not change the icon itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mediaPlayPauseButton:
                try {
                    // With no tag yet set, toString throws; the catch logs it and the click does
                    // nothing.
                    final String TAG_BUTTON = view.getTag().toString();
                    if (TAG_BUTTON.equals(" brisarix.github.io.musicplayer.PLAY")) {
                        if (mAudioPlayer != null) {
                            if (mAudioPlayer.isPaused()) {
                                mAudioPlayer.resumePlayback();
                            }
                        }
                        return;
                    }
                    if (TAG_BUTTON.equals(" brisarix.github.io.musicplayer.PAUSE")) {
                        if (mAudioPlayer != null) {
                            if (mAudioPlayer.isPlaying()) {
                                mAudioPlayer.pausePlayback();
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.close_button:
                if (mAudioPlayer != null) {
                    // Stops playback before finishing so audio does not outlive the overlay.
                    mAudioPlayer.stopPlayback(false);
                }
                finish();
                break;

            default:
                break;
        }
    }
}
