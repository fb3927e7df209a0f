/*
 * Binds the top track item layout, a LinearLayout holding a rounded image and a semi-bold title,
 * to typed public fields. The inflate methods build the tree from R.layout.top_track_item and pass
 * it to bind. bind looks up both children and throws with the missing view's resource name if
 * either is absent.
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
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;

public final class TopTrackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView recentImage;

  @NonNull
  public final CustomColorSemiBoldTextView recentTitle;

  private TopTrackItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView recentImage,
      @NonNull CustomColorSemiBoldTextView recentTitle) {
    this.rootView = rootView;
    this.recentImage = recentImage;
    this.recentTitle = recentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params without attaching. The explicit addView
   * then attaches, so a null parent combined with attachToParent true fails there.
   */
  @NonNull
  public static TopTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTrackItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The lookups run in order and stop at the first failure, so when both children are missing,
    // only recent_image is reported.
    missingId: {
      id = R.id.recent_image;
      RoundedImageView recentImage = ViewBindings.findChildViewById(rootView, id);
      if (recentImage == null) {
        break missingId;
      }

      id = R.id.recent_title;
      CustomColorSemiBoldTextView recentTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentTitle == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a LinearLayout throws
      // ClassCastException here, after both lookups have already succeeded.
      return new TopTrackItemBinding((LinearLayout) rootView, recentImage, recentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
