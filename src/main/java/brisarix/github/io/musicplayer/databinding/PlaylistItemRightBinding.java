/*
 * Binds the views of the playlist_item_right layout, whose root is a CardView, into one object of
 * typed, non-null fields. Callers either use one of the two inflate methods, both of which end in
 * bind, or call bind on a view they already hold. bind looks up each required child by ID in a
 * fixed order. It stops at the first child that is absent and throws a NullPointerException naming
 * that ID's resource name. The root fills both rootView and cardView, so those two fields always
 * refer to the same CardView.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;

public final class PlaylistItemRightBinding implements ViewBinding {
  /**
   * Holds the same object as cardView, because bind passes the root view for both; getRoot returns
   * this one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout episodeCard;

  @NonNull
  public final ImageView expandHandle;

  @NonNull
  public final CustomColorSemiBoldTextView expandedItemDeleteButton;

  @NonNull
  public final CustomColorSemiBoldTextView expandedItemEditButton;

  @NonNull
  public final CustomColorSemiBoldTextView expandedItemPlayButton;

  @NonNull
  public final AutoColorImageView imageThumb;

  @NonNull
  public final ExpandableLinearLayout playlistItemExpandableOptions;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemShuffle;

  @NonNull
  public final LinearLayout selectionOverlay;

  @NonNull
  public final CustomColorSemiBoldTextView title;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up child for
   * null.
   */
  private PlaylistItemRightBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout episodeCard, @NonNull ImageView expandHandle,
      @NonNull CustomColorSemiBoldTextView expandedItemDeleteButton,
      @NonNull CustomColorSemiBoldTextView expandedItemEditButton,
      @NonNull CustomColorSemiBoldTextView expandedItemPlayButton,
      @NonNull AutoColorImageView imageThumb,
      @NonNull ExpandableLinearLayout playlistItemExpandableOptions,
      @NonNull CustomColorSemiBoldTextView recyclerItemShuffle,
      @NonNull LinearLayout selectionOverlay, @NonNull CustomColorSemiBoldTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.episodeCard = episodeCard;
    this.expandHandle = expandHandle;
    this.expandedItemDeleteButton = expandedItemDeleteButton;
    this.expandedItemEditButton = expandedItemEditButton;
    this.expandedItemPlayButton = expandedItemPlayButton;
    this.imageThumb = imageThumb;
    this.playlistItemExpandableOptions = playlistItemExpandableOptions;
    this.recyclerItemShuffle = recyclerItemShuffle;
    this.selectionOverlay = selectionOverlay;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters and the
    // explicit addView below does the attaching. If attachToParent is true while parent is null,
    // that addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.playlist_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemRightBinding bind(@NonNull View rootView) {
    // Records the ID being searched for at each step, so after a break out of the labeled block it
    // still names the view that was not found.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a CardView fails here with a
      // ClassCastException before any child lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.episodeCard;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself; null means the ID is absent below the root.
      RelativeLayout episodeCard = ViewBindings.findChildViewById(rootView, id);
      if (episodeCard == null) {
        break missingId;
      }

      id = R.id.expand_handle;
      ImageView expandHandle = ViewBindings.findChildViewById(rootView, id);
      if (expandHandle == null) {
        break missingId;
      }

      id = R.id.expanded_item_delete_button;
      CustomColorSemiBoldTextView expandedItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedItemDeleteButton == null) {
        break missingId;
      }

      id = R.id.expanded_item_edit_button;
      CustomColorSemiBoldTextView expandedItemEditButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedItemEditButton == null) {
        break missingId;
      }

      id = R.id.expanded_item_play_button;
      CustomColorSemiBoldTextView expandedItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedItemPlayButton == null) {
        break missingId;
      }

      id = R.id.image_thumb;
      AutoColorImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.playlist_item_expandable_options;
      ExpandableLinearLayout playlistItemExpandableOptions = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemExpandableOptions == null) {
        break missingId;
      }

      id = R.id.recycler_item_shuffle;
      CustomColorSemiBoldTextView recyclerItemShuffle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemShuffle == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      LinearLayout selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorSemiBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all ten child lookups succeeded; the root is passed twice, once as
      // rootView and once as cardView.
      return new PlaylistItemRightBinding((CardView) rootView, cardView, episodeCard, expandHandle,
          expandedItemDeleteButton, expandedItemEditButton, expandedItemPlayButton, imageThumb,
          playlistItemExpandableOptions, recyclerItemShuffle, selectionOverlay, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing title
    // yields a message ending in :id/title rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
