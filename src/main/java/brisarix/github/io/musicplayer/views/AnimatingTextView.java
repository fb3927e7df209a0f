/*
 * A scaling text view that is set up once, in its constructor. It reads textSize and textStyle
 * from the XML attributes, shifts the size by the user's font size step, picks a bundled typeface
 * unless the system font is chosen, and applies the theme's main text color. The font size step is
 * cached in the static AppSetting.sSelectedFontSize the first time it is needed, so later
 * instances skip the lookup. refreshTextColor can be called again after construction to re-read
 * the text color.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.htext.ScaleTextView;

public class AnimatingTextView extends ScaleTextView {

    public AnimatingTextView(Context context) {
        this(context, null);
    }

    public AnimatingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int textStyle = 0;
        float textSize = 0;

        // The values come back in this array's order, so the indices read below depend on this
        // ordering.
        int[] attrsArr = new int[] { android.R.attr.textSize, android.R.attr.textStyle };
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, attrsArr);
            try {
                // Index 1 is textStyle. It is -1 when the attribute is absent, which matches no
                // style case, so the semibold font is used.
                textStyle = ta.getInt(1, -1);
                // The index is found by search rather than hard-coded; if the id were missing,
                // indexOf would throw and the catch below would only log it.
                int idx = indexOf(android.R.attr.textSize, attrsArr);
                textSize = ta.getDimensionPixelSize(idx, 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }

        // Zero means no usable textSize came from XML, or attrs was null, so 48 px becomes the
        // base for the adjustment below.
        if (textSize == 0) {
            textSize = 48;
        }

        if (AppSetting.sSelectedFontSize == -1) {
            AppSetting.sSelectedFontSize = AppSetting.getSelectedFontSize();
        }

        // Adjust the size by the user's font size setting (2 keeps the default size)
        if (AppSetting.sSelectedFontSize != -1 && AppSetting.sSelectedFontSize != 2) {
            // Example: a 48 px base with step 4 becomes 58 px, and with step 0 it becomes 38 px; a
            // step outside 0 to 5 leaves the size as it is.
            switch (AppSetting.sSelectedFontSize) {
                case 0:
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 10f);
                    break;
                case 1:
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 5f);
                    break;
                case 3:
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5f);
                    break;
                case 4:
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 10f);
                    break;
                case 5:
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 20f);
                    break;
            }
        }

        applyCustomFont(context, textStyle);
        refreshTextColor();
    }

    /**
     * Linear search returning the position of attr in attrsArr; throws a RuntimeException when it
     * is absent.
     */
    private int indexOf(int attr, int[] attrsArr) {
        for (int i = 0; i < attrsArr.length; i++) {
            if (attrsArr[i] == attr) {
                return i;
            }
        }
        throw new RuntimeException("id " + attr + " not in ids");
    }

    /**
     * Returns early when the system font is enabled, keeping the superclass typeface. Only
     * Typeface.BOLD selects the bold face; every other style, including the -1 default, gets
     * semibold.
     */
    protected void applyCustomFont(Context context, int textStyle) {
        if (AppSetting.useSystemFont()) {
            return;
        }

        Typeface customFont = FontCache.getSemiBoldTypeface();
        switch (textStyle) {
            case Typeface.BOLD:
                customFont = FontCache.getBoldTypeface();
                break;
            case Typeface.BOLD_ITALIC:
                customFont = FontCache.getSemiBoldTypeface();
                break;
            case Typeface.NORMAL:
                customFont = FontCache.getSemiBoldTypeface();
                break;
            case Typeface.ITALIC:
                customFont = FontCache.getSemiBoldTypeface();
                break;
        }
        setTypeface(customFont);
    }

    /**
     * Public so the text color can be re-read after the theme changes.
     */
    public void refreshTextColor() {
        setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
    }
}
