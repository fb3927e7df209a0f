/*
 * Binds a GuideDialogPlayQueue to its views. The constructor fills its checkbox field from
 * dont_show_again and forwards debounced clicks on view 2131296919 to its onClick. unbind must run
 * at most once: it nulls the checkbox, removes the listener and drops both references.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class GuideDialogPlayQueue_ViewBinding implements Unbinder {
  private GuideDialogPlayQueue target;

  private View view2131296919;

  public GuideDialogPlayQueue_ViewBinding(GuideDialogPlayQueue target, View source) {
    this.target = target;

    View view;
    target.mDontShowAgainCheckBox = Utils.findRequiredViewAsType(source, R.id.dont_show_again, "field 'mDontShowAgainCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, 2131296919, "method 'onClick'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideDialogPlayQueue target = this.target;
    // A cleared target means unbind already ran; failing here keeps the listener removal from
    // running against a nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDontShowAgainCheckBox = null;

    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
