/*
 * Binds the optional metadata panel of MPFragmentCenterFitAdaptive on top of the play/pause
 * binding. On unbind it clears that panel before the parent bindings are released.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MPFragmentCenterFitAdaptive_ViewBinding extends AbsMPFragmentMaterial_ViewBinding {
  private MPFragmentCenterFitAdaptive target;

  public MPFragmentCenterFitAdaptive_ViewBinding(MPFragmentCenterFitAdaptive target, View source) {
    super(target, source);

    this.target = target;

    // The optional lookup leaves the field null when the layout has no meta_container, and
    // setControlsColor checks for that.
    target.mMetaContainer = Utils.findOptionalViewAsType(source, R.id.meta_container, "field 'mMetaContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MPFragmentCenterFitAdaptive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetaContainer = null;

    super.unbind();
  }
}
