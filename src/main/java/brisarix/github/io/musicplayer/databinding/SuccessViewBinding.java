/*
 * Binds the success_view layout: a LinearLayout root with a LinearLayout success_container and a
 * CustomColorTextView success_label, each found by id. inflate creates the tree and calls bind.
 * bind checks the container, then the label, and returns an immutable holder. The root's type is
 * checked only by the cast made when the instance is built.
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
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class SuccessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout successContainer;

  @NonNull
  public final CustomColorTextView successLabel;

  private SuccessViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout successContainer, @NonNull CustomColorTextView successLabel) {
    this.rootView = rootView;
    this.successContainer = successContainer;
    this.successLabel = successLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.success_view, parent, false);
    // Attaching requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Unlike layouts whose container field is the root, this container comes from an id lookup.
      id = R.id.success_container;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      // This lookup runs after the container's, so if both views were missing, only
      // success_container would be named.
      id = R.id.success_label;
      CustomColorTextView successLabel = ViewBindings.findChildViewById(rootView, id);
      if (successLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, but only after both
      // lookups have succeeded.
      return new SuccessViewBinding((LinearLayout) rootView, successContainer, successLabel);
    }
    // id holds the id of the first view not found, and the message is built from its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
