package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square card whose corner radius is half its side, so its content is clipped to a circle.
 */
public class CircleCardView extends SquareCardView {

    public CircleCardView(Context context) {
        super(context);
    }

    public CircleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setRadius(Math.min(w, h) / 2f);
    }
}
