/*
 * Binds the progress_view layout's ProgressBar and wait-message text into a caller-supplied
 * container. There is no standalone inflate: the layout is always inflated straight into the
 * parent, and the parent itself becomes the binding's root.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loadingAv;

  @NonNull
  public final CustomColorTextView waitMessage;

  private ProgressViewBinding(@NonNull View rootView, @NonNull ProgressBar loadingAv,
      @NonNull CustomColorTextView waitMessage) {
    this.rootView = rootView;
    this.loadingAv = loadingAv;
    this.waitMessage = waitMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter serves as both the inflation target and the root, so null is rejected up
    // front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored,
    // and bind then searches parent's children for the two IDs.
    inflater.inflate(R.layout.progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ProgressBar loadingAv = ViewBindings.findChildViewById(rootView, R.id.loading_av);
      if (loadingAv == null) {
        id = R.id.loading_av;
        break missingId;
      }

      CustomColorTextView waitMessage = ViewBindings.findChildViewById(rootView, R.id.wait_message);
      if (waitMessage == null) {
        id = R.id.wait_message;
        break missingId;
      }

      // The root is not cast, so any View is accepted as long as both children are found beneath
      // it.
      return new ProgressViewBinding(rootView, loadingAv, waitMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
