/*
 * Overrides both colour hooks of ShortcutImageView: the circle takes the theme's accent colour and
 * the icon takes the text colour ColorUtils picks for that accent.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

/**
 * Shortcut button on an accent-coloured circle, its icon in the text colour readable on it.
 */
public class ShortcutAccentImageView extends ShortcutImageView {

    public ShortcutAccentImageView(Context context) {
        this(context, null);
    }

    public ShortcutAccentImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutAccentImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getCircleColor() {
        // Read from the theme on every call, so refreshColor picks up a changed accent.
        return AppSetting.getThemeConfigs().getAccentColor();
    }

    @Override
    protected int getIconColor() {
        return ColorUtils.getTextColorForBackground(AppSetting.getThemeConfigs().getAccentColor());
    }
}
