/*
 * Binds the theme_spinner_item_popup layout, which has the same shape as theme_spinner_item: a
 * LinearLayout root with a CustomFontTextView title. inflate creates the tree, and bind casts the
 * root and finds title by id. The root is kept twice, once in the private rootView_ returned by
 * getRoot and once in the public rootView field, and both are the same object.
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

public final class ThemeSpinnerItemPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * This refers to the same view as rootView_, so changes made through either are seen through
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView title;

  private ThemeSpinnerItemPopupBinding(@NonNull LinearLayout rootView_,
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
  public static ThemeSpinnerItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSpinnerItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_spinner_item_popup, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSpinnerItemPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root is cast before title is looked up, so a wrong root type fails with
      // ClassCastException before the missing-id path.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same cast root fills both the private root and the public container field.
      return new ThemeSpinnerItemPopupBinding((LinearLayout) rootView, container, title);
    }
    // title is the only id tried, so a failure here always names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
