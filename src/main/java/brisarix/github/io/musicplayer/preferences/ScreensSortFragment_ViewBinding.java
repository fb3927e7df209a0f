/*
 * Binds the fragment's header view on top of the base class bindings, and unbind clears it before
 * the base unbind runs. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment_ViewBinding;

public class ScreensSortFragment_ViewBinding extends AbsScrollableRVFragment_ViewBinding {
  private ScreensSortFragment target;

  public ScreensSortFragment_ViewBinding(ScreensSortFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mHeader = source.findViewById(R.id.header);
  }

  @Override
  public void unbind() {
    ScreensSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;

    super.unbind();
  }
}
