/*
 * Holds a cover bitmap together with the background data derived from it: a blurred copy, a color
 * palette, or both, chosen by the type constant passed in. The constructor does all the work up
 * front, on whichever thread creates it. The getters return fixed fallbacks (the source bitmap,
 * dark gray, white) when the part they need was not built.
 */
package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import brisarix.github.io.musicplayer.util.Logger;

public class ABWrapper {
  public static final int AB_PALETTE = 1;
  public static final int AB_BLUR = 2;
  public static final int AB_COMPOSITE = 3;
  public static final int AB_BLUR_LOCK_SCREEN = 4;

  private static final String TAG = ABWrapper.class.getSimpleName();

  private final Bitmap mBitmap;
  private BlurBGWrapper mBlurBGWrapper;
  private PaletteWrapper mPaletteWrapper;
  private int mABType;

  public int getABType() {
    return mABType;
  }

  public Bitmap getBitmap() {
    return mBitmap;
  }

  /**
   * Palette-only wrappers have no blur wrapper, so this returns the unblurred source bitmap for
   * them.
   */
  public Bitmap getBlurredBitmap() {
    if (mBlurBGWrapper != null)
      return mBlurBGWrapper.getBlurredBitmap();
    return mBitmap;
  }

  public Drawable getBlurredDrawable() {
    // Also falls back when the blur wrapper exists but its drawable is null; the gray fallback is
    // a new drawable on every call.
    if (mBlurBGWrapper != null && mBlurBGWrapper.getBitmapDrawable() != null)
      return mBlurBGWrapper.getBitmapDrawable();
    else return new ColorDrawable(Color.DKGRAY);
  }

  public int getControlsColor() {
    if (mPaletteWrapper != null)
      return mPaletteWrapper.getControlsColor();
    return Color.WHITE;
  }

  public int getControlsColorPressed() {
    if (mPaletteWrapper != null)
      return mPaletteWrapper.getControlsColorPressed();
    return Color.WHITE;
  }

  public int getDominantColor() {
    if (mPaletteWrapper != null)
      return mPaletteWrapper.getDominantColor();
    return Color.DKGRAY;
  }

  /**
   * False only when the type matched none of the four constants, e.g. type 0: both wrappers stay
   * null and mABType keeps its default 0.
   */
  public boolean hasValidBG() {
    return mPaletteWrapper != null || mBlurBGWrapper != null;
  }

  public ABWrapper(Bitmap bitmap, int type) {
    mBitmap = bitmap;

    if (type == AB_BLUR) {
      mBlurBGWrapper = new BlurBGWrapper(bitmap, AB_BLUR);
      mABType = AB_BLUR;
    } else if (type == AB_BLUR_LOCK_SCREEN) {
      mBlurBGWrapper = new BlurBGWrapper(bitmap, AB_BLUR_LOCK_SCREEN);
      mABType = AB_BLUR_LOCK_SCREEN;
    } else {
      if (type == AB_PALETTE) {
        mPaletteWrapper = new PaletteWrapper(bitmap);
        mABType = AB_PALETTE;
      } else if (type == AB_COMPOSITE) {
        mBlurBGWrapper = new BlurBGWrapper(bitmap, AB_BLUR);
        mPaletteWrapper = new PaletteWrapper(bitmap);
        mABType = AB_COMPOSITE;
      }
    }

    Logger.d(TAG, "Thread=" + Thread.currentThread().getName());
  }
}
