/*
 * Narrows apply and clone to return GlideOptions by casting the superclass results, so chained
 * option calls keep this type. Any change to the superclass return type would break the casts at
 * runtime.
 */
package brisarix.github.io.musicplayer.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The generated API's RequestOptions type, which GlideRequests keeps as its default options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  @CheckResult
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
}
