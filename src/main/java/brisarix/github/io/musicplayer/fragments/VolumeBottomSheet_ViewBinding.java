/*
 * Sets the volume sheet's slider field to the SeekBar from the inflated layout and clears it again
 * in unbind; a second unbind throws because target is already null.
 */
package brisarix.github.io.musicplayer.fragments;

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

    // Fails if the layout has no view with this id or the view is not a SeekBar.
    target.mVolumeSlider = Utils.findRequiredViewAsType(source, R.id.volume_slider, "field 'mVolumeSlider'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVolumeSlider = null;
  }
}
