/*
 * Binds the multi_selection_bottom_sheet layout: a LinearLayout root with a count label, a cancel
 * button and three LinearLayout action rows for play, add to playlist and delete. inflate builds
 * the tree and bind resolves the five required children. It stops at the first absent ID and
 * throws an exception that names it. Callers reach the views through the public final fields and
 * getRoot.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class MultiSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton cancelButton;

  /**
   * Typed as LinearLayout like the other two action rows, so only View and ViewGroup methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout multiSelectionAddToPlaylist;

  @NonNull
  public final LinearLayout multiSelectionDeleteButton;

  @NonNull
  public final LinearLayout multiSelectionPlayButton;

  @NonNull
  public final CustomColorTextView selectedItemCount;

  private MultiSelectionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton cancelButton, @NonNull LinearLayout multiSelectionAddToPlaylist,
      @NonNull LinearLayout multiSelectionDeleteButton,
      @NonNull LinearLayout multiSelectionPlayButton,
      @NonNull CustomColorTextView selectedItemCount) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.multiSelectionAddToPlaylist = multiSelectionAddToPlaylist;
    this.multiSelectionDeleteButton = multiSelectionDeleteButton;
    this.multiSelectionPlayButton = multiSelectionPlayButton;
    this.selectedItemCount = selectedItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for LayoutParams and never attaches the view; addView does
   * that afterwards, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static MultiSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries cancel_button, then the three action rows, then selected_item_count. A layout lacking
   * only selected_item_count passes four lookups and then throws naming that ID.
   */
  @NonNull
  public static MultiSelectionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      CustomButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.multi_selection_add_to_playlist;
      LinearLayout multiSelectionAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.multi_selection_delete_button;
      LinearLayout multiSelectionDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionDeleteButton == null) {
        break missingId;
      }

      id = R.id.multi_selection_play_button;
      LinearLayout multiSelectionPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionPlayButton == null) {
        break missingId;
      }

      id = R.id.selected_item_count;
      CustomColorTextView selectedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemCount == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views; rootView must also be a
      // LinearLayout for this cast.
      return new MultiSelectionBottomSheetBinding((LinearLayout) rootView, cancelButton,
          multiSelectionAddToPlaylist, multiSelectionDeleteButton, multiSelectionPlayButton,
          selectedItemCount);
    }
    // id still holds the ID whose lookup broke out of the block, and getResourceName gives its
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
