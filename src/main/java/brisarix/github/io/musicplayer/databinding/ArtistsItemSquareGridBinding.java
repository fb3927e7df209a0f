/*
 * Inflates the square artist grid item and binds its rounded thumbnail and title, both required.
 * inflate feeds the new tree to bind, which checks the two IDs in order and throws a
 * NullPointerException naming the first one missing. The root SquareCardView is also exposed as
 * cardView, so both references point at one view.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;
import brisarix.github.io.musicplayer.views.SquareCardView;

public final class ArtistsItemSquareGridBinding implements ViewBinding {
  @NonNull
  private final SquareCardView rootView;

  /**
   * Set from the cast root in bind, never from an ID lookup.
   */
  @NonNull
  public final SquareCardView cardView;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final CustomFontTextView title;

  private ArtistsItemSquareGridBinding(@NonNull SquareCardView rootView,
      @NonNull SquareCardView cardView, @NonNull RoundedImageView thumbnail,
      @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistsItemSquareGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistsItemSquareGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.artists_item_square_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistsItemSquareGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a SquareCardView throws ClassCastException here.
      SquareCardView cardView = (SquareCardView) rootView;

      return new ArtistsItemSquareGridBinding((SquareCardView) rootView, cardView, thumbnail, title);
    }
    // Example: a missing thumbnail stops at the first check, so title is never searched and the
    // message names the thumbnail entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
