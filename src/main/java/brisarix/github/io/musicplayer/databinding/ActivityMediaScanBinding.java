/*
 * Wraps the activity_media_scan layout in typed fields for its scan controls: the start and cancel
 * buttons, the progress bar, the title and subtitle texts, the success icon, and the containers
 * that hold them. inflate creates the view tree and passes it to bind. bind checks for each
 * required child in a fixed order. On success it returns one binding through which callers reach
 * every view. The first absent id aborts the lookup with an exception naming it.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontButton;

public final class ActivityMediaScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final CustomFontButton startButton;

  @NonNull
  public final LinearLayout startContainer;

  @NonNull
  public final CustomColorTextView subTitle;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final CustomColorTextView title;

  private ActivityMediaScanBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton cancelButton, @NonNull LinearLayout content,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressContainer,
      @NonNull CustomFontButton startButton, @NonNull LinearLayout startContainer,
      @NonNull CustomColorTextView subTitle, @NonNull ImageView successIcon,
      @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.startButton = startButton;
    this.startContainer = startContainer;
    this.subTitle = subTitle;
    this.successIcon = successIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from. The root's
    // layout_ attributes only take effect once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. Attaching happens in the
    // next step, so passing true with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_media_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field-name order, and only the first absent view is reported. For example,
      // if both progress_bar and title are missing, the message names progress_bar, because its
      // check comes earlier and breaks out before title is tried.
      id = R.id.cancel_button;
      CustomButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // content is the root view itself, so no lookup is needed here. The layout's root must be a
      // LinearLayout for this cast to succeed.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.progress_bar;
      // findChildViewById returns the view typed as the declared variable. If the layout holds a
      // different widget class under this id, a ClassCastException is thrown instead of the
      // missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.start_button;
      CustomFontButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_container;
      LinearLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.sub_title;
      CustomColorTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this point means every required view was found. No field of the returned binding
      // is null.
      return new ActivityMediaScanBinding((LinearLayout) rootView, cancelButton, content,
          progressBar, progressContainer, startButton, startContainer, subTitle, successIcon,
          title);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
