/*
 * Inflates the artist list row and binds its play-now button, subtitle, rounded thumbnail and
 * title, all required. Both inflate overloads end in bind, which finds the four children in a
 * fixed order and throws a NullPointerException naming the first missing ID. The root
 * RelativeLayout is also handed out as feedItemContainer, so getRoot and that field return the
 * same view.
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
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;
import brisarix.github.io.musicplayer.views.ShortcutImageView;

public final class ArtistsItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; set by casting rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout feedItemContainer;

  /**
   * Typed as ShortcutImageView, so the view found under play_now_button must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShortcutImageView playNowButton;

  @NonNull
  public final CustomFontTextView subTitle;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final CustomColorSemiBoldTextView title;

  private ArtistsItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedItemContainer, @NonNull ShortcutImageView playNowButton,
      @NonNull CustomFontTextView subTitle, @NonNull RoundedImageView thumbnail,
      @NonNull CustomColorSemiBoldTextView title) {
    this.rootView = rootView;
    this.feedItemContainer = feedItemContainer;
    this.playNowButton = playNowButton;
    this.subTitle = subTitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistsItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and only when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.artists_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistsItemListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the throw after the block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.play_now_button;
      ShortcutImageView playNowButton = ViewBindings.findChildViewById(rootView, id);
      if (playNowButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      CustomFontTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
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

      // The cast to RelativeLayout throws ClassCastException for any other root type, ahead of
      // construction.
      RelativeLayout feedItemContainer = (RelativeLayout) rootView;

      return new ArtistsItemListBinding((RelativeLayout) rootView, feedItemContainer, playNowButton,
          subTitle, thumbnail, title);
    }
    // Example: with sub_title absent, the play_now_button check passes, id becomes R.id.sub_title,
    // the break lands here and the message names that entry; thumbnail and title are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
