/*
 * A switch that tints its thumb and track by checked state: gray resource colors when unchecked,
 * and the theme's main contrast color when checked, with the checked track derived from that
 * color. Each constructor first calls initColors to fill the four color fields, then applyColors
 * to set the text color and install the tint lists. applyColors reads only those fields, so
 * initColors must run before it; calling applyColors again without initColors will not pick up a
 * new theme color.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class AutoColorSemiBoldSwitch extends CustomFontSemiBoldSwitch {

    private int mCheckedColor;
    private int mCheckedTrackColor;
    private int mUncheckedThumbColor;
    private int mUncheckedTrackColor;

    public AutoColorSemiBoldSwitch(Context context) {
        super(context);
        initColors(context);
        applyColors();
    }

    public AutoColorSemiBoldSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
        applyColors();
    }

    public AutoColorSemiBoldSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
        applyColors();
    }

    private void initColors(Context context) {
        mUncheckedThumbColor = ContextCompat.getColor(context, R.color.light_gray_bg);
        mUncheckedTrackColor = ContextCompat.getColor(context, R.color.light_gray);
        mCheckedColor = AppSetting.getThemeConfigs().getMainContrastColor();
        // The checked track is derived from the checked thumb color, so both follow the same theme
        // color.
        mCheckedTrackColor = ColorUtils.alpha(mCheckedColor, 150);
    }

    public void applyColors() {
        setTextColor(AppSetting.getThemeConfigs().getMainTextColor());

        try {
            // A negative attribute id matches when that state is absent, so entry 0 covers
            // unchecked and entry 1 covers checked; both color arrays must keep this order.
            int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
            int[] thumbColors = {mUncheckedThumbColor, mCheckedColor};
            int[] trackColors = {mUncheckedTrackColor, mCheckedTrackColor};
            Drawable drawable = getThumbDrawable();
            DrawableCompat.setTintList(DrawableCompat.wrap(drawable), new ColorStateList(states, thumbColors));
            drawable = getTrackDrawable();
            DrawableCompat.setTintList(DrawableCompat.wrap(drawable), new ColorStateList(states, trackColors));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
