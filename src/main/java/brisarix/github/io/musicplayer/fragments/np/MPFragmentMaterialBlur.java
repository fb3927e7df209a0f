/*
 * Now-playing screen that sets the root view background to a blurred copy of the artwork and tints
 * the header controls to match. When the art pager adapter is ready a palette is requested;
 * onABGenerated then swaps in the blurred drawable and colors. A null result or a load failure
 * falls back to a dark gray background with white controls, and the theme accent serves as the
 * controls color until then.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.widget.TextView;
import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import brisarix.github.io.musicplayer.adapters.ArtPagerAdapter;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class MPFragmentMaterialBlur extends AbsMPFragmentABMaterial {

    private static final String TAG = MPFragmentMaterialBlur.class.getSimpleName();
    /**
     * Returned by getControlsColor: the theme accent at first, then the palette or fallback
     * controls color.
     */
    private int mControlsColor;

    /**
     * Drawable last set on the view, compared by reference so the same one is not applied twice.
     */
    private Drawable mLastDrawable;

    public MPFragmentMaterialBlur() {}

    @Override
    protected void setupExtraControls(Context context, boolean addFragment, int artColor) {
        //nothing for now
    }

    @Override
    public int getControlsColor() {
        return mControlsColor;
    }

    @Override
    protected void setControlsColorInternal(int dominantColor, int controlsColor) {
        // Tints only play/pause, the header progress bar, header icons and header text; the
        // parent's version is not called.
        updatePlayPauseDrawableColor(controlsColor, dominantColor);
        updateHeaderProgressBarColor(controlsColor);
        setHeaderImageViewsColor(controlsColor);
        setHeaderTextViewsColor(controlsColor);
    }

    @Override
    protected boolean onArtWorkPagerAdapterReady(ArtPagerAdapter artPagerAdapter, int position) {
        super.onArtWorkPagerAdapterReady(artPagerAdapter, position);
        artPagerAdapter.requestPalette(this, position);
        return true;
    }

    @Override
    public void onABGenerated(ABWrapper abWrapper) {
        super.onABGenerated(abWrapper);
        Logger.d(TAG, "onAbGenerated.");
        if (!isAdded()) {
            return;
        }
        if (abWrapper == null) {
            fadeInBackground(new ColorDrawable(Color.DKGRAY));
            setControlsColor(Color.DKGRAY, Color.WHITE, Color.LTGRAY);
        } else {
            final int mAbType = abWrapper.getABType();
            // Only types 2 and 3 are applied; for any other type the previous background and
            // colors stay.
            if (mAbType == 2 || mAbType == 3) {
                Logger.d(TAG, "Applying transparent or blurred.");
                fadeInBackground(abWrapper.getBlurredDrawable());
                setControlsColor(abWrapper.getDominantColor(), abWrapper.getControlsColor(), abWrapper.getControlsColorPressed());
                mControlsColor = abWrapper.getControlsColor();
            }
        }
    }

    @Override
    public void onABFailedToLoad(Drawable defaultDrawable, int accentColor, ViewGroup metaContainer,
                                 TextView title, TextView artist) {
        super.onABFailedToLoad(defaultDrawable, accentColor, metaContainer, title, artist);
        if (!isAdded()) return;
        fadeInBackground(new ColorDrawable(Color.DKGRAY));
        setControlsColor(Color.DKGRAY, Color.WHITE, Color.LTGRAY);
        mControlsColor = Color.WHITE;
    }

    @Override
    protected void setThemeColors(View view, ThemeConfig themeConfig) {
        super.setThemeColors(view, themeConfig);
        mControlsColor = themeConfig.getAccentColor();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Sets the root view background, doing nothing when detached, when the drawable is the one
     * already set, or under the transparent theme, which keeps its own background.
     */
    private void fadeInBackground(Drawable source) {
        if (!isAdded()) return;
        //Skip if new drawable is same as the old one.

        if (mLastDrawable == source) {
            Logger.d(TAG, "Both bgs are same, skip...");
            return;
        }
        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
            return;
        }
        // mLastDrawable changes only once the drawable is really applied, so a call made before
        // the view exists is not mistaken for a duplicate next time.
        if (getView() != null) {
            getView().setBackgroundDrawable(source);
            mLastDrawable = source;
        }
    }
}
