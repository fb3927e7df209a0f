/*
 * An edit text that, when the custom font is in use, also fills a gradient background with the
 * highlight colour and sets the main text colour. All of this is skipped when the system font is
 * selected.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomFontEditText extends AppCompatEditText {

  public CustomFontEditText(Context context) {
    super(context);
    applyCustomFont(context);
  }

  public CustomFontEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyCustomFont(context);
  }

  public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyCustomFont(context);
  }

  private void applyCustomFont(Context context) {
    if (AppSetting.useSystemFont())
      return;
    setTypeface(FontCache.getTypeface());

    // The drawable's current state is what gets recoloured, and only when the background is a
    // GradientDrawable.
    if (getBackground() instanceof GradientDrawable) {
      try {
        ((GradientDrawable) getBackground().getCurrent()).setColor(
                AppSetting.getThemeConfigs().getHighlightColor());
      } catch (Exception e) {
        // A failure while recolouring is only logged, so construction still completes and the text
        // colour below is still applied.
        e.printStackTrace();
      }
    }

    setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
  }

}
