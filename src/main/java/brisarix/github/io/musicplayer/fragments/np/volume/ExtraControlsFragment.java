/*
 * Fragment with the extra now-playing controls: volume, favorite, lyrics, overflow and back.
 * initDataSource shows the current music volume and creates an AudioVolumeObserver. onResume
 * registers that observer with this fragment as listener and onPause unregisters it, so volume
 * changes swap the icon only while the fragment is resumed. Lyrics, overflow and back clicks go to
 * a parent fragment that is a click listener; volume and favorite clicks come through onClick. The
 * control color comes from the arguments or the theme accent and is applied to all five icons.
 */
package brisarix.github.io.musicplayer.fragments.np.volume;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.fragments.VolumeBottomSheet;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.AutoColorImageView;

public class ExtraControlsFragment extends AbsBaseFragment implements OnAudioVolumeChangedListener,
        View.OnClickListener {

    private static final String TAG = ExtraControlsFragment.class.getSimpleName();

    private static final String KEY_CONTROLS_COLOR = "KEY_CONTROLS_COLOR";

    private int mControlsColor;

    private AudioVolumeObserver mAudioVolumeObserver;

    private AudioManager mAudioManager;

    @BindView(R.id.volume_icon)
    AutoColorImageView mVolumeIcon;

    @BindView(R.id.fav_icon)
    AutoColorImageView mFavoriteButton;

    @BindView(R.id.extra_options_button)
    AutoColorImageView mOverflowButton;

    @BindView(R.id.lyrics_button)
    AutoColorImageView mLyricsButton;

    @BindView(R.id.back_button)
    AutoColorImageView mBackButton;

    public static ExtraControlsFragment newInstance(int color) {
        Bundle args = new Bundle();
        args.putInt(KEY_CONTROLS_COLOR, color);
        ExtraControlsFragment fragment  = new ExtraControlsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_extra_controls;
    }

    @Override
    protected void initDataSource(FragmentActivity activity, @Nullable Bundle savedInstanceState) {
        // Reads the current music stream volume once, so the icon is right before the first change
        // notification arrives.
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            onAudioVolumeChanged(currentVolume, maxVolume);
        }

        // Created once and reused across resume and pause cycles; onResume depends on it being set
        // here.
        if (mAudioVolumeObserver == null) {
            mAudioVolumeObserver = new AudioVolumeObserver(activity);
        }

        // Only a parent that implements View.OnClickListener gets these three buttons; otherwise
        // they stay without listeners.
        if (getParentFragment() instanceof View.OnClickListener) {
            View.OnClickListener listener = (View.OnClickListener) getParentFragment();
            mLyricsButton.setOnClickListener(listener);
            mOverflowButton.setOnClickListener(listener);
            mBackButton.setOnClickListener(listener);
        }
    }

    @Override
    protected void initUI(View rooView, Bundle savedInstanceState) {
        // Nothing to do
    }

    @Override
    protected void releaseResources() {
        // Nothing to do
    }

    /**
     * Without animation the filled or border icon is set at once; with animation the swap happens
     * inside animateFavoriteButton.
     */
    public void configureFavoriteButton(boolean isFavorite, boolean shouldAnimate) {

        Logger.d(TAG, "isFavorite="+isFavorite + " animate="+shouldAnimate);

        if (shouldAnimate) {

            animateFavoriteButton(isFavorite);

        } else {

            if (isFavorite) {
                mFavoriteButton.setImageResource(R.drawable.fav_filled);
            } else {
                mFavoriteButton.setImageResource(R.drawable.fav_border);
            }
        }
    }

    /**
     * Spins the button a full turn over 300 ms while speeding up. It then scales the button from
     * 0.2 to full size on both axes over 300 ms with an overshoot, so the whole effect lasts about
     * 600 ms.
     */
    private void animateFavoriteButton(final boolean isFavorite) {

        AnimatorSet sequencer = new AnimatorSet();

        ObjectAnimator rotator = ObjectAnimator.ofFloat(mFavoriteButton,
                "rotation", 0f, 360.0f);
        rotator.setDuration(300);
        rotator.setInterpolator(new AccelerateInterpolator());

        OvershootInterpolator bouncer = new OvershootInterpolator();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mFavoriteButton,
                "scaleX", 0.2f, 1f);
        scaleXAnimator.setDuration(300);
        scaleXAnimator.setInterpolator(bouncer);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mFavoriteButton,
                "scaleY", 0.2f, 1f);
        scaleYAnimator.setDuration(300);
        scaleYAnimator.setInterpolator(bouncer);
        // The icon is swapped when the scale phase begins, after the spin, so the new image grows
        // in. The null check covers a view cleared by unbind before the animation reaches this
        // point.
        scaleYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mFavoriteButton != null) {
                    if (isFavorite) {
                        mFavoriteButton.setImageResource(R.drawable.fav_filled);
                    } else {
                        mFavoriteButton.setImageResource(R.drawable.fav_border);
                    }
                }
            }
        });

        sequencer.play(rotator);
        // after(rotator) makes both scale animators wait for the rotation to end, and with()
        // starts them together.
        sequencer.play(scaleXAnimator).with(scaleYAnimator).after(rotator);

        sequencer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initDataSource having created mAudioVolumeObserver before the first resume.
        mAudioVolumeObserver.register(AudioManager.STREAM_MUSIC, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioVolumeObserver != null) {
            mAudioVolumeObserver.unregister();
        }
    }

    @Override
    public void onAudioVolumeChanged(int currentVolume, int maxVolume) {
        if (mVolumeIcon != null) {

            // Float division gives the fraction of the maximum; with 5 of 15 it is 0.333, so
            // percent is 33.3 and the medium icon is chosen.
            float volume = (float) currentVolume / maxVolume;
            float percent = 100f * volume;

            Logger.d(TAG, "Volume: " + percent + "% vol=" + volume);

            // The bands are: above 70 high, above 30 up to 70 medium, above 0 up to 30 low, and 0
            // mute; 11 of 15 is 73.3, which is high. If maxVolume is 0, a nonzero volume gives
            // infinity and the high icon. A volume of 0 gives NaN, which matches no band and
            // leaves the icon unchanged.
            if (percent > 70) {
                mVolumeIcon.setImageResource(R.drawable.volume_high);
            } else if (percent > 30) {
                mVolumeIcon.setImageResource(R.drawable.volume_medium);
            } else if (percent > 0) {
                mVolumeIcon.setImageResource(R.drawable.volume_low);
            } else if (percent < 1){
                mVolumeIcon.setImageResource(R.drawable.volume_mute);
            }
        }
    }

    @Override
    protected void setThemeColors(View rootView, ThemeConfig themeConfig) {
        super.setThemeColors(rootView, themeConfig);
        // Arguments set by newInstance supply the color, and a fragment without arguments uses the
        // theme accent. Arguments that lack the key give 0 from getInt.
        if (getArguments() == null) {
            mControlsColor = themeConfig.getAccentColor();
        } else {
            mControlsColor = getArguments().getInt(KEY_CONTROLS_COLOR);
        }

        setControlsColor(mControlsColor, TAG + "-setThemeColors");
    }

    /**
     * Stores the color and paints all five icons. Each view is null-checked, so a call before
     * binding or after unbind changes only mControlsColor. The tag only labels the log line.
     */
    public void setControlsColor(int color, String tag) {

        Logger.d(TAG, "setControlsColor, tag:" + tag);

        mControlsColor = color;

        setVolumeIconColor(mControlsColor);

        setFavIconColor(mControlsColor);

        if (mOverflowButton != null) {
            mOverflowButton.setColor(mControlsColor);
        }

        if (mLyricsButton != null) {
            mLyricsButton.setColor(mControlsColor);
        }

        if (mBackButton != null) {
            mBackButton.setColor(mControlsColor);
        }
    }

    private void setVolumeIconColor(int caretColor) {
        if (mVolumeIcon == null) return;

        mVolumeIcon.setColor(caretColor);
    }

    private void setFavIconColor(int caretColor) {
        if (mFavoriteButton == null) return;

        mFavoriteButton.setColor(caretColor);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @OnClick({R.id.volume_icon, R.id.fav_icon})
    @Override
    public void onClick(View v) {

        // Toggles the active track's favorite state. The local flag and the repo's active-player
        // update follow only when the MediaStoreUtils add or remove reports success. If there is
        // no active track, nothing happens.
        if (v.getId() == R.id.fav_icon) {
            Track track = EonRepo.instance().getActiveTrack();
            if (track != null) {
                if (MediaStoreUtils.isTrackInFavorites(track.getId())) {
                    if (MediaStoreUtils.removeTrackFromFavorite(track.getId())) {
                        track.setInFavorites(false);
                        EonRepo.instance().updateActiveAudioPlayer(false, true);
                    }
                } else {
                    if (MediaStoreUtils.addTrackToFavorites(track.getId())) {
                        track.setInFavorites(true);
                        EonRepo.instance().updateActiveAudioPlayer(false, true);
                    }
                }
            }
        } else if (v.getId() == R.id.volume_icon) {
            // The volume sheet is shown through the child fragment manager, so it is tied to this
            // fragment.
            new VolumeBottomSheet().show(getChildFragmentManager(), VolumeBottomSheet.class.getSimpleName());
        }
    }
}
