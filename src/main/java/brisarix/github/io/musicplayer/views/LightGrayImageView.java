/*
 * An image view tinted with the light_gray color resource. The tint is applied once, when the
 * three-argument constructor runs; the other constructors delegate to it.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import brisarix.github.io.musicplayer.R;

public class LightGrayImageView extends AppCompatImageView {

    public LightGrayImageView(Context context) {
        this(context, null);
    }

    public LightGrayImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightGrayImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaultColor(context);
    }

    /**
     * The color is resolved through the given context, so the value comes from that context's
     * resources.
     */
    public void applyDefaultColor(Context context) {
        setColorFilter(ContextCompat.getColor(context, R.color.light_gray));
    }
}
