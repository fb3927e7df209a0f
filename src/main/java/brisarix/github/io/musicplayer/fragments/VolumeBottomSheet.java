/*
 * Shows a slider bound to the device's music stream volume. initUI fills the slider from
 * AudioManager, registers an AudioVolumeObserver so volume changes made elsewhere move the slider,
 * and tints it from the theme; drags by the user write the value back to the stream.
 * onAudioVolumeChanged serves both the initial fill and the observer, and releaseResources
 * unregisters the observer.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;

import org.jetbrains.annotations.NotNull;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.np.volume.AudioVolumeObserver;
import brisarix.github.io.musicplayer.fragments.np.volume.OnAudioVolumeChangedListener;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class VolumeBottomSheet extends AbsRoundedBottomSheetDialogFragment
        implements SeekBar.OnSeekBarChangeListener, OnAudioVolumeChangedListener {
    private static final String TAG = VolumeBottomSheet.class.getSimpleName();

    @BindView(R.id.volume_slider)
    SeekBar mVolumeSlider;

    /**
     * Audio Manager for controlling device STREAM_MUSIC Volume
     */
    private AudioManager mAudioManager;

    /**
     * Volume Changed Listener
     */
    private AudioVolumeObserver mAudioVolumeObserver;

    @Override
    public void initUI(@NotNull View view) {
        mVolumeSlider.setOnSeekBarChangeListener(this);

        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // For example, a stream maximum of 15 with current level 7 gives a slider with max 15
            // and progress 7.
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            onAudioVolumeChanged(currentVolume, maxVolume);
        }

        // The observer is created once and reused if initUI runs again, but register is called on
        // every run.
        if (mAudioVolumeObserver == null) {
            mAudioVolumeObserver = new AudioVolumeObserver(getActivity());
        }
        // Volume keys and other apps move the slider while the sheet is shown.
        mAudioVolumeObserver.register(AudioManager.STREAM_MUSIC, this);

        setVolumeSliderColor(AppSetting.getThemeConfigs().getMainTextColor());
    }

    /**
     * @param color Sets the color of Volume slider
     */
    private void setVolumeSliderColor(int color) {
        // The slider is null when the view is not bound, so tinting is skipped then.
        if (mVolumeSlider == null)
            return;

        // SRC_IN paints the given colour over the drawable's shape, so the track and thumb take
        // the theme text colour.
        mVolumeSlider.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mVolumeSlider.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @NotNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.volume_bottom_sheet;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false for the setProgress call in onAudioVolumeChanged, so updates from the
        // observer are not written back to the stream; flag 0 asks for no volume UI or sound.
        if (isAdded() && fromUser && mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onAudioVolumeChanged(int volumeLevel, int maxVolume) {
        if (mVolumeSlider != null) {
            // The max is set before the progress because the progress is limited to the current
            // max: with an old max of 15, setting level 20 first would leave 15 even after max
            // becomes 25.
            mVolumeSlider.setMax(maxVolume);
            mVolumeSlider.setProgress(volumeLevel);
        }
    }

    @Override
    protected void releaseResources() {
        // The observer is null if initUI never ran, so there is nothing to unregister.
        if (mAudioVolumeObserver != null) {
            mAudioVolumeObserver.unregister();
        }
    }
}
