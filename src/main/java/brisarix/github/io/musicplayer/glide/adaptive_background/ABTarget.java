package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;

import brisarix.github.io.musicplayer.util.Logger;

public abstract class ABTarget extends BackgroundTarget {
  private static final String TAG = ABTarget.class.getSimpleName();

  public ABTarget(ImageView view) {
    super(view);
  }

  /**
   * Called only when the wrapper holds a palette or a blur; a wrapper with neither reaches no
   * callback at all.
   */
  public abstract void onABReady(ABWrapper abWrapper);
  public abstract void onABFailedToLoad();

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
    Logger.d(TAG, "onLoadFailed");
    // The failure callback runs before the stack trace is printed; a null exception still reports
    // the failure.
    onABFailedToLoad();
    if (e != null)
      e.printStackTrace();
  }

  @Override
  public void onResourceReady(ABWrapper abwp, GlideAnimation<? super ABWrapper> animation) {
    super.onResourceReady(abwp, animation);
    // An unknown AB type leaves both helpers null, so the result is shown but not reported.
    if (abwp.hasValidBG())
      onABReady(abwp);
  }
}
