/*
 * Binds MyThemesActivity's theme creator button by id and clears it on unbind, in addition to the
 * bindings done by BaseActivity_ViewBinding.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;

public class MyThemesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyThemesActivity target;

  public MyThemesActivity_ViewBinding(MyThemesActivity target) {
    // Without an explicit source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyThemesActivity_ViewBinding(MyThemesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mThemeCreatorButton = Utils.findRequiredView(source, R.id.theme_creator_button, "field 'mThemeCreatorButton'");
  }

  @Override
  public void unbind() {
    MyThemesActivity target = this.target;
    // A second unbind throws; the field is nulled before the base class clears its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThemeCreatorButton = null;

    super.unbind();
  }
}
