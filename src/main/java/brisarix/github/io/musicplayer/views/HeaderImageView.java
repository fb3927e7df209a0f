/*
 * An image view tinted with the theme's header text color. The constructors chain to the
 * three-argument one, which applies the tint once at creation.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class HeaderImageView extends AppCompatImageView {

    private static final String TAG = HeaderImageView.class.getSimpleName();

    public HeaderImageView(Context context) {
        this(context, null);
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshColor();
    }

    /**
     * The theme color is read again on each call, so calling this later picks up a changed theme
     * configuration.
     */
    public void refreshColor() {
        Logger.d(TAG, "Color applied.");
        setColorFilter(AppSetting.getThemeConfigs().getHeaderTextColor());
    }
}
