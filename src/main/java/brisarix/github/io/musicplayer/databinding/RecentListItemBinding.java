/*
 * Binds the recent_list_item layout, a LinearLayout root with a date view, an image and a title,
 * into typed fields. inflate builds the view tree, optionally adds it to a parent, and hands it to
 * bind. bind finds the three children in declaration order and throws a NullPointerException
 * naming the first absent ID.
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
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;

public final class RecentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers must cast it themselves before using any subclass methods.
   */
  @NonNull
  public final View recentDate;

  @NonNull
  public final ImageView recentImage;

  @NonNull
  public final CustomColorSemiBoldTextView recentTitle;

  private RecentListItemBinding(@NonNull LinearLayout rootView, @NonNull View recentDate,
      @NonNull ImageView recentImage, @NonNull CustomColorSemiBoldTextView recentTitle) {
    this.rootView = rootView;
    this.recentDate = recentDate;
    this.recentImage = recentImage;
    this.recentTitle = recentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or the addView call throws.
   */
  @NonNull
  public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if every child is missing, the error names recent_date.
      View recentDate = ViewBindings.findChildViewById(rootView, R.id.recent_date);
      if (recentDate == null) {
        id = R.id.recent_date;
        break missingId;
      }

      ImageView recentImage = ViewBindings.findChildViewById(rootView, R.id.recent_image);
      if (recentImage == null) {
        id = R.id.recent_image;
        break missingId;
      }

      CustomColorSemiBoldTextView recentTitle = ViewBindings.findChildViewById(rootView, R.id.recent_title);
      if (recentTitle == null) {
        id = R.id.recent_title;
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported ahead of a
      // wrong root type.
      return new RecentListItemBinding((LinearLayout) rootView, recentDate, recentImage,
          recentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
