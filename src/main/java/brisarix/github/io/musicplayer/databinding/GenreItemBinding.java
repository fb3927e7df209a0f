/*
 * Binds the genre_item layout to typed fields. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds the thumbnail, play-now button and title children by id and
 * wraps them, with the root, in one holder of final fields. The root RelativeLayout also serves as
 * selectionOverlay, and bind throws instead of returning a partly filled holder.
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
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.ShortcutImageView;

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoColorImageView imageThumb;

  @NonNull
  public final ShortcutImageView playNowButton;

  @NonNull
  public final RelativeLayout selectionOverlay;

  @NonNull
  public final CustomColorSemiBoldTextView title;

  private GenreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoColorImageView imageThumb, @NonNull ShortcutImageView playNowButton,
      @NonNull RelativeLayout selectionOverlay, @NonNull CustomColorSemiBoldTextView title) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.playNowButton = playNowButton;
    this.selectionOverlay = selectionOverlay;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that layout params for that parent are built.
   * Attaching is done separately so that the new root, not the parent, reaches bind. If
   * attachToParent is true, parent must not be null or addView fails.
   */
  @NonNull
  public static GenreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.genre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_thumb;
      AutoColorImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.play_now_button;
      ShortcutImageView playNowButton = ViewBindings.findChildViewById(rootView, id);
      if (playNowButton == null) {
        break missingId;
      }

      // Not looked up: the root itself is the overlay, and this cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout selectionOverlay = (RelativeLayout) rootView;

      id = R.id.title;
      CustomColorSemiBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GenreItemBinding((RelativeLayout) rootView, imageThumb, playNowButton,
          selectionOverlay, title);
    }
    // Example: if the thumb and button are found but the title is not, id still holds R.id.title,
    // so the message ends with a name like package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
