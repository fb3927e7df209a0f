/*
 * Binds mMetaContainer for MPFragmentCenterSquareAdaptive after the parent binding has bound the
 * shared views, and clears it again in unbind.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MPFragmentCenterSquareAdaptive_ViewBinding extends AbsMPFragmentMaterial_ViewBinding {
  private MPFragmentCenterSquareAdaptive target;

  public MPFragmentCenterSquareAdaptive_ViewBinding(MPFragmentCenterSquareAdaptive target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup is optional, so a layout without meta_container leaves the field null; the
    // fragment checks for null before posting its measurement.
    target.mMetaContainer = Utils.findOptionalViewAsType(source, R.id.meta_container, "field 'mMetaContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MPFragmentCenterSquareAdaptive target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetaContainer = null;

    super.unbind();
  }
}
