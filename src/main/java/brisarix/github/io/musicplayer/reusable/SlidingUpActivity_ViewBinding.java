/*
 * Binds the two panel views by resource id into the activity's fields, failing if a required view
 * is missing or of the wrong type, and clears them on unbind. The single-argument constructor
 * binds against the window's decor view; unbind may be called once, a second call throws, and the
 * superclass bindings are released afterwards.
 */
package brisarix.github.io.musicplayer.reusable;

import android.view.View;

import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomViewPager;

public class SlidingUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SlidingUpActivity target;

  public SlidingUpActivity_ViewBinding(SlidingUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SlidingUpActivity_ViewBinding(SlidingUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSlidingUpLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingUpLayout'", SlidingUpPanelLayout.class);
    target.mMediaPlayerViewPager = Utils.findRequiredViewAsType(source, R.id.media_view_pager, "field 'mMediaPlayerViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    SlidingUpActivity target = this.target;
    // The target is nulled first so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingUpLayout = null;
    target.mMediaPlayerViewPager = null;

    super.unbind();
  }
}
