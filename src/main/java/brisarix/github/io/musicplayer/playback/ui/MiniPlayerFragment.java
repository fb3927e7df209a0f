/*
 * Shows a compact now-playing header with title, artist, elapsed time and total length, plus play
 * and pause buttons that send commands to AudioPlayerService. Each refresh goes through
 * updateHeader, which reads the shared player from PlayListManager and picks the playing, paused
 * or stopped branch. That path is triggered by onResume, by service connection callbacks and by
 * local broadcasts. While the fragment is resumed and the player plays, a background thread
 * samples the position and posts label updates to the main thread through mHandler. Tapping the
 * header opens MediaPlayerActivity.
 */
package brisarix.github.io.musicplayer.playback.ui;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.playback.core.CompatAudioPlayer;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.service.AudioPlayerService;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.util.TimeConverter;
import brisarix.github.io.musicplayer.util.ViewUtils;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * Displays a mini player with Track Artist / Title and Duration out of
 * total track length. Also allows Collapsing and Expanding using an ExpandableLinearLayout
 */

public class MiniPlayerFragment extends Fragment
        implements View.OnClickListener, PlayListManager.ServiceConnectionListener {

    private static final String TAG = MiniPlayerFragment.class.getSimpleName();

    private CustomFontTextView mHeaderTitleLabel;
    private CustomFontTextView mHeaderSubTitleLabel;
    private CustomFontTextView mCurrentDurationLabel;
    private CustomFontTextView mTotalDurationLabel;

    /**
     * Latest position in milliseconds, written by the polling thread in updateProgress and read on
     * the main thread by the progress runnable.
     */
    private int mCurrentDuration;

    private ImageView mHeaderPlayButton;
    private ImageView mHeaderPauseButton;

    private Handler mHandler;
    /**
     * Song shown on the last label refresh; null until the first one, which tells
     * updateHeaderLabels to fill every label.
     */
    protected Song mCurrentlyPlaying;
    private ExpandableLinearLayout mExpandableLinearLayout;
    private MediaStateReceiver mMediaStateReceiver;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MiniPlayerFragment newInstance() {
        Bundle args = new Bundle();
        MiniPlayerFragment fragment = new MiniPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaStateReceiver = new MediaStateReceiver();
        // Created here on the main thread so that runnables posted from the polling thread run
        // where views may be touched.
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mini_player, container, false);
        initUI(v);
        return v;
    }

    private void initUI(View v) {
        mExpandableLinearLayout = (ExpandableLinearLayout) v.findViewById(R.id.expandable_layout);
        mHeaderPlayButton = (ImageView) v.findViewById(R.id.header_play_button);
        mHeaderPauseButton = (ImageView) v.findViewById(R.id.header_pause_button);
        mHeaderTitleLabel = (CustomFontTextView) v.findViewById(R.id.header_title);
        mHeaderSubTitleLabel = (CustomFontTextView) v.findViewById(R.id.header_sub_title);
        mCurrentDurationLabel = (CustomFontTextView) v.findViewById(R.id.duration_current);
        mTotalDurationLabel = (CustomFontTextView) v.findViewById(R.id.duration_total);
        v.findViewById(R.id.root_mini_container).setOnClickListener(this);
        // Selected state lets a TextView marquee scroll when its layout enables it, so long titles
        // and artists stay readable.
        mHeaderTitleLabel.setSelected(true);
        mHeaderSubTitleLabel.setSelected(true);
        mHeaderPauseButton.setOnClickListener(this);
        mHeaderPlayButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for three actions: UI_UPDATE refreshes from player state, RESET_UI clears the
        // header, and PLAYER_READY shows the loaded track as paused.
        IntentFilter filter = new IntentFilter("RESET_UI");
        filter.addAction("UI_UPDATE");
        filter.addAction("PLAYER_READY");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMediaStateReceiver, filter);

        PlayListManager.getInstance(getActivity()).registerServiceConnectionListener(this);
        // Registering the listener before opening the connection means the opened callback can
        // reach this fragment and refresh the header.
        PlayListManager.getInstance(getActivity()).initServiceConnection(getActivity());
        // Draws the current state at once instead of waiting for the first broadcast or callback.
        updateHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes both registrations made in onResume, so no broadcasts or connection callbacks
        // reach the fragment while it is not resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMediaStateReceiver);
        PlayListManager.getInstance(getActivity()).unRegisterServiceConnectionListener(this);
    }

    private void updateHeader() {
        CompatAudioPlayer nowPlaying = PlayListManager.getInstance(getActivity()).getNowPlaying();
        // A null player means nothing is loaded, and the header falls back to its idle text.
        if (nowPlaying != null) {
            if (nowPlaying.isPlaying()) {
                Log.d(TAG, "Player is in PLAY state");
                handlePlayingState(nowPlaying);
            } else if (nowPlaying.isPaused()) {
                Log.d(TAG, "Player is in PAUSED state");
                handlePausedState(nowPlaying);
            } else {
                Log.d(TAG, "Player is in STOPPED state");
                handleStoppedState(nowPlaying);
            }
        } else {
            resetHeader();
        }
    }

    public void expand() {
        // The layout exists only after onCreateView, so calls made before that do nothing.
        if (mExpandableLinearLayout != null) {
            // Checking the current state first skips a redundant expand animation; collapse below
            // does the same.
            if (!mExpandableLinearLayout.isExpanded()) {
                mExpandableLinearLayout.expand();
            }
        }
    }

    public void collapse() {
        if (mExpandableLinearLayout != null) {
            if (mExpandableLinearLayout.isExpanded()) {
                mExpandableLinearLayout.collapse();
            }
        }
    }

    private void handlePlayingState(CompatAudioPlayer nowPlaying) {
        // Only the pause button stays visible and clickable while playing; handlePausedState swaps
        // the two.
        ViewUtils.disableViews(mHeaderPlayButton);
        ViewUtils.enableViews(mHeaderPauseButton);
        ViewUtils.setViewsVisible(mHeaderPauseButton);
        ViewUtils.setViewsGone(mHeaderPlayButton);

        updateHeaderLabels(nowPlaying);
        // Starts the position poll; the thread ends once playback stops or the fragment leaves the
        // resumed state.
        updateProgress(nowPlaying);
    }

    /**
     * A newly prepared track is shown like a paused one, with the play button offered and its
     * labels filled in.
     */
    private void handleReadyState() {
        CompatAudioPlayer player = PlayListManager.getInstance(getActivity()).getNowPlaying();
        if (player != null)
            handlePausedState(player);
    }

    public void updateProgress(final CompatAudioPlayer player) {
        // Polls on a separate thread so the 400 ms sleep never blocks the main thread; ten seconds
        // of playback gives about 25 label updates.
        new Thread() {
            public void run() {
                try {
                    while (player.isPlaying() && isResumed()) {
                        mCurrentDuration = player.getTrackCurrentTime();
                        // Views are updated only through the handler, never from this thread.
                        mHandler.post(progress);
                        Thread.sleep(400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void updateHeaderLabels(CompatAudioPlayer nowPlaying) {
        if (mCurrentlyPlaying == null) {

            mHeaderTitleLabel.setText(nowPlaying.getCurrentSong().getSongTitle());
            mHeaderSubTitleLabel.setText(nowPlaying.getCurrentSong().getArtistName());
            // On the first fill the elapsed label starts at zero until the polling thread posts a
            // real position.
            mCurrentDurationLabel.setText("00:00");
            mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(nowPlaying.getTrackLength()));
            mCurrentlyPlaying = nowPlaying.getCurrentSong();
        } else {
            // Labels are rewritten only when their text differs, so unchanged values are not
            // reset.
            if (!mHeaderTitleLabel.getText().toString().equals(nowPlaying.getCurrentSong().getSongTitle())) {
                Log.d(TAG, "not the same title, updating");
                mHeaderTitleLabel.setText(nowPlaying.getCurrentSong().getSongTitle());
            } else {
                Log.d(TAG, "same title skip...");
            }

            if (!mHeaderSubTitleLabel.getText().toString().equals(nowPlaying.getCurrentSong().getArtistName())) {
                Log.d(TAG, "not the same artist, updating...");
                mHeaderSubTitleLabel.setText(nowPlaying.getCurrentSong().getArtistName());
            } else {
                Log.d(TAG, "same artist skip...");
            }

            // Total length is recomputed only when the song id changes, so pausing and resuming
            // the same track keeps the label.
            if (mCurrentlyPlaying.getId() != nowPlaying.getCurrentSong().getId()) {
                mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(nowPlaying.getTrackLength()));
            }
            mCurrentlyPlaying = nowPlaying.getCurrentSong();
        }

    }

    private void handlePausedState(CompatAudioPlayer nowPlaying) {
        ViewUtils.disableViews(mHeaderPauseButton);
        ViewUtils.enableViews(mHeaderPlayButton);
        ViewUtils.setViewsVisible(mHeaderPlayButton);
        ViewUtils.setViewsGone(mHeaderPauseButton);

        updateHeaderLabels(nowPlaying);
    }

    private void handleStoppedState(CompatAudioPlayer nowPlaying) {
        resetHeader();

    }

    /**
     * Both buttons are hidden and disabled, since there is nothing to play or pause.
     */
    private void resetHeader() {
        ViewUtils.disableViews(mHeaderPauseButton, mHeaderPlayButton);
        ViewUtils.setViewsGone(mHeaderPauseButton, mHeaderPlayButton);

        String totalSongsText = "It's all quiet here...";
        String totalSongsCountValue = "";

        // Fading only when the text differs keeps repeated resets, such as several RESET_UI
        // broadcasts, from replaying the animation.
        if (!totalSongsText.equals(mHeaderTitleLabel.getText().toString())) {
            mHeaderTitleLabel.fadeOutAndSetText(totalSongsText);
            Log.d(TAG, "resetHeader updated total songs heading label");
        }

        if (!totalSongsCountValue.equals(mHeaderSubTitleLabel.getText().toString())) {
            mHeaderSubTitleLabel.fadeOutAndSetText(totalSongsCountValue);
            Log.d(TAG, "resetHeader updated total songs count label");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping anywhere on the mini player container opens the full player screen.
            case R.id.root_mini_container:
                Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
                startActivity(intent);
                break;
            case R.id.header_play_button:
                startPlayback();
                break;
            case R.id.header_pause_button:
                pausePlayback();
                break;
            default:
                break;
        }
    }

    private void startMediaPlayerActivity(int x, int y) {
        Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
        intent.putExtra("REVEAL_X", x);
        intent.putExtra("REVEAL_Y", y);
        startActivity(intent);
    }

    @TargetApi(21)
    public void startWithTransition(final View v, Intent mediaPlayerActIntent) {
        Bundle transitionBundle = ActivityOptions
                .makeSceneTransitionAnimation(getActivity(), v, v.getTransitionName())
                .toBundle();
        startActivity(mediaPlayerActIntent, transitionBundle);
    }

    public void startPlayback() {
        // Both buttons stay disabled until updateHeader runs again, for example on a UI_UPDATE
        // broadcast, and re-enables the one that fits the new state; this blocks repeated taps in
        // the meantime.
        ViewUtils.disableViews(mHeaderPauseButton, mHeaderPlayButton);
        sendMediaIntent(getActivity(), " brisarix.github.io.musicplayer.PLAY");
    }

    public void pausePlayback() {
        ViewUtils.disableViews(mHeaderPauseButton, mHeaderPlayButton);
        sendMediaIntent(getActivity(), " brisarix.github.io.musicplayer.PAUSE");
    }

    private void sendMediaIntent(Context ctx, String action) {
        // The command reaches the service as the intent action through startService.
        ctx.startService(new Intent(ctx, AudioPlayerService.class)
                .setAction(action));
    }

    @Override
    public void onServiceConnectionOpened() {
        // Callbacks can arrive after the fragment is detached, when there is no activity to
        // resolve PlayListManager, so those refreshes are skipped.
        if (isAdded())
            updateHeader();
    }

    @Override
    public void onServiceConnectionClosed() {
        if (isAdded())
            updateHeader();
    }

    private Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread through mHandler and shows the last position the polling
            // thread stored.
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(mCurrentDuration));
        }
    };

    private class MediaStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();

            // Broadcasts that arrive while the fragment is not resumed are ignored; onResume calls
            // updateHeader anyway to catch up.
            if (isResumed()) {
                // Other actions fall through the switch and do nothing.
                switch (intentAction) {
                    case "UI_UPDATE":
                        Log.d(TAG, "Received Broadcast to update UI");
                        updateHeader();
                        break;
                    case "RESET_UI":
                        Log.d(TAG, "Received Broadcast to reset UI");
                        resetHeader();
                        break;
                    case "PLAYER_READY":
                        handleReadyState();
                        break;
                }
            }
        }
    }
}
