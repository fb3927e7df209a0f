/*
 * Binds the expandable_track_options layout to typed fields. inflate adds that layout's views
 * straight into a caller-supplied parent, then bind looks up nine required children under that
 * parent and keeps them in final fields. The parent itself becomes the root, so getRoot returns
 * the container passed in rather than a view made here. A required child that cannot be found
 * stops binding with a NullPointerException naming its id, so a returned binding has every field
 * set.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;

/**
 * Holds nine child views found under one root; instances come only from bind, since the
 * constructor is private.
 */
public final class ExpandableTrackOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemAddToPlaylist;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemDeleteButton;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemEditButton;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemInfoButton;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemPlayButton;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemPlayNext;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemSendButton;

  @NonNull
  public final CustomColorSemiBoldTextView recyclerItemSetRingtoneButton;

  @NonNull
  public final ExpandableLinearLayout songItemExpandableOptions;

  private ExpandableTrackOptionsBinding(@NonNull View rootView,
      @NonNull CustomColorSemiBoldTextView recyclerItemAddToPlaylist,
      @NonNull CustomColorSemiBoldTextView recyclerItemDeleteButton,
      @NonNull CustomColorSemiBoldTextView recyclerItemEditButton,
      @NonNull CustomColorSemiBoldTextView recyclerItemInfoButton,
      @NonNull CustomColorSemiBoldTextView recyclerItemPlayButton,
      @NonNull CustomColorSemiBoldTextView recyclerItemPlayNext,
      @NonNull CustomColorSemiBoldTextView recyclerItemSendButton,
      @NonNull CustomColorSemiBoldTextView recyclerItemSetRingtoneButton,
      @NonNull ExpandableLinearLayout songItemExpandableOptions) {
    this.rootView = rootView;
    this.recyclerItemAddToPlaylist = recyclerItemAddToPlaylist;
    this.recyclerItemDeleteButton = recyclerItemDeleteButton;
    this.recyclerItemEditButton = recyclerItemEditButton;
    this.recyclerItemInfoButton = recyclerItemInfoButton;
    this.recyclerItemPlayButton = recyclerItemPlayButton;
    this.recyclerItemPlayNext = recyclerItemPlayNext;
    this.recyclerItemSendButton = recyclerItemSendButton;
    this.recyclerItemSetRingtoneButton = recyclerItemSetRingtoneButton;
    this.songItemExpandableOptions = songItemExpandableOptions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTrackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike inflate methods that can return a detached view, this one needs the parent: the views
    // are added into it, and it then serves as the binding's root. A null parent fails here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because the lookups run on parent next.
    inflater.inflate(R.layout.expandable_track_options, parent);
    // Lookups then run over every descendant of parent, including any views it held before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static ExpandableTrackOptionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: each missing view breaks out with id still set to that view's id, so the code
    // after the block knows which one failed. Reaching the return means all nine were found.
    missingId: {
      id = R.id.recycler_item_add_to_playlist;
      CustomColorSemiBoldTextView recyclerItemAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.recycler_item_delete_button;
      CustomColorSemiBoldTextView recyclerItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemDeleteButton == null) {
        break missingId;
      }

      id = R.id.recycler_item_edit_button;
      CustomColorSemiBoldTextView recyclerItemEditButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemEditButton == null) {
        break missingId;
      }

      id = R.id.recycler_item_info_button;
      CustomColorSemiBoldTextView recyclerItemInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemInfoButton == null) {
        break missingId;
      }

      id = R.id.recycler_item_play_button;
      CustomColorSemiBoldTextView recyclerItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemPlayButton == null) {
        break missingId;
      }

      id = R.id.recycler_item_play_next;
      CustomColorSemiBoldTextView recyclerItemPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemPlayNext == null) {
        break missingId;
      }

      id = R.id.recycler_item_send_button;
      CustomColorSemiBoldTextView recyclerItemSendButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemSendButton == null) {
        break missingId;
      }

      id = R.id.recycler_item_set_ringtone_button;
      CustomColorSemiBoldTextView recyclerItemSetRingtoneButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemSetRingtoneButton == null) {
        break missingId;
      }

      id = R.id.song_item_expandable_options;
      ExpandableLinearLayout songItemExpandableOptions = ViewBindings.findChildViewById(rootView, id);
      if (songItemExpandableOptions == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all @NonNull fields are filled.
      return new ExpandableTrackOptionsBinding(rootView, recyclerItemAddToPlaylist,
          recyclerItemDeleteButton, recyclerItemEditButton, recyclerItemInfoButton,
          recyclerItemPlayButton, recyclerItemPlayNext, recyclerItemSendButton,
          recyclerItemSetRingtoneButton, songItemExpandableOptions);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message; for
    // example, a missing play button gives a name ending in id/recycler_item_play_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
