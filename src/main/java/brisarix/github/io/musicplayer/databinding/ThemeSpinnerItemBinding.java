/*
 * Binds the theme_spinner_item layout, a LinearLayout root holding a CustomFontTextView with id
 * title. bind casts the root, looks up title, and stores the root twice. One copy is the private
 * rootView_ returned by getRoot; the other is the public rootView field. Both refer to the same
 * object. The trailing underscore keeps the private field's name apart from the public one.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class ThemeSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * This is the same LinearLayout that getRoot returns, filled from the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView title;

  private ThemeSpinnerItemBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull CustomFontTextView title) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ThemeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_spinner_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSpinnerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException before title is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice: as the private root and as the public container field.
      return new ThemeSpinnerItemBinding((LinearLayout) rootView, container, title);
    }
    // Only title is ever assigned to id, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
