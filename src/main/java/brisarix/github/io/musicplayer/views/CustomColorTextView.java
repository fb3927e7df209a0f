/*
 * Applies the theme's main text color to a CustomFontTextView's text and to its left and right
 * compound drawables at construction. Every constructor chains to the three-argument one, so the
 * parent's font and size setup always runs first. The left tint applied here then replaces the
 * fixed tint the parent gave.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomColorTextView extends CustomFontTextView {

    public CustomColorTextView(Context context) {
        this(context, null);
    }

    public CustomColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshTextColor();
        setLeftDrawableColor();
    }

    public void refreshTextColor() {
        this.setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
    }

    private void setLeftDrawableColor() {
        // Compound drawables come in the order left, top, right, bottom, so index 0 is left and
        // index 2 is right.
        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable != null) {
            leftDrawable.mutate();
            leftDrawable.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor(), PorterDuff.Mode.SRC_ATOP);
        }

        Drawable rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable != null) {
            rightDrawable.mutate();
            rightDrawable.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }

}
