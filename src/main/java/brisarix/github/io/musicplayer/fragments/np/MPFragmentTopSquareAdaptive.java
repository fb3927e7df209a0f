/*
 * Adaptive now-playing variant that, after the base UI setup, forces square artwork whenever the
 * layout contains the landscape marker view and recolours the seek bar.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.ViewGroup;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class MPFragmentTopSquareAdaptive extends MPFragmentMaterialAdaptive {

  ViewGroup mControlsContainer;
  private static final String TAG = MPFragmentTopSquareAdaptive.class.getSimpleName();

  @Override
  protected void initUI(View view, Bundle savedInstanceState) {
    super.initUI(view, savedInstanceState);
    forceSquareArtwork(view.findViewById(R.id.landscape_id) != null);
  }

  @Override
  protected void setSeekBarColor(SeekBar seekBar, int color) {
    if (seekBar != null) {
      // Unlike the selected-theme variant, the track here always uses the light transparent colour
      // from the theme configuration, whatever colour is passed; only the thumb follows the
      // argument.
      seekBar.getProgressDrawable().setColorFilter(
          AppSetting.getThemeConfigs().getLightTransparentColor(), PorterDuff.Mode.SRC_IN);
      seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  @Override
  public String getLogTag() {
    return TAG;
  }
}
