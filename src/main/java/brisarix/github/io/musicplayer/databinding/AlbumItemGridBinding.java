/*
 * Binds the album grid item layout, R.layout.album_item_grid, to fields for its thumbnail, title,
 * artist label and play-now button under a root LinearLayout. inflate inflates the layout,
 * optionally adds it to a parent, and calls bind. bind looks up the four children in order and
 * either builds the binding or throws naming the first missing one.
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
import brisarix.github.io.musicplayer.views.ShortcutImageView;

public final class AlbumItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView albumArtistLabel;

  @NonNull
  public final ImageView albumThumbnail;

  @NonNull
  public final CustomColorSemiBoldTextView albumTitleLabel;

  @NonNull
  public final ShortcutImageView playNowButton;

  /**
   * Private, so instances come only from bind after every view was found non-null.
   */
  private AlbumItemGridBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView albumArtistLabel, @NonNull ImageView albumThumbnail,
      @NonNull CustomColorSemiBoldTextView albumTitleLabel,
      @NonNull ShortcutImageView playNowButton) {
    this.rootView = rootView;
    this.albumArtistLabel = albumArtistLabel;
    this.albumThumbnail = albumThumbnail;
    this.albumTitleLabel = albumTitleLabel;
    this.playNowButton = playNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.album_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first. The first null breaks out here, skipping the remaining lookups
    // and the return.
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

      id = R.id.play_now_button;
      ShortcutImageView playNowButton = ViewBindings.findChildViewById(rootView, id);
      if (playNowButton == null) {
        break missingId;
      }

      return new AlbumItemGridBinding((LinearLayout) rootView, albumArtistLabel, albumThumbnail,
          albumTitleLabel, playNowButton);
    }
    // For example, if the labels and thumbnail exist but play_now_button does not, id is
    // R.id.play_now_button and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
