/*
 * Tints an image with one of two theme-derived colors, a selected color and a default color. It
 * remembers which of the two was applied last so that later color changes re-apply the same state.
 * applySelectedColor and applyDefaultColor set the color filter. refreshColors and setColors
 * replace the two colors and re-apply according to that remembered state.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class ColorStateImageView extends AppCompatImageView {

    private int mActiveColor;
    private int mSelectedColor;
    private int mDefaultColor;
    private boolean mIsSelected;

    public ColorStateImageView(Context context) {
        this(context, null);
    }

    public ColorStateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectedColor = AppSetting.getThemeConfigs().getMainTextColor();
        final int accentColor = AppSetting.getThemeConfigs().getAccentColor();
        final int actionBarColor = AppSetting.getThemeConfigs().getActionBarColor();
        // The default color is darkened from the theme's main text color before any override
        // below, so it does not follow the orange substitution.
        mDefaultColor = ColorUtils.darken(mSelectedColor, 0.5);

        // When the accent and action bar colors are both light or both dark, the orange accent
        // resource replaces the main text color as the selected color.
        if (ColorUtils.isLightColor(accentColor) && ColorUtils.isLightColor(actionBarColor)) {
            //Both Light Colors
            mSelectedColor = ContextCompat.getColor(getContext(), R.color.orange_colorAccent);
        } else if (ColorUtils.isDarkColor(accentColor) && ColorUtils.isDarkColor(actionBarColor)) {
            //Both DarkColors
            mSelectedColor = ContextCompat.getColor(getContext(), R.color.orange_colorAccent);
        }

        applyDefaultColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void applyDefaultColor() {
        mIsSelected = false;
        mActiveColor = mDefaultColor;
        setColorFilter(mActiveColor);
    }

    /**
     * Re-reads the theme colors without repeating the light/dark check, so afterwards the selected
     * color is the main text color.
     */
    public void refreshColors() {

        this.mSelectedColor = AppSetting.getThemeConfigs().getMainTextColor();
        this.mDefaultColor = ColorUtils.darken(mSelectedColor, 0.5);

        if (!mIsSelected)
            applyDefaultColor();
        else
            applySelectedColor();
    }

    public void setColors(int selectedColor, int defaultColor) {
        this.mSelectedColor = selectedColor;
        this.mDefaultColor = defaultColor;

        if (!mIsSelected)
            applyDefaultColor();
        else
            applySelectedColor();
    }

    public void applySelectedColor() {
        mActiveColor = mSelectedColor;
        mIsSelected = true;
        setColorFilter(mActiveColor);
    }

    /**
     * Only stores the value; the filter is unchanged until an apply method runs, and that method
     * overwrites this field.
     */
    public void setColor(int color) {
        this.mActiveColor = color;
    }

    /**
     * Sets both colors to the same value without re-applying the filter, so the change shows only
     * after the next apply call.
     */
    public void setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
        this.mDefaultColor = selectedColor;
    }

}
