/*
 * An edit text coloured from the theme. After the superclass has applied the font,
 * refreshTextColor sets the text and hint to the main text colour and tints the underline
 * background with the contrast colour.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomColorEditText extends CustomFontEditText {

  public CustomColorEditText(Context context) {
    super(context);
    refreshTextColor();
  }

  public CustomColorEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    refreshTextColor();
  }

  public CustomColorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    refreshTextColor();
  }

  /**
   * Runs after the superclass has set the main text colour, so the text colour is applied
   * whichever font setting is active. The hint uses the same colour as the text.
   */
  protected void refreshTextColor() {
    int color = AppSetting.getThemeConfigs().getMainTextColor();
    setTextColor(color);
    setHintTextColor(color);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      setBackgroundTintList(ColorStateList.valueOf(AppSetting.getThemeConfigs().getMainContrastColor()));
  }

}
