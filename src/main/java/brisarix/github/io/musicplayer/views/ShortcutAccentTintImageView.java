/*
 * Overrides only the icon colour, tinting it with the theme accent, while the circle keeps the
 * parent's light transparent colour.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Shortcut button whose icon is tinted with the accent colour.
 */
public class ShortcutAccentTintImageView extends ShortcutImageView {

    public ShortcutAccentTintImageView(Context context) {
        this(context, null);
    }

    public ShortcutAccentTintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutAccentTintImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getIconColor() {
        // Called from the parent constructor through refreshColor, so it must not depend on any
        // field of this subclass.
        return AppSetting.getThemeConfigs().getAccentColor();
    }
}
