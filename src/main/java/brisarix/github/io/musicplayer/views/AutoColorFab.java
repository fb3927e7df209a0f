/*
 * Floating action button tinted from the theme. Every constructor passes the accent color to
 * setColor, which can be called again later to recolor the button. The background gets the chosen
 * color and, on Lollipop and later, the icon gets a contrasting tint.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class AutoColorFab extends FloatingActionButton {

    public AutoColorFab(Context context) {
        super(context);
        setColor(AppSetting.getThemeConfigs().getAccentColor());
    }

    public AutoColorFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor(AppSetting.getThemeConfigs().getAccentColor());
    }

    public AutoColorFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setColor(AppSetting.getThemeConfigs().getAccentColor());
    }

    public void setColor(int color) {
        int actionBarColor = AppSetting.getThemeConfigs().getActionBarColor();
        // When the button color and the action bar color are both dark, or both light, the button
        // color is swapped for the text color that suits it, so the button stands out against the
        // bar; mixed cases keep the color as given.
        if (ColorUtils.isDarkColor(actionBarColor) && ColorUtils.isDarkColor(color)) {
            color = ColorUtils.getTextColorForBackground(color);
        } else if (ColorUtils.isLightColor(actionBarColor) && ColorUtils.isLightColor(color)) {
            color = ColorUtils.getTextColorForBackground(color);
        }
        setBackgroundTintList(ColorStateList.valueOf(color));
        // Derived from the possibly swapped color, so the icon contrasts with the background
        // actually shown rather than the one requested.
        final int textColor = ColorUtils.getTextColorForBackground(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setImageTintList(ColorStateList.valueOf(textColor));
        }
    }

}
