/*
 * Adds no behaviour of its own: each constructor passes straight to CustomFontSemiBoldTextView, so
 * font and sizing come entirely from that parent.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view in the app's semi-bold font, sized by the font size setting.
 */
public class SemiBoldTextView extends CustomFontSemiBoldTextView {

    public SemiBoldTextView(Context context) {
        super(context);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
