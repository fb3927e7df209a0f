/*
 * Progress bar tinted with the theme's accent color at construction; updateColor can be called
 * later to recolor both its determinate and indeterminate drawables with a SRC_IN color filter.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class AutoColorProgressBar extends ProgressBar {


    public AutoColorProgressBar(Context context) {
        super(context);
        applyColor(context);
    }

    public AutoColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColor(context);
    }

    public AutoColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor(context);
    }

    private void applyColor(Context context) {
        updateColor(AppSetting.getThemeConfigs().getAccentColor());
    }

    public void updateColor(int color) {
        // Either drawable may be absent depending on the bar's style, so each is checked on its
        // own and only those present are filtered.
        if (getProgressDrawable() != null) {
            // SRC_IN keeps the drawable's alpha shape and fills it entirely with the given color.
            getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

}
