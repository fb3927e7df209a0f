/*
 * Binds IntroActivity's view pager and floating button fields to views found in a source view, and
 * clears them again on unbind.
 */
package brisarix.github.io.musicplayer.startup;

import android.view.View;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomViewPager;

public class IntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the activity window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFloatingActionButton'", CustomButton.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFloatingActionButton = null;

    super.unbind();
  }
}
