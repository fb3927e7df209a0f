/*
 * Assigns DBConversionActivity's three bound views from a source view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the source. Each lookup
 * must find a view of the given type, and the message names the field if it does not.
 */
package brisarix.github.io.musicplayer.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;

public class DBConversionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DBConversionActivity target;

  public DBConversionActivity_ViewBinding(DBConversionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DBConversionActivity_ViewBinding(DBConversionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'mStatusLabel'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mDescContainer = Utils.findRequiredViewAsType(source, R.id.desc_container, "field 'mDescContainer'", ViewGroup.class);
  }

  /**
   * Clears target first, so a second unbind throws IllegalStateException instead of nulling the
   * fields again. The views are nulled before the base class unbinds its own.
   */
  @Override
  public void unbind() {
    DBConversionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusLabel = null;
    target.mProgressBar = null;
    target.mDescContainer = null;

    super.unbind();
  }
}
