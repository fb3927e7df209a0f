/*
 * Binds the rename-playlist dialog layout to typed fields for its cancel and ok buttons, message,
 * title and name input, so callers avoid repeated id lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind can also be called on a root that is already inflated. It
 * resolves each required child by id in a fixed order and then builds the immutable holder. If any
 * child is missing it throws a NullPointerException naming that id, so every public field is
 * non-null once an instance exists.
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
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class DialogRenamePlaylistBinding implements ViewBinding {
  /**
   * The same object as content, since bind passes the root for both; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccentColorTextView cancelButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorTextView message;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final CustomColorEditText playlistName;

  @NonNull
  public final CustomColorTextView title;

  private DialogRenamePlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull AccentColorTextView cancelButton, @NonNull LinearLayout content,
      @NonNull CustomColorTextView message, @NonNull AccentColorTextView okButton,
      @NonNull CustomColorEditText playlistName, @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.message = message;
    this.okButton = okButton;
    this.playlistName = playlistName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenamePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way has a detached root that the caller must add to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenamePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here; the addView below
    // does the attaching, which makes a non-null parent a precondition whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_rename_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenamePlaylistBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup the code breaks out of this labelled block with id still holding the
    // id it was seeking. Only the first missing view in the order cancel, message, ok, name, title
    // is reported.
    missingId: {
      id = R.id.cancel_button;
      AccentColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root doubles as content; this cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.message;
      CustomColorTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AccentColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      CustomColorEditText playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRenamePlaylistBinding((LinearLayout) rootView, cancelButton, content,
          message, okButton, playlistName, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name; a missing message
    // view, for example, yields a text ending in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
