/*
 * Gives a SemiBoldTextView the theme's main text color for its text and its left compound
 * drawable, once at construction; refreshTextColor can be called again later to re-read the text
 * color only.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomColorSemiBoldTextView extends SemiBoldTextView {

    public CustomColorSemiBoldTextView(Context context) {
        this(context, null);
    }

    public CustomColorSemiBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomColorSemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshTextColor();
        setLeftDrawableColor();
    }

    public void refreshTextColor() {
        this.setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
    }

    private void setLeftDrawableColor() {
        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable != null) {
            // mutate gives this drawable its own state, so the color filter does not reach other
            // views that use the same resource.
            leftDrawable.mutate();
            leftDrawable.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }

}
