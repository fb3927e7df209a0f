/*
 * Gives typed access to the views of the dialog_base layout, whose root is a ScrollView holding
 * four LinearLayout containers and two AccentColorTextView buttons. inflate inflates that layout
 * and passes it to bind. bind either returns a binding in which every field is non-null or throws
 * NullPointerException naming the first id it could not find. The root doubles as the content
 * field, so getRoot() and content are one ScrollView.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout childContent;

  /**
   * Not looked up by id: bind assigns the root ScrollView itself, the same object getRoot returns.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final AccentColorTextView negativeButton;

  @NonNull
  public final AccentColorTextView positiveButton;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final LinearLayout successView;

  /**
   * Private; only bind calls it, after each lookup has returned non-null.
   */
  private DialogBaseBinding(@NonNull ScrollView rootView, @NonNull LinearLayout childContent,
      @NonNull ScrollView content, @NonNull LinearLayout dialogContent,
      @NonNull AccentColorTextView negativeButton, @NonNull AccentColorTextView positiveButton,
      @NonNull LinearLayout progressContainer, @NonNull LinearLayout successView) {
    this.rootView = rootView;
    this.childContent = childContent;
    this.content = content;
    this.dialogContent = dialogContent;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.progressContainer = progressContainer;
    this.successView = successView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own ScrollView; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.child_content;
      LinearLayout childContent = ViewBindings.findChildViewById(rootView, id);
      if (childContent == null) {
        break missingId;
      }

      // The cast sits between lookups: if child_content is missing that is reported first, but if
      // it is present and the root is not a ScrollView this line throws ClassCastException before
      // dialog_content is checked.
      ScrollView content = (ScrollView) rootView;

      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.negative_button;
      AccentColorTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AccentColorTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.success_view;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      return new DialogBaseBinding((ScrollView) rootView, childContent, content, dialogContent,
          negativeButton, positiveButton, progressContainer, successView);
    }
    // id still holds the id of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
