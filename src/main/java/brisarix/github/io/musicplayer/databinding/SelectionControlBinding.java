/*
 * Binds the views of the selection_control layout, whose root is a LinearLayout, to typed final
 * fields, so callers reach the two image buttons and the title without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by id in
 * field order and returns one immutable instance. bind can also wrap a root that was inflated
 * elsewhere. selectionControlContainer and the private root are the same view object, so that
 * field and getRoot return the same LinearLayout.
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
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class SelectionControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoColorImageView closeSelectionButton;

  @NonNull
  public final AutoColorImageView openSelectionOptionsButton;

  @NonNull
  public final LinearLayout selectionControlContainer;

  @NonNull
  public final CustomFontTextView selectionTitle;

  private SelectionControlBinding(@NonNull LinearLayout rootView,
      @NonNull AutoColorImageView closeSelectionButton,
      @NonNull AutoColorImageView openSelectionOptionsButton,
      @NonNull LinearLayout selectionControlContainer,
      @NonNull CustomFontTextView selectionTitle) {
    this.rootView = rootView;
    this.closeSelectionButton = closeSelectionButton;
    this.openSelectionOptionsButton = openSelectionOptionsButton;
    this.selectionControlContainer = selectionControlContainer;
    this.selectionTitle = selectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attaching is wanted: the parent only
    // supplies layout params here, and attaching happens below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.selection_control, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The lookups run in this order and stop at the first null, so if both buttons were missing,
    // only close_selection_button would be named in the exception.
    missingId: {
      id = R.id.close_selection_button;
      AutoColorImageView closeSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSelectionButton == null) {
        break missingId;
      }

      id = R.id.open_selection_options_button;
      AutoColorImageView openSelectionOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSelectionOptionsButton == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout selectionControlContainer = (LinearLayout) rootView;

      id = R.id.selection_title;
      CustomFontTextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      return new SelectionControlBinding((LinearLayout) rootView, closeSelectionButton,
          openSelectionOptionsButton, selectionControlContainer, selectionTitle);
    }
    // id still holds the last id that was tried, which is the missing one; getResourceName turns
    // it into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
