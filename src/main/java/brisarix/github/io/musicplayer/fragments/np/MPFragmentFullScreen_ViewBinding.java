/*
 * Binds the play queue button of the full-screen player on top of the views the parent binding
 * handles, and undoes both in unbind.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MPFragmentFullScreen_ViewBinding extends AbsMPFragmentMaterial_ViewBinding {
  private MPFragmentFullScreen target;

  private View playQueueButtonView;

  public MPFragmentFullScreen_ViewBinding(final MPFragmentFullScreen target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws if the layout lacks play_queue_button; the view is kept in a field so unbind can
    // later remove its listener.
    view = Utils.findRequiredView(source, R.id.play_queue_button, "field 'mPlayQueueButton' and method 'onClick'");
    target.mPlayQueueButton = Utils.castView(view, R.id.play_queue_button, "field 'mPlayQueueButton'", ImageView.class);
    playQueueButtonView = view;
    // Clicks reach the fragment's onClick through a debouncing listener, so quick repeated taps
    // are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MPFragmentFullScreen target = this.target;
    // A second unbind call throws; this class clears its own field and listener before letting the
    // parent clear its bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayQueueButton = null;

    playQueueButtonView.setOnClickListener(null);
    playQueueButtonView = null;

    super.unbind();
  }
}
