/*
 * Binds the optional metadata panel of MPFragmentCenterFit as a ViewGroup after the parent
 * bindings, and releases it first in unbind.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MPFragmentCenterFit_ViewBinding extends AbsMPFragmentMaterial_ViewBinding {
  private MPFragmentCenterFit target;

  public MPFragmentCenterFit_ViewBinding(MPFragmentCenterFit target, View source) {
    super(target, source);

    this.target = target;

    // Null when the layout lacks meta_container; setControlsColor then skips the gradient.
    target.mMetaContainer = Utils.findOptionalViewAsType(source, R.id.meta_container, "field 'mMetaContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MPFragmentCenterFit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetaContainer = null;

    super.unbind();
  }
}
