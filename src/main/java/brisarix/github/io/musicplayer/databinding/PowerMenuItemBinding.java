/*
 * Wraps the power_menu_item layout, whose root is a MenuTextView, and exposes that same view as
 * label; there are no children to look up, so bind only casts.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.MenuTextView;

public final class PowerMenuItemBinding implements ViewBinding {
  @NonNull
  private final MenuTextView rootView;

  @NonNull
  public final MenuTextView label;

  private PowerMenuItemBinding(@NonNull MenuTextView rootView, @NonNull MenuTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public MenuTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.power_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerMenuItemBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below without error and yield a binding holding nulls, so it
    // is rejected here first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label and rootView end up as the same MenuTextView; a root of another type throws
    // ClassCastException.
    MenuTextView label = (MenuTextView) rootView;

    return new PowerMenuItemBinding((MenuTextView) rootView, label);
  }
}
