/*
 * Binds the empty-state layout to typed fields for its icon, title and subtitle. The inflate
 * overloads build the view tree and pass it to bind. bind requires all three children and throws a
 * NullPointerException naming the first one it cannot find. No content field exists here; the root
 * LinearLayout is reachable only through getRoot.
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
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final CustomFontTextView emptyStateSubtitle;

  @NonNull
  public final CustomColorTextView emptyStateTitle;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyStateIcon,
      @NonNull CustomFontTextView emptyStateSubtitle,
      @NonNull CustomColorTextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateSubtitle = emptyStateSubtitle;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon, subtitle, title; id holds whichever lookup failed, so the message names
    // that view only.
    missingId: {
      id = R.id.empty_state_icon;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.empty_state_subtitle;
      CustomFontTextView emptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      CustomColorTextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. If the root is not a LinearLayout,
      // a missing child is still reported first, and the ClassCastException arises only when all
      // children were found.
      return new EmptyViewBinding((LinearLayout) rootView, emptyStateIcon, emptyStateSubtitle,
          emptyStateTitle);
    }
    // Only the three required ids can reach here, for example a text ending in
    // id/empty_state_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
