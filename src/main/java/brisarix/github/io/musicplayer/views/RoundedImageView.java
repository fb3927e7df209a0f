/*
 * An image view that clips what it draws to its background's outline on API 21 and later. At
 * construction it also tints a gradient background with the theme's highlight color.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class RoundedImageView extends AppCompatImageView {

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Outline clipping only exists from API 21, so on older versions the image draws without
        // this clipping.
        if (Build.VERSION.SDK_INT >= 21)
            setClipToOutline(true);
        // A missing background or one that is not a GradientDrawable throws here; the exception is
        // logged so construction still finishes.
        try {
            ((GradientDrawable) getBackground().getCurrent())
                    .setColor(AppSetting.getThemeConfigs().getHighlightColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
