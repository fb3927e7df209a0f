/*
 * Shows a slider bound both ways to the music stream volume. initUI sizes the slider to the
 * stream's maximum and current level. It then registers an AudioVolumeObserver so that outside
 * volume changes reach onAudioVolumeChanged, and tints the slider with the theme text color. Drags
 * by the user write the new level through AudioManager. releaseResources unregisters the observer.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.AudioVolumeObserver;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.OnAudioVolumeChangedListener;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;

public class VolumeBottomSheet extends AbsRoundedBottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener, OnAudioVolumeChangedListener {

    /**
     * Filled in by VolumeBottomSheet_ViewBinding; it is null before binding and after unbind,
     * which is why the callbacks null-check it.
     */
    @BindView(R.id.volume_slider)
    SeekBar mVolumeSlider;

    private static final String TAG = VolumeBottomSheet.class.getSimpleName();
    private AudioVolumeObserver mAudioVolumeObserver;
    private AudioManager mAudioManager;

    @Override
    protected void releaseResources() {
        if (mAudioVolumeObserver != null) {
            mAudioVolumeObserver.unregister();
        }
    }

    @Override
    public void initUI(View view) {
        mVolumeSlider.setOnSeekBarChangeListener(this);

        // If the service is null, the initial sync is skipped and user drags have no effect,
        // because onProgressChanged also needs mAudioManager.
        mAudioManager = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            onAudioVolumeChanged(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC), maxVolume);
        }

        // Created only once and reused if initUI runs again, so a single observer is registered
        // and unregistered.
        if (mAudioVolumeObserver == null) {
            mAudioVolumeObserver = new AudioVolumeObserver(requireContext());
        }
        // Volume keys and other apps move the slider while the sheet is shown.
        mAudioVolumeObserver.register(AudioManager.STREAM_MUSIC, this);

        setVolumeSliderColor(AppSetting.getThemeConfigs().getMainTextColor());
    }

    /**
     * SRC_IN replaces the drawable colors with the given color while keeping their alpha shape.
     */
    private void setVolumeSliderColor(int color) {
        if(mVolumeSlider == null) return;
        mVolumeSlider.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mVolumeSlider.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps onAudioVolumeChanged's own setProgress from writing the volume
        // back to AudioManager. Flag 0 sets the level without showing the system volume UI.
        if (isAdded() && fromUser) {
            if (mAudioManager != null) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        }
    }

    @Override
    public void onAudioVolumeChanged(int currentVolume, int maxVolume) {
        if (mVolumeSlider != null) {
            // The maximum is set first so the new level is not clamped to an older maximum; with
            // an old max of 10, a current volume of 12 would otherwise show as 10.
            mVolumeSlider.setMax(maxVolume);
            mVolumeSlider.setProgress(currentVolume);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.volume_bottom_sheet;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
