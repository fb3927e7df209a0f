/*
 * Paints a filled circle behind its image and then lets AppCompatImageView draw the icon on top.
 * Two overridable hooks supply the circle and icon colours from the current theme. refreshColor
 * reads both, storing the circle colour in mCirclePaint and applying the icon colour as a colour
 * filter on the image.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Shortcut button (such as play now) drawn as a theme-tinted icon on a filled circle.
 */
public class ShortcutImageView extends AppCompatImageView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShortcutImageView(Context context) {
        this(context, null);
    }

    public ShortcutImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // refreshColor runs inside the constructor, so subclass overrides of the colour hooks are
        // called before the subclass's own fields are set.
        refreshColor();
    }

    /**
     * Call again after a theme change.
     */
    public void refreshColor() {
        mCirclePaint.setColor(getCircleColor());
        setColorFilter(getIconColor());
        invalidate();
    }

    protected int getCircleColor() {
        return AppSetting.getThemeConfigs().getLightTransparentColor();
    }

    protected int getIconColor() {
        return AppSetting.getThemeConfigs().getMainTextColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mCirclePaint);
        super.onDraw(canvas);
    }
}
