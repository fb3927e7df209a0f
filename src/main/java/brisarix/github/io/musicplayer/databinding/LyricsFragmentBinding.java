/*
 * Holds direct references to the views of the lyrics_fragment layout, whose root is a
 * LinearLayout: a back button, a title, a label, an empty-state view with an icon, and a progress
 * bar with its message. inflate builds the tree and passes it to bind. bind resolves each view in
 * order and throws with the first missing id, and otherwise returns the populated binding.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.HeaderImageView;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public final class LyricsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderImageView backButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CustomColorTextView lyricsLabel;

  @NonNull
  public final AutoColorImageView notFoundIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomColorTextView progressMessage;

  @NonNull
  public final HeaderTextView title;

  /**
   * content and rootView receive the same object from bind, so code that changes one affects the
   * other.
   */
  private LyricsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderImageView backButton, @NonNull LinearLayout content,
      @NonNull LinearLayout emptyView, @NonNull CustomColorTextView lyricsLabel,
      @NonNull AutoColorImageView notFoundIcon, @NonNull ProgressBar progressBar,
      @NonNull CustomColorTextView progressMessage, @NonNull HeaderTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.content = content;
    this.emptyView = emptyView;
    this.lyricsLabel = lyricsLabel;
    this.notFoundIcon = notFoundIcon;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params; the caller adds it to a container
   * itself.
   */
  @NonNull
  public static LyricsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lyrics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast twice below; every other view is found among
   * the root's descendants.
   */
  @NonNull
  public static LyricsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.back_button;
      HeaderImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // content is the root itself rather than a child, and the child lookup cannot match the
      // root, so it is taken by cast and needs no null check.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lyrics_label;
      CustomColorTextView lyricsLabel = ViewBindings.findChildViewById(rootView, id);
      if (lyricsLabel == null) {
        break missingId;
      }

      id = R.id.not_found_icon;
      AutoColorImageView notFoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFoundIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message;
      CustomColorTextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.title;
      HeaderTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root passed here and content are the same view, giving callers two names for the
      // top-level LinearLayout.
      return new LyricsFragmentBinding((LinearLayout) rootView, backButton, content, emptyView,
          lyricsLabel, notFoundIcon, progressBar, progressMessage, title);
    }
    // id still holds whichever lookup failed last, so the message names exactly that view, turned
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
