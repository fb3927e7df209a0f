/*
 * Gives typed access to the views of the dialog_delete layout: a LinearLayout root holding a
 * CustomColorTextView and two AccentColorTextView views. inflate inflates the layout and passes it
 * to bind, which finds each child by id and either returns a binding with all fields non-null or
 * throws naming the first missing id. The root is also the content field.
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
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccentColorTextView cancelButton;

  /**
   * Set by bind to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final CustomColorTextView title;

  private DialogDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull AccentColorTextView cancelButton, @NonNull LinearLayout content,
      @NonNull AccentColorTextView okButton, @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cancel_button;
      AccentColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      LinearLayout content = (LinearLayout) rootView;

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

      return new DialogDeleteBinding((LinearLayout) rootView, cancelButton, content, okButton,
          title);
    }
    // id still holds the id of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
