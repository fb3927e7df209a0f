/*
 * Wraps the rate-and-review dialog: a LinearLayout root that also serves as content, holding a
 * title and three actions, namely an accent-coloured OK button, a cancel button and a never-again
 * button. inflate builds the tree from R.layout.dialog_rate_review and passes it to bind. bind
 * finds the four children by ID or throws with the first missing one's name.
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

/**
 * The constructor is private and called only from bind after every lookup, so each public field is
 * non-null.
 */
public final class DialogRateReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomColorTextView cancelButton;

  /**
   * Same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorTextView neverAgainButton;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final CustomColorTextView title;

  private DialogRateReviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomColorTextView cancelButton, @NonNull LinearLayout content,
      @NonNull CustomColorTextView neverAgainButton, @NonNull AccentColorTextView okButton,
      @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.neverAgainButton = neverAgainButton;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the view is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first so the throw can name the missing view. Order is cancel, never
    // again, OK, then title.
    missingId: {
      id = R.id.cancel_button;
      CustomColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast between lookups. For example, if cancel_button is found, a root of
      // another type throws ClassCastException here, before never_again_button is searched.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.never_again_button;
      CustomColorTextView neverAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (neverAgainButton == null) {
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

      return new DialogRateReviewBinding((LinearLayout) rootView, cancelButton, content,
          neverAgainButton, okButton, title);
    }
    // Only a break reaches this line; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
