/*
 * Holds direct references to the views of the folder properties bottom sheet, so callers can fill
 * in the folder name, path, sizes and file counts without repeated lookups. Either inflate
 * overload creates the layout and hands its root to bind. bind looks up twelve child views by id
 * in a fixed order and passes them to the private constructor. If any lookup fails, bind throws
 * instead of returning a partly filled object, so every public field is set once the binding
 * exists.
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
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class FolderPropertiesBottomSheetBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomColorTextView audioFilesSizeValue;

  @NonNull
  public final CustomButton closeButton;

  @NonNull
  public final CustomColorTextView folderNameValue;

  @NonNull
  public final CustomColorTextView folderPathValue;

  @NonNull
  public final CustomColorTextView folderSizeValue;

  /**
   * longTextHeading0 through longTextHeading4 are required just like the value views: bind fails
   * if any of these five ids is absent from the layout.
   */
  @NonNull
  public final CustomFontTextView longTextHeading0;

  @NonNull
  public final CustomFontTextView longTextHeading1;

  @NonNull
  public final CustomFontTextView longTextHeading2;

  @NonNull
  public final CustomFontTextView longTextHeading3;

  @NonNull
  public final CustomFontTextView longTextHeading4;

  @NonNull
  public final CustomColorTextView noOfAudioFilesValue;

  @NonNull
  public final CustomColorTextView selectedItemCount;

  /**
   * Private, so an instance can only come from bind, which has already checked that each argument
   * was found.
   */
  private FolderPropertiesBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CustomColorTextView audioFilesSizeValue, @NonNull CustomButton closeButton,
      @NonNull CustomColorTextView folderNameValue, @NonNull CustomColorTextView folderPathValue,
      @NonNull CustomColorTextView folderSizeValue, @NonNull CustomFontTextView longTextHeading0,
      @NonNull CustomFontTextView longTextHeading1, @NonNull CustomFontTextView longTextHeading2,
      @NonNull CustomFontTextView longTextHeading3, @NonNull CustomFontTextView longTextHeading4,
      @NonNull CustomColorTextView noOfAudioFilesValue,
      @NonNull CustomColorTextView selectedItemCount) {
    this.rootView = rootView;
    this.audioFilesSizeValue = audioFilesSizeValue;
    this.closeButton = closeButton;
    this.folderNameValue = folderNameValue;
    this.folderPathValue = folderPathValue;
    this.folderSizeValue = folderSizeValue;
    this.longTextHeading0 = longTextHeading0;
    this.longTextHeading1 = longTextHeading1;
    this.longTextHeading2 = longTextHeading2;
    this.longTextHeading3 = longTextHeading3;
    this.longTextHeading4 = longTextHeading4;
    this.noOfAudioFilesValue = noOfAudioFilesValue;
    this.selectedItemCount = selectedItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderPropertiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderPropertiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because inflating with
    // true would return the parent instead of the layout root. The root is therefore added by hand
    // afterwards, and bind always receives the layout's own root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.folder_properties_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderPropertiesBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, leaving id at the
    // first missing view; only when all twelve are found does the block return.
    missingId: {
      // Lookups run in this order, so the error reports the earliest missing id: if both
      // close_button and folder_name_value are absent, the message names close_button.
      id = R.id.audio_files_size_value;
      CustomColorTextView audioFilesSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (audioFilesSizeValue == null) {
        break missingId;
      }

      id = R.id.close_button;
      CustomButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.folder_name_value;
      CustomColorTextView folderNameValue = ViewBindings.findChildViewById(rootView, id);
      if (folderNameValue == null) {
        break missingId;
      }

      id = R.id.folder_path_value;
      CustomColorTextView folderPathValue = ViewBindings.findChildViewById(rootView, id);
      if (folderPathValue == null) {
        break missingId;
      }

      id = R.id.folder_size_value;
      CustomColorTextView folderSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (folderSizeValue == null) {
        break missingId;
      }

      id = R.id.long_text_heading0;
      CustomFontTextView longTextHeading0 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading0 == null) {
        break missingId;
      }

      id = R.id.long_text_heading1;
      CustomFontTextView longTextHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading1 == null) {
        break missingId;
      }

      id = R.id.long_text_heading2;
      CustomFontTextView longTextHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading2 == null) {
        break missingId;
      }

      id = R.id.long_text_heading3;
      CustomFontTextView longTextHeading3 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading3 == null) {
        break missingId;
      }

      id = R.id.long_text_heading4;
      CustomFontTextView longTextHeading4 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading4 == null) {
        break missingId;
      }

      id = R.id.no_of_audio_files_value;
      CustomColorTextView noOfAudioFilesValue = ViewBindings.findChildViewById(rootView, id);
      if (noOfAudioFilesValue == null) {
        break missingId;
      }

      id = R.id.selected_item_count;
      CustomColorTextView selectedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FolderPropertiesBottomSheetBinding((LinearLayout) rootView, audioFilesSizeValue,
          closeButton, folderNameValue, folderPathValue, folderSizeValue, longTextHeading0,
          longTextHeading1, longTextHeading2, longTextHeading3, longTextHeading4,
          noOfAudioFilesValue, selectedItemCount);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
