/*
 * A text view whose text color is set to the theme's header text color at construction. Calling
 * refreshTextColor later reapplies whatever color the theme holds at that time.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class HeaderTextView extends CustomFontTextView {

    public HeaderTextView(Context context) {
        this(context, null);
    }

    public HeaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshTextColor();
    }

    public void refreshTextColor() {
        setTextColor(AppSetting.getThemeConfigs().getHeaderTextColor());
    }

}
