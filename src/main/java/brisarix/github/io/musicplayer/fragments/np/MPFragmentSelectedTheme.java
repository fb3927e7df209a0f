/*
 * Colors the now-playing screen from the selected app theme and from the adaptive background
 * colors extracted for the artwork. setThemeColors paints the root, play/pause drawable, seek bar,
 * mini player and header progress bar from ThemeConfig. onABGenerated recolors play/pause, the
 * seek bar and header progress from the dominant color once extraction succeeds. onABFailedToLoad
 * uses white for the transparent theme and the supplied default color otherwise. In each of these
 * three methods the parent runs first, and nothing more is done while the fragment is not added.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class MPFragmentSelectedTheme extends AbsMPFragmentABMaterial {

    private static final String TAG = MPFragmentSelectedTheme.class.getSimpleName();


    /**
     * No extra controls are set up for this screen, whatever the orientation or pager height.
     */
    @Override
    protected void setupExtraControls(Context context, boolean isLandscape, int viewPagerHeight) {

    }

    @Override
    protected void setThemeColors(View rootView, ThemeConfig themeConfig) {
        super.setThemeColors(rootView, themeConfig);
        if (isAdded()) {
            if (mRootContainer != null)
                mRootContainer.setBackgroundColor(themeConfig.getPrimaryBackgroundColor());

            updatePlayPauseDrawableColor(themeConfig.getAccentColor(),
                    ColorUtils.getTextColorForBackground(themeConfig.getAccentColor()));

            setSeekBarColor(mMediaSeekBar, themeConfig.getAccentColor());

            // With the transparent theme the mini player keeps its background instead of taking
            // the highlight color.
            if (themeConfig.getSelectedThemeId() != Theme.TRANSPARENT)
                mMiniPlayerContainer.setBackgroundColor(themeConfig.getHighlightColor());

            if (mHeaderProgressBar != null) {
                mHeaderProgressBar.getProgressDrawable().setColorFilter(
                        themeConfig.getMainContrastColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }


    @Override
    public void onABGenerated(ABWrapper result) {
        super.onABGenerated(result);
        if (isAdded()) {
            // Unlike setThemeColors, the icon color here is the extractor's controls color, not
            // one derived from the dominant color.
            updatePlayPauseDrawableColor(result.getDominantColor(), result.getControlsColor());
            setSeekBarColor(mMediaSeekBar, result.getDominantColor());
            updateHeaderProgressBarColor(result.getDominantColor());
        }
    }

    @Override
    public void onABFailedToLoad(Drawable errorDrawable, int defaultControlsColor,
                                 ViewGroup metaContainer, TextView songTitle, TextView songArtist) {
        super.onABFailedToLoad(errorDrawable, defaultControlsColor, metaContainer, songTitle, songArtist);
        if (isAdded()) {

            // The theme is read from AppSetting, not from a passed ThemeConfig. The transparent
            // theme gets white controls; any other theme uses the caller's default.
            if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
                setControlsColorInternal(Color.WHITE);
            } else {
                setControlsColorInternal(defaultControlsColor);
            }
        }
    }

    /**
     * Applies one color to play/pause, the seek bar and header progress. The icon color is derived
     * for contrast the same way setThemeColors does it.
     */
    private void setControlsColorInternal(int controlsColor) {
        updatePlayPauseDrawableColor(controlsColor,
                ColorUtils.getTextColorForBackground(controlsColor));

        setSeekBarColor(mMediaSeekBar, controlsColor);

        updateHeaderProgressBarColor(controlsColor);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
