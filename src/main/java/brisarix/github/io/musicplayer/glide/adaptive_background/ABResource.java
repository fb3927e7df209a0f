/*
 * Wraps an ABWrapper as a Glide resource so Glide can cache and release it; the reported size and
 * the recycling both go through the original source bitmap.
 */
package brisarix.github.io.musicplayer.glide.adaptive_background;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public class ABResource implements Resource<ABWrapper> {
  private final ABWrapper mABWrapper;
  private final BitmapPool bitmapPool;

  public ABResource(ABWrapper abWrapper, BitmapPool bitmapPool) {
    mABWrapper = abWrapper;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Class<ABWrapper> getResourceClass() {
    return ABWrapper.class;
  }

  @Override
  public ABWrapper get() {
    return mABWrapper;
  }

  @Override
  public int getSize() {
    // Only the source bitmap is counted, so a blurred copy held by the wrapper adds nothing to
    // this size.
    return Util.getBitmapByteSize(mABWrapper.getBitmap());
  }

  @Override
  public void recycle() {
    // If the pool declines the bitmap, the pool recycles it, so its memory is still freed.
    bitmapPool.put(mABWrapper.getBitmap());
  }
}
