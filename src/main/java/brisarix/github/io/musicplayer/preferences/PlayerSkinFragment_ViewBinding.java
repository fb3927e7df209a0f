/*
 * Looks up the preview image and the pro badge by id, checks each view's type and assigns them to
 * the fragment's fields; unbind clears them.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;

public class PlayerSkinFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private PlayerSkinFragment target;

  public PlayerSkinFragment_ViewBinding(PlayerSkinFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type fails here, with the field named in the error.
    target.mNPSkinPreview = Utils.findRequiredViewAsType(source, R.id.np_skin_preview, "field 'mNPSkinPreview'", ImageView.class);
    target.mProBadge = Utils.findRequiredViewAsType(source, R.id.pro_badge, "field 'mProBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerSkinFragment target = this.target;
    // Unbinding twice throws; the fields are nulled before the base class releases its own
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNPSkinPreview = null;
    target.mProBadge = null;

    super.unbind();
  }
}
