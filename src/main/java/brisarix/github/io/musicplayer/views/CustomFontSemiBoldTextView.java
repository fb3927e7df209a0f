/*
 * Text view that shows normal text in FontCache's semi-bold face and bold text in its bold face,
 * so each style is drawn one weight heavier.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomFontSemiBoldTextView extends CustomFontTextView {

    public CustomFontSemiBoldTextView(Context context) {
        super(context);
    }

    public CustomFontSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontSemiBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyCustomFont(Context context, int style) {
        // With the system font setting on, no typeface is set here, and the style argument is
        // never used.
        if (AppSetting.useSystemFont()) {
            return;
        }
        setTypeface(FontCache.getSemiBoldTypeface());
    }

    @Override
    public void setTextStyle(int style) {
        // Any style other than BOLD or NORMAL, such as ITALIC, keeps this regular face.
        Typeface typeface = FontCache.getTypeface();

        if (style == Typeface.BOLD) {
            typeface = FontCache.getBoldTypeface();
        } else if (style == Typeface.NORMAL) {
            typeface = FontCache.getSemiBoldTypeface();
        }

        setTypeface(typeface);
    }
}
