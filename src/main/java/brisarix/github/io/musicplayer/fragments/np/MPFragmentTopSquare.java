/*
 * Now-playing screen variant built on the selected-theme fragment: after the base UI setup it
 * forces square artwork when the inflated layout is the landscape one. It also tints the seek bar
 * so the track colour depends on the current theme while the thumb keeps the colour it is given.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.ViewGroup;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class MPFragmentTopSquare extends MPFragmentSelectedTheme {

  ViewGroup mControlsContainer;

  private static final String TAG = MPFragmentTopSquare.class.getSimpleName();

  @Override
  protected void initUI(View view, Bundle savedInstanceState) {
    super.initUI(view, savedInstanceState);
    forceSquareArtwork(view.findViewById(R.id.landscape_id) != null);
  }

  @Override
  protected void setSeekBarColor(SeekBar seekBar, int color) {
    if (seekBar != null) {
      // With the transparent theme the track ignores the passed colour and uses the configured
      // light transparent colour; any other theme lightens the passed colour by 1.3 through
      // ColorUtils.
      if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
        seekBar.getProgressDrawable().setColorFilter(
            AppSetting.getThemeConfigs().getLightTransparentColor(), PorterDuff.Mode.SRC_IN);
      } else {
        seekBar.getProgressDrawable().setColorFilter(ColorUtils.lighten(color, 1.3),
            PorterDuff.Mode.SRC_IN);
      }
      seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

}
