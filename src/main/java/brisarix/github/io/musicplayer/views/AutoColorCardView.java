/*
 * Card view whose background follows the theme: the shorter constructors funnel into the
 * three-argument one, which applies the theme's highlight color once at construction.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;

public class AutoColorCardView extends CardView {

    public AutoColorCardView(Context context) {
        this(context, null);
    }

    public AutoColorCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoColorCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshTextColor();
    }

    protected void refreshTextColor() {
        setCardBackgroundColor(AppSetting.getThemeConfigs().getHighlightColor());
        // Under the transparent theme the elevation is set to zero, so no shadow is drawn around
        // the card; other themes keep whatever elevation the card already has.
        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
            setCardElevation(0f);
        }
    }
}
