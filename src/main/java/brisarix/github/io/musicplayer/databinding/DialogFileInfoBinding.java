/*
 * Holds typed references to the file info dialog's views: value fields, headings, an OK button, a
 * scroll view and a RelativeLayout bound as privacyPolicyButton. inflate inflates the dialog
 * layout and passes its root to bind; bind also accepts a view inflated elsewhere. bind resolves
 * every required ID in a fixed order, returning a fully populated instance or throwing with the
 * name of the first ID not found. The root must be a RelativeLayout, and it is stored both as
 * rootView and as content.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class DialogFileInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same RelativeLayout that bind stores as content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView bitrateValue;

  @NonNull
  public final CustomColorTextView channelsValue;

  /**
   * Not found by ID: it is the root view cast to RelativeLayout, identical to rootView.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomColorTextView durationValue;

  @NonNull
  public final CustomColorTextView fileNameValue;

  @NonNull
  public final CustomColorTextView filePathValue;

  @NonNull
  public final CustomColorTextView fileSizeValue;

  @NonNull
  public final CustomColorTextView formatValue;

  /**
   * This and the six numbered headings below are each a separate required view with its own ID,
   * and each is checked one by one in bind.
   */
  @NonNull
  public final CustomFontTextView longTextHeading;

  @NonNull
  public final CustomFontTextView longTextHeading1;

  @NonNull
  public final CustomFontTextView longTextHeading2;

  @NonNull
  public final CustomFontTextView longTextHeading3;

  @NonNull
  public final CustomFontTextView longTextHeading4;

  @NonNull
  public final CustomFontTextView longTextHeading5;

  @NonNull
  public final CustomFontTextView longTextHeading6;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final CustomColorTextView playCountValue;

  /**
   * Typed as RelativeLayout because that is the type bind requires at this ID; its lookup fails
   * the bind like any other when absent.
   */
  @NonNull
  public final RelativeLayout privacyPolicyButton;

  @NonNull
  public final CustomColorTextView samplingValue;

  /**
   * The scroll view is found under the root like the other fields, so the root itself is never the
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomColorTextView title;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private DialogFileInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView bitrateValue, @NonNull CustomColorTextView channelsValue,
      @NonNull RelativeLayout content, @NonNull CustomColorTextView durationValue,
      @NonNull CustomColorTextView fileNameValue, @NonNull CustomColorTextView filePathValue,
      @NonNull CustomColorTextView fileSizeValue, @NonNull CustomColorTextView formatValue,
      @NonNull CustomFontTextView longTextHeading, @NonNull CustomFontTextView longTextHeading1,
      @NonNull CustomFontTextView longTextHeading2, @NonNull CustomFontTextView longTextHeading3,
      @NonNull CustomFontTextView longTextHeading4, @NonNull CustomFontTextView longTextHeading5,
      @NonNull CustomFontTextView longTextHeading6, @NonNull AccentColorTextView okButton,
      @NonNull CustomColorTextView playCountValue, @NonNull RelativeLayout privacyPolicyButton,
      @NonNull CustomColorTextView samplingValue, @NonNull ScrollView scrollView,
      @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.bitrateValue = bitrateValue;
    this.channelsValue = channelsValue;
    this.content = content;
    this.durationValue = durationValue;
    this.fileNameValue = fileNameValue;
    this.filePathValue = filePathValue;
    this.fileSizeValue = fileSizeValue;
    this.formatValue = formatValue;
    this.longTextHeading = longTextHeading;
    this.longTextHeading1 = longTextHeading1;
    this.longTextHeading2 = longTextHeading2;
    this.longTextHeading3 = longTextHeading3;
    this.longTextHeading4 = longTextHeading4;
    this.longTextHeading5 = longTextHeading5;
    this.longTextHeading6 = longTextHeading6;
    this.okButton = okButton;
    this.playCountValue = playCountValue;
    this.privacyPolicyButton = privacyPolicyButton;
    this.samplingValue = samplingValue;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false here so that the inflater returns the layout's root rather than
    // parent, which is what bind must receive. parent, if given, still provides layout params.
    // Attaching is done separately by addView, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileInfoBinding bind(@NonNull View rootView) {
    // Kept in step with each lookup; after a break it identifies the view that was missing.
    int id;
    // Every failed lookup breaks out of this block, so the constructor call runs only when all
    // twenty lookups have found a view.
    missingId: {
      id = R.id.bitrate_value;
      // findChildViewById searches the root's descendants only, returning null when the ID is not
      // present under the root.
      CustomColorTextView bitrateValue = ViewBindings.findChildViewById(rootView, id);
      if (bitrateValue == null) {
        break missingId;
      }

      id = R.id.channels_value;
      CustomColorTextView channelsValue = ViewBindings.findChildViewById(rootView, id);
      if (channelsValue == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById can return, so it is cast instead. If
      // the root is not a RelativeLayout, ClassCastException is thrown after bitrate_value and
      // channels_value have been found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.duration_value;
      CustomColorTextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.file_name_value;
      CustomColorTextView fileNameValue = ViewBindings.findChildViewById(rootView, id);
      if (fileNameValue == null) {
        break missingId;
      }

      id = R.id.file_path_value;
      CustomColorTextView filePathValue = ViewBindings.findChildViewById(rootView, id);
      if (filePathValue == null) {
        break missingId;
      }

      id = R.id.file_size_value;
      CustomColorTextView fileSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeValue == null) {
        break missingId;
      }

      id = R.id.format_value;
      CustomColorTextView formatValue = ViewBindings.findChildViewById(rootView, id);
      if (formatValue == null) {
        break missingId;
      }

      id = R.id.long_text_heading;
      CustomFontTextView longTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading == null) {
        break missingId;
      }

      // The numbered headings are looked up in ascending order after long_text_heading. If
      // headings 3 and 5 are both absent, only long_text_heading3 is reported.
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

      id = R.id.long_text_heading5;
      CustomFontTextView longTextHeading5 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading5 == null) {
        break missingId;
      }

      id = R.id.long_text_heading6;
      CustomFontTextView longTextHeading6 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading6 == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AccentColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.play_count_value;
      CustomColorTextView playCountValue = ViewBindings.findChildViewById(rootView, id);
      if (playCountValue == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      RelativeLayout privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.sampling_value;
      CustomColorTextView samplingValue = ViewBindings.findChildViewById(rootView, id);
      if (samplingValue == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The last lookup; title is checked only after every earlier view has been found.
      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFileInfoBinding((RelativeLayout) rootView, bitrateValue, channelsValue,
          content, durationValue, fileNameValue, filePathValue, fileSizeValue, formatValue,
          longTextHeading, longTextHeading1, longTextHeading2, longTextHeading3, longTextHeading4,
          longTextHeading5, longTextHeading6, okButton, playCountValue, privacyPolicyButton,
          samplingValue, scrollView, title);
    }
    // getResourceName gives the ID's package:type/entry form, so the message names the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time for any layout variant missing one of these views, rather
    // than later when its field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
