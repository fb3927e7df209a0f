/*
 * A check box whose label color, and on Lollipop and later its box tint, is chosen to be readable
 * against the theme's action bar color. Each constructor applies that color after the superclass
 * has set up.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class HeaderCheckBox extends CustomFontCheckBox {

    public  HeaderCheckBox(Context context) {
        super(context);
        refreshTextColor();
    }

    public HeaderCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshTextColor();
    }

    public HeaderCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshTextColor();
    }

    protected void refreshTextColor() {
        int color = ColorUtils
                .getTextColorForBackground(AppSetting
                        .getThemeConfigs()
                        .getActionBarColor());

        setTextColor(color);

        // setButtonTintList exists only from API 21, so older devices keep the default button
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setButtonTintList(ColorStateList.valueOf(color));
        }
    }
}
