/*
 * Glide transcoder that turns a decoded cover Bitmap into an ABWrapper, picks the background kind
 * for each request, and wraps the result in an ABResource that returns the bitmap to the pool.
 */
package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import brisarix.github.io.musicplayer.glide.GlideLocalRequest;

public class ABTranscoder implements ResourceTranscoder<Bitmap, ABWrapper> {
  /**
   * Read from each request's Options in transcode; when a request does not set it, the type given
   * to the constructor is used instead.
   */
  private static final Option<String> AB_TYPE = Option.memory(GlideLocalRequest.AB_OPTION_KEY);
  private final BitmapPool bitmapPool;
  private int mABType;

  public ABTranscoder(Context context, int type) {
    this(Glide.get(context).getBitmapPool(), type);
  }

  public ABTranscoder(BitmapPool bitmapPool, int type) {
    this.bitmapPool = bitmapPool;
    mABType = type;
  }

  /**
   * Returns a transcoded ABWrapper
   *
   * @throws NullPointerException if bitmap resource is null
   */
  @Override
  public Resource<ABWrapper> transcode(Resource<Bitmap> bitmapResource, Options options) {
    Bitmap bitmap = bitmapResource.get();
    String type = options.get(AB_TYPE);
    // The option carries the type as a decimal string, so "2" gives AB_BLUR whatever mABType
    // holds; a non-numeric value makes parseInt throw NumberFormatException.
    ABWrapper abWrapper = new ABWrapper(bitmap, type != null ? Integer.parseInt(type) : mABType);
    return new ABResource(abWrapper, bitmapPool);
  }
}
