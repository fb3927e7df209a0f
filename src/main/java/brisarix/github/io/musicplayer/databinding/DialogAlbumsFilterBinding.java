/*
 * Gives typed access to the views of the dialog_albums_filter layout: an AutoColorSwitch, a
 * CustomColorEditText, an AccentColorTextView and a CustomColorTextView under a LinearLayout root.
 * inflate inflates the layout and passes it to bind, which resolves each child by id and either
 * returns a binding whose fields are all non-null or throws naming the first id it could not find.
 * The root serves both as getRoot() and as the content field.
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
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.CustomColorEditText;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class DialogAlbumsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AutoColorSwitch filterEnableSwitch;

  @NonNull
  public final CustomColorEditText numberOfTracks;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final CustomColorTextView title;

  private DialogAlbumsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull AutoColorSwitch filterEnableSwitch,
      @NonNull CustomColorEditText numberOfTracks, @NonNull AccentColorTextView okButton,
      @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.filterEnableSwitch = filterEnableSwitch;
    this.numberOfTracks = numberOfTracks;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; parent only supplies layout params, and the addView below,
    // which needs a non-null parent, does the attaching.
    View root = inflater.inflate(R.layout.dialog_albums_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumsFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child is present.
      LinearLayout content = (LinearLayout) rootView;

      // Lookups run switch, number_of_tracks, ok_button, title; the first null jumps past the
      // return to the throw.
      id = R.id.filter_enable_switch;
      AutoColorSwitch filterEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterEnableSwitch == null) {
        break missingId;
      }

      id = R.id.number_of_tracks;
      CustomColorEditText numberOfTracks = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTracks == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AccentColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAlbumsFilterBinding((LinearLayout) rootView, content, filterEnableSwitch,
          numberOfTracks, okButton, title);
    }
    // Converts the failing id into its package:type/name string so the exception tells which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
