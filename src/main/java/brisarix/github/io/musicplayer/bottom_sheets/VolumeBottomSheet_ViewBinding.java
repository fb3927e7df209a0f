/*
 * Attaches VolumeBottomSheet's slider field to the view with id volume_slider, and clears it again
 * on unbind.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class VolumeBottomSheet_ViewBinding implements Unbinder {
  private VolumeBottomSheet target;

  @UiThread
  public VolumeBottomSheet_ViewBinding(VolumeBottomSheet target, View source) {
    this.target = target;

    // Fails immediately if the view is missing or is not a SeekBar, instead of leaving the field
    // null.
    target.mVolumeSlider = Utils.findRequiredViewAsType(source, R.id.volume_slider, "field 'mVolumeSlider'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeBottomSheet target = this.target;
    // Unbinding works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVolumeSlider = null;
  }
}
