/*
 * Binds the folder_list_item layout, rooted at a CardView, to final fields for its sixteen
 * id-bearing children plus the card itself. inflate builds the view without attaching it unless
 * asked, then hands it to bind. bind checks the root's type first, then searches for each child by
 * id in a fixed order and stops at the first one absent, throwing a NullPointerException with that
 * id's resource name. A returned binding therefore has every field non-null, and rootView and
 * cardView refer to the same CardView.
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
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class FolderListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final RelativeLayout checkboxContainer;

  @NonNull
  public final CustomFontTextView durationTotal;

  @NonNull
  public final RelativeLayout episodeCard;

  @NonNull
  public final ImageView expandHandle;

  @NonNull
  public final CustomColorSemiBoldTextView expandedItemShuffleButton;

  @NonNull
  public final CustomColorSemiBoldTextView folderItemAddToPlaylist;

  @NonNull
  public final ExpandableLinearLayout folderItemExpandableOptions;

  @NonNull
  public final CustomColorSemiBoldTextView folderItemPlayButton;

  @NonNull
  public final CustomColorSemiBoldTextView folderItemPropertiesButton;

  @NonNull
  public final AutoColorImageView imageThumb;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout selectionOverlay;

  @NonNull
  public final CustomFontTextView subTitle;

  @NonNull
  public final CustomColorSemiBoldTextView title;

  private FolderListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView checkbox, @NonNull RelativeLayout checkboxContainer,
      @NonNull CustomFontTextView durationTotal, @NonNull RelativeLayout episodeCard,
      @NonNull ImageView expandHandle,
      @NonNull CustomColorSemiBoldTextView expandedItemShuffleButton,
      @NonNull CustomColorSemiBoldTextView folderItemAddToPlaylist,
      @NonNull ExpandableLinearLayout folderItemExpandableOptions,
      @NonNull CustomColorSemiBoldTextView folderItemPlayButton,
      @NonNull CustomColorSemiBoldTextView folderItemPropertiesButton,
      @NonNull AutoColorImageView imageThumb, @NonNull RelativeLayout infoContainer,
      @NonNull RelativeLayout mainContainer, @NonNull LinearLayout selectionOverlay,
      @NonNull CustomFontTextView subTitle, @NonNull CustomColorSemiBoldTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.checkboxContainer = checkboxContainer;
    this.durationTotal = durationTotal;
    this.episodeCard = episodeCard;
    this.expandHandle = expandHandle;
    this.expandedItemShuffleButton = expandedItemShuffleButton;
    this.folderItemAddToPlaylist = folderItemAddToPlaylist;
    this.folderItemExpandableOptions = folderItemExpandableOptions;
    this.folderItemPlayButton = folderItemPlayButton;
    this.folderItemPropertiesButton = folderItemPropertiesButton;
    this.imageThumb = imageThumb;
    this.infoContainer = infoContainer;
    this.mainContainer = mainContainer;
    this.selectionOverlay = selectionOverlay;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated CardView itself rather than parent,
    // which is what bind needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.folder_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before the missing-view check. No id is set here because the root needs
      // no search.
      CardView cardView = (CardView) rootView;

      // From here each id is set before its search. With checkbox and checkbox_container found but
      // duration_total missing, the break leaves id at R.id.duration_total and no later view is
      // searched.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      RelativeLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.duration_total;
      CustomFontTextView durationTotal = ViewBindings.findChildViewById(rootView, id);
      if (durationTotal == null) {
        break missingId;
      }

      id = R.id.episodeCard;
      RelativeLayout episodeCard = ViewBindings.findChildViewById(rootView, id);
      if (episodeCard == null) {
        break missingId;
      }

      id = R.id.expand_handle;
      ImageView expandHandle = ViewBindings.findChildViewById(rootView, id);
      if (expandHandle == null) {
        break missingId;
      }

      id = R.id.expanded_item_shuffle_button;
      CustomColorSemiBoldTextView expandedItemShuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedItemShuffleButton == null) {
        break missingId;
      }

      id = R.id.folder_item_add_to_playlist;
      CustomColorSemiBoldTextView folderItemAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (folderItemAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.folder_item_expandable_options;
      // findChildViewById returns its result cast to the declared type. A view with this id but a
      // different class therefore fails with ClassCastException at the assignment rather than
      // yielding null.
      ExpandableLinearLayout folderItemExpandableOptions = ViewBindings.findChildViewById(rootView, id);
      if (folderItemExpandableOptions == null) {
        break missingId;
      }

      id = R.id.folder_item_play_button;
      CustomColorSemiBoldTextView folderItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (folderItemPlayButton == null) {
        break missingId;
      }

      id = R.id.folder_item_properties_button;
      CustomColorSemiBoldTextView folderItemPropertiesButton = ViewBindings.findChildViewById(rootView, id);
      if (folderItemPropertiesButton == null) {
        break missingId;
      }

      id = R.id.image_thumb;
      AutoColorImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      LinearLayout selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.sub_title;
      CustomFontTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorSemiBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is passed both as rootView and,
      // through the earlier cast, as cardView.
      return new FolderListItemBinding((CardView) rootView, cardView, checkbox, checkboxContainer,
          durationTotal, episodeCard, expandHandle, expandedItemShuffleButton,
          folderItemAddToPlaylist, folderItemExpandableOptions, folderItemPlayButton,
          folderItemPropertiesButton, imageThumb, infoContainer, mainContainer, selectionOverlay,
          subTitle, title);
    }
    // Converts the id left by the break into a package:id/name string, so the message names the
    // layout entry, for example id/duration_total in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
