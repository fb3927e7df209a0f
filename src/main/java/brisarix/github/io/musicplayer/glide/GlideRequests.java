/*
 * Supplies a RequestManager that hands out GlideRequest objects instead of plain RequestBuilders.
 * The as method is the one place that constructs them; asBitmap, asGif, asDrawable, asFile, the
 * load overloads and the download methods go through the superclass, which reaches as, so casting
 * their results back holds. setRequestOptions makes sure that the stored default options are a
 * GlideOptions instance, wrapping any plain RequestOptions before the superclass stores it.
 */
package brisarix.github.io.musicplayer.glide;

public class GlideRequests extends com.bumptech.glide.RequestManager {

  public GlideRequests(@androidx.annotation.NonNull com.bumptech.glide.Glide glide,
      @androidx.annotation.NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
      @androidx.annotation.NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
      @androidx.annotation.NonNull android.content.Context context) {
    // The lifecycle lets the superclass pause, resume and clear this manager's requests with the
    // screen it belongs to; the tree node links it to child managers.
    super(glide, lifecycle, treeNode, context);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public <ResourceType> brisarix.github.io.musicplayer.glide.GlideRequest<ResourceType> as(
      @androidx.annotation.NonNull java.lang.Class<ResourceType> resourceClass) {
    // Every typed request from this manager starts here, sharing its Glide instance and context
    // and registering with this manager for lifecycle handling.
    return new brisarix.github.io.musicplayer.glide.GlideRequest<>(glide, this, resourceClass, context);
  }

  @androidx.annotation.NonNull
  @Override
  public synchronized brisarix.github.io.musicplayer.glide.GlideRequests applyDefaultRequestOptions(
      @androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions options) {
    // Merges the options into the current defaults, whereas setDefaultRequestOptions below
    // replaces them outright; both are synchronized because the defaults are shared by every
    // request this manager creates.
    return (brisarix.github.io.musicplayer.glide.GlideRequests) super.applyDefaultRequestOptions(options);
  }

  @androidx.annotation.NonNull
  @Override
  public synchronized brisarix.github.io.musicplayer.glide.GlideRequests setDefaultRequestOptions(
      @androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions options) {
    return (brisarix.github.io.musicplayer.glide.GlideRequests) super.setDefaultRequestOptions(options);
  }

  @androidx.annotation.NonNull
  @Override
  public synchronized brisarix.github.io.musicplayer.glide.GlideRequests clearOnStop() {
    // Asks the manager to clear its requests when the lifecycle stops, not only pause them.
    return (brisarix.github.io.musicplayer.glide.GlideRequests) super.clearOnStop();
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequests addDefaultRequestListener(
      @androidx.annotation.NonNull com.bumptech.glide.request.RequestListener<java.lang.Object> listener
      ) {
    // The listener is attached to every request this manager creates afterwards.
    return (brisarix.github.io.musicplayer.glide.GlideRequests) super.addDefaultRequestListener(listener);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.Bitmap> asBitmap() {
    // The superclass builds these through as, so the results are GlideRequest instances and the
    // casts hold.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.Bitmap>) super.asBitmap();
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif(
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> asDrawable(
      ) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.asDrawable();
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable android.graphics.Bitmap bitmap) {
    // Each load overload returns a request that delivers a Drawable, the default resource type of
    // this manager.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(bitmap);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(drawable);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable java.lang.String string) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(string);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable android.net.Uri uri) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(uri);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable java.io.File file) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(file);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable @androidx.annotation.DrawableRes java.lang.Integer resourceId) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(resourceId);
  }

  @Deprecated
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable java.net.URL url) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(url);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable byte[] model) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(model);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable> load(
      @androidx.annotation.Nullable java.lang.Object model) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<android.graphics.drawable.Drawable>) super.load(model);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<java.io.File> downloadOnly() {
    // Produces a File request with download-only options; download(model) below also sets the
    // model.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<java.io.File>) super.downloadOnly();
  }

  @androidx.annotation.NonNull
  @SuppressWarnings("unchecked")
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<java.io.File> download(
      @androidx.annotation.Nullable java.lang.Object model) {
    return (brisarix.github.io.musicplayer.glide.GlideRequest<java.io.File>) super.download(model);
  }

  @androidx.annotation.NonNull
  @Override
  public brisarix.github.io.musicplayer.glide.GlideRequest<java.io.File> asFile() {
    // asFile differs from downloadOnly in that no download-only options are applied.
    return (brisarix.github.io.musicplayer.glide.GlideRequest<java.io.File>) super.asFile();
  }

  @Override
  protected void setRequestOptions(
      @androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions toSet) {
    // A GlideOptions instance is stored as is; any other RequestOptions, such as one carrying
    // centerCrop, is first applied onto a new GlideOptions so the centerCrop survives and the
    // stored value keeps the GlideOptions type.
    if (toSet instanceof brisarix.github.io.musicplayer.glide.GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new brisarix.github.io.musicplayer.glide.GlideOptions().apply(toSet));
    }
  }
}
