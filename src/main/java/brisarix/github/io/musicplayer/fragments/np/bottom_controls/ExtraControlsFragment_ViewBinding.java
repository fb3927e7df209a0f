/*
 * Connects the two ButterKnife-annotated buttons of ExtraControlsFragment to views in its layout,
 * then clears them again. The constructor finds each view by id and fails when it is missing or of
 * another type. unbind nulls both fields before calling the parent binding.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;
import brisarix.github.io.musicplayer.views.AutoColorImageView;

public class ExtraControlsFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private ExtraControlsFragment target;

  @UiThread
  public ExtraControlsFragment_ViewBinding(ExtraControlsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mOverflowButton = Utils.findRequiredViewAsType(source, R.id.extra_options_button, "field 'mOverflowButton'", AutoColorImageView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", AutoColorImageView.class);
  }

  @Override
  public void unbind() {
    ExtraControlsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOverflowButton = null;
    target.mBackButton = null;

    super.unbind();
  }
}
