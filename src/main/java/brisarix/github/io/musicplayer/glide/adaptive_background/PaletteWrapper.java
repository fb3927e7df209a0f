/*
 * Derives a background color and matching control colors from a bitmap's palette; all of them are
 * computed once in the constructor and read back through getters.
 */
package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import brisarix.github.io.musicplayer.util.ColorUtils;

public class PaletteWrapper {
  private final int mDominantColor;
  private final int mControlsColor;
  private final int mControlsColorPressed;
  private final Palette mPalette;

  public PaletteWrapper(Bitmap bitmap) {
    mPalette = ColorUtils.generatePalette(bitmap);
    // Order matters: the dominant color is darkened first, the control color is chosen to contrast
    // with that darkened value, and the pressed color is that control color darkened again.
    mDominantColor = ColorUtils.darken(ColorUtils.getColorFromPalette(mPalette), 0.85f);
    mControlsColor = ColorUtils.getTextColorForBackground(mDominantColor);
    mControlsColorPressed = ColorUtils.darken(mControlsColor, 0.6f);
  }

  public int getControlsColor() {
    return mControlsColor;
  }

  public int getControlsColorPressed() {
    return mControlsColorPressed;
  }

  public int getDominantColor() {
    return mDominantColor;
  }

  public Palette getPalette() {
    return mPalette;
  }
}
