/*
 * Wraps an inflated list row, a LinearLayout holding a drag handle, a name label, a switch and a
 * default-setting button, so callers reach those children through typed final fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each child once, fails fast if one is absent, and stores the references. getRoot then returns
 * the row itself.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.ColorStateImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class FragmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final CustomColorTextView fragmentName;

  @NonNull
  public final AutoColorSwitch fragmentSelected;

  @NonNull
  public final ColorStateImageView setDefaultButton;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dragHandle,
      @NonNull CustomColorTextView fragmentName, @NonNull AutoColorSwitch fragmentSelected,
      @NonNull ColorStateImageView setDefaultButton) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.fragmentName = fragmentName;
    this.fragmentSelected = fragmentSelected;
    this.setDefaultButton = setDefaultButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating with attach set to false lets the inflater give the row
    // the parent's layout params without adding it. Attaching is then done by hand, so parent must
    // be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so breaking out of this block lets the error below name
    // the first child that was not found. For example, a row without fragment_name passes the
    // drag_handle check, then breaks with id equal to R.id.fragment_name.
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.fragment_name;
      CustomColorTextView fragmentName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentName == null) {
        break missingId;
      }

      id = R.id.fragment_selected;
      AutoColorSwitch fragmentSelected = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelected == null) {
        break missingId;
      }

      id = R.id.set_default_button;
      ColorStateImageView setDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultButton == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a row whose top view is not a
      // LinearLayout fails here with ClassCastException.
      return new FragmentListItemBinding((LinearLayout) rootView, dragHandle, fragmentName,
          fragmentSelected, setDefaultButton);
    }
    // getResourceName turns the numeric id into its readable package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
