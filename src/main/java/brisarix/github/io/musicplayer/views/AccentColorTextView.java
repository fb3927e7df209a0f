/*
 * A text view whose text and leftmost compound drawable take the theme's main contrast color, read
 * from AppSetting when the view is constructed. Calling refreshTextColor later re-reads the color
 * for the text only, not for the drawable.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class AccentColorTextView extends CustomFontTextView {

    public AccentColorTextView(Context context) {
        this(context, null);
    }

    public AccentColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccentColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshTextColor();
        // Tints the left drawable supplied from xml with the accent color
        setLeftDrawableColor();
    }

    public void refreshTextColor() {
        setTextColor(AppSetting.getThemeConfigs().getMainContrastColor());
    }

    private void setLeftDrawableColor() {
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the color filter does not spread to
            // other drawables loaded from the same resource.
            drawable.mutate();
            drawable.setColorFilter(AppSetting.getThemeConfigs().getMainContrastColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
