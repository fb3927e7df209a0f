/*
 * Drives a now-playing screen by reading the current player from PlayListManager and mirroring its
 * state (playing, paused, stopped, ready) onto labels, a seek bar and a play/pause button, while
 * play and pause requests go to AudioPlayerService as intents. While resumed, updates arrive from
 * local broadcasts handled by MediaStateReceiver, from service connection callbacks and from
 * artwork URL callbacks, and each of these funnels into updateUI or loadArtWork. Artwork loads are
 * posted on a Handler as cancellable tasks. A loaded bitmap fades into the album art view and
 * then, under the transparent theme, into one of two background layers that take turns. While
 * playing, a background thread polls the player's position and posts the progress runnable to
 * redraw the seek bar and time label.
 */
package brisarix.github.io.musicplayer.playback.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.commit451.nativestackblur.NativeStackBlur;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.artwork.AlbumArtUrl;
import brisarix.github.io.musicplayer.artwork.UrlManager;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
import brisarix.github.io.musicplayer.equalizer.EqualizerActivity;
import brisarix.github.io.musicplayer.playback.core.CompatAudioPlayer;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playlists.core.Playlist;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.service.AudioPlayerService;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.themes.ThemeStore;
import brisarix.github.io.musicplayer.util.BitmapUtils;
import brisarix.github.io.musicplayer.util.TimeConverter;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class MediaPlayerFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, UrlManager.ArtWorkUpdateListener, PlayListManager.ServiceConnectionListener {
    public static final String TAG = MediaPlayerFragment.class.getSimpleName();

    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_SETTING = 112;
    /**
     * FIRST and SECOND name which background layer is currently showing; fadeInBackground flips
     * mCurrentBackgroundLayout between them on every call.
     */
    private static final int FIRST = 1;
    private static final int SECOND = 2;

    private TextView mSongTitleLabel, mSongArtistLabel, mCurrentDurationLabel, mTotalDurationLabel, mAlbumLabel;
    private ImageButton mPlayPause, mMediaPreviousButton, mMediaNextButton;
    private SeekBar mMediaSeekBar;
    private ImageView mAlbumArtImage, mBackGroundLayer2, mBackgroundLayer1;
    private Handler mHandler;
    private Animation mArtFadeOutAnimation, mArtFadeInAnimation, mBGFadeOutAnimation, mBGFadeInAnimation;
    /**
     * Track position in milliseconds, written by the polling thread in updateProgress and read by
     * the progress runnable on the handler's thread.
     */
    private int mCurrentDuration;
    /**
     * Song whose details are on screen; updateSongInformation compares its id with the player's
     * song to decide whether to reload artwork and labels, and resetUI sets it to null to force a
     * full refresh next time.
     */
    private Song mNowPlayingSong;
    private MediaStateReceiver mMediaStateReceiver;
    private int mCurrentBackgroundLayout;
    /**
     * Keeps the polling loop in updateProgress running while true; it is cleared when the user
     * starts dragging the seek bar and set again each time updateProgress starts.
     */
    private boolean mHasSeekBarFocus;
    /**
     * Latest artwork task; loadArtWork cancels it before starting a new one so late results for an
     * older song are dropped.
     */
    private ImageRunnableTask mImageTaskRunnable;
    private int mGrayColor, mWhiteColor, mPrimaryColor;


    /**
     * The seek bar works in whole seconds, so milliseconds are divided by 1000; for example 75,400
     * ms gives progress 75, while the label gets the full millisecond value.
     */
    private Runnable progress = new Runnable() {
        @Override
        public void run() {
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(mCurrentDuration));
            mMediaSeekBar.setProgress((int) (mCurrentDuration / 1000));
        }
    };

    public static MediaPlayerFragment newInstance() {
        return new MediaPlayerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors, handler and animations are created once per fragment instance, not per view. The
        // no-argument Handler binds to the looper of the calling thread, the main thread here, so
        // everything posted to it may touch views.
        mMediaStateReceiver = new MediaStateReceiver();
        mGrayColor = ContextCompat.getColor(getActivity(), android.R.color.darker_gray);
        mWhiteColor = ContextCompat.getColor(getActivity(), android.R.color.white);
        mHandler = new Handler();
        mCurrentBackgroundLayout = FIRST;
        mBGFadeInAnimation = getFadeInAnimation(700);
        // The old background fades out over 2500 ms while the new one fades in over 700 ms, so the
        // two overlap for most of the change.
        mBGFadeOutAnimation = getFadeOutAnimation(2500);
        mArtFadeInAnimation = getFadeInAnimation(1000);
        mArtFadeOutAnimation = getFadeOutAnimation(1000);
    }

    /**
     * The receiver and the artwork and service listeners are registered only while resumed, and
     * onPause removes them in turn. updateUI runs last to catch up on any state changes missed
     * while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        // These three actions are the only ones MediaStateReceiver reacts to, and the broadcast
        // senders must use exactly these strings.
        IntentFilter filter = new IntentFilter("RESET_UI");
        filter.addAction("UI_UPDATE");
        filter.addAction("PLAYER_READY");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMediaStateReceiver,
                filter);
        UrlManager.getInstance(getContext()).registerArtworkUpdateListener(this);
        PlayListManager.getInstance(getActivity()).registerServiceConnectionListener(this);
        PlayListManager.getInstance(getActivity()).initServiceConnection(getActivity());
        updateUI();
    }

    /**
     * Maps the player's state to one handler. Buffering only logs and leaves the screen as it is.
     * Repeat and shuffle buttons are refreshed only when a player exists; with no player the whole
     * screen is cleared.
     */
    private void updateUI() {
        CompatAudioPlayer nowPlaying = PlayListManager.getInstance(getActivity()).getNowPlaying();
        if (nowPlaying != null) {
            if (nowPlaying.isPlaying()) {
                Log.d(TAG, "Player is in PLAY state");
                handlePlayingState(nowPlaying);
            } else if (nowPlaying.isPaused()) {
                Log.d(TAG, "Player is in PAUSED state");
                handlePausedState(nowPlaying);
            } else if (nowPlaying.isBuffering()) {
                Log.d(TAG, "Player is in BUFFERING state");
            } else {
                Log.d(TAG, "updateUI: Player is in Stop state");
                handleStoppedState(nowPlaying);
            }
            setupRepeatButton();
            setupShuffleButton();
        } else {
            Log.d(TAG, "updateUI: Nothing is playing");
            resetUI();
        }
    }

    @Override
    public void onPause() {
        // Undoes the three registrations made in onResume. The polling thread also ends on its
        // own, since its loop checks isResumed.
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMediaStateReceiver);
        //Disable artwork url listener
        UrlManager.getInstance(getContext()).unregisterArtworkUpdateListener(this);
        //Disable listener so we don't receive player state updates while we are away
        PlayListManager.getInstance(getActivity()).unRegisterServiceConnectionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_player, container, false);
        //Load up theme colors
        mPrimaryColor = ViewUtils.getThemeAttribute(getActivity(), R.attr.colorPrimary);
        mGrayColor = ContextCompat.getColor(getActivity(), android.R.color.darker_gray);
        mWhiteColor = ContextCompat.getColor(getActivity(), android.R.color.white);
        initUI(view);
        // The seek bar stays disabled until handlePlayingState enables it, so the user cannot drag
        // it before anything plays.
        disableControls();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Play/pause, next, previous and the seek bar get their listeners here; the other toolbar
        // buttons get theirs in initUI.
        setUpListeners();
    }

    private void initUI(View view) {
        mSongTitleLabel = (TextView) view.findViewById(R.id.songTitleLabel);
        mSongArtistLabel = (TextView) view.findViewById(R.id.albumDetail);
        mAlbumArtImage = (ImageView) view.findViewById(R.id.albumArt);
        mCurrentDurationLabel = (TextView) view.findViewById(R.id.currentDurationLabel);
        mTotalDurationLabel = (TextView) view.findViewById(R.id.totalDurationLabel);
        mPlayPause = (ImageButton) view.findViewById(R.id.mediaPlayPauseButton);
        mMediaPreviousButton = (ImageButton) view.findViewById(R.id.mediaPreviousButton);
        mMediaNextButton = (ImageButton) view.findViewById(R.id.mediaNextdButton);
        mMediaSeekBar = (SeekBar) view.findViewById(R.id.mediaSeekbar);
        mAlbumArtImage = (ImageView) view.findViewById(R.id.albumArt);
        view.findViewById(R.id.back_button).setOnClickListener(this);
        view.findViewById(R.id.play_queue_button).setOnClickListener(this);
        view.findViewById(R.id.repeat_button).setOnClickListener(this);
        view.findViewById(R.id.shuffle_button).setOnClickListener(this);
        view.findViewById(R.id.equalizer_button).setOnClickListener(this);
        view.findViewById(R.id.add_button).setOnClickListener(this);
        // Selecting the labels lets a marquee ellipsize set in the layout scroll long titles. The
        // label held in mSongArtistLabel is filled with the album name elsewhere.
        mSongTitleLabel.setSelected(true);
        mSongArtistLabel.setSelected(true);
        mBackgroundLayer1 = (ImageView) view.findViewById(R.id.bg_layer1);
        mBackGroundLayer2 = (ImageView) view.findViewById(R.id.bg_layer2);
    }

    private void disableControls() {
        ViewUtils.disableViews(mMediaSeekBar);
    }

    /**
     * NONE shows the plain repeat icon in the theme's default button tint, ONE shows the
     * repeat-one icon in the primary color, and ALL shows the plain icon in the primary color.
     * Does nothing when the view is not created.
     */
    public void setupRepeatButton() {
        View rootView = getView();
        if (rootView != null) {
            int defaultTint = ViewUtils.getThemeAttribute(getActivity(), R.attr.primaryButtonTint);
            ImageButton repeatButton = (ImageButton) rootView.findViewById(R.id.repeat_button);
            PlayListManager playListManager = PlayListManager.getInstance(getActivity());
            if (playListManager.getRepeatMode() == PlayListManager.Repeat.NONE) {
                repeatButton.setImageResource(R.drawable.ic_repeat_white_24dp);
                repeatButton.setColorFilter(defaultTint);
            } else if (playListManager.getRepeatMode() == PlayListManager.Repeat.ONE) {
                repeatButton.setImageResource(R.drawable.ic_repeat_one_white_24dp);
                repeatButton.setColorFilter(mPrimaryColor);
            } else if (playListManager.getRepeatMode() == PlayListManager.Repeat.ALL) {
                repeatButton.setImageResource(R.drawable.ic_repeat_white_24dp);
                repeatButton.setColorFilter(mPrimaryColor);
            }

        }
    }

    public void setupShuffleButton() {
        View rootView = getView();
        if (rootView != null) {
            ImageButton shuffleButton = (ImageButton) rootView.findViewById(R.id.shuffle_button);
            PlayListManager playListManager = PlayListManager.getInstance(getActivity());
            // Only the tint shows shuffle state; the icon never changes.
            if (playListManager.isShuffleModeOn()) {
                shuffleButton.setColorFilter(mPrimaryColor);
                Log.d(TAG, "setupShuffleButton: ON");
            } else {
                int defaultTint = ViewUtils.getThemeAttribute(getActivity(), R.attr.primaryButtonTint);
                shuffleButton.setColorFilter(defaultTint);
                Log.d(TAG, "setupShuffleButton: OFF");
            }
        }
    }

    private void setUpListeners() {
        mPlayPause.setOnClickListener(this);
        mMediaNextButton.setOnClickListener(this);
        mMediaPreviousButton.setOnClickListener(this);
        mMediaSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Clearing mNowPlayingSong makes the next playing or paused update reload artwork and both
     * labels. The PLAY tag makes the next tap on the button start playback.
     */
    private void resetUI() {
        mMediaSeekBar.setEnabled(false);
        mMediaSeekBar.setProgress(0);
        mNowPlayingSong = null;
        mPlayPause.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        mPlayPause.setTag(" brisarix.github.io.musicplayer.PLAY");
        ViewUtils.setViewsGone(mCurrentDurationLabel, mTotalDurationLabel);
        mSongTitleLabel.setText("");
        mSongArtistLabel.setText("");
        resetArtWork();
    }

    protected void resetArtWork() {
        View rootView = getView();
        if (rootView != null) {
            ImageView albumArt = (ImageView) rootView.findViewById(R.id.albumArt);
            albumArt.setImageResource(R.drawable.player_place_holder);
        }
    }


    /**
     * Cycles NONE to ONE to ALL and back to NONE, shows the new mode in a snackbar, then redraws
     * the button from the manager's stored mode.
     */
    public void setRepeatMode() {
        PlayListManager playListManager = PlayListManager.getInstance(getActivity());
        if (playListManager.getRepeatMode() == PlayListManager.Repeat.NONE) {
            playListManager.setRepeatMode(PlayListManager.Repeat.ONE);
            showSnackBar("Repeat One");
        } else if (playListManager.getRepeatMode() == PlayListManager.Repeat.ONE) {
            playListManager.setRepeatMode(PlayListManager.Repeat.ALL);
            showSnackBar("Repeat All");
        } else if (playListManager.getRepeatMode() == PlayListManager.Repeat.ALL) {
            playListManager.setRepeatMode(PlayListManager.Repeat.NONE);
            showSnackBar("Repeat None");
        }
        setupRepeatButton();
    }

    /**
     * The snackbar appears only when the manager reports that the switch succeeded, but the button
     * is redrawn either way from the manager's actual state.
     */
    private void toggleShuffleMode() {
        PlayListManager playListManager = PlayListManager.getInstance(getActivity());
        if (playListManager.isShuffleModeOn()) {
            if (playListManager.turnOffShuffle()) {
                showSnackBar("Shuffle Off");
            }
        } else {
            if (playListManager.turnOnShuffle()) {
                showSnackBar("Shuffle On");
            }
        }
        setupShuffleButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mediaPlayPauseButton:
                // The play/pause button acts on the tag that the state handlers last set, not on
                // the player's live state, so every handler that changes the icon also sets the
                // matching tag.
                String tag = view.getTag().toString();
                if (tag.equals(" brisarix.github.io.musicplayer.PLAY")) {
                    startPlayback();
                } else if (tag.equals(" brisarix.github.io.musicplayer.PAUSE")) {
                    pausePlayback();
                }
                break;
            case R.id.mediaNextdButton:
                if (PlayListManager.getInstance(getActivity()).hasNext()) {
                    PlayListManager.getInstance(getActivity()).moveToNext();
                } else {
                    showSnackBar("No more songs to play");
                }
                break;
            case R.id.mediaPreviousButton:
                // More than 5 seconds into a track, previous restarts the current song; otherwise
                // it moves back a song. For example, at 12,000 ms it restarts, and at 3,000 ms it
                // goes to the previous song if there is one.
                if (getCurrentPlayerTime() > 5000) {
                    PlayListManager.getInstance(getActivity()).resetCurrent();
                } else if (PlayListManager.getInstance(getActivity()).hasPrevious()) {
                    PlayListManager.getInstance(getActivity()).moveToPrevious();
                } else {
                    showSnackBar("No more songs to play");
                }
                break;
            case R.id.mediaPlayButton:
                startPlayback();
                break;
            case R.id.mediaPauseButton:
                pausePlayback();
                break;
            case R.id.shuffle_button:
                toggleShuffleMode();
                break;
            case R.id.repeat_button:
                setRepeatMode();
                break;
            case R.id.equalizer_button:
                // The equalizer and play queue open as separate activities, and back closes the
                // hosting activity itself.
                startActivity(new Intent(getActivity(), EqualizerActivity.class));
                break;
            case R.id.back_button:
                getActivity().finish();
                break;
            case R.id.play_queue_button:
                startActivity(new Intent(getActivity(), PlayQueueActivity.class));
                break;
            case R.id.add_button:
                showAddToPlayListDialog();
                break;
        }
    }

    /**
     * Returns 0 when nothing is playing or the player throws, so the previous button then falls
     * through to the hasPrevious check.
     */
    private int getCurrentPlayerTime() {
        CompatAudioPlayer audioPlayer = PlayListManager.getInstance(getActivity()).getNowPlaying();
        if (audioPlayer != null) {
            try {
                return audioPlayer.getTrackCurrentTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
        return 0;
    }

    private void showAddToPlayListDialog() {
        // Nothing happens until a song has been shown. The callbacks check isResumed because the
        // dialog can report after this screen has been left.
        if (mNowPlayingSong != null) {
            AddToPlayListDialog
                    addToPlayListDialog = AddToPlayListDialog.newInstance();
            addToPlayListDialog.setSong(mNowPlayingSong);
            addToPlayListDialog.setAddToPlayListListener(new AddToPlayListDialog.AddToPlayListListener() {
                @Override
                public void onSongAddedToPlayList(Playlist playlist, Song song) {
                    if (isResumed()) {
                        showSnackBar(song.getSongTitle() + " added to " + playlist.getName());
                    }
                }

                @Override
                public void onSongsAddedToPlayList(Playlist playlist, List<Song> songs) {
                }

                @Override
                public void onAddSongToPlayListFailed(String playListName, Song songToAdd) {
                    if (isResumed()) {
                        showSnackBar("Failed to add " + songToAdd.getSongTitle() + " to " + playListName);
                    }
                }
            }).showCreateNew(true).showPlayNext(false).showPlayQueue(false).show(getActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_SETTING:
                if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("isChanged") && intent.getExtras().getBoolean("isChanged")) {
                }
                break;
        }
    }

    /**
     * The action string is the same one used as the button tag, and AudioPlayerService receives it
     * through startService.
     */
    public void pausePlayback() {
        sendMediaIntent(getActivity(), " brisarix.github.io.musicplayer.PAUSE");
    }

    /**
     * Every playback command reaches the service as an Intent action; startService delivers it
     * whether or not the service is already running.
     */
    private void sendMediaIntent(Context ctx, String action) {
        ctx.startService(new Intent(ctx, AudioPlayerService.class)
                .setAction(action));
    }

    public void startPlayback() {
        sendMediaIntent(getActivity(), " brisarix.github.io.musicplayer.PLAY");
    }


    /*
    Called when Seek bar changes
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label here; progress set by code already has its label
        // written by the progress runnable. Progress is in seconds, so 90 becomes 90,000 ms for
        // display.
        if (fromUser) {
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(progress * 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //Stops delayed progressTrack
        mHasSeekBarFocus = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //Tracks user's changes
        mMediaSeekBar.setProgress(seekBar.getProgress());
        final CompatAudioPlayer player = PlayListManager.getInstance(getActivity()).getNowPlaying();
        if (player != null) {
            // Seek bar units are seconds, so progress 90 seeks to 90,000 ms. Polling restarts
            // through updateProgress 500 ms later and ends at once if the player is no longer
            // playing.
            player.seekTo(seekBar.getProgress() * 1000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateProgress(player);
                }
            }, 500);
        }
    }

    /**
     * Shows the pause icon and sets the PAUSE tag so the next tap pauses, makes the time labels
     * visible, enables the seek bar, syncs its range and starts the polling thread.
     */
    protected void handlePlayingState(CompatAudioPlayer player) {
        mPlayPause.setImageResource(R.drawable.ic_pause_white_24dp);
        mPlayPause.setTag(" brisarix.github.io.musicplayer.PAUSE");

        ViewUtils.setViewsVisible(mTotalDurationLabel, mCurrentDurationLabel);
        ViewUtils.enableViews(mMediaSeekBar);
        setSeekTotalDuration(player);
        updateProgress(player);
        updateSongInformation(player);
    }

    /**
     * On the first song after a reset, artwork, labels and times are all loaded. After that,
     * everything is refreshed only when the song id changes, and each label is rewritten only when
     * its text differs; TextUtils.equals accepts null album names, while the title comparison
     * calls equals on the stored title.
     */
    private void updateSongInformation(CompatAudioPlayer player) {
        if (mNowPlayingSong == null) {
            Log.d(TAG, "there was no previous song playing");
            loadArtWork(player.getCurrentSong());
            mSongTitleLabel.setText(player.getCurrentSong().getSongTitle());
            mSongArtistLabel.setText(player.getCurrentSong().getAlbumName());
            mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackLength()));
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackCurrentTime()));
            mNowPlayingSong = player.getCurrentSong();
        } else {
            if (mNowPlayingSong.getId() != player.getCurrentSong().getId()) {
                //Song has changed
                loadArtWork(player.getCurrentSong());
                mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackLength()));
                mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackCurrentTime()));
                Log.d(TAG, "Previous id: " + mNowPlayingSong.getId());
                Log.d(TAG, "Now id: " + player.getCurrentSong().getId());
                if (!mNowPlayingSong.getSongTitle().equals(player.getCurrentSong().getSongTitle())) {
                    mSongTitleLabel.setText(player.getCurrentSong().getSongTitle());
                }
                if (!TextUtils.equals(mNowPlayingSong.getAlbumName(), player.getCurrentSong().getAlbumName())) {
                    mSongArtistLabel.setText(player.getCurrentSong().getAlbumName());
                }
                mNowPlayingSong = player.getCurrentSong();
            }
        }
    }

    @Override
    public void onServiceConnectionOpened() {
        if (isAdded()) {
            updateUI();
        }
    }

    @Override
    public void onServiceConnectionClosed() {
        if (isAdded()) {
            updateUI();
        }
    }

    private void loadArtWork(Song currentSong) {
        // Cancelling sets the old task's flag so its Glide callbacks ignore their result, and
        // removeCallbacks drops it from the queue if it has not run yet.
        if (mImageTaskRunnable != null) {
            mImageTaskRunnable.cancel();
            mHandler.removeCallbacks(mImageTaskRunnable);
        }
        mImageTaskRunnable = new ImageRunnableTask(currentSong);
        mHandler.post(mImageTaskRunnable);
    }


    /**
     * The art fades out, the bitmap is swapped in when that ends, the art fades back in, and only
     * then does the background load start, so the background always follows the visible art.
     */
    private void fadeInImage(final Song song, final Bitmap bitmap, boolean failedToLoad) {
        mAlbumArtImage.startAnimation(mArtFadeOutAnimation);
        // The listener is attached to the view's current animation, which startAnimation has just
        // set. The animation objects are shared and reused, so a new listener replaces the
        // previous chain's listener.
        mAlbumArtImage.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAlbumArtImage.setImageBitmap(bitmap);
                mAlbumArtImage.startAnimation(mArtFadeInAnimation);
                mAlbumArtImage.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        loadBackground(song, bitmap);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void loadBackground(Song song, Bitmap bitmap) {
        // Backgrounds are drawn only under the Transparent theme. With the artist-image setting
        // on, a separate image is fetched; otherwise the album art bitmap just shown is reused.
        if (ThemeStore.getSelectedTheme(getActivity()) == R.style.Transparent) {
            if (AppSetting.shouldUseArtistImageForPlayerScreen(getActivity())
                    && song != null) {
                String bgUrl = UrlManager.getInstance(getActivity())
                        .getUrlForBackground(getActivity(), song, false);
                Log.d(TAG, "Loading bg from : " + bgUrl);
                Glide.with(getActivity())
                        .load(bgUrl)
                        .asBitmap()
                        .centerCrop()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model,
                                                       Target<Bitmap> target, boolean isFirstResource) {
                                // A failed background load falls back to the default album art,
                                // processed the same way as a loaded image.
                                Bitmap bg = BitmapUtils.getDefaultAlbumArt(getActivity());
                                //Fall back to default background
                                fadeInBackground(getProcessedBackground(bg));
                                // Returning true marks the failure as handled in Glide's listener
                                // contract, so the target below gets no failure callback.
                                return true; // handled here
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model,
                                                           Target<Bitmap> target, boolean isFromMemoryCache,
                                                           boolean isFirstResource) {
                                // Returning false lets Glide go on to deliver the bitmap to the
                                // SimpleTarget, which does the fade.
                                return false;
                            }
                        }).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        fadeInBackground(getProcessedBackground(resource));
                    }
                });
            } else {
                Bitmap bg = bitmap;
                fadeInBackground(getProcessedBackground(bg));
            }
        } else {
            Log.d(TAG, "Not transparent theme, skipping bg loadAsync");
        }
    }

    @NonNull
    private BitmapDrawable getProcessedBackground(Bitmap bg) {
        //Blur it
        if (AppSetting.shouldBlurPlayerBackground(getActivity())) {
            // A blur radius of 80 is applied only when the blur setting is on. The result is
            // wrapped with this fragment's resources so it is scaled for the screen density.
            bg = NativeStackBlur.process(bg, 80);
        }
        return new BitmapDrawable(getResources(), bg);
    }

    /**
     * Two stacked layers act as a double buffer: the new drawable goes into the hidden layer,
     * which fades in while the visible one fades out. For example, from FIRST, layer 2 gets the
     * image and fades in over 700 ms, layer 1 fades out over 2500 ms, and the state becomes
     * SECOND.
     */
    private void fadeInBackground(BitmapDrawable bitmapDrawable) {
        if (mCurrentBackgroundLayout == FIRST) {
            // setBackground only exists from JELLY_BEAN on, so older versions use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                mBackGroundLayer2.setBackgroundDrawable(bitmapDrawable);
            } else {
                mBackGroundLayer2.setBackground(bitmapDrawable);
            }
            mBackGroundLayer2.startAnimation(mBGFadeInAnimation);
            mBackgroundLayer1.startAnimation(mBGFadeOutAnimation);
            mCurrentBackgroundLayout = SECOND;
        } else if (mCurrentBackgroundLayout == SECOND) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                mBackgroundLayer1.setBackgroundDrawable(bitmapDrawable);
            } else {
                mBackgroundLayer1.setBackground(bitmapDrawable);
            }
            mBackgroundLayer1.startAnimation(mBGFadeInAnimation);
            mBackGroundLayer2.startAnimation(mBGFadeOutAnimation);
            mCurrentBackgroundLayout = FIRST;
        }
    }

    /**
     * Each call starts a new low-priority thread that, about every 50 ms, reads the player's
     * position and posts the progress runnable so that view changes happen on the handler's
     * thread. The loop ends when the player stops playing, the fragment is no longer resumed, or a
     * drag clears the flag; any exception ends it after printing the stack trace.
     */
    public void updateProgress(final CompatAudioPlayer player) {
        mHasSeekBarFocus = true;
        new Thread() {
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    while (player.isPlaying()
                            && isResumed() && mHasSeekBarFocus) {
                        mCurrentDuration = player.getTrackCurrentTime();
                        mHandler.post(progress);
                        sleep(50);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Like the paused state, it shows the times and the play icon with its PLAY tag, but it
     * neither enables the seek bar nor starts polling.
     */
    private void handleReadyState() {
        CompatAudioPlayer player = PlayListManager.getInstance(getActivity()).getNowPlaying();
        if (player != null) {
            setSeekTotalDuration(player);
            mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackLength()));
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackCurrentTime()));
            ViewUtils.setViewsVisible(mTotalDurationLabel, mCurrentDurationLabel);
            mPlayPause.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            mPlayPause.setTag(" brisarix.github.io.musicplayer.PLAY");
            updateSongInformation(player);
        }
    }

    protected void handlePausedState(CompatAudioPlayer player) {
        // Polling is not stopped here; the loop in updateProgress ends by itself once the player
        // no longer reports playing.
        setSeekTotalDuration(player);
        mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackLength()));
        mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(player.getTrackCurrentTime()));
        ViewUtils.setViewsVisible(mTotalDurationLabel, mCurrentDurationLabel);
        mPlayPause.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        mPlayPause.setTag(" brisarix.github.io.musicplayer.PLAY");
        updateSongInformation(player);
    }

    protected void handleStoppedState(CompatAudioPlayer player) {
        mMediaSeekBar.setProgress(0);
        mMediaSeekBar.setEnabled(false);
        // Next and previous are greyed with a color filter while stopped, and the time labels are
        // hidden and set to zero.
        ViewUtils.setButtonsColorFilter(mGrayColor, mMediaNextButton, mMediaPreviousButton);
        ViewUtils.setViewsGone(mTotalDurationLabel, mCurrentDurationLabel);
        mPlayPause.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        mPlayPause.setTag(" brisarix.github.io.musicplayer.PLAY");
        mCurrentDurationLabel.setText("00:00");
        mTotalDurationLabel.setText("00:00");
    }

    private void setSeekTotalDuration(CompatAudioPlayer player) {
        int totalDuration = player.getTrackLength();
        // The bar's maximum is in whole seconds and is rewritten only when it no longer matches
        // the track length. For example, a 180,000 ms track sets the maximum to 180, and later
        // calls see 180 times 1000 equal the length and skip.
        if (mMediaSeekBar.getMax() * 1000 != totalDuration) {
            mMediaSeekBar.setMax((int) (totalDuration / 1000));
            mMediaSeekBar.setProgress((int) (player.getTrackCurrentTime() / 1000));
        }
    }

    @Override
    public void performSearch(String query) {
        //Nothing
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    public void onArtWorkUrlAdded(AlbumArtUrl url) {
        // Reloads the art when the new URL's key matches either the current song's artwork key or
        // its artist name, which covers both album and artist images.
        if (isAdded()) {
            CompatAudioPlayer player = PlayListManager.getInstance(getActivity()).getNowPlaying();
            if (player != null && (player.getCurrentSong().getArtWorkKey().equals(url.getKey()) || player.getCurrentSong().getArtistName().equals(url.getKey()))) {
                loadArtWork(player.getCurrentSong());
            }
        }
    }

    @Override
    public String getFragmentName() {
        // The same label serves as both title and subtitle for this screen.
        return "Now Playing";
    }

    @Override
    public String getFragmentSubTitle() {
        return "Now Playing";
    }

    private class MediaStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts that arrive while the fragment is not resumed are ignored; onResume calls
            // updateUI afterwards to catch up.
            if (isResumed()) {
                switch (action) {
                    case "RESET_UI":
                        Log.d(TAG, "Received Broadcast to reset UI");
                        resetUI();
                        break;
                    case "UI_UPDATE":    //Should handle state immediately
                        Log.d(TAG, "Received Broadcast to update UI");
                        updateUI();
                        break;
                    case "PLAYER_READY":
                        handleReadyState();
                        break;
                }
            }
        }
    }

    /**
     * One artwork request for one song. cancel only sets a flag that both Glide callbacks check;
     * the Glide request itself is not stopped.
     */
    private class ImageRunnableTask implements Runnable {
        private Song currentSong;
        private boolean mCanceled;

        public ImageRunnableTask(Song currentSong) {
            this.currentSong = currentSong;
        }

        public void cancel() {
            mCanceled = true;
        }

        @Override
        public void run() {
            startGlideLoad(currentSong);
        }

        private void startGlideLoad(final Song currentSong) {
            // The URL comes from UrlManager for this song, and the default art serves as
            // placeholder while the load is running.
            String artworkUrl = UrlManager.getInstance(getActivity()).getUrlForSong(getActivity(), currentSong);
            Log.d(TAG, "loading artwork from: " + artworkUrl);
            Glide.with(getActivity())
                    .load(artworkUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.defalut_art)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the default art is decoded from resources and faded in
                            // like a loaded image, unless this task has been cancelled.
                            if (!mCanceled) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.defalut_art);
                                if (bitmap != null) {
                                    fadeInImage(currentSong, bitmap, true);
                                }
                            }
                            // Handled here, so Glide's target does not also receive the failure.
                            return true; // handled here
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model,
                                                       Target<Bitmap> target, boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // A result for a cancelled task is dropped, so only the newest song's art
                    // reaches the screen.
                    if (!mCanceled) {
                        fadeInImage(currentSong, resource, false);
                    }
                }
            });
        }
    }
}
