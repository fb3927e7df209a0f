/*
 * Styles a SemiBoldTextView as an all-caps shortcut button. Its text and both side compound
 * drawables take the theme's main text color. A ripple layer in its background takes the primary
 * background color, darkened by a factor of 0.97 when theme id 0 is selected. refreshTextColor
 * re-reads only the text color.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class CustomShortcutButton extends SemiBoldTextView {

    public CustomShortcutButton(Context context) {
        this(context, null);
    }

    public CustomShortcutButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShortcutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(true);
        refreshTextColor();
        setLeftDrawableColor();
    }

    public void refreshTextColor() {
        this.setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
    }

    private void setLeftDrawableColor() {
        // Computed first but used only for the ripple's accent layer at the end.
        int bgColor = AppSetting.getThemeConfigs().getPrimaryBackgroundColor();
        if (AppSetting.getThemeConfigs().getSelectedThemeId() == 0)
            bgColor = ColorUtils.darken(bgColor, 0.97);


        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable != null) {
            leftDrawable.mutate();
            leftDrawable.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor(), PorterDuff.Mode.SRC_ATOP);
        }

        Drawable rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable != null) {
            rightDrawable.mutate();
            rightDrawable.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor(), PorterDuff.Mode.SRC_ATOP);
        }

        // The background must be present and its current drawable must be a RippleDrawable,
        // otherwise construction throws. It is mutated before the accent layer is tinted, so other
        // users of the resource keep their color.
        RippleDrawable rippleDrawable = (RippleDrawable) getBackground().getCurrent();
        if (rippleDrawable != null) {
            rippleDrawable.mutate();
            // The accent layer is looked up by id and left alone if the ripple has no such layer.
            Drawable accentColorDrawable = rippleDrawable.findDrawableByLayerId(R.id.ripple_accent_layer);
            if (accentColorDrawable != null) {
                accentColorDrawable.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

}
