/*
 * Binds the mini_player_overlay_new layout. inflate builds the tree, and bind collects the album
 * art, close button, title and subtitle, the current and total duration labels, the seek bar and
 * the floating play/pause button into final fields. The root LinearLayout is exposed twice,
 * through getRoot and as content, while rootMiniContainer is a separate descendant found by ID.
 * Binding fails with an exception that names the first required ID that is absent.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.AutoColorSeekBar;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class MiniPlayerOverlayNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final AutoColorImageView closeButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorTextView durationCurrent;

  @NonNull
  public final CustomColorTextView durationTotal;

  @NonNull
  public final CustomColorTextView headerSubTitle;

  @NonNull
  public final CustomColorTextView headerTitle;

  @NonNull
  public final AutoColorSeekBar mediaSeekbar;

  @NonNull
  public final FloatingActionButton playPauseButton;

  @NonNull
  public final LinearLayout rootMiniContainer;

  /**
   * Only bind calls this, after all nine lookups have succeeded; it stores the references and does
   * no checks of its own.
   */
  private MiniPlayerOverlayNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumArt, @NonNull AutoColorImageView closeButton,
      @NonNull LinearLayout content, @NonNull CustomColorTextView durationCurrent,
      @NonNull CustomColorTextView durationTotal, @NonNull CustomColorTextView headerSubTitle,
      @NonNull CustomColorTextView headerTitle, @NonNull AutoColorSeekBar mediaSeekbar,
      @NonNull FloatingActionButton playPauseButton, @NonNull LinearLayout rootMiniContainer) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.closeButton = closeButton;
    this.content = content;
    this.durationCurrent = durationCurrent;
    this.durationTotal = durationTotal;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.mediaSeekbar = mediaSeekbar;
    this.playPauseButton = playPauseButton;
    this.rootMiniContainer = rootMiniContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlayerOverlayNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build LayoutParams and never attaches the view, so the
   * returned binding always wraps the layout's own root. addView then needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static MiniPlayerOverlayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_player_overlay_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported when several are missing: album_art is tried first
   * and root_mini_container last. rootView has to be a LinearLayout for the cast at content and
   * the one at the constructor call.
   */
  @NonNull
  public static MiniPlayerOverlayNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_art;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.close_button;
      AutoColorImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup. id still names close_button here, but no break can
      // happen before id is set again on the next lookup.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.duration_current;
      CustomColorTextView durationCurrent = ViewBindings.findChildViewById(rootView, id);
      if (durationCurrent == null) {
        break missingId;
      }

      id = R.id.duration_total;
      CustomColorTextView durationTotal = ViewBindings.findChildViewById(rootView, id);
      if (durationTotal == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      CustomColorTextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      CustomColorTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mediaSeekbar;
      AutoColorSeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      FloatingActionButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // Found among the descendants, so it is never the root, and it is a different view from
      // content even though both are LinearLayouts.
      id = R.id.root_mini_container;
      LinearLayout rootMiniContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootMiniContainer == null) {
        break missingId;
      }

      return new MiniPlayerOverlayNewBinding((LinearLayout) rootView, albumArt, closeButton, content,
          durationCurrent, durationTotal, headerSubTitle, headerTitle, mediaSeekbar, playPauseButton,
          rootMiniContainer);
    }
    // Full resource name of the ID that failed; if the seek bar is absent, for example, it ends in
    // id/mediaSeekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
