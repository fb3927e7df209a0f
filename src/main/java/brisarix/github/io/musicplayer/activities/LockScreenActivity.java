/*
 * Shows the clock, the active track with its artwork and the playback controls over the lock
 * screen, and closes when no track is active, when stop is pressed or when the sliding panel is
 * fully expanded. Track data come from the observable player in EonRepo, observed in initUI and
 * released in releaseResources; button clicks go to EonRepo.handleAction or change its repeat
 * mode. The clock updates on resume and every minute tick, the notification count arrives by local
 * broadcast, and both receivers live only between onResume and onPause.
 */
package brisarix.github.io.musicplayer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Date;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.ActivePlayerLoadResult;
import brisarix.github.io.musicplayer.audio_playback.PlaybackHandler;
import brisarix.github.io.musicplayer.audio_playback.QueueController;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.views.ColorStateImageView;

/**
 * Shown over the lock screen while music plays: clock, the active track, the player controls and
 * the count of other apps' notifications. Sliding the panel up closes it.
 */
public class LockScreenActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LockScreenActivity";

    private TextView mTimeLabel;
    private TextView mDateLabel;
    private TextView mTitleLabel;
    private TextView mArtistLabel;
    private TextView mNotificationHeader;
    private ImageView mArtwork;
    private ImageView mPlayPauseButton;
    private ColorStateImageView mRepeatButton;
    /**
     * Id of the track whose labels and artwork are shown; starting at -1, the first active track
     * with another id fills them.
     */
    private int mShownTrackId = -1;

    /**
     * ACTION_TIME_TICK comes once a minute, so the clock follows the minute while the screen is
     * resumed.
     */
    private final BroadcastReceiver mTimeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateClock();
        }
    };

    /** The count that EonNotificationsListenerService broadcasts, received while the screen is open. */
    private final BroadcastReceiver mNotificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra shows a count of 0.
            mNotificationHeader.setText(getString(R.string.notifications_count_label,
                    intent.getIntExtra("KEY_ACTIVE_NOTIFICATIONS_COUNT", 0)));
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_screen;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // From API 27 the activity itself is set to show over the keyguard; older versions need
        // the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        mTimeLabel = findViewById(R.id.time_label);
        mDateLabel = findViewById(R.id.date_label);
        mTitleLabel = findViewById(R.id.title_label);
        mArtistLabel = findViewById(R.id.artist_label);
        mNotificationHeader = findViewById(R.id.notification_header);
        mArtwork = findViewById(R.id.artwork);
        mPlayPauseButton = findViewById(R.id.play_pause_button);
        mRepeatButton = findViewById(R.id.repeat_button);
        // Selected state, which a TextView needs before a marquee ellipsis scrolls a long title.
        mTitleLabel.setSelected(true);
        mArtistLabel.setSelected(true);

        mPlayPauseButton.setOnClickListener(this);
        mRepeatButton.setOnClickListener(this);
        findViewById(R.id.media_previous_button).setOnClickListener(this);
        findViewById(R.id.media_next_button).setOnClickListener(this);
        findViewById(R.id.stop_button).setOnClickListener(this);

        SlidingUpPanelLayout slidingLayout = findViewById(R.id.sliding_layout);
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // Only the fully expanded state closes; dragging part way or collapsing keeps the
                // screen.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    finish();
                }
            }
        });

        EonRepo.instance().getActiveAudioPlayer().observe(this, this::showActivePlayer);
        EonRepo.instance().updateActiveAudioPlayer(false, false);
        setupRepeatButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set at once, since the next tick can be up to a minute away.
        updateClock();
        // Not exported: the receiver still gets the system time tick but no other app's
        // broadcasts.
        ContextCompat.registerReceiver(this, mTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationsReceiver,
                new IntentFilter("ACTIVE_NOTIFICATIONS"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that isn't registered
        // throws, so the two must stay matched.
        unregisterReceiver(mTimeTickReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationsReceiver);
    }

    private void updateClock() {
        long now = System.currentTimeMillis();
        // Time follows the device's 12/24-hour setting; the date shows weekday, day and month
        // without the year.
        mTimeLabel.setText(DateFormat.getTimeFormat(this).format(new Date(now)));
        mDateLabel.setText(DateUtils.formatDateTime(this, now,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
    }

    private void showActivePlayer(ActivePlayerLoadResult result) {
        // A null result is handled like no active track and closes the screen.
        Track track = result != null ? result.getActiveTrack() : null;
        if (track == null) {
            Logger.d(TAG, "No active track, closing.");
            finish();
            return;
        }
        // Labels and artwork change only when the id differs from the one shown, so repeated
        // updates for one track don't reload the cover; the play/pause icon is set on every
        // update.
        if (track.getId() != mShownTrackId) {
            mShownTrackId = track.getId();
            mTitleLabel.setText(track.getTitle());
            mArtistLabel.setText(track.getArtistName());
            // default_art is shown when the cover can't be loaded.
            GlideLocalRequest.Builder.from(Glide.with(this), track.getTrackCover())
                    .highPriority()
                    .errorDrawable(ContextCompat.getDrawable(this, R.drawable.default_art))
                    .build()
                    .into(mArtwork);
        }
        mPlayPauseButton.setImageResource(EonRepo.instance().isAudioPlayerPlaying()
                ? R.drawable.round_pause_black_48 : R.drawable.round_play_arrow_black_48);
    }

    private void setupRepeatButton() {
        QueueController.Repeat repeat = EonRepo.instance().getRepeatMode();
        // ONE gets the repeat-one icon; ALL and NONE share the plain repeat icon and differ only
        // in colour.
        mRepeatButton.setImageResource(repeat == QueueController.Repeat.ONE
                ? R.drawable.round_repeat_one_black_24 : R.drawable.round_repeat_black_24);
        if (repeat == QueueController.Repeat.ONE || repeat == QueueController.Repeat.ALL) {
            mRepeatButton.applySelectedColor();
        } else {
            mRepeatButton.applyDefaultColor();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.play_pause_button) {
            EonRepo.instance().handleAction(PlaybackHandler.TOGGLE_PLAYBACK, null);
        } else if (id == R.id.media_next_button) {
            EonRepo.instance().handleAction(PlaybackHandler.NEXT, null);
        } else if (id == R.id.media_previous_button) {
            EonRepo.instance().handleAction(PlaybackHandler.PREVIOUS, null);
        } else if (id == R.id.stop_button) {
            EonRepo.instance().handleAction(PlaybackHandler.STOP, null);
            // Stop closes the screen at once, without waiting for a new player result.
            finish();
        } else if (id == R.id.repeat_button) {
            // Each click steps NONE -> ONE -> ALL -> NONE; any other value also goes back to NONE.
            QueueController.Repeat repeat = EonRepo.instance().getRepeatMode();
            if (repeat == QueueController.Repeat.NONE) {
                EonRepo.instance().setRepeatMode(QueueController.Repeat.ONE);
            } else if (repeat == QueueController.Repeat.ONE) {
                EonRepo.instance().setRepeatMode(QueueController.Repeat.ALL);
            } else {
                EonRepo.instance().setRepeatMode(QueueController.Repeat.NONE);
            }
            // Reads the mode back from EonRepo to redraw icon and colour.
            setupRepeatButton();
        }
    }

    @Override
    protected void releaseResources() {
        // Removes this screen's observer, so showActivePlayer is no longer called.
        EonRepo.instance().getActiveAudioPlayer().removeObservers(this);
    }
}
