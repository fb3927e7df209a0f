/*
 * Wraps the font list item layout, whose LinearLayout root holds a single text view used as the
 * font preview. inflate creates the layout unattached, adds it to the parent only when asked, and
 * passes the root to bind, which finds the preview view or throws if it is missing.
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
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class FontListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomColorTextView fontPreview;

  private FontListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomColorTextView fontPreview) {
    this.rootView = rootView;
    this.fontPreview = fontPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root itself; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.font_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.font_preview;
      CustomColorTextView fontPreview = ViewBindings.findChildViewById(rootView, id);
      if (fontPreview == null) {
        break missingId;
      }

      // Only reached when the preview was found, so fontPreview is never null here.
      return new FontListItemBinding((LinearLayout) rootView, fontPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
