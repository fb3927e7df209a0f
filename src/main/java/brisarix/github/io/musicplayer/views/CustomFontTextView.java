/*
 * Applies the app's font-size preference and custom typeface to a text view. setupFontsAndSize
 * reads textStyle and textSize from the XML attributes. It then shifts the size in pixels by the
 * step chosen in AppSetting.sSelectedFontSize and picks the bold or regular face from FontCache,
 * unless the system font is in use. setTextStyle lets code switch the face later.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomFontTextView extends AppCompatTextView {

    /**
     * Unlike the other two constructors, this one skips the font and size setup.
     */
    public CustomFontTextView(final Context context) {
        super(context);

    }

    public CustomFontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setupFontsAndSize(context, attrs);
    }

    public CustomFontTextView(final Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);

        setupFontsAndSize(context, attrs);
    }

    private void setupFontsAndSize(final Context context, final AttributeSet attrs) {
        // Returns early in the layout editor, so no preference or font lookup happens there.
        if (isInEditMode()) {
            return;
        }

        final int[] attrsArray = new int[]{

                android.R.attr.textStyle, // 0
                android.R.attr.textSize   // 1
        };
        int textStyle = 0;
        float sizeDimension = 0;
        if (attrs != null) {
            // Read values from styleable xml.
            final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
            // Any failure while reading the attributes is printed and the defaults stay in place:
            // style 0 and size 0.
            try {
                textStyle = a.getInt(indexOf(android.R.attr.textStyle, attrsArray), 0);

                sizeDimension = a.getDimensionPixelSize(indexOf(android.R.attr.textSize, attrsArray), 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }
        // A size of 0 means none was read, so the current text size in pixels becomes the base.
        if (sizeDimension == 0)
            sizeDimension = getTextSize();

        // Values -1 and 2 keep the base size, as does any value without a case. Example: a base of
        // 42 px with setting 3 gives 47 px.
        if (AppSetting.sSelectedFontSize != -1 && AppSetting.sSelectedFontSize != 2) {
            switch (AppSetting.sSelectedFontSize) {
                case 0: //Extra small
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeDimension - 10);
                    break;
                case 1: //Small
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeDimension - 5);
                    break;
                case 3: //Large
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeDimension + 5);
                    break;
                case 4: //Extra Large
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeDimension + 10);
                    break;
                case 5: //Extra Extra Large
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeDimension + 20);
                    break;
            }
        }

        // A BOLD textStyle picks the bold face; any other style, italic included, gets the regular
        // custom face.
        applyCustomFont(context, textStyle);

        // The left drawable gets a fixed color tint here; CustomColorTextView re-tints it
        // afterwards with the theme color.
        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable != null) {
            leftDrawable.setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Linear search for the position of value in array, so textSize gives 1; it throws if value is
     * absent.
     */
    private int indexOf(final int value, final int[] array) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == value) return i;
            throw new RuntimeException("id " + value + " not in ids");
    }

    protected void applyCustomFont(final Context context, final int textStyle) {
        if (AppSetting.useSystemFont())
            return;

        final Typeface customFont = FontCache.getTypeface();
        setTypeface(textStyle == Typeface.BOLD? FontCache.getBoldTypeface(): customFont);
    }

    /**
     * BOLD maps to the bold face, NORMAL to the semi-bold face and any other style to the regular
     * face; unlike applyCustomFont, it does not check useSystemFont.
     */
    public void setTextStyle(int mTypeFace){

        Typeface customFont = FontCache.getTypeface();

        if(mTypeFace == Typeface.BOLD )
            customFont = FontCache.getBoldTypeface();
        else if( mTypeFace == Typeface.NORMAL)
            customFont = FontCache.getSemiBoldTypeface();

        setTypeface(customFont);
    }

}
