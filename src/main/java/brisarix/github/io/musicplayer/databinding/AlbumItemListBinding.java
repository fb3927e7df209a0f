/*
 * Binds the album list row layout, R.layout.album_item_list, to fields under a root
 * RelativeLayout. The fields cover its rounded thumbnail, title and artist labels, background
 * layer and play-now button. inflate inflates the layout and delegates to bind. bind finds each
 * child in order, throws naming the first missing one, and otherwise builds the binding; getRoot
 * returns the root RelativeLayout.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;
import brisarix.github.io.musicplayer.views.ShortcutImageView;

public final class AlbumItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView albumArtistLabel;

  @NonNull
  public final RoundedImageView albumThumbnail;

  @NonNull
  public final CustomColorSemiBoldTextView albumTitleLabel;

  @NonNull
  public final ImageView bgLayer;

  /**
   * The same RelativeLayout as rootView: bind fills it by casting the root, so it and getRoot
   * refer to one object.
   */
  @NonNull
  public final RelativeLayout feedItemContainer;

  @NonNull
  public final ShortcutImageView playNowButton;

  private AlbumItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView albumArtistLabel,
      @NonNull RoundedImageView albumThumbnail,
      @NonNull CustomColorSemiBoldTextView albumTitleLabel, @NonNull ImageView bgLayer,
      @NonNull RelativeLayout feedItemContainer, @NonNull ShortcutImageView playNowButton) {
    this.rootView = rootView;
    this.albumArtistLabel = albumArtistLabel;
    this.albumThumbnail = albumThumbnail;
    this.albumTitleLabel = albumTitleLabel;
    this.bgLayer = bgLayer;
    this.feedItemContainer = feedItemContainer;
    this.playNowButton = playNowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-supplied layout params and left
    // unattached. A caller holding a parent can use the three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the addView below does it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.album_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run albumArtistLabel, albumThumbnail, albumTitleLabel, bg_layer, then
    // play_now_button, with the root cast in between. The first null breaks out with id set to
    // that view's id.
    missingId: {
      id = R.id.albumArtistLabel;
      CustomFontTextView albumArtistLabel = ViewBindings.findChildViewById(rootView, id);
      if (albumArtistLabel == null) {
        break missingId;
      }

      id = R.id.albumThumbnail;
      // Declared as RoundedImageView, so the layout's albumThumbnail view must be that class or a
      // subclass, or the assignment throws ClassCastException.
      RoundedImageView albumThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (albumThumbnail == null) {
        break missingId;
      }

      id = R.id.albumTitleLabel;
      CustomColorSemiBoldTextView albumTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleLabel == null) {
        break missingId;
      }

      id = R.id.bg_layer;
      ImageView bgLayer = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer == null) {
        break missingId;
      }

      RelativeLayout feedItemContainer = (RelativeLayout) rootView;

      id = R.id.play_now_button;
      ShortcutImageView playNowButton = ViewBindings.findChildViewById(rootView, id);
      if (playNowButton == null) {
        break missingId;
      }

      return new AlbumItemListBinding((RelativeLayout) rootView, albumArtistLabel, albumThumbnail,
          albumTitleLabel, bgLayer, feedItemContainer, playNowButton);
    }
    // If bg_layer is missing, for example, the labels and thumbnail were found and id holds
    // R.id.bg_layer. getResourceName then turns that id into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
