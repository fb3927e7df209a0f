/*
 * Gives a switch the cached semi-bold typeface once the parent constructor has finished, so it
 * replaces any typeface set there; each constructor calls it as its last step.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Switch whose label uses the app's semi-bold font, sized by the font size setting.
 */
public class CustomFontSemiBoldSwitch extends CustomFontSwitch {

    public CustomFontSemiBoldSwitch(Context context) {
        super(context);
        applySemiBoldFont();
    }

    public CustomFontSemiBoldSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySemiBoldFont();
    }

    public CustomFontSemiBoldSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySemiBoldFont();
    }

    private void applySemiBoldFont() {
        // With the system font chosen, the typeface left by the parent constructor stays as it is.
        if (AppSetting.useSystemFont()) {
            return;
        }
        setTypeface(FontCache.getSemiBoldTypeface());
    }
}
