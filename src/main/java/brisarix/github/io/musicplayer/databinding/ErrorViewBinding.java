/*
 * Binds the error-view layout to a single typed text field, with the root LinearLayout returned by
 * getRoot. The inflate overloads create the view tree and call bind. bind throws a
 * NullPointerException naming the text view's id if that view is absent.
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

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView emptyTitle;

  private ErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView emptyTitle) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches, so attachToParent true with a null
    // parent fails.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view, so a failure here always reports empty_title.
      id = R.id.empty_title;
      CustomFontTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup, so a root of another type throws
      // ClassCastException only when the text view exists.
      return new ErrorViewBinding((LinearLayout) rootView, emptyTitle);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
