/*
 * Inflates a search bar into this LinearLayout and tints the backgrounds of its container and its
 * text field with the theme's primary background color. That color is darkened slightly when theme
 * id 0 is selected. The EditText found at construction is handed to callers through getSearchInput
 * and is the target of disable and focus. The two hide methods set optional child views of the
 * inflated layout to GONE when they exist.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class CustomSearchView extends LinearLayout {

    private static final String TAG = CustomSearchView.class.getSimpleName();

    private final EditText mSearchInput;

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View rootView = LayoutInflater.from(context).inflate(R.layout.custom_search_view, this);
        mSearchInput = (EditText) rootView.findViewById(R.id.input_search_query);
        final View customView = rootView.findViewById(R.id.custom_search_view);
        final ThemeConfig themeConfig = AppSetting.getThemeConfigs();
        int bgColor = themeConfig.getPrimaryBackgroundColor();
        Logger.d(TAG, "Bg color=" + bgColor);
        // Theme id 0 gets a factor of 0.94 here, where CustomShortcutButton uses 0.97 for its
        // ripple layer.
        if (themeConfig.getSelectedThemeId() == 0)
            bgColor = ColorUtils.darken(bgColor, 0.94);

        // Each background is recolored in its own try block, so a background whose current
        // drawable is not a GradientDrawable is printed and skipped without stopping the other
        // one.
        try {
            if (customView.getBackground() != null) {
                GradientDrawable drawable = (GradientDrawable) customView.getBackground().getCurrent();
                // mutate keeps the color change from reaching other views that share the drawable.
                drawable.mutate();
                drawable.setColor(bgColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mSearchInput.getBackground() != null) {
                GradientDrawable drawable = (GradientDrawable) mSearchInput.getBackground().getCurrent();
                drawable.mutate();
                drawable.setColor(bgColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideDropDownMenu() {
        View dropDownMenu = findViewById(R.id.filter_button);
        // The null checks cover layouts that lack these optional children.
        if (dropDownMenu != null) {
            dropDownMenu.setVisibility(View.GONE);
        }
    }

    public void hideCloseButton() {
        View closeButton = findViewById(R.id.clear_search_query_button);
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling the field, removing both focus modes and setting the input type to TYPE_NULL
     * together stop it from taking focus or text input; nothing in this class re-enables it.
     */
    public void disable() {
        if (mSearchInput != null) {
            mSearchInput.setEnabled(false);
            mSearchInput.setFocusable(false);
            mSearchInput.setFocusableInTouchMode(false);
            mSearchInput.setInputType(InputType.TYPE_NULL);
        }
    }

    public void focus() {
        if (mSearchInput != null) {
            mSearchInput.requestFocus();
        }
    }

    public EditText getSearchInput() {
        return mSearchInput;
    }

}
