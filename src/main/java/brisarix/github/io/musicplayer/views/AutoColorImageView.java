/*
 * Image view tinted with a color filter: construction applies the theme's main text color through
 * refreshColor, which can be called again after a theme change, while setColor applies any given
 * color instead.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class AutoColorImageView extends AppCompatImageView {

    public AutoColorImageView(Context context) {
        this(context, null);
    }

    public AutoColorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshColor();
    }

    public void refreshColor() {
        setColorFilter(AppSetting.getThemeConfigs().getMainTextColor());
    }

    /**
     * The new filter replaces the previous one; a later refreshColor call returns the image to the
     * theme color.
     */
    public void setColor(int color) {
        setColorFilter(color);
    }
}
