/*
 * Wraps the permission dialog layout: a LinearLayout root holding a card-style top bar, a title,
 * and OK and cancel buttons. inflate builds the tree from R.layout.dialog_permission and passes it
 * to bind. bind checks the four children by ID and either returns a binding or throws with the
 * name of the first one missing. No field exposes the root, so it is reached only through getRoot.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontButton;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * All four public view fields are non-null, because the constructor is private and bind calls it
 * only after every lookup succeeds.
 */
public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton cancelButton;

  @NonNull
  public final CustomFontButton okButton;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final CardView topBar;

  private DialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton cancelButton, @NonNull CustomFontButton okButton,
      @NonNull CustomFontTextView title, @NonNull CardView topBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cancel button, OK button, title, then top bar; each sets id first, so a break
    // leaves id at the first view not found.
    missingId: {
      id = R.id.cancel_button;
      CustomFontButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      CustomFontButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CardView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException here rather than earlier.
      return new DialogPermissionBinding((LinearLayout) rootView, cancelButton, okButton, title,
          topBar);
    }
    // Converts the failed ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
