/*
 * Finds the pager view by id and assigns it to the activity's mViewPager, then clears that field
 * again on unbind. The superclass binding handles the base activity's own fields in both steps.
 */
package brisarix.github.io.musicplayer.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;

public class AppsShowCaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppsShowCaseActivity target;

  @UiThread
  public AppsShowCaseActivity_ViewBinding(AppsShowCaseActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppsShowCaseActivity_ViewBinding(AppsShowCaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the pager id is missing from the layout or has another
    // type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppsShowCaseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
