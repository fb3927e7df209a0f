/*
 * A plain view used as a divider line, filled with the theme's divider colour by each of its three
 * constructors.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomDivider extends View {

  public CustomDivider(Context context) {
    super(context);
    init();
  }

  public CustomDivider(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CustomDivider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * This class reads the colour only here, so a later theme change does not reach dividers that
   * already exist.
   */
  private void init() {
    setBackgroundColor(AppSetting.getThemeConfigs().getDividerColor());
  }

}
