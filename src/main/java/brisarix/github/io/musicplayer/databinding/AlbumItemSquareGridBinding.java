/*
 * Inflates the album square-grid item layout and holds typed references to its artist label,
 * thumbnail and title label. Both inflate overloads funnel into bind, which looks up each required
 * child by ID and fails fast with a NullPointerException naming the first one missing. The root
 * view is a SquareCardView and is exposed twice, through getRoot and through cardView, so both
 * refer to one object.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.SquareCardView;

public final class AlbumItemSquareGridBinding implements ViewBinding {
  /**
   * Same object as cardView; bind passes the cast root for both.
   */
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final CustomFontTextView albumArtistLabel;

  @NonNull
  public final ImageView albumThumbnail;

  @NonNull
  public final CustomFontTextView albumTitleLabel;

  /**
   * This is the root view itself, not a child found by ID, so it can never be reported missing.
   */
  @NonNull
  public final SquareCardView cardView;

  private AlbumItemSquareGridBinding(@NonNull SquareCardView rootView,
      @NonNull CustomFontTextView albumArtistLabel, @NonNull ImageView albumThumbnail,
      @NonNull CustomFontTextView albumTitleLabel, @NonNull SquareCardView cardView) {
    this.rootView = rootView;
    this.albumArtistLabel = albumArtistLabel;
    this.albumThumbnail = albumThumbnail;
    this.albumTitleLabel = albumTitleLabel;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemSquareGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemSquareGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it while still not attaching; the
    // explicit addView below does the attaching, so a true flag with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.album_item_square_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemSquareGridBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.albumArtistLabel;
      CustomFontTextView albumArtistLabel = ViewBindings.findChildViewById(rootView, id);
      if (albumArtistLabel == null) {
        break missingId;
      }

      id = R.id.albumThumbnail;
      ImageView albumThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (albumThumbnail == null) {
        break missingId;
      }

      id = R.id.albumTitleLabel;
      CustomFontTextView albumTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleLabel == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a SquareCardView, for example when
      // bind is given a view from another layout.
      SquareCardView cardView = (SquareCardView) rootView;

      return new AlbumItemSquareGridBinding((SquareCardView) rootView, albumArtistLabel,
          albumThumbnail, albumTitleLabel, cardView);
    }
    // Example: if the thumbnail is absent, id still equals R.id.albumThumbnail here and the
    // message carries that ID's full resource name; checks run in order, so only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
