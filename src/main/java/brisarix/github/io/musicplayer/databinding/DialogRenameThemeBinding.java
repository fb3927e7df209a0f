/*
 * Binds the rename-theme dialog layout to typed fields for its cancel and ok buttons and its text
 * input. The inflate overloads create the view tree and delegate to bind. bind checks the three
 * required children in turn and throws a NullPointerException naming the first one it cannot find.
 * Once an instance exists, every public field is non-null.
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

public final class DialogRenameThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccentColorTextView cancelButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final CustomColorEditText playlistName;

  private DialogRenameThemeBinding(@NonNull LinearLayout rootView,
      @NonNull AccentColorTextView cancelButton, @NonNull LinearLayout content,
      @NonNull AccentColorTextView okButton, @NonNull CustomColorEditText playlistName) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.okButton = okButton;
    this.playlistName = playlistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView so that inflating
    // without attaching works. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rename_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameThemeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, ok, name; a break leaves id on the one that failed, and
    // views after it are not checked.
    missingId: {
      id = R.id.cancel_button;
      AccentColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // No lookup is done for content: it is the root itself, so a root that is not a LinearLayout
      // fails this cast.
      LinearLayout content = (LinearLayout) rootView;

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

      return new DialogRenameThemeBinding((LinearLayout) rootView, cancelButton, content, okButton,
          playlistName);
    }
    // The resource name, not the raw integer, goes into the exception text, for example one ending
    // in id/ok_button when the ok button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
