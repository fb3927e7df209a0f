/*
 * Wraps Glide's RequestBuilder so that every option, load and thumbnail call in a fluent chain
 * returns a GlideRequest instead of the base builder type. Each method forwards to the superclass
 * and casts the result back, so chains typed against GlideRequest keep compiling and calling
 * subclass methods. Instances come from the four-argument constructor, which GlideRequests.as
 * uses, or from the copy constructor, which turns this request into a download-only one. No method
 * keeps state of its own; all configuration lives in the inherited builder.
 */
package brisarix.github.io.musicplayer.glide;

/**
 * The type parameter is the resource the request delivers in the end, for example Drawable for
 * GlideRequests.load, Bitmap for asBitmap, or File for download requests.
 */
public class GlideRequest<TranscodeType>
    extends com.bumptech.glide.RequestBuilder<TranscodeType>
    implements Cloneable {

  /**
   * Creates a request that delivers transcodeClass and starts from the settings of another
   * builder; getDownloadOnlyRequest uses it to turn this request into one that yields File.
   */
  GlideRequest(@androidx.annotation.NonNull java.lang.Class<TranscodeType> transcodeClass,
      @androidx.annotation.NonNull com.bumptech.glide.RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts a fresh request bound to one Glide instance and the RequestManager that will track it;
   * GlideRequests.as calls this for every typed request it hands out.
   */
  GlideRequest(@androidx.annotation.NonNull com.bumptech.glide.Glide glide,
      @androidx.annotation.NonNull com.bumptech.glide.RequestManager requestManager,
      @androidx.annotation.NonNull java.lang.Class<TranscodeType> transcodeClass,
      @androidx.annotation.NonNull android.content.Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @androidx.annotation.CheckResult
  @Override
  @SuppressWarnings("unchecked")
  protected brisarix.github.io.musicplayer.glide.GlideRequest<java.io.File> getDownloadOnlyRequest(
      ) {
    // DOWNLOAD_ONLY_OPTIONS is inherited and is applied after the copy, so where it sets a value
    // it takes precedence over that value copied from this request.
    return new brisarix.github.io.musicplayer.glide.GlideRequest<>(java.io.File.class, this)
          .apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The cast is sound because the superclass returns this builder or a clone of it, and a clone
   * keeps the GlideRequest runtime class; the same holds for every cast below. Glide rejects a
   * multiplier outside 0 to 1 with an IllegalArgumentException; for example, 0.5 on a 200 by 200
   * target loads at 100 by 100.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> sizeMultiplier(
      float value) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.sizeMultiplier(value);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean flag) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> useAnimationPool(
      boolean flag) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * With true, a load that finds nothing in the memory or disk cache fails instead of going to the
   * source.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> onlyRetrieveFromCache(
      boolean flag) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  /**
   * Decides which of source data and transformed resources are written to disk; the choice also
   * affects what later loads can read back.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> diskCacheStrategy(
      @androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> priority(
      @androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * The placeholder is shown while the load is running; the Drawable and resource-id forms take
   * the same role, and a later call replaces the earlier one.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> placeholder(
      @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> placeholder(
      @androidx.annotation.DrawableRes int id) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.placeholder(id);
  }

  /**
   * The fallback is used when the model is null, while the error image is used when a load fails.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> fallback(
      @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> fallback(
      @androidx.annotation.DrawableRes int id) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.fallback(id);
  }

  /**
   * The same slot is set by the Drawable and int forms here and is separate from
   * error(RequestBuilder) and error(Object) further down, which start a whole fallback request.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> error(
      @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.error(drawable);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> error(
      @androidx.annotation.DrawableRes int id) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.error(id);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> theme(
      @androidx.annotation.Nullable android.content.res.Resources.Theme theme) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.theme(theme);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> skipMemoryCache(
      boolean skip) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  /**
   * Loads at these pixel sizes instead of the size of the target view; override(size) below passes
   * the same value for width and height, so override(300) means 300 by 300.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> override(int width,
      int height) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.override(width, height);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> override(int size) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * The key becomes part of the cache key, so changing it, for example after the source image
   * changes, stops old cached entries from matching.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> signature(
      @androidx.annotation.NonNull com.bumptech.glide.load.Key key) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * The generic Y ties the value type to the option, so a mismatch fails at compile time rather
   * than when the option is read.
   */
  @androidx.annotation.NonNull
  public <Y> brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> set(
      @androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option,
      @androidx.annotation.NonNull Y y) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.set(option, y);
  }

  /**
   * Restricts decoding to resources of this class.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> decode(
      @androidx.annotation.NonNull java.lang.Class<?> clazz) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> encodeFormat(
      @androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> encodeQuality(
      int value) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.encodeQuality(value);
  }

  /**
   * The value is the time of the video frame to decode, in microseconds.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> frame(long value) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.frame(value);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> format(
      @androidx.annotation.NonNull com.bumptech.glide.load.DecodeFormat format) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.format(format);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> disallowHardwareConfig(
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> downsample(
      @androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * The timeout is in milliseconds and applies to loaders that honour it, such as HTTP fetches.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> timeout(int value) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.timeout(value);
  }

  /**
   * The optional variants skip resource types the transformation cannot handle, while centerCrop
   * and the other plain variants make such a load fail.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> optionalCenterCrop(
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> centerCrop() {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.centerCrop();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> optionalFitCenter(
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> fitCenter() {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.fitCenter();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> optionalCenterInside(
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> centerInside() {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.centerInside();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> optionalCircleCrop(
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> circleCrop() {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * Replaces earlier Bitmap transformations; the varargs form below applies several in the order
   * given, so transform(a, b) runs a before b.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> transform(
      com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @SuppressWarnings("varargs")
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> transform(
      com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * @deprecated Use {@link #transform(com.bumptech.glide.load.Transformation[])} instead.
   */
  @SuppressWarnings({"unchecked", "varargs"})
  @Deprecated
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> transforms(
    @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations
    ) {
    // Forwards to the same logic as the varargs transform.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> optionalTransform(
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation
      ) {
    // Like transform, but resource types this transformation does not support are left untouched
    // instead of failing the load.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public <Y> brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> optionalTransform(
      @androidx.annotation.NonNull java.lang.Class<Y> clazz,
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    // Registers the transformation for resources of clazz only, so other decoded types pass
    // through unchanged.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public <Y> brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> transform(
      @androidx.annotation.NonNull java.lang.Class<Y> clazz,
      @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    // Unlike optionalTransform, a load whose resource has no transformation registered for its
    // class fails.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.transform(clazz, transformation);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> dontTransform() {
    // Removes every transformation set earlier in the chain, including crops such as centerCrop.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.dontTransform();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> dontAnimate() {
    // Turns off transitions and GIF animation, so the first frame is shown directly.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * After lock, changing options throws; autoClone makes each later change act on a fresh copy
   * instead, so the locked builder itself stays unchanged.
   */
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> lock() {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.lock();
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> autoClone() {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.autoClone();
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> apply(
      @androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
    // Merges the given options into this request; values set in options override those already
    // present.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.apply(options);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> transition(
      @androidx.annotation.NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> options
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.transition(options);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> listener(
      @androidx.annotation.Nullable com.bumptech.glide.request.RequestListener<TranscodeType> listener
      ) {
    // listener replaces every listener registered so far, while addListener below appends, so two
    // addListener calls mean both are notified.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.listener(listener);
  }

  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> addListener(
      @androidx.annotation.Nullable com.bumptech.glide.request.RequestListener<TranscodeType> listener
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> thumbnail(
      @androidx.annotation.Nullable com.bumptech.glide.RequestBuilder<TranscodeType> builder) {
    // The thumbnail request runs alongside the main one and is shown only until the main result
    // arrives; null removes it.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> error(
      @androidx.annotation.Nullable com.bumptech.glide.RequestBuilder<TranscodeType> builder) {
    // The error request is started only if this request fails; error(Object) below builds such a
    // request from a model using this request's settings.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.error(builder);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> error(
      @androidx.annotation.Nullable java.lang.Object model) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.error(model);
  }

  @SuppressWarnings( {"unchecked", "varargs"})
  @androidx.annotation.NonNull
  @SafeVarargs
  @Override
  public final brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> thumbnail(
      @androidx.annotation.Nullable com.bumptech.glide.RequestBuilder<TranscodeType>... builders) {
    // Java allows @SafeVarargs only on final, static or private methods, which is why this
    // override is final; builders are tried in order and null entries are skipped.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> thumbnail(
      @androidx.annotation.Nullable java.util.List<com.bumptech.glide.RequestBuilder<TranscodeType>> builders) {
    // The list form behaves like the varargs form.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  @Deprecated
  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> thumbnail(
      float sizeMultiplier) {
    // Loads a copy of this request at the given fraction of its size as the thumbnail.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable java.lang.Object model) {
    // The model type decides which registered loader fetches the data; the overloads below fix the
    // type for common inputs.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(model);
  }

  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable android.graphics.Bitmap bitmap) {
    // Bitmap and Drawable models are already decoded, so Glide does not write them to the disk
    // cache.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(drawable);
  }

  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable java.lang.String string) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(string);
  }

  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable android.net.Uri uri) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(uri);
  }

  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable java.io.File file) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(file);
  }

  /**
   * Resource ids go through Android resources; the id may be null, which takes the fallback path.
   */
  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable @androidx.annotation.DrawableRes java.lang.Integer resourceId) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Deprecated
  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable java.net.URL url) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(url);
  }

  /**
   * Byte array models have no natural cache identity, so Glide marks them to skip disk caching
   * unless a signature is set.
   */
  @androidx.annotation.CheckResult
  @Override
  @androidx.annotation.NonNull
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> load(
      @androidx.annotation.Nullable byte[] model) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.load(model);
  }

  @androidx.annotation.CheckResult
  @Override
  @SuppressWarnings("CheckResult")
  public brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType> clone() {
    // Returns an independent copy, so changing options on it leaves this request as it was.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<TranscodeType>) super.clone();
  }
}
