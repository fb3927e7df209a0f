/*
 * Inflates the artist grid item layout and binds its circular container, rounded thumbnail and
 * title, each required. inflate passes the new view tree to bind, which finds the three children
 * in order and throws a NullPointerException naming the first absent ID. The root RelativeLayout
 * is exposed both by getRoot and as the cardView field, so both refer to one object.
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
import brisarix.github.io.musicplayer.views.CircleCardView;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;

public final class ArtistsItemGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID; bind assigns the cast root, so it cannot be missing.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final CircleCardView squareContainer;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final CustomColorSemiBoldTextView title;

  private ArtistsItemGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull CircleCardView squareContainer,
      @NonNull RoundedImageView thumbnail, @NonNull CustomColorSemiBoldTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.squareContainer = squareContainer;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistsItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistsItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.artists_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistsItemGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run square_container, thumbnail, then title; the first null decides which ID the
      // exception names.
      id = R.id.square_container;
      CircleCardView squareContainer = ViewBindings.findChildViewById(rootView, id);
      if (squareContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorSemiBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, before any binding is
      // built.
      RelativeLayout cardView = (RelativeLayout) rootView;

      return new ArtistsItemGridBinding((RelativeLayout) rootView, cardView, squareContainer,
          thumbnail, title);
    }
    // id still holds the failing lookup's ID here; for example a missing title yields a message
    // ending in the title entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
