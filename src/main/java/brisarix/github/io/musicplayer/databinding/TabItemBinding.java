/*
 * Wraps the tab_item layout, whose root is itself the only ImageView, so bind does no id lookups;
 * the only ways it fails are a null root or a root of another type.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import brisarix.github.io.musicplayer.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView tabIcon;

  private TabItemBinding(@NonNull ImageView rootView, @NonNull ImageView tabIcon) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds in Java: without it, a null root would
    // produce a binding that holds null instead of throwing an exception here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabIcon and the root are the same object; the cast throws ClassCastException if the root is
    // not an ImageView.
    ImageView tabIcon = (ImageView) rootView;

    return new TabItemBinding((ImageView) rootView, tabIcon);
  }
}
