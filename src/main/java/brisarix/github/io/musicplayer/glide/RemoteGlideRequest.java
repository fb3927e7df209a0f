/*
 * Assembles Glide requests that load cover art from an AbsCoverArt model, in three forms built
 * from one Builder: a default request, a Bitmap request and an ABWrapper request carrying an
 * adaptive background type. Builder holds the request manager, the cover, the priority and an
 * optional error drawable; asBitmap and the with methods wrap it so their build methods read its
 * fields. Every form turns off animation, uses automatic disk caching, sets default_art as an
 * error image and keys the cache by the cover's signature.
 */
package brisarix.github.io.musicplayer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Builds remote {@code RequestBuilder}s from a given {@code RequestManager} and {@code AbsCoverArt}.
 */
public class RemoteGlideRequest {
  /**
   * AUTOMATIC lets Glide choose what to write to disk from where the data came from.
   */
  private static final DiskCacheStrategy DEFAULT_DISK_CACHE_STRATEGY = DiskCacheStrategy.AUTOMATIC;

  public static class Builder {
    final RequestManager mRequestManager;
    final AbsCoverArt mCoverArt;
    private Priority mPriority;
    private Drawable mErrorDrawable;

    public static Builder from(RequestManager requestManager, AbsCoverArt coverArt) {
      return new Builder(requestManager, coverArt);
    }

    private Builder(RequestManager requestManager, AbsCoverArt coverArt) {
      mRequestManager = requestManager;
      mCoverArt = coverArt;
      // LOW is the starting priority, so lowPriority only resets it after a change.
      mPriority = Priority.LOW;
    }

    public Builder lowPriority() {
      mPriority = Priority.LOW;
      return this;
    }

    public BitmapBuilder asBitmap() {
      return new BitmapBuilder(this);
    }

    // Adaptive background types: 1 = palette, 2 = blur, 4 = lock screen blur.
    public ABBuilder withBlur(Context context) {
      return new ABBuilder(this, context, 2);
    }

    public ABBuilder withPalette(Context context) {
      return new ABBuilder(this, context, 1);
    }

    public ABBuilder withLockScreenBlur(Context context) {
      return new ABBuilder(this, context, 4);
    }

    public ABBuilder withAB(Context context) {
      // Reads the type from the theme settings each time this is called, so a setting change takes
      // effect on the next request.
      return new ABBuilder(this, context, AppSetting.getThemeConfigs().getAdaptiveBGType());
    }

    /**
     * Settings set on this Builder must be in place before build, which reads them once.
     */
    public RequestBuilder<?> build() {
      final RequestBuilder<?> requestBuilder =
          mRequestManager
              .load(mCoverArt)
              .dontAnimate()
              .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
              .error(R.drawable.default_art)
              .priority(mPriority)
              .signature(mCoverArt.getSignature());

      // With an error drawable, that drawable is set as both placeholder and error image; without
      // one, no placeholder is set and default_art stays the error image.
      if (mErrorDrawable != null) {
        requestBuilder.placeholder(mErrorDrawable);
      } else {
        requestBuilder.error(R.drawable.default_art);
      }

      if (mErrorDrawable != null) {
        requestBuilder.error(mErrorDrawable);
      } else {
        requestBuilder.error(R.drawable.default_art);
      }

      return requestBuilder;
    }

    public Builder errorDrawable(Drawable drawable) {
      // Only Builder.build reads this; the Bitmap and ABWrapper builders always use default_art.
      mErrorDrawable = drawable;
      return this;
    }
  }

  public static class ABBuilder {
    final Context context;
    private final Builder builder;
    private int mABType;

    public ABBuilder(Builder builder, Context context, int abType) {
      this.builder = builder;
      this.context = context;
      this.mABType = abType;
    }

    public RequestBuilder<ABWrapper> build() {
      final RequestBuilder<ABWrapper> requestBuilder =
          builder
              .mRequestManager
              .as(ABWrapper.class)
              .apply(
                  RequestOptions.option(
                      Option.memory("brisarix.github.io.musicplayer.glide.ab_type", String.valueOf(1)),
                      String.valueOf(mABType)))
              .load(builder.mCoverArt)
              .dontAnimate()
              .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
              .placeholder(R.drawable.default_art)
              .error(R.drawable.default_art)
              .priority(builder.mPriority)
              .signature(builder.mCoverArt.getSignature());

      return requestBuilder;
    }
  }

  public static class BitmapBuilder {
    private final Builder builder;

    public BitmapBuilder(Builder builder) {
      this.builder = builder;
    }

    /**
     * Unlike Builder.build, the placeholder here is always default_art, whatever error drawable
     * the Builder holds.
     */
    public RequestBuilder<Bitmap> build() {
      final RequestBuilder<Bitmap> requestBuilder =
          builder
              .mRequestManager
              .asBitmap()
              .load(builder.mCoverArt)
              .dontAnimate()
              .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
              .placeholder(R.drawable.default_art)
              .error(R.drawable.default_art)
              .priority(builder.mPriority)
              .signature(builder.mCoverArt.getSignature());

      return requestBuilder;
    }
  }
}
