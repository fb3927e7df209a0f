/*
 * Base target for callers that want adaptive background results: BackgroundTarget shows the image
 * first, then failures and usable wrappers are forwarded to two abstract hooks that subclasses
 * implement.
 */
package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

import brisarix.github.io.musicplayer.util.Logger;

public abstract class ABTarget extends BackgroundTarget {
  private static final String TAG = ABTarget.class.getSimpleName();

  public ABTarget(ImageView view) {
    super(view);
  }

  public abstract void onABReady(ABWrapper abWrapper);
  public abstract void onABFailedToLoad(Drawable errorDrawable);

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    Logger.d(TAG, "onLoadFailed");
    onABFailedToLoad(errorDrawable);
  }

  @Override
  public void onResourceReady(ABWrapper abwp, Transition<? super ABWrapper> animation) {
    super.onResourceReady(abwp, animation);
    // A wrapper built with an unrecognized type has neither blur nor palette, so onABReady is
    // skipped and the subclass gets no callback for that load.
    if (abwp.hasValidBG())
      onABReady(abwp);
  }
}
