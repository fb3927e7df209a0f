/*
 * Now-playing screen whose background and controls follow colors taken from the current artwork.
 * Once the art pager adapter is ready a palette is requested; onABGenerated passes its colors to
 * setControlsColor, which records the controls color and animates the root background from the
 * previous color to the dominant one. A null result or a load failure falls back to dark gray with
 * white controls, and releaseResources drops the animator and remembered color.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.widget.TextView;
import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.simmorsal.recolor_project.ReColor;

import brisarix.github.io.musicplayer.adapters.ArtPagerAdapter;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class MPFragmentMaterialAdaptive extends AbsMPFragmentABMaterial {

    private static final String TAG = MPFragmentMaterialAdaptive.class.getSimpleName();

    /**
     * Last controls color applied, returned by getControlsColor; zero until a palette or fallback
     * has been applied.
     */
    private int mControlsColor;

    /**
     * Color the next background animation starts from; 0 means none is known yet and makes
     * applyAdaptiveColor reseed it from the root container.
     */
    private int mPreviousColor;

    private ReColor mReColor;

    public MPFragmentMaterialAdaptive() {}

    @Override
    protected void setupExtraControls(Context context, boolean isLandscape, int artColor) {}

    @Override
    public int getControlsColor() {
        return mControlsColor;
    }

    @Override
    protected boolean onArtWorkPagerAdapterReady(ArtPagerAdapter artPagerAdapter, int position) {
        // Asks for the palette of this position with this fragment as the callback target; the
        // parent's version is not called.
        artPagerAdapter.requestPalette(this, position);
        return true;
    }

    @Override
    public void onABGenerated(ABWrapper abWrapper) {
        super.onABGenerated(abWrapper);
        // Callbacks can arrive after the fragment is detached, when its context and views are
        // gone, so they are ignored then.
        if (!isAdded()) return;
        if (abWrapper == null) {
            setControlsColor(Color.DKGRAY, Color.WHITE, Color.LTGRAY);
            return;
        }
        final int mAbType = abWrapper.getABType();
        // Only types 1 and 3 are applied here; any other type leaves the current colors unchanged.
        if (mAbType == 1 || mAbType == 3) {
            setControlsColor(abWrapper.getDominantColor(),
                    abWrapper.getControlsColor(),
                    abWrapper.getControlsColorPressed());
        } else {
            Logger.d(getLogTag(), "AB is not palette, skip...");
        }
    }

    @Override
    public void onABFailedToLoad(Drawable defaultDrawable, int accentColor, ViewGroup metaContainer,
                                 TextView title, TextView artist) {
        super.onABFailedToLoad(defaultDrawable, accentColor, metaContainer, title, artist);
        if (!isAdded()) {
            return;
        }
        setControlsColor(Color.DKGRAY, Color.WHITE, Color.LTGRAY);
        mControlsColor = Color.WHITE;
    }

    @Override
    protected void setControlsColor(int dominantColor, int controlsColor, int controlsColorPressed) {
        super.setControlsColor(dominantColor, controlsColor, controlsColorPressed);
        mControlsColor = controlsColor;
        //Animate the background to the new color
        applyAdaptiveColor(dominantColor);
    }

    @Override
    protected void setThemeColors(View view, ThemeConfig themeConfig) {
        super.setThemeColors(view, themeConfig);
        if (mMiniPlayerContainer != null && themeConfig.getSelectedThemeId() != Theme.TRANSPARENT) {
            mMiniPlayerContainer.setBackgroundColor(themeConfig.getHighlightColor());
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (mReColor != null) {
            mReColor = null;
        }
        mPreviousColor = 0;
    }

    /**
     * The ReColor helper is created lazily and only while a context exists, so without one the
     * call does nothing.
     */
    private void applyAdaptiveColor(int color) {
        if (mReColor == null && getContext() != null) {
            mReColor = new ReColor(getContext());
        }
        if (mReColor != null) {
            // First call after release: start from the root background's own color when it is a
            // plain ColorDrawable, otherwise from the target color, which gives no visible change.
            if (mPreviousColor == 0) {
                mPreviousColor = color;
                Drawable background = mRootContainer.getBackground();
                //If this is a color drawable get the actual color.
                if (background instanceof ColorDrawable) {
                    mPreviousColor = ((ColorDrawable) background).getColor();
                }
            }
            // Colors go in as hex strings with alpha dropped, so 0x80336699 and 0xFF336699 both
            // become #336699.
            mReColor.setViewBackgroundColor(mRootContainer,
                    String.format("#%06X", 0xFFFFFF & mPreviousColor),
                    String.format("#%06X", 0xFFFFFF & color),
                    100);
            // Remembered so the next change animates onward from this color.
            mPreviousColor = color;
        }
    }
}
