/*
 * Binds R.layout.album_item_grid_small to fields for its artist label, thumbnail and title under a
 * root LinearLayout. Unlike the other grid item binding, it holds no play-now button. inflate
 * delegates to bind, which finds the three children in order and throws naming the first absent
 * one.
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
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class AlbumItemGridSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView albumArtistLabel;

  @NonNull
  public final ImageView albumThumbnail;

  @NonNull
  public final CustomColorSemiBoldTextView albumTitleLabel;

  private AlbumItemGridSmallBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView albumArtistLabel, @NonNull ImageView albumThumbnail,
      @NonNull CustomColorSemiBoldTextView albumTitleLabel) {
    this.rootView = rootView;
    this.albumArtistLabel = albumArtistLabel;
    this.albumThumbnail = albumThumbnail;
    this.albumTitleLabel = albumTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemGridSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemGridSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does that when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.album_item_grid_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemGridSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findChildViewById returns whatever type the receiving variable declares. A layout view of a
    // different class therefore throws ClassCastException at the assignment rather than taking the
    // missing-view path.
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
      CustomColorSemiBoldTextView albumTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces only once every child was found.
      return new AlbumItemGridSmallBinding((LinearLayout) rootView, albumArtistLabel, albumThumbnail,
          albumTitleLabel);
    }
    // id names the first null lookup, for example R.id.albumTitleLabel when the artist label and
    // thumbnail were found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
