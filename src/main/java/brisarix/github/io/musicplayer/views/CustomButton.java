/*
 * Inflates a button layout into this LinearLayout and colors it from XML attributes or theme
 * defaults. The background color comes from the CustomButton styleable or, failing that, the
 * theme's main contrast color. The text color falls back to one chosen to read against that
 * background, and android:text is shown upper-cased. setText and setBackground later change the
 * title and the fill of the background shape.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class CustomButton extends LinearLayout {

    private TextView mTitle;
    private GradientDrawable mBackgroundDrawable;

    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomButton, defStyleAttr, 0);
        // Index 0: background color, index 1: text color.
        int backgroundColor = a.getColor(0, AppSetting.getThemeConfigs().getMainContrastColor());
        int textColor = a.getColor(1, ColorUtils.getTextColorForBackground(backgroundColor));
        // android:text is read through a separate one-attribute array, which is recycled at once.
        TypedArray textArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = textArray.getText(0);
        textArray.recycle();
        View rootView = LayoutInflater.from(context).inflate(R.layout.messenger_button, this);
        // The button's background must resolve through getCurrent to a GradientDrawable, whose
        // fill is then recolored directly.
        mBackgroundDrawable = (GradientDrawable) rootView.findViewById(R.id.button).getBackground().getCurrent();
        mBackgroundDrawable.setColor(backgroundColor);
        mTitle = (TextView) rootView.findViewById(R.id.button_title);
        mTitle.setTextColor(textColor);
        if (text != null) {
            mTitle.setText(text.toString().toUpperCase());
        }
        a.recycle();
    }

    /**
     * This constructor inflates nothing, so mTitle and mBackgroundDrawable stay null; the setters
     * below check for that.
     */
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setText(String text) {
        if (mTitle != null) {
            mTitle.setText(text.toUpperCase());
        }
    }

    /**
     * Takes a color int, unlike View.setBackground(Drawable), and changes only the shape's fill
     * color.
     */
    public void setBackground(int color) {
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setColor(color);
        }
    }

}
