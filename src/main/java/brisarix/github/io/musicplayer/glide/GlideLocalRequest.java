/*
 * Builds Glide requests for a TrackCoverArt in three forms: a Drawable from Builder.build, a
 * Bitmap through asBitmap, and an ABWrapper through the with* methods. Builder holds the request
 * manager, cover art, priority and error drawable. BitmapBuilder and ABBuilder keep a reference to
 * it and read its fields when build runs. Priority and error drawable must be set on Builder
 * before switching, because the other two builders have no setters. Every request skips animation,
 * uses the AUTOMATIC disk strategy, keys the cache with the cover art's signature and shows
 * default_art when no error drawable was given.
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
import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Builds Glide requests that load a track's cover art.
 */
public class GlideLocalRequest {
    /**
     * Key of the memory option that carries the type number in ABBuilder; any code reading the
     * option must use the same string.
     */
    public static final String AB_OPTION_KEY = "brisarix.github.io.musicplayer.glide.ab_type";
    private static final DiskCacheStrategy DEFAULT_DISK_CACHE_STRATEGY = DiskCacheStrategy.AUTOMATIC;

    public static class Builder {
        final RequestManager mRequestManager;
        final TrackCoverArt mCoverArt;
        private Priority mPriority;

        private Drawable mErrorDrawable;

        public static Builder from(RequestManager requestManager, TrackCoverArt coverArt) {
            return new Builder(requestManager, coverArt);
        }

        /**
         * The cover art is checked after assignment, so a null one throws NullPointerException
         * from from; the request manager is not checked.
         */
        private Builder(RequestManager requestManager, TrackCoverArt coverArt) {
            this.mRequestManager = requestManager;
            this.mCoverArt = coverArt;

            // Requests stay at NORMAL priority unless lowPriority or highPriority is called.
            this.mPriority = Priority.NORMAL;

            if (coverArt == null) {
                throw new NullPointerException("CoverArt can't be null.");
            }
        }

        public Builder lowPriority() {
            mPriority = Priority.LOW;
            return this;
        }

        public Builder highPriority() {
            mPriority = Priority.HIGH;
            return this;
        }

        public BitmapBuilder asBitmap() {
            return new BitmapBuilder(this);
        }

        public ABBuilder withAutoAB(Context context) {
            // The type number comes from the theme settings instead of being fixed as in the three
            // methods below.
            return new ABBuilder(this, context, AppSetting.getThemeConfigs().getAdaptiveBGType());
        }

        // palette type
        public ABBuilder withPalette(Context context) {
            return new ABBuilder(this, context, 1);
        }

        // blur type
        public ABBuilder withBlur(Context context) {
            return new ABBuilder(this, context, 2);
        }

        // lock screen blur type
        public ABBuilder withLockScreenBlur(Context context) {
            return new ABBuilder(this, context, 4);
        }

        public RequestBuilder<Drawable> build() {
            // The signature becomes part of the cache key, so when the cover art's signature
            // changes the cached image is not reused.
            final RequestBuilder<Drawable> requestBuilder =
                    mRequestManager.load(mCoverArt)
                            .dontAnimate()
                            .priority(mPriority)
                            .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
                            .signature(mCoverArt.getSignature());

            // An explicitly set error drawable takes precedence over the default_art resource.
            return mErrorDrawable != null ?
                    requestBuilder.error(mErrorDrawable) :
                    requestBuilder.error(R.drawable.default_art);
        }

        public Builder errorDrawable(Drawable drawable) {
            this.mErrorDrawable = drawable;
            return this;
        }

    }

    public static class BitmapBuilder {
        private final Builder builder;

        public BitmapBuilder(Builder builder) {
            this.builder = builder;
        }

        public RequestBuilder<Bitmap> build() {
            final RequestBuilder<Bitmap> requestBuilder =
                    builder.mRequestManager.asBitmap()
                            .load(builder.mCoverArt)
                            .dontAnimate()
                            .priority(builder.mPriority)
                            .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
                            .signature(builder.mCoverArt.getSignature());

            return builder.mErrorDrawable != null ?
                    requestBuilder.error(builder.mErrorDrawable) :
                    requestBuilder.error(R.drawable.default_art);
        }
    }

    public static class ABBuilder {
        final Context context;
        private final int mABType;
        private final Builder builder;

        public ABBuilder(Builder builder, Context context, int abType) {
            this.builder = builder;
            this.context = context;
            this.mABType = abType;
        }

        public RequestBuilder<ABWrapper> build() {
            // Option.memory leaves the disk cache key unchanged. Its default is "1", and this
            // request sets it to the chosen type, e.g. "2" from withBlur.
            final RequestBuilder<ABWrapper> requestBuilder =
                    builder.mRequestManager.as(ABWrapper.class)
                            .apply(RequestOptions.option(Option.memory(AB_OPTION_KEY, String.valueOf(1)),
                                    String.valueOf(mABType)))
                            .load(builder.mCoverArt)
                            .dontAnimate()
                            .priority(builder.mPriority)
                            .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
                            .signature(builder.mCoverArt.getSignature());

            return builder.mErrorDrawable != null ?
                    requestBuilder.error(builder.mErrorDrawable) :
                    requestBuilder.error(R.drawable.default_art);
        }

    }

}
