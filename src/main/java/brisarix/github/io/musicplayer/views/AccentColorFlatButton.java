/*
 * Text view styled as a flat button: each constructor, once the superclass is set up, colors the
 * text with the theme's current accent color and sets fixed padding of 16 dp on the sides and 8 dp
 * on top and bottom.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class AccentColorFlatButton extends CustomFontTextView {

    public AccentColorFlatButton(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public AccentColorFlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public AccentColorFlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * No font is set here, only text color and padding; because this runs after the superclass
     * constructor, the padding replaces any padding given in XML attributes.
     */
    private void applyCustomFont(Context context) {
        setTextColor(AppSetting.getThemeConfigs().getAccentColor());
        int padding16Dp = ViewUtils.dpToPx(16);
        int padding8Dp = ViewUtils.dpToPx(8);
        setPadding(padding16Dp, padding8Dp, padding16Dp, padding8Dp);
    }
}
