/*
 * Holds typed references to the tag editing dialog's views: four text inputs for tags, a track
 * number input, and OK and cancel buttons. inflate inflates the dialog layout and hands the root
 * to bind; bind can also be called on a view inflated elsewhere. bind checks each required ID in
 * turn and throws, naming the first one that is absent, so a returned instance always has all of
 * its fields set. content and rootView are the same LinearLayout.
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
import brisarix.github.io.musicplayer.views.CustomColorEditText;

public final class DialogEditTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomColorEditText album;

  @NonNull
  public final CustomColorEditText artist;

  @NonNull
  public final AccentColorTextView cancelButton;

  /**
   * Same object as rootView: bind casts the root instead of searching for it by ID.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final CustomColorEditText title;

  @NonNull
  public final CustomColorEditText trackNumber;

  @NonNull
  public final CustomColorEditText year;

  private DialogEditTagsBinding(@NonNull LinearLayout rootView, @NonNull CustomColorEditText album,
      @NonNull CustomColorEditText artist, @NonNull AccentColorTextView cancelButton,
      @NonNull LinearLayout content, @NonNull AccentColorTextView okButton,
      @NonNull CustomColorEditText title, @NonNull CustomColorEditText trackNumber,
      @NonNull CustomColorEditText year) {
    this.rootView = rootView;
    this.album = album;
    this.artist = artist;
    this.cancelButton = cancelButton;
    this.content = content;
    this.okButton = okButton;
    this.title = title;
    this.trackNumber = trackNumber;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-supplied layout params; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind receives that root and not
    // parent. parent still shapes the root's layout params, and attaching happens only through
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTagsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the exception below can name whichever view was missing.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, falling through to
    // the throw.
    missingId: {
      id = R.id.album;
      CustomColorEditText album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.artist;
      CustomColorEditText artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AccentColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root itself is taken by cast. A root
      // of any other type throws ClassCastException once album, artist and cancel_button have been
      // found.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ok_button;
      AccentColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_number;
      CustomColorEditText trackNumber = ViewBindings.findChildViewById(rootView, id);
      if (trackNumber == null) {
        break missingId;
      }

      id = R.id.year;
      CustomColorEditText year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new DialogEditTagsBinding((LinearLayout) rootView, album, artist, cancelButton,
          content, okButton, title, trackNumber, year);
    }
    // Converts the ID to its package:type/entry resource name for the message. For example, a
    // layout without the year field is reported through R.id.year's name, as long as the lookups
    // before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
