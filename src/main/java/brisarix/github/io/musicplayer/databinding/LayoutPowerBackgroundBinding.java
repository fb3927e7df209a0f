/*
 * Wraps the layout_power_background layout, whose root RelativeLayout is the only bound view. bind
 * rejects null, casts the root and keeps that one object as both rootView and powerBackground.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import brisarix.github.io.musicplayer.R;

public final class LayoutPowerBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout powerBackground;

  private LayoutPowerBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout powerBackground) {
    this.rootView = rootView;
    this.powerBackground = powerBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_power_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerBackgroundBinding bind(@NonNull View rootView) {
    // The non-null annotation is not enforced at run time, so this explicit check fails early with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup; the cast throws ClassCastException if the inflated root is not a
    // RelativeLayout.
    RelativeLayout powerBackground = (RelativeLayout) rootView;

    return new LayoutPowerBackgroundBinding((RelativeLayout) rootView, powerBackground);
  }
}
