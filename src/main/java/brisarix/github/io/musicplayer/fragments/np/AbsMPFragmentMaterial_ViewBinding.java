/*
 * Wires the floating play/pause button for AbsMPFragmentMaterial on top of the parent class's
 * bindings, routing its taps to the fragment's onClick.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;

public class AbsMPFragmentMaterial_ViewBinding extends AbsMPFragment_ViewBinding {
  private AbsMPFragmentMaterial target;

  private View playPauseButtonView;

  public AbsMPFragmentMaterial_ViewBinding(final AbsMPFragmentMaterial target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: binding fails when the layout has no playPauseButton.
    view = Utils.findRequiredView(source, R.id.playPauseButton, "field 'mPlayPauseButton' and method 'onClick'");
    target.mPlayPauseButton = Utils.castView(view, R.id.playPauseButton, "field 'mPlayPauseButton'", FloatingActionButton.class);
    playPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in reverse order: it clears this class's field and listener, then lets
   * the parent clear its own. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    AbsMPFragmentMaterial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayPauseButton = null;

    playPauseButtonView.setOnClickListener(null);
    playPauseButtonView = null;

    super.unbind();
  }
}
