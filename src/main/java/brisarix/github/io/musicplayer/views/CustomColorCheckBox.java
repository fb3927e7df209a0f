/*
 * A check box whose label and box tint follow the theme's action-bar colour. The inherited
 * constructors apply the custom font first, and then each constructor here calls refreshTextColor,
 * so the colour is set after the superclass setup.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class CustomColorCheckBox extends CustomFontCheckBox {

  public CustomColorCheckBox(Context context) {
    super(context);
    refreshTextColor();
  }

  public CustomColorCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    refreshTextColor();
  }

  public CustomColorCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    refreshTextColor();
  }

  /**
   * Uses ColorUtils to pick a text colour readable against the action-bar colour, and uses it for
   * both label and box. setButtonTintList exists only from API 21, so older devices keep the
   * default box colour.
   */
  protected void refreshTextColor() {
    int color = ColorUtils.getTextColorForBackground(AppSetting.getThemeConfigs().getActionBarColor());
    setTextColor(color);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      setButtonTintList(ColorStateList.valueOf(color));
  }
}
