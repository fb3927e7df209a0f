package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns a decoded bitmap into an ABWrapper, doing the blur and palette work at transcode time.
 */
public class ABTranscoder implements ResourceTranscoder<Bitmap, ABWrapper> {
  private final BitmapPool bitmapPool;
  private int mABType;

  public ABTranscoder(Context context, int type) {
    this(Glide.get(context).getBitmapPool(), type);
  }

  public ABTranscoder(BitmapPool bitmapPool, int type) {
    this.bitmapPool = bitmapPool;
    mABType = type;
  }

  @Override
  public String getId() {
    // The type is part of the id so one image transcoded as blur and as palette is cached
    // separately, e.g. type 2 ends in ":2".
    return "brisarix.github.io.musicplayer.glide.palette.ABTranscoder:" + mABType;
  }

  /**
   * Returns a transcoded ABWrapper
   *
   * @throws NullPointerException if bitmap resource is null
   */
  @Override
  public Resource<ABWrapper> transcode(Resource<Bitmap> bitmapResource) {
    Bitmap bitmap = bitmapResource.get();
    // Blurring and palette generation run inside this constructor, on whichever thread transcodes.
    ABWrapper abWrapper = new ABWrapper(bitmap, mABType);
    return new ABResource(abWrapper, bitmapPool);
  }
}
