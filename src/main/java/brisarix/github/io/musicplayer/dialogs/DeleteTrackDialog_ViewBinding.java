/*
 * Binds a DeleteTrackDialog to its views with ButterKnife. It fills mTitle and sends clicks from
 * both the ok and cancel buttons to the one onClick, which must tell them apart by the view passed
 * in. It keeps both buttons so unbind can detach their listeners.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class DeleteTrackDialog_ViewBinding implements Unbinder {
  private DeleteTrackDialog target;

  private View view7f080088;

  private View view7f080096;

  public DeleteTrackDialog_ViewBinding(final DeleteTrackDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClick'");
    view7f080088 = view;
    // A DebouncingOnClickListener ignores a click that comes too soon after another, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteTrackDialog target = this.target;
    // Unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    view7f080088.setOnClickListener(null);
    view7f080088 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
  }
}
