/*
 * Connects MPFragmentMinimal to its layout: an optional up arrow whose debounced clicks go to the
 * fragment's onClick, and a required hidden bottom panel. No time divider is bound here. unbind
 * clears both fields and the listener, then calls the parent unbind.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MPFragmentMinimal_ViewBinding extends AbsMPFragmentMaterial_ViewBinding {
  private MPFragmentMinimal target;

  private View upArrowView;

  public MPFragmentMinimal_ViewBinding(final MPFragmentMinimal target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = source.findViewById(R.id.up_arrow);
    // A layout without up_arrow leaves mUpArrow null and gets no click listener.
    target.mUpArrow = Utils.castView(view, R.id.up_arrow, "field 'mUpArrow'", ImageView.class);
    if (view != null) {
      upArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Throws if the layout lacks bottom_second_panel.
    target.mBottomHiddenPanel = Utils.findRequiredView(source, R.id.bottom_second_panel, "field 'mBottomHiddenPanel'");
  }

  @Override
  public void unbind() {
    MPFragmentMinimal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpArrow = null;
    target.mBottomHiddenPanel = null;

    if (upArrowView != null) {
      // Removing the listener drops the anonymous listener's reference to the fragment.
      upArrowView.setOnClickListener(null);
      upArrowView = null;
    }

    super.unbind();
  }
}
