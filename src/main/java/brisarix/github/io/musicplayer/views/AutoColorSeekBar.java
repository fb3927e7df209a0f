/*
 * Seek bar tinted from the theme. Construction passes the accent color to updateColor, which
 * adjusts it for contrast with the action bar and then filters both the progress track and the
 * thumb with the result.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class AutoColorSeekBar extends AppCompatSeekBar {

    public AutoColorSeekBar(Context context) {
        super(context);
        applyColor(context);
    }

    public AutoColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColor(context);
    }

    public AutoColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor(context);
    }

    private void applyColor(Context context) {
        updateColor(AppSetting.getThemeConfigs().getAccentColor());
    }

    public void updateColor(int color) {
        int actionBarColor = AppSetting.getThemeConfigs().getActionBarColor();
        // If the color and the action bar color are both dark, or both light, the color is swapped
        // for the text color suited to it; otherwise it is used unchanged.
        if (ColorUtils.isDarkColor(actionBarColor) && ColorUtils.isDarkColor(color)) {
            color = ColorUtils.getTextColorForBackground(color);
        } else if (ColorUtils.isLightColor(actionBarColor) && ColorUtils.isLightColor(color)) {
            color = ColorUtils.getTextColorForBackground(color);
        }
        // Neither drawable is null-checked here, so the seek bar's style must supply both a
        // progress drawable and a thumb.
        getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
