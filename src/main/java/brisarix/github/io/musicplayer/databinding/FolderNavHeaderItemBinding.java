/*
 * Binds the folder_nav_header_item layout, rooted at a RelativeLayout, to typed fields for a
 * LinearLayout container, an AutoColorImageView, a plain View and a CustomColorTextView. inflate
 * produces the view and bind resolves the four children by id in order, throwing a
 * NullPointerException that names the first missing one. The root is cast to RelativeLayout only
 * once all four are found.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class FolderNavHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AutoColorImageView rightArrow;

  /**
   * Held as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final CustomColorTextView tvTitle;

  private FolderNavHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull AutoColorImageView rightArrow,
      @NonNull View selectedIndicator, @NonNull CustomColorTextView tvTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.rightArrow = rightArrow;
    this.selectedIndicator = selectedIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderNavHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderNavHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the return value; attaching, if asked, happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.folder_nav_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderNavHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If content_container is missing, the break leaves id at R.id.content_container and nothing
    // after it is searched.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      AutoColorImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomColorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FolderNavHeaderItemBinding((RelativeLayout) rootView, contentContainer, rightArrow,
          selectedIndicator, tvTitle);
    }
    // The message ends with the resource name, for example id/tv_title when only the title view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
