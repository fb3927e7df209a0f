/*
 * Binds the wait dialog layout, rooted in a RelativeLayout, to typed fields for its message text
 * and progress bar. The inflate overloads build the view tree and call bind. bind checks both
 * children and throws a NullPointerException naming the first one missing, so all fields are
 * non-null on success.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomColorTextView message;

  @NonNull
  public final ProgressBar progressBar;

  private DialogWaitBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull CustomColorTextView message, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.content = content;
    this.message = message;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup: a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked, and content is the same view as the root.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.message;
      CustomColorTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogWaitBinding((RelativeLayout) rootView, content, message, progressBar);
    }
    // Reached only with id set to message or progress_bar, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
