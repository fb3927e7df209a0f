/*
 * Binds a drop-down row layout, rooted in a RelativeLayout, to its title text. bind casts the
 * root, looks up the title, and either builds the holder or throws a NullPointerException naming
 * the missing id. The inflate overloads just create the view tree and delegate to bind.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class DropDownItemBinding implements ViewBinding {
  /**
   * Holds the root behind getRoot; the trailing underscore keeps it apart from the public field of
   * the same base name.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Public handle to the same root object as rootView_, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView title;

  private DropDownItemBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView title) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sets layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a non-RelativeLayout root throws ClassCastException before the title
      // is looked for.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root appears twice, once for getRoot and once for the public rootView field.
      return new DropDownItemBinding((RelativeLayout) rootView, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
