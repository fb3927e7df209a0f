/*
 * Binds the view tree of R.layout.activity_dbconversion, a RelativeLayout root, to typed, final
 * fields. Inflate builds the tree and delegates to bind. Bind first takes the root as content,
 * then looks up four required children in order, throwing a NullPointerException that names the
 * first one that is absent. The constructor is private, so every instance comes from bind.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorProgressBar;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * A view binding class for the layout/activity_dbconversion.xml file.
 */
@SuppressWarnings("all")
public final class ActivityDbconversionBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object as content.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind sets it to the root itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout descContainer;

  /**
   * The custom progress view, AutoColorProgressBar, found under id progress_bar.
   */
  @NonNull
  public final AutoColorProgressBar progressBar;

  @NonNull
  public final CustomButton startButton;

  @NonNull
  public final CustomColorTextView statusLabel;

  /**
   * Private and called only by bind, once all four child lookups have succeeded.
   */
  private ActivityDbconversionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout descContainer,
      @NonNull AutoColorProgressBar progressBar, @NonNull CustomButton startButton,
      @NonNull CustomColorTextView statusLabel) {
    this.rootView = rootView;
    this.content = content;
    this.descContainer = descContainer;
    this.progressBar = progressBar;
    this.startButton = startButton;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDbconversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbconversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params for the root, and attachment
    // is handled separately below.
    View root = inflater.inflate(R.layout.activity_dbconversion, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbconversionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once, before any id is searched.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.desc_container;
      // A view of another class under desc_container fails at this assignment with
      // ClassCastException rather than with the missing-view exception.
      LinearLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AutoColorProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_button;
      CustomButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.status_label;
      CustomColorTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // rootView is handed over twice, as the root and as content, so both fields refer to one
      // view.
      return new ActivityDbconversionBinding((RelativeLayout) rootView, content, descContainer,
          progressBar, startButton, statusLabel);
    }
    // id names the first lookup that failed. For example, if start_button is missing, the message
    // ends with id/start_button and status_label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
