/*
 * Drives the now-playing screen: a base fragment whose subclasses supply the skin layout and extra
 * controls, while it binds the shared views, mirrors player state from NowPlayingViewModel and
 * routes button, seek bar, pager and menu input to EonRepo. Each observed ActivePlayerLoadResult
 * is stored and passed to updateUi, which picks a playing, paused, buffering or ready branch and
 * refills the labels, seek bar, header art and artwork pager. A fixed-rate task on a background
 * scheduler posts progress updates to the main thread once a second between onResume and onPause.
 * Those ticks are skipped while the user drags the seek bar or a panel transition runs. Two
 * receivers share the fragment's state: a local one for service UI broadcasts, tied to resume and
 * pause, and a headset-plug one registered only while no player exists.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.audio_playback.PlaybackHandler;
import brisarix.github.io.musicplayer.adapters.ArtPagerAdapter;
import brisarix.github.io.musicplayer.activities.AlbumActivity;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.ActivePlayerLoadResult;
import brisarix.github.io.musicplayer.architecture_components.view_models.NowPlayingViewModel;
import brisarix.github.io.musicplayer.artists.ArtistActivity;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayer;
import brisarix.github.io.musicplayer.audio_playback.QueueController;
import brisarix.github.io.musicplayer.bottom_sheets.SleepTimerBS;
import brisarix.github.io.musicplayer.bottom_sheets.VolumeBottomSheet;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
import brisarix.github.io.musicplayer.equalizer.EqualizerActivity;
import brisarix.github.io.musicplayer.fragments.AbsBaseViewModelFragment;
import brisarix.github.io.musicplayer.fragments.LyricsFragment;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.ExtraControlsFragment;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.NPActionListener;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.NPControlsDelegate;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.NPControlsDelegateHandler;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABListener;
import brisarix.github.io.musicplayer.interfaces.FragmentInteractionListener;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.reusable.SlidingUpActivity;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.LongTouchActionListener;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.util.TimeConverter;
import brisarix.github.io.musicplayer.util.ViewUtils;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.ColorStateImageView;
import brisarix.github.io.musicplayer.views.FontCache;
import brisarix.github.io.musicplayer.views.ViewPagerTransformation;

/**
 * Subclasses must implement setupExtraControls and may override onArtWorkPagerAdapterReady and the
 * color setters. The hosting activity must implement FragmentInteractionListener, because onResume
 * casts it. It may also implement SlidingUpActivity and ABListener, which enable the bottom panel
 * and adaptive background paths.
 */
public abstract class AbsMPFragment extends AbsBaseViewModelFragment<ActivePlayerLoadResult, NowPlayingViewModel>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, NPControlsDelegateHandler, NPActionListener {

    /**
     * Period of the fixed-rate progress task in scheduleSeekBarUpdate, so the elapsed-time label
     * and both progress bars advance in whole-second steps.
     */
    private static final long PROGRESS_UPDATE_INTERVAL = 1000; // 1s
    /**
     * Delay before the first progress tick after scheduling, so the labels catch up soon after
     * resume or a seek instead of waiting a full period.
     */
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100; // 100ms
    /**
     * Request code handed to the gallery picker in selectCustomArtworkFor and matched again in
     * onActivityResult; results with any other code are not handled there.
     */
    private static final int SELECT_ALBUM_ART = 113;

