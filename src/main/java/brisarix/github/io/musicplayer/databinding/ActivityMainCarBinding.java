/*
 * Wraps the activity_main_car layout, whose top view must be a ConstraintLayout; any other type
 * throws ClassCastException in bind. No child views are looked up, so bind only checks for null
 * and casts. Both inflate methods end in bind, and getRoot returns the same view.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import brisarix.github.io.musicplayer.R;

public final class ActivityMainCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMainCarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCarBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, and getRoot would
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainCarBinding((ConstraintLayout) rootView);
  }
}
