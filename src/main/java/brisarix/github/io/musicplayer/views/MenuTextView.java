/*
 * A text view that takes its typeface from FontCache in place of the superclass's own font
 * handling.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class MenuTextView extends CustomColorTextView {

    public MenuTextView(Context context) {
        this(context, null);
    }

    public MenuTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyCustomFont(Context context, int style) {
        Typeface typeface = FontCache.getTypeface();

        if (typeface != null) {
            // A positive style, such as Typeface.BOLD, derives a styled typeface from the cached
            // one. When FontCache returns null for the system font, the view's typeface is left
            // unchanged.
            if (style  > 0) {
                typeface = Typeface.create(typeface, style);
            }
            setTypeface(typeface);
        }
    }
}
