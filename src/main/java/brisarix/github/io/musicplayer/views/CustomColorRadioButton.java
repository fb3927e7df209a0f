/*
 * A radio button whose label and button tint both take the theme's main text colour. Each
 * constructor applies it after the superclass constructor has set the custom font.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomColorRadioButton extends CustomFontRadioButton {

  public CustomColorRadioButton(Context context) {
    super(context);
    refreshTextColor();
  }

  public CustomColorRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    refreshTextColor();
  }

  public CustomColorRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    refreshTextColor();
  }

  protected void refreshTextColor() {
    int color = AppSetting.getThemeConfigs().getMainTextColor();
    setTextColor(color);
    // Button tint lists need API 21, so earlier versions show only the recoloured label.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      setButtonTintList(ColorStateList.valueOf(color));
  }
}
