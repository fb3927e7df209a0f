/*
 * A radio button that takes the shared custom typeface unless the system font is selected.
 * CustomColorRadioButton extends it to add theme colours after this font step.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomFontRadioButton extends RadioButton {

  public CustomFontRadioButton(Context context) {
    super(context);
    applyCustomFont(context);
  }

  public CustomFontRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyCustomFont(context);
  }

  public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyCustomFont(context);
  }

  private void applyCustomFont(Context context) {
    // Returning early leaves the style's own typeface untouched.
    if (AppSetting.useSystemFont())
      return;
    setTypeface(FontCache.getTypeface());
  }
}
