/*
 * Builds a blurred copy of a bitmap through BlurBuilder with the application instance, then wraps
 * it in a drawable tinted with the theme's medium transparent color.
 */
package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.BlurBuilder;

public class BlurBGWrapper {

  private Bitmap mBlurredBitmap;
  private BitmapDrawable mBitmapDrawable;

  public BlurBGWrapper(Bitmap bitmap, int blurType) {
    // Lock-screen blurs pass 0.5f to BlurBuilder and normal blurs pass 0.1f; any other type leaves
    // mBlurredBitmap null, and the drawable below is then built around null.
    if (blurType == ABWrapper.AB_BLUR_LOCK_SCREEN)
      mBlurredBitmap = BlurBuilder.blur(Eon.instance, bitmap, 0.5f);
    else if (blurType == ABWrapper.AB_BLUR)
      mBlurredBitmap = BlurBuilder.blur(Eon.instance, bitmap, 0.1f);

    mBitmapDrawable = new BitmapDrawable(Eon.instance.getResources(), mBlurredBitmap);
    // SRC_ATOP paints the tint only over pixels the bitmap already covers, so its transparent
    // areas stay transparent.
    mBitmapDrawable.setColorFilter(AppSetting
            .getThemeConfigs().getMediumTransparentColor(), PorterDuff.Mode.SRC_ATOP);
  }

  public BitmapDrawable getBitmapDrawable() {
    return mBitmapDrawable;
  }

  public Bitmap getBlurredBitmap() {
    return mBlurredBitmap;
  }
}
