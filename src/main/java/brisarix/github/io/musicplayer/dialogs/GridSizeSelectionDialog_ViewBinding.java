/*
 * Binds a GridSizeSelectionDialog to its views with ButterKnife. The constructor finds the seek
 * bar and stores it on the dialog, then sends clicks on the second view to the dialog's onClick.
 * That view is kept so unbind can remove the listener, and unbind also clears the seek bar field.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class GridSizeSelectionDialog_ViewBinding implements Unbinder {
  private GridSizeSelectionDialog target;

  private View view2131296919;

  public GridSizeSelectionDialog_ViewBinding(GridSizeSelectionDialog target, View source) {
    this.target = target;

    View view;
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.interval_seek, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.positive_button, "method 'onClick'");
    view2131296919 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GridSizeSelectionDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;

    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