    /*
     * Views.
     */
    @Nullable
    @BindView(R.id.root_mini)
    View mMiniPlayerContainer;
    @BindView(R.id.player_content)
    ViewGroup mRootContainer;
    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.header_progress)
    ProgressBar mHeaderProgressBar;
    @BindView(R.id.header_play_button)
    AutoColorImageView mHeaderPlayPause;
    @BindView(R.id.header_next_button)
    AutoColorImageView mHeaderNextButton;
    @BindView(R.id.header_previous_button)
    AutoColorImageView mHeaderPreviousButton;
    @BindView(R.id.header_art_view)
    ImageView mHeaderArtImage;
    @BindView(R.id.header_title)
    TextView mHeaderTitleLabel;
    @BindView(R.id.header_sub_title)
    TextView mHeaderSubTitleLabel;
    @BindView(R.id.currentDurationLabel)
    TextView mCurrentDurationLabel;
    @BindView(R.id.totalDurationLabel)
    TextView mTotalDurationLabel;
    @BindView(R.id.songTitleLabel)
    TextView mTrackTitleLabel;
    @BindView(R.id.albumDetail)
    TextView mArtistLabel;
    @BindView(R.id.mediaSeekbar)
    SeekBar mMediaSeekBar;
    @BindView(R.id.artwork_pager)
    ViewPager mArtWorkPager;
    @BindView(R.id.mediaPreviousButton)
    AutoColorImageView mMediaPreviousButton;
    @BindView(R.id.mediaNextdButton)
    AutoColorImageView mMediaNextButton;
    @BindView(R.id.shuffle_button)
    ColorStateImageView mShuffleButton;
    @BindView(R.id.repeat_button)
    ColorStateImageView mRepeatButton;
    @BindView(R.id.extra_options_button)
    ImageView mOverFlowButton;
    @BindView(R.id.lyrics_button)
    ImageView mLyricsButton;

    /**
     * Track shown in the labels. Both updateTrackInformation overloads set it and resetUI clears
     * it. The favorite, share, playlist, album, artist and custom artwork actions read it.
     */
    private Track mNowPlayingTrack;
    /**
     * Player from the last load result, or null when none exists. onResume only restarts progress
     * when it is non-null, and the progress task only reads it while it is playing or paused.
     */
    private AudioPlayer mCurrentAudioPlayer;

    private NPControlsDelegate mNPControlsDelegate;
    private FragmentInteractionListener mFragmentInteractionListener;
    /**
     * Handle of the running progress task; a null, cancelled or finished handle lets
     * scheduleSeekBarUpdate start a new one.
     */
    private ScheduledFuture<?> mScheduleFuture;

    /**
     * True between start and end of the panel transition in showControlsPanel; the scheduler does
     * not post progress updates meanwhile.
     */
    private boolean mTransitionInProgress;
    /**
     * Tracks headset receiver registration, so registerHeadsetReceiver does not register twice and
     * updateUi only unregisters after a register.
     */
    private boolean mHeadsetReceiverRegistered;
    /**
     * Set while the user holds the seek bar thumb, so the timer does not overwrite the position
     * being dragged.
     */
    private boolean mSeekBarIsDragging;
    private MediaStateReceiver mMediaStateReceiver;
    /**
     * Last value delivered by the view model observer; updateUi reads it and setupArtworkAdapter
     * checks its forceUpdateUI flag.
     */
    private ActivePlayerLoadResult mActivePlayerLoadResult;
    private ArtPagerAdapter mArtPagerAdapter;
    private HeadsetReceiver mHeadsetReceiver;
    private NPMenuBottomSheet mNPMenuBottomSheet;
    /**
     * Built once in onCreate and reused on every onResume registration of mMediaStateReceiver.
     */
    private IntentFilter mIntentFilter;

    /**
     * Chooses the subclass for the skin id stored in settings. Any id not listed, for example 3,
     * falls through to MPFragmentSelectedTheme.
     */
    public static AbsMPFragment newInstance() {
        int selectedSkin = AppSetting.getSelectedNPSkin().getId();

        switch (selectedSkin) {
            case 0:
                return new MPFragmentCenterFit();
            case 1:
                return new MPFragmentCenterFitAdaptive();
            case 10:
                return new MPFragmentCenterSquare();
            case 11:
                return new MPFragmentCenterSquareAdaptive();
            case 12:
                return new MPFragmentCenterSquareBlur();
            case 20:
                return new MPFragmentTopSquare();
            case 21:
                return new MPFragmentTopSquareAdaptive();
            case 22:
                return new MPFragmentTopSquareBlur();
            case 30:
                return new MPFragmentMinimal();
            case 31:
                return new MPFragmentMinimalAdaptive();
            case 32:
                return new MPFragmentMinimalBlur();
            case 2:
                return new MPFragmentMaterialBlur();
            case 40:
                return new MPFragmentCircle();
            case 41:
                return new MPFragmentCircleAdaptive();
            case 42:
                return new MPFragmentCircleBlur();
            case 50:
                return new MPFragmentFullScreen();
        }

        return new MPFragmentSelectedTheme();
    }

    @Override
    protected int getLayoutResource() {
        // The layout comes from the same skin setting that newInstance reads, so the subclass and
        // its layout match while that setting stays unchanged.
        return AppSetting.getSelectedNPSkin().getLayoutResource();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receiver and filter are created once here rather than in onResume, so the same receiver
        // instance can be unregistered in onPause.
        mMediaStateReceiver = new MediaStateReceiver();
        mIntentFilter = new IntentFilter(AudioPlayerService.RESET_UI);
        mIntentFilter.addAction(AudioPlayerService.UI_UPDATE);
        mIntentFilter.addAction(AudioPlayerService.PLAYER_READY);
        mIntentFilter.addAction(AudioPlayerService.NO_MEDIA);
    }

    @Override
    protected void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The header button starts in the play state; setupPlayPauseButton later swaps its
            // icon and tag together as player state arrives.
            mHeaderPlayPause.setImageResource(R.drawable.round_play_arrow_black_36);
            setUpListeners(getActivity());
        }

        // Selecting the labels lets them run marquee scrolling for long titles where the layout
        // enables it.
        mHeaderTitleLabel.setSelected(true);
        mTrackTitleLabel.setSelected(true);
        mHeaderSubTitleLabel.setSelected(true);
        mArtistLabel.setSelected(true);

        mArtWorkPager.setPageTransformer(false, new ViewPagerTransformation(ViewPagerTransformation.TransformType.SLIDE_OVER));
        // An offscreen limit of 2 keeps two artwork pages on each side of the current one
        // attached, so nearby pages are ready when swiping.
        mArtWorkPager.setOffscreenPageLimit(2);
        // Extra controls are added only when the skin layout has their container. The header skip
        // buttons are hidden when the mini-bar extras setting is off.
        configExtraOptionsFragment(rootView);
        if (!AppSetting.showExtraMiniBarControls()) {
            mHeaderNextButton.setVisibility(View.GONE);
            mHeaderPreviousButton.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the artwork pager square once it has been measured. The side is the pager width in
     * portrait and its height in landscape; for example, a 1080 px wide portrait pager becomes
     * 1080 x 1080. That size is then passed to setupExtraControls.
     */
    protected void forceSquareArtwork(boolean isLandscape) {
        if (mArtWorkPager == null) {
            return;
        }

        mArtWorkPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout can fire before the pager has a width or after the fragment detaches. The
                // listener waits for a positive width, then removes itself, so the resize and the
                // extra-controls setup run once.
                if (isAdded() && mArtWorkPager != null && mArtWorkPager.getWidth() > 0) {
                    mArtWorkPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int targetDimension = mArtWorkPager.getWidth();
                    if (isLandscape)
                        targetDimension = mArtWorkPager.getHeight();

                    // Force set dimensions so width/height match
                    mArtWorkPager.getLayoutParams().width = targetDimension;
                    mArtWorkPager.getLayoutParams().height = targetDimension;
                    mArtWorkPager.requestLayout();

                    if (getContext() != null) {
                        setupExtraControls(getContext(), isLandscape, targetDimension);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Local broadcasts reach the fragment only between resume and pause;
            // MediaStateReceiver also returns early when the fragment is not resumed.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMediaStateReceiver, mIntentFilter);
        }

        // This cast requires the host activity to implement FragmentInteractionListener, otherwise
        // a ClassCastException is thrown. onPause clears the field, which is why the click
        // handlers null-check it.
        mFragmentInteractionListener = (FragmentInteractionListener) getActivity();

        // Repeat and shuffle state may have changed while paused, so both buttons are re-read from
        // EonRepo. Progress resumes only when a player is already known.
        setupRepeatButton();
        setupShuffleButton();

        if (mCurrentAudioPlayer != null) {
            scheduleSeekBarUpdate();
        }
    }

    /**
     * Registers for headset plug events only when resumeOnHeadsetReconnect is on and
     * headsetReceiveAlways is off. It is called from the no-player branch of updateUi, when a
     * track is ready but no player exists.
     */
    private void registerHeadsetReceiver() {
        if (!AppSetting.headsetReceiveAlways && AppSetting.resumeOnHeadsetReconnect) {
            if (mHeadsetReceiverRegistered) {
                Logger.d(getLogTag(), "HeadsetReceiver is already registered, skip...");
                return;
            }

            // The receiver is created lazily and then kept, so later unregister calls use the same
            // instance.
            if (mHeadsetReceiver == null) {
                mHeadsetReceiver = new HeadsetReceiver();
            }

            if (getActivity() == null) {
                return;
            }

            getActivity().registerReceiver(mHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            mHeadsetReceiverRegistered = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMediaStateReceiver);
        }
        // Dropping the listener and stopping the timer mirror onResume, so no clicks reach the
        // activity and no progress ticks run while the fragment is paused.
        mFragmentInteractionListener = null;
        stopSeekBarUpdate();
    }

    /**
     * The platform throws when unregistering a receiver that is not registered. That exception is
     * swallowed, so this can be called from releaseResources in any state; the flag then stays as
     * it was.
     */
    private void unregisterHeadsetReceiver() {
        if (getActivity() == null) {
            return;
        }

        try {
            getActivity().unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiverRegistered = false;
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    protected NowPlayingViewModel onCreateViewModel(FragmentActivity fragmentActivity) {
        // Scoped to the activity, so this fragment shares one NowPlayingViewModel instance with
        // other fragments of the same activity.
        return new ViewModelProvider(fragmentActivity).get(NowPlayingViewModel.class);
    }

    @Override
    protected Observer<ActivePlayerLoadResult> onCreateDataObserver() {
        return new Observer<ActivePlayerLoadResult>() {
            @Override
            public void onChanged(ActivePlayerLoadResult activePlayerLoadResult) {
                // Results that arrive while the fragment is detached are dropped, because updateUi
                // touches views and the activity.
                if (isAdded()) {
                    mActivePlayerLoadResult = activePlayerLoadResult;
                    updateUi();
                }
            }
        };
    }

    /*
     * Adds the extra controls fragment if the layout has a container for it.
     */
    public void configExtraOptionsFragment(View rootView) {
        // Uses the theme's main text color through getControlsColor, which subclasses can override
        // to color the extra controls differently.
        if (null == rootView.findViewById(R.id.extra_controls_container)) {
            return;
        }

        addExtraControlsFragment(getControlsColor());
    }

    protected void removeExtraControlsFragment() {
        try {
            // executePendingTransactions runs the removal at once, so a following
            // addExtraControlsFragment finds an empty container and adds a fresh instance. Any
            // error is only printed.
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.extra_controls_container);
            if (fragment != null) {
                if (fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commit();
                    getChildFragmentManager().executePendingTransactions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getControlsColor() {
        return AppSetting.getThemeConfigs().getMainTextColor();
    }

    protected void addExtraControlsFragment(int controlsColor) {
        try {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.extra_controls_container);
            // Adding only when the container is empty keeps a single controls fragment across
            // repeated initUI calls or restored child fragments.
            if (null == fragment) {
                getChildFragmentManager().beginTransaction().add(R.id.extra_controls_container, ExtraControlsFragment.newInstance(controlsColor)).commit();
                getChildFragmentManager().executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the heart without animation. Nothing happens until the delegate has registered and
     * a track is shown.
     */
    protected void configureFavoriteButton() {
        if (mNPControlsDelegate != null && mNowPlayingTrack != null) {
            mNPControlsDelegate.setupFavorite(mNowPlayingTrack.isInFavorites(), false);
        }
    }

    /**
     * Applies one control color to the labels, skip buttons, seek bar, overflow, lyrics and back
     * buttons, repeat and shuffle, and the extra controls. Repeat and shuffle also get the pressed
     * color for their selected state.
     */
    protected void setControlsColor(int mainColor, int controlsColor, int controlsColorPressed) {
        setTextViewsColor(controlsColor);
        setImageViewsColor(controlsColor);
        setSeekBarColor(mMediaSeekBar, controlsColor);
        setOverFLowButtonColor(mainColor, controlsColor, controlsColorPressed);
        setLyricsButtonColor(mainColor, controlsColor, controlsColorPressed);
        if (mBackButton != null) {
            mBackButton.setColorFilter(controlsColor);
        }
        mRepeatButton.setColors(controlsColor, controlsColorPressed);
        mShuffleButton.setColors(controlsColor, controlsColorPressed);

        setExtraControlsColor(controlsColor);
    }

    protected void setExtraControlsColor(int controlsColor) {
        if (mNPControlsDelegate != null) {
            // The extra controls are reached only after they have called
            // registerNPControlsDelegate; a color set before that does not reach them.
            mNPControlsDelegate.setColor(controlsColor);
        }
    }

    protected void setTextViewsColor(int color) {
        mCurrentDurationLabel.setTextColor(color);
        mTotalDurationLabel.setTextColor(color);
        mTrackTitleLabel.setTextColor(color);
        mArtistLabel.setTextColor(color);
        mMediaPreviousButton.setColorFilter(color);
        mMediaNextButton.setColorFilter(color);
    }

    protected void setImageViewsColor(int color) {
        mMediaPreviousButton.setColor(color);
        mMediaNextButton.setColor(color);
    }

    /**
     * SRC_IN replaces the drawable's color while keeping its shape, so both track and thumb take
     * the control color. Either drawable may be absent and is then skipped.
     */
    protected void setSeekBarColor(SeekBar seekBar, int controlsColor) {
        if (seekBar == null) {
            return;
        }

        Drawable progressDrawable = seekBar.getProgressDrawable();
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(controlsColor, PorterDuff.Mode.SRC_IN);
        }
        Drawable thumbDrawable = seekBar.getThumb();
        if (thumbDrawable != null) {
            thumbDrawable.setColorFilter(controlsColor, PorterDuff.Mode.SRC_IN);
        }
    }

    protected void setHeaderTextViewsColor(int color) {
        mHeaderTitleLabel.setTextColor(color);
        mHeaderSubTitleLabel.setTextColor(color);
    }

    protected void setHeaderImageViewsColor(int color) {
        mHeaderPlayPause.setColor(color);
    }

    protected void updateHeaderProgressBarColor(int color) {
        if (mHeaderProgressBar != null) {
            mHeaderProgressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * This base version tints with controlsColor alone; subclasses overriding it receive all three
     * colors.
     */
    protected void setOverFLowButtonColor(int mainColor, int controlsColor, int controlsColorPressed) {
        if (mOverFlowButton == null) {
            return;
        }
        mOverFlowButton.setColorFilter(controlsColor);
    }

    protected void setLyricsButtonColor(int mainColor, int controlsColor, int controlsColorPressed) {
        if (mLyricsButton == null) {
            return;
        }
        mLyricsButton.setColorFilter(controlsColor);
    }

    /**
     * Synchronized so only one refresh runs at a time. It returns early until a load result
     * exists. With a player, it checks playing, then paused, then buffering, and shows the bottom
     * panel; a player in none of these states changes no views. Without a player, the active track
     * is shown in a ready state, or a random track is requested when there is none.
     */
    private synchronized void updateUi() {
        if (mActivePlayerLoadResult == null) {
            return;
        }

        // The player reference is kept here because onResume and the progress task use it to
        // decide whether updates run.
        mCurrentAudioPlayer = mActivePlayerLoadResult.getAudioPlayer();
        if (mCurrentAudioPlayer != null) {
            if (mCurrentAudioPlayer.isPlaying()) {
                handlePlayingState(mCurrentAudioPlayer, mActivePlayerLoadResult.animateFavoriteButton());
                showBottomPanel();
            } else if (mCurrentAudioPlayer.isPaused()) {
                handlePausedState(mCurrentAudioPlayer, mActivePlayerLoadResult.animateFavoriteButton());
                showBottomPanel();
            } else if (mCurrentAudioPlayer.isBuffering()) {
                handleBufferState(mCurrentAudioPlayer);
                showBottomPanel();
            }

            // Once a player exists, the fragment's headset receiver is unregistered. It is
            // registered again only from the no-player branch below.
            if (mHeadsetReceiverRegistered) {
                unregisterHeadsetReceiver();
            }
        } else {
            Track activeTrack = mActivePlayerLoadResult.getActiveTrack();
            if (activeTrack != null) {
                handleReadyState(activeTrack);
                if (mNPControlsDelegate != null) {
                    mNPControlsDelegate.setupFavorite(activeTrack.isInFavorites(), mActivePlayerLoadResult.animateFavoriteButton());
                }
                registerHeadsetReceiver();
            } else {
                // With neither a player nor an active track, asks for a random track to be
                // prepared; updateUi changes no views in this case.
                processAction(PlaybackHandler.PREPARE_RANDOM);
            }
        }
    }

    /**
     * Forwards a PlaybackHandler action to EonRepo with a null second argument. The action is sent
     * only while the fragment is attached to an activity and is otherwise dropped.
     */
    void processAction(int action) {
        if (getActivity() != null && isAdded()) {
            EonRepo.instance().handleAction(action, null

            );
        }
    }

    private void showBottomPanel() {
        try {
            // A host that is not a SlidingUpActivity makes the cast throw. The exception is caught
            // and printed, so the panel call is skipped.
            SlidingUpActivity slidingUpActivity = (SlidingUpActivity) getActivity();
            if (slidingUpActivity != null) {
                slidingUpActivity.showBottomPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideBottomPanel() {
        try {
            if (getActivity() instanceof SlidingUpActivity) {
                ((SlidingUpActivity) getActivity()).hideBottomPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePlayingState(AudioPlayer mediaPlayer, boolean animateFavorite) {
        // Order of steps: icon, then the progress timer, then the seek range from the player's
        // current time and length, then labels and artwork.
        setupPlayPauseButton(true);
        scheduleSeekBarUpdate();
        setSeekTotalDuration(mediaPlayer.getTrackCurrentTime(), mediaPlayer.getTrackLength());
        updateTrackInformation(mediaPlayer, animateFavorite
        );
    }

    private void handlePausedState(AudioPlayer mediaPlayer, boolean animateFavorite) {
        // The timer stops and the seek range comes from the track's saved paused position rather
        // than the player. For example, 83000 and 215000 ms give progress 83 of max 215 when the
        // range changes.
        setupPlayPauseButton(false);
        updateTrackInformation(mediaPlayer, animateFavorite
        );
        stopSeekBarUpdate();
        Track pausedTrack = mediaPlayer.getCurrentTrack();
        if (pausedTrack != null) {
            setSeekTotalDuration(pausedTrack.getPausedPosition(), (int) pausedTrack.getDuration());
            mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer((int) pausedTrack.getDuration()));
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(pausedTrack.getPausedPosition()));
            ViewUtils.setViewsVisible(mTotalDurationLabel, mCurrentDurationLabel);
        }
    }

    private void handleBufferState(AudioPlayer mediaPlayer) {
        setupPlayPauseButton(false);
        Track loadedTrack = mediaPlayer.getCurrentTrack();
        if (loadedTrack == null) {
            return;
        }
        // The saved paused position is reused only when this track is the last active one, and a
        // different track starts at 0. For example, a track with id 7 and paused position 40000
        // shows 40000 only if the last active id is also 7. The seek range is not reset here.
        int currentDuration = loadedTrack.getId() == EonRepo.instance().getLastActiveTrackId() ? loadedTrack.getPausedPosition() : 0;
        ViewUtils.setViewsVisible(mTotalDurationLabel, mCurrentDurationLabel);
        ViewUtils.enableViews(mMediaSeekBar);
        updateTrackInformation(loadedTrack, currentDuration);
    }

    /**
     * Used when a track is queued but no player exists. It applies the same resume-position rule
     * as the buffering state, and additionally resets the seek range and shows the bottom panel.
     */
    private void handleReadyState(Track activeTrack) {
        setupPlayPauseButton(false);
        if (activeTrack != null) {
            int currentDuration = activeTrack.getId() == EonRepo.instance().getLastActiveTrackId() ? activeTrack.getPausedPosition() : 0;
            setSeekTotalDuration(currentDuration, (int) activeTrack.getDuration());
            mTotalDurationLabel.setText(TimeConverter.milliSecondsToTimer(activeTrack.getDuration()));
            mCurrentDurationLabel.setText(TimeConverter.milliSecondsToTimer(currentDuration));
            ViewUtils.setViewsVisible(mTotalDurationLabel, mCurrentDurationLabel);
            updateTrackInformation(activeTrack, currentDuration);
            showBottomPanel();
        }
    }

    /**
     * Clears the header and main labels, seek progress and the shown track, sets the play state
     * and stops the timer. The header labels are only rewritten when they are not already empty.
     */
    private void resetUI() {
        setupPlayPauseButton(false);
        mHeaderPlayPause.setImageResource(R.drawable.round_play_arrow_black_36);
        mHeaderPlayPause.setTag(" brisarix.github.io.musicplayer.PLAY");
        if (!"".equals(mHeaderTitleLabel.getText().toString())) {
            mHeaderTitleLabel.setText("");
        }
        if (!"".equals(mHeaderSubTitleLabel.getText().toString())) {
            mHeaderSubTitleLabel.setText("");
        }
        mMediaSeekBar.setProgress(0);
        mNowPlayingTrack = null;
        mTrackTitleLabel.setText("");
        mArtistLabel.setText("");
        stopSeekBarUpdate();
    }

    /**
     * The tag doubles as state: onClick reads it to choose between PLAY and PAUSE, so the icon and
     * tag must always change together.
     */
    protected void setupPlayPauseButton(boolean isPlaying) {
        if (isPlaying) {
            mHeaderPlayPause.setImageResource(R.drawable.round_pause_black_36);
            mHeaderPlayPause.setTag(" brisarix.github.io.musicplayer.PAUSE");
        } else {
            mHeaderPlayPause.setImageResource(R.drawable.round_play_arrow_black_36);
            mHeaderPlayPause.setTag(" brisarix.github.io.musicplayer.PLAY");
        }
    }

    /**
     * Player-based refresh: the times come from the player and the details from its current track.
     * When the current track is null, only the time labels change. The artist label falls back to
     * the album name when the artist is null.
     */
    private void updateTrackInformation(final AudioPlayer audioPlayer, boolean animateFavorite) {
        String totalTimeLabel = TimeConverter.milliSecondsToTimer(audioPlayer.getTrackLength());
        mTotalDurationLabel.setText(totalTimeLabel);

        String currentTimeLabel = TimeConverter.milliSecondsToTimer(audioPlayer.getTrackCurrentTime());
        mCurrentDurationLabel.setText(currentTimeLabel);

        Track currentTrack = audioPlayer.getCurrentTrack();
        if (currentTrack != null) {
            mHeaderTitleLabel.setText(currentTrack.getTitle());
            mHeaderSubTitleLabel.setText(currentTrack.getArtistName());
            mTrackTitleLabel.setText(currentTrack.getTitle());
            if (currentTrack.getArtistName() != null) {
                mArtistLabel.setText(currentTrack.getArtistName());
            } else {
                mArtistLabel.setText(currentTrack.getAlbumName());
            }
            loadHeaderImage(currentTrack);
            // Shuffle button and pager are refreshed on each player-based update. Then the track
            // is recorded and the heart is refreshed with the requested animation.
            setupShuffleButton();
            setupArtworkAdapter();
            mNowPlayingTrack = currentTrack;
            if (mNPControlsDelegate != null) {
                mNPControlsDelegate.setupFavorite(mNowPlayingTrack.isInFavorites(), animateFavorite);
            }
        }
    }

    /**
     * Track-based refresh for the buffering and ready states. It takes the start position from the
     * caller and, unlike the player overload, does not touch the shuffle button or the heart.
     */
    private void updateTrackInformation(Track track, int currentDuration) {
        String totalTimeLabel = TimeConverter.milliSecondsToTimer(track.getDuration());
        mTotalDurationLabel.setText(totalTimeLabel);

        String currentTimeLabel = TimeConverter.milliSecondsToTimer(currentDuration);
        mCurrentDurationLabel.setText(currentTimeLabel);

        mHeaderTitleLabel.setText(track.getTitle());
        mHeaderSubTitleLabel.setText(track.getArtistName());
        mTrackTitleLabel.setText(track.getTitle());
        if (track.getArtistName() != null) {
            mArtistLabel.setText(track.getArtistName());
        } else {
            mArtistLabel.setText(track.getAlbumName());
        }
        mNowPlayingTrack = track;
        loadHeaderImage(track);
        setupArtworkAdapter();
    }

    /**
     * Seek bars work in whole seconds, and the range is reset only when max × 1000 differs from
     * the new total. With max 0 and total 215000 ms, max becomes 215 and a current 83000 ms
     * becomes progress 83. A later call with 215000 again changes nothing, progress included. A
     * total that is not a whole second, such as 215400, never matches, so the range is reset on
     * every call.
     */
    private void setSeekTotalDuration(int currentDuration, int totalDuration) {
        int durationDiff = (mMediaSeekBar.getMax() * 1000) - totalDuration;
        if (durationDiff != 0) {
            mMediaSeekBar.setMax(totalDuration / 1000);
            mMediaSeekBar.setProgress(currentDuration / 1000);
            mHeaderProgressBar.setMax(totalDuration / 1000);
            mHeaderProgressBar.setProgress(currentDuration / 1000);
        }
    }

    /**
     * Runs on the main thread, posted by the scheduler. It skips a tick while dragging or when
     * there is no player. It stops the timer once the player is neither playing nor paused, and
     * also on any exception, so a failing player does not keep posting ticks.
     */
    private final Runnable progressUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                try {
                    if (mSeekBarIsDragging || mCurrentAudioPlayer == null) {
                        Logger.d(getLogTag(), "progressUpdate skip, mSeekBarIsDragging=" + mSeekBarIsDragging + " mCurrentAudioPlayer=" + mCurrentAudioPlayer);
                        return;
                    }

                    if (mCurrentAudioPlayer.isPlaying() || mCurrentAudioPlayer.isPaused()) {
                        int currentDuration = mCurrentAudioPlayer.getTrackCurrentTime();
                        String currentDurationLabel = TimeConverter.milliSecondsToTimer(currentDuration);
                        mCurrentDurationLabel.setText(currentDurationLabel);
                        mMediaSeekBar.setProgress(currentDuration / 1000);
                        mHeaderProgressBar.setProgress(currentDuration / 1000);
                    } else {
                        stopSeekBarUpdate();
                    }
                } catch (Exception e) {
                    stopSeekBarUpdate();
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Starts a fixed-rate task only when none is active, so repeated calls from onResume, state
     * updates and the post-seek delay do not stack timers. Ticks begin after 100 ms and repeat
     * every 1000 ms. Each tick moves to the main thread unless a transition is running.
     */
    private void scheduleSeekBarUpdate() {
        if (null == mScheduleFuture || mScheduleFuture.isCancelled() || mScheduleFuture.isDone()) {
            mScheduleFuture = Eon.instance.scheduleThread().scheduleAtFixedRate(() -> {
                if (!mTransitionInProgress) {
                    Eon.instance.mainThread().execute(progressUpdateRunnable);
                }
            }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSeekBarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish. Resetting the drag flag
            // keeps a drag interrupted by pause from blocking later updates.
            mScheduleFuture.cancel(false);
            mSeekBarIsDragging = false;
        }
    }

    private void loadHeaderImage(Track track) {
        if (isAdded()) {
            if (AppSetting.useDynamicArtwork) {
                // With dynamic artwork, a letter tile on the theme's artwork background becomes
                // the error image. ColorGenerator derives the tile's text color from
                // track.toString(), so equal track strings get the same color.
                int color = ColorGenerator.MATERIAL.getColor(track.toString());
                TextDrawable drawable = TextDrawable.builder().beginConfig().useFont(FontCache.getBoldTypeface()).textColor(color).endConfig().buildRect(track.getFirstChar(), AppSetting.getThemeConfigs().mArtworkBGColor);

                GlideLocalRequest.Builder.from(Glide.with(requireContext()), track.getTrackCover())
                        .errorDrawable(drawable)
                        .build()
                        .into(mHeaderArtImage);

            } else {
                GlideLocalRequest.Builder.from(Glide.with(requireContext()), track.getTrackCover())
                        .build()
                        .into(mHeaderArtImage);
            }
        }
    }

    /**
     * Hook for skins. Returning true tells setupArtworkAdapter that the subclass handled the
     * adapter, which skips the adaptive background palette request.
     */
    protected boolean onArtWorkPagerAdapterReady(ArtPagerAdapter artPagerAdapter, int position) {
        return false;
    }

    private void setupArtworkAdapter() {
        if (!isAdded()) return;

        // The page listener is detached while the adapter is swapped and the current item set,
        // then reattached. This keeps these programmatic changes from reaching onPageSelected.
        mArtWorkPager.removeOnPageChangeListener(this);

        boolean forceUpdate = mActivePlayerLoadResult != null && mActivePlayerLoadResult.forceUpdateUI();
        int activeItem;
        // A new adapter sized to the queue is built on first use or when the load result asks for
        // a forced update; otherwise the existing one is notified. Disabling save-from-parent
        // keeps the pager from restoring its own saved page over the active index.
        if (mArtPagerAdapter == null || forceUpdate) {
            mArtPagerAdapter = new ArtPagerAdapter(getChildFragmentManager(), EonRepo.instance().getPlayQueueSize());
            mArtWorkPager.setSaveFromParentEnabled(false);
            mArtWorkPager.setAdapter(mArtPagerAdapter);
        } else {
            mArtPagerAdapter.notifyDataSetChanged();
        }
        activeItem = EonRepo.instance().getActiveIndex();
        if (mArtWorkPager.getCurrentItem() != activeItem) {
            mArtWorkPager.setCurrentItem(activeItem);
        }
        mArtWorkPager.addOnPageChangeListener(this);

        if (onArtWorkPagerAdapterReady(mArtPagerAdapter, activeItem)) {
            return;
        }

        // -3 is the adaptive background theme
        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
            // Only an activity implementing ABListener receives the palette for the active page.
            if (getActivity() instanceof ABListener) {
                mArtPagerAdapter.requestPalette((ABListener) getActivity(), activeItem);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping to a page opens the track at that index. The index check avoids reopening the
        // track that is already active when the pager settles on it.
        if (EonRepo.instance().getActiveIndex() != position) {
            EonRepo.instance().openTrackAt(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setupRepeatButton() {
        if (mRepeatButton == null) {
            return;
        }
        // Icon and color follow the repeat mode: NONE shows the plain icon in the default color,
        // ONE the repeat-one icon in the selected color, and ALL the plain icon in the selected
        // color.
        if (EonRepo.instance().getRepeatMode() == QueueController.Repeat.NONE) {
            mRepeatButton.setImageResource(R.drawable.round_repeat_black_24);
            mRepeatButton.applyDefaultColor();
        } else if (EonRepo.instance().getRepeatMode() == QueueController.Repeat.ONE) {
            mRepeatButton.setImageResource(R.drawable.round_repeat_one_black_24);
            mRepeatButton.applySelectedColor();
        } else if (EonRepo.instance().getRepeatMode() == QueueController.Repeat.ALL) {
            mRepeatButton.setImageResource(R.drawable.round_repeat_black_24);
            mRepeatButton.applySelectedColor();
        }
    }

    private void setupShuffleButton() {
        if (mShuffleButton == null) {
            return;
        }
        if (EonRepo.instance().isShuffleOn()) {
            mShuffleButton.applySelectedColor();
        } else {
            mShuffleButton.applyDefaultColor();
        }
    }

    /**
     * Cross-fades the full player and the mini bar: alpha 0.25 gives the full content 0.25 and the
     * mini bar 0.75. Either view may be absent.
     */
    public void setTopBarAlpha(float alpha) {
        if (mRootContainer != null) {
            mRootContainer.setAlpha(alpha);
        }

        if (mMiniPlayerContainer != null) {
            mMiniPlayerContainer.setAlpha(1.0f - alpha);
        }
    }

    public void setMiniPlayerVisibility(int visibility) {
        if (mMiniPlayerContainer != null) {
            // Visibility is set only when it actually differs from the current value.
            if (mMiniPlayerContainer.getVisibility() != visibility) {
                mMiniPlayerContainer.setVisibility(visibility);
            }
        }
    }

    private void setUpListeners(Context context) {
        mMediaSeekBar.setOnSeekBarChangeListener(this);
        // A short tap becomes performClick, which reaches the @OnClick handler. A long touch sends
        // FORWARD on the next button and REWIND on the previous one.
        mMediaNextButton.setOnTouchListener(new LongTouchActionListener(context) {

            @Override
            public void onClick(View view) {
                view.performClick();
            }

            @Override
            public void onLongTouchAction(View view) {
                processAction(PlaybackHandler.FORWARD);
            }
        });
        mMediaPreviousButton.setOnTouchListener(new LongTouchActionListener(context) {

            @Override
            public void onClick(View view) {
                view.performClick();
            }

            @Override
            public void onLongTouchAction(View view) {
                processAction(PlaybackHandler.REWIND);
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean byUserAction) {
        // Only user drags update the label. Progress is in seconds, so 83 becomes 83000 ms before
        // formatting, and the center label on the current artwork page shows the same text.
        if (byUserAction) {
            String trackDuration = TimeConverter.milliSecondsToTimer(progress * 1000);
            mCurrentDurationLabel.setText(trackDuration);
            if (mArtPagerAdapter != null) {
                mArtPagerAdapter.requestCenterProgressUpdate(mArtWorkPager.getCurrentItem(), trackDuration);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Blocks timer writes for the length of the drag and shows the center progress overlay on
        // the current artwork page.
        mSeekBarIsDragging = true;
        if (mArtPagerAdapter != null) {
            mArtPagerAdapter.requestCenterProgressVisibility(mArtWorkPager.getCurrentItem(), true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekBarIsDragging = false;
        mMediaSeekBar.setProgress(seekBar.getProgress());
        // The new position is sent in ms. When EonRepo accepts it, scheduleSeekBarUpdate runs
        // after 500 ms and starts a timer only if none is running. The overlay is hidden either
        // way.
        if (EonRepo.instance().setActivePlayerPosition(seekBar.getProgress() * 1000)) {
            Eon.instance.mainThread().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleSeekBarUpdate();
                }
            }, 500);
        }
        if (mArtPagerAdapter != null) {
            mArtPagerAdapter.requestCenterProgressVisibility(mArtWorkPager.getCurrentItem(), false);
        }
    }

    @Override
    @Optional
    @OnClick({R.id.back_button, R.id.shuffle_button, R.id.repeat_button, R.id.mediaPreviousButton, R.id.mediaNextdButton, R.id.header_next_button, R.id.header_previous_button, R.id.lyrics_button, R.id.header_play_button, R.id.root_mini})
    public void onClick(View view) {
        // Any click first dismisses an open menu sheet. The switch also holds menu and control
        // ids, so views routed here share the same handling.
        if (mNPMenuBottomSheet != null && mNPMenuBottomSheet.isAdded()) {
            mNPMenuBottomSheet.dismissAllowingStateLoss();
        }
        switch (view.getId()) {
            case R.id.back_button:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.extra_options_button:
                int trackId = -1;
                if (mNowPlayingTrack != null) {
                    trackId = mNowPlayingTrack.getId();
                }
                // The sheet is shown only while the fragment is resumed, since showing a dialog
                // fragment after state is saved throws. It opens with the shown track's favorite
                // state, looked up with id -1 when no track is shown.
                if (isResumed()) {
                    mNPMenuBottomSheet = NPMenuBottomSheet.newInstance(MediaStoreUtils.isTrackInFavorites(trackId));
                    mNPMenuBottomSheet.show(getChildFragmentManager(), "NPMenuBottomSheet");
                }
                break;
            case R.id.playPauseButton:
            case R.id.header_play_button:
                // The action comes from the tag set in setupPlayPauseButton; a missing or unknown
                // tag does nothing.
                if (view.getTag() != null) {
                    String playBackAction = view.getTag().toString();
                    if (playBackAction.equals(" brisarix.github.io.musicplayer.PLAY")) {
                        processAction(PlaybackHandler.PLAY);
                    } else if (playBackAction.equals(" brisarix.github.io.musicplayer.PAUSE")) {
                        processAction(PlaybackHandler.PAUSE);
                    }
                }
                break;
            case R.id.mediaNextdButton:
            case R.id.header_next_button:
                // When a next item exists, moving the pager triggers onPageSelected, which opens
                // that track. Otherwise EonRepo is asked to open the next track directly.
                if (EonRepo.instance().hasNext()) {
                    int positionToNext = EonRepo.instance().getActiveIndex() + 1;
                    mArtWorkPager.setCurrentItem(positionToNext);
                } else {
                    EonRepo.instance().openNextTrack();
                }
                break;
            case R.id.mediaPreviousButton:
            case R.id.header_previous_button:
                // More than 5000 ms into the track, previous restarts it. Otherwise it goes back
                // one page; for example, at 3200 ms with active index 4 the pager moves to 3.
                if (EonRepo.instance().getActiveTrackTime() > 5000) {
                    EonRepo.instance().restartPlayback();
                } else {
                    if (EonRepo.instance().hasPrevious()) {
                        int positionToPrevious = EonRepo.instance().getActiveIndex() - 1;
                        mArtWorkPager.setCurrentItem(positionToPrevious);
                    } else {
                        EonRepo.instance().openPreviousTrack();
                    }
                }
                break;
            case R.id.lyrics_button:
            case R.id.menu_lyrics:
                LyricsFragment.newInstance().show(getChildFragmentManager());
                break;
            case R.id.root_mini:
                if (mFragmentInteractionListener != null) {
                    mFragmentInteractionListener.onDragViewClicked();
                }
                break;
            case R.id.play_queue_button:
                if (mFragmentInteractionListener != null) {
                    mFragmentInteractionListener.onPlayQueueButtonClicked();
                }
                break;
            case R.id.shuffle_button:
                toggleShuffleMode();
                break;
            case R.id.repeat_button:
                setRepeatMode();
                break;
            case R.id.menu_add_favorite:
                // Same flow as onActionSelected cases 11 and 12. Success shows an alert and
                // refreshes the heart without animation; a failed update or no shown track shows
                // the error alert.
                if (mNowPlayingTrack != null) {
                    if (MediaStoreUtils.addTrackToFavorites(mNowPlayingTrack.getId())) {
                        showAlerter(String.format(getString(R.string.added_to_fav), mNowPlayingTrack.getTitle()), R.drawable.ic_done_white_24dp);
                        if (mNPControlsDelegate != null) {
                            mNPControlsDelegate.setupFavorite(true, false);
                        }
                    } else {
                        showAlerter(getString(R.string.add_to_fav_error), R.drawable.ic_error_black_24dp);
                    }
                } else {
                    showAlerter(getString(R.string.add_to_fav_error), R.drawable.ic_error_black_24dp);
                }
                break;
            case R.id.menu_remove_favorite:
                if (mNowPlayingTrack != null) {
                    if (MediaStoreUtils.removeTrackFromFavorite(mNowPlayingTrack.getId())) {
                        showAlerter(String.format(getString(R.string.removed_from_fav), mNowPlayingTrack.getTitle()), R.drawable.ic_done_white_24dp);
                        if (mNPControlsDelegate != null) {
                            mNPControlsDelegate.setupFavorite(false, false);
                        }
                    } else {
                        showAlerter(getString(R.string.remove_fav_error), R.drawable.ic_error_black_24dp);
                    }
                } else {
                    showAlerter(getString(R.string.remove_fav_error), R.drawable.ic_error_black_24dp);
                }
                break;
            case R.id.volume_icon:
                new VolumeBottomSheet().show(getChildFragmentManager(), "VolumeBottomSheet");
                break;
            case R.id.menu_go_to_album:
                try {
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    // The album id comes from the shown track. Any exception, including one from a
                    // null track, is caught and printed, so nothing opens.
                    intent.putExtra("KEY_ALBUM", mNowPlayingTrack.getAlbumID());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_go_to_artist:
                if (getActivity() != null && mNowPlayingTrack != null) {
                    try {
                        Intent intent = new Intent(getActivity(), ArtistActivity.class);
                        intent.putExtra("KEY_ARTIST", mNowPlayingTrack.getArtistId());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.menu_play_queue:
                try {
                    // Only a SlidingUpActivity host is moved to its play queue; other hosts are
                    // left as they are.
                    if (getActivity() instanceof SlidingUpActivity) {
                        ((SlidingUpActivity) getActivity()).moveToPlayQueue();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_add_to_playlist:
                showAddToPlayListDialog();
                break;
            case R.id.menu_sleep_timer:
                if (isAdded()) {
                    SleepTimerBS.newInstance().show(getChildFragmentManager());
                }
                break;
            case R.id.menu_equalizer:
                // The system panel is used when the setting is on and an activity exists;
                // otherwise the in-app equalizer activity opens.
                if (getActivity() != null && AppSetting.useSystemEqualizer()) {
                    openSystemEqualizer(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), EqualizerActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Toggles a hidden panel with a bounds animation on the root container and rotates its arrow
     * to 180 or 0 degrees. The transition listener sets mTransitionInProgress, so progress ticks
     * are not posted during the animation.
     */
    protected void showControlsPanel(View hiddenPanel, ImageView actionImage) {
        if (hiddenPanel == null || actionImage == null) {
            Logger.e(getLogTag(), "invalid args, can't display bottom panel.");
            return;
        }

        TransitionManager.beginDelayedTransition(mRootContainer, new TransitionSet()
                .addTransition(new ChangeBounds()).addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {
                        mTransitionInProgress = true;
                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        mTransitionInProgress = false;
                    }

                    @Override
                    public void onTransitionCancel(@NonNull Transition transition) {
                    }

                    @Override
                    public void onTransitionPause(@NonNull Transition transition) {
                    }

                    @Override
                    public void onTransitionResume(@NonNull Transition transition) {
                    }
                }));
        if (hiddenPanel.getVisibility() == View.GONE) {
            hiddenPanel.setVisibility(View.VISIBLE);
            actionImage.animate().rotation(180).start();
        } else {
            hiddenPanel.setVisibility(View.GONE);
            actionImage.animate().rotation(0).start();
        }
    }

    /**
     * Cycles NONE to ONE to ALL and back to NONE, showing an alert for each new mode, then
     * refreshes the button.
     */
    private void setRepeatMode() {
        if (EonRepo.instance().getRepeatMode() == QueueController.Repeat.NONE) {
            EonRepo.instance().setRepeatMode(QueueController.Repeat.ONE);
            showAlerter(getString(R.string.repeat_one_label), R.drawable.ic_repeat_one_white_24dp);
        } else if (EonRepo.instance().getRepeatMode() == QueueController.Repeat.ONE) {
            EonRepo.instance().setRepeatMode(QueueController.Repeat.ALL);
            showAlerter(getString(R.string.repeat_all_label), R.drawable.ic_repeat_white_24dp);
        } else if (EonRepo.instance().getRepeatMode() == QueueController.Repeat.ALL) {
            EonRepo.instance().setRepeatMode(QueueController.Repeat.NONE);
            showAlerter(getString(R.string.repeat_none_label), R.drawable.ic_repeat_white_24dp);
        }
        setupRepeatButton();
    }

    /**
     * Shuffles or restores the queue order in EonRepo and saves the choice in settings, then
     * updates the button color.
     */
    private void toggleShuffleMode() {
        if (EonRepo.instance().isShuffleOn()) {
            EonRepo.instance().unShuffleActivePlayQueue();
            showAlerter(getString(R.string.shuffle_off_label), R.drawable.ic_shuffle_white_24dp);
            AppSetting.saveShuffleSetting(false);
        } else {
            EonRepo.instance().shuffleActivePlayQueue();
            showAlerter(getString(R.string.shuffle_on_label), R.drawable.ic_shuffle_white_24dp);
            AppSetting.saveShuffleSetting(true);
        }
        setupShuffleButton();
    }

    private void shareCurrentSong(Context context) {
        // With no shown track or no context, nothing is shared.
        if (mNowPlayingTrack == null || context == null) {
            return;
        }
        FileUtils.shareFile(context, mNowPlayingTrack.getFilePath());
    }

    private void showAddToPlayListDialog() {
        if (mNowPlayingTrack != null) {
            AddToPlayListDialog.newInstance(mNowPlayingTrack.getId(), false, false, true).show(getChildFragmentManager());
        }
    }

    private void openSystemEqualizer(final Activity activity) {
        int audioSessionId = EonRepo.instance().getActiveAudioSessionId();
        // An ERROR_BAD_VALUE session id is treated as failure and shows a toast. A device with no
        // activity for the panel intent ends in the same toast.
        if (audioSessionId == AudioEffect.ERROR_BAD_VALUE) {
            showToast("Failed to open Equalizer, Please try again!");
        } else {
            try {
                Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
                intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                activity.startActivityForResult(intent, 0);
            } catch (ActivityNotFoundException notFound) {
                showToast("Failed to open Equalizer, Please try again!");
            }
        }
    }

    @Override
    protected void releaseResources() {
        // Unregisters the headset receiver, which is otherwise dropped only when a player appears
        // in updateUi.
        unregisterHeadsetReceiver();
    }

    public void selectCustomArtworkFor(Track track) {
        if (track == null) {
            Logger.d(getLogTag(), "No track to selected custom artwork for");
            return;
        }

        // The gallery opens only for the track currently shown; its result returns to
        // onActivityResult with SELECT_ALBUM_ART.
        if (mNowPlayingTrack != null && track.getId() == mNowPlayingTrack.getId()) {
            IntentUtils.openGallery(this, SELECT_ALBUM_ART);
        }
    }

    @Override
    public void onActionSelected(int action) {
        // Numeric actions come from the extra controls: 11 and 12 favorite, 3 lyrics, 5 playlist,
        // 6 equalizer, 7 album, 8 artist, 4 share, 10 play queue, 9 sleep timer. Any other value
        // is ignored.
        switch (action) {
            case 11:
                if (mNowPlayingTrack != null) {
                    if (MediaStoreUtils.addTrackToFavorites(mNowPlayingTrack.getId())) {
                        showAlerter(String.format(getString(R.string.added_to_fav), mNowPlayingTrack.getTitle()), R.drawable.ic_done_white_24dp);
                        if (mNPControlsDelegate != null) {
                            mNPControlsDelegate.setupFavorite(true, false);
                        }
                    } else {
                        showAlerter(getString(R.string.add_to_fav_error), R.drawable.ic_error_black_24dp);
                    }
                } else {
                    showAlerter(getString(R.string.add_to_fav_error), R.drawable.ic_error_black_24dp);
                }
                break;
            case 12:
                if (mNowPlayingTrack != null) {
                    if (MediaStoreUtils.removeTrackFromFavorite(mNowPlayingTrack.getId())) {
                        showAlerter(String.format(getString(R.string.removed_from_fav), mNowPlayingTrack.getTitle()), R.drawable.ic_done_white_24dp);
                        if (mNPControlsDelegate != null) {
                            mNPControlsDelegate.setupFavorite(false, false);
                        }
                    } else {
                        showAlerter(getString(R.string.remove_fav_error), R.drawable.ic_error_black_24dp);
                    }
                } else {
                    showAlerter(getString(R.string.remove_fav_error), R.drawable.ic_error_black_24dp);
                }
                break;
            case 3:
                LyricsFragment.newInstance().show(getChildFragmentManager());
                break;
            case 5:
                showAddToPlayListDialog();
                break;
            case 6:
                if (getActivity() != null && AppSetting.useSystemEqualizer()) {
                    openSystemEqualizer(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), EqualizerActivity.class);
                    startActivity(intent);
                }
                break;
            case 7:
                try {
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    intent.putExtra("KEY_ALBUM", mNowPlayingTrack.getAlbumID());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                if (getActivity() != null && mNowPlayingTrack != null) {
                    try {
                        Intent intent = new Intent(getActivity(), ArtistActivity.class);
                        intent.putExtra("KEY_ARTIST", mNowPlayingTrack.getArtistId());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                // requireContext throws if the fragment is detached when share is chosen.
                shareCurrentSong(requireContext());
                break;
            case 10:
                try {
                    if (getActivity() instanceof SlidingUpActivity) {
                        ((SlidingUpActivity) getActivity()).moveToPlayQueue();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                if (isAdded()) {
                    SleepTimerBS.newInstance().show(getChildFragmentManager());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick for this request code is handled. The picked URI is saved under
        // the track's artwork key, and the notification and lock-screen artwork are refreshed when
        // the job completes. Failures are ignored.
        if (requestCode == SELECT_ALBUM_ART && resultCode == Activity.RESULT_OK) {
            if (intent.getData() != null) {
                // A pick that arrives when no track is shown produces the generic error alert.
                if (mNowPlayingTrack == null) {
                    showAlerter(getString(R.string.error), R.drawable.ic_error_black_24dp);
                    return;
                }

                EonRepo.instance().saveArtwork(mNowPlayingTrack.getArtWorkKey(), intent.getData(), new EonRepo.ExecutorJobListener<Object>() {
                    @Override
                    public void onJobComplete() {
                        // mNowPlayingTrack is read when the job completes, so it refers to
                        // whichever track is shown at that moment.
                        EonRepo.instance().updateNotificationLockScreenArtwork(mNowPlayingTrack);
                    }

                    @Override
                    public void onJobComplete(Object o) {
                    }

                    @Override
                    public void onJobFailed() {
                    }
                });
            }
        }
    }

    @Override
    public void registerNPControlsDelegate(NPControlsDelegate delegate) {
        // Called by the extra controls to hand over their delegate; favorite and color updates
        // reach them only after this call.
        mNPControlsDelegate = delegate;
    }

    /**
     * Called from forceSquareArtwork with the measured side of the square artwork, so each skin
     * can size its extra controls to it.
     */
    protected abstract void setupExtraControls(Context context, boolean isLandscape, int mainArtworkSize);

    /**
     * Resumes playback when headphones are plugged in (state 1) and resumeOnHeadsetReconnect is
     * on.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && isAdded()) {
                // -1 is the default when the extra is absent, which fails the state check.
                int state = intent.getIntExtra("state", -1);
                if (state == 1) {
                    // Ignore the sticky broadcast delivered on registration.
                    if (!isInitialStickyBroadcast() && AppSetting.resumeOnHeadsetReconnect) {
                        processAction(PlaybackHandler.PLAY);
                    }
                }
            }
        }
    }

    /**
     * Handles service broadcasts only while the fragment is resumed. The switch acts on RESET_UI
     * and NO_MEDIA; any other action leaves it without effect.
     */
    private class MediaStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!isResumed() || action == null) {
                return;
            }

            switch (action) {
                case AudioPlayerService.RESET_UI:
                    resetUI();
                    break;
                case AudioPlayerService.NO_MEDIA:
                    try {
                        // The panel is hidden only for an empty queue. For the transparent theme,
                        // the ABListener activity is also given a dark gray fallback.
                        if (EonRepo.instance().getPlayQueueSize() == 0) {
                            hideBottomPanel();
                            if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
                                if (getActivity() instanceof ABListener) {
                                    ((ABListener) getActivity()).onABFailedToLoad(
                                            null,
                                            Color.DKGRAY,
                                            null, null, null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
