/*
 * Holds typed references to the views of the artwork download dialog layout, so calling code can
 * reach each one without repeated lookups. An instance comes either from inflate, which inflates
 * the layout and passes its root to bind, or from bind applied to a view that is already inflated.
 * bind looks up each required child by ID in a fixed order and builds the object only when every
 * lookup succeeds; otherwise it throws, naming the first ID it could not find. The rootView and
 * content fields hold the same LinearLayout, so getRoot and content can be used interchangeably.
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

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.AutoColorProgressBar;
import brisarix.github.io.musicplayer.views.CustomColorEditText;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class DialogDownloadArtworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomColorEditText albumInput;

  @NonNull
  public final LinearLayout albumInputHolder;

  @NonNull
  public final ImageView artPreview;

  @NonNull
  public final CustomColorEditText artistInput;

  @NonNull
  public final LinearLayout artistInputHolder;

  @NonNull
  public final AccentColorTextView cancelDownload;

  @NonNull
  public final AccentColorTextView cancelSearch;

  @NonNull
  public final AccentColorTextView closeButton;

  /**
   * Not looked up by ID: bind gets it by casting the root view, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AccentColorTextView discardButton;

  @NonNull
  public final LinearLayout errorHolder;

  @NonNull
  public final CustomFontTextView errorTitle;

  @NonNull
  public final LinearLayout previewHolder;

  @NonNull
  public final CustomColorTextView previewTitle;

  @NonNull
  public final AutoColorProgressBar progressBar;

  @NonNull
  public final LinearLayout progressHolder;

  @NonNull
  public final CustomColorTextView progressTitle;

  @NonNull
  public final AccentColorTextView saveButton;

  @NonNull
  public final LinearLayout saveControlsHolder;

  @NonNull
  public final AccentColorTextView tryAgain;

  /**
   * Private so instances come only from bind, which has null-checked every looked-up view before
   * calling it.
   */
  private DialogDownloadArtworkBinding(@NonNull LinearLayout rootView,
      @NonNull CustomColorEditText albumInput, @NonNull LinearLayout albumInputHolder,
      @NonNull ImageView artPreview, @NonNull CustomColorEditText artistInput,
      @NonNull LinearLayout artistInputHolder, @NonNull AccentColorTextView cancelDownload,
      @NonNull AccentColorTextView cancelSearch, @NonNull AccentColorTextView closeButton,
      @NonNull LinearLayout content, @NonNull AccentColorTextView discardButton,
      @NonNull LinearLayout errorHolder, @NonNull CustomFontTextView errorTitle,
      @NonNull LinearLayout previewHolder, @NonNull CustomColorTextView previewTitle,
      @NonNull AutoColorProgressBar progressBar, @NonNull LinearLayout progressHolder,
      @NonNull CustomColorTextView progressTitle, @NonNull AccentColorTextView saveButton,
      @NonNull LinearLayout saveControlsHolder, @NonNull AccentColorTextView tryAgain) {
    this.rootView = rootView;
    this.albumInput = albumInput;
    this.albumInputHolder = albumInputHolder;
    this.artPreview = artPreview;
    this.artistInput = artistInput;
    this.artistInputHolder = artistInputHolder;
    this.cancelDownload = cancelDownload;
    this.cancelSearch = cancelSearch;
    this.closeButton = closeButton;
    this.content = content;
    this.discardButton = discardButton;
    this.errorHolder = errorHolder;
    this.errorTitle = errorTitle;
    this.previewHolder = previewHolder;
    this.previewTitle = previewTitle;
    this.progressBar = progressBar;
    this.progressHolder = progressHolder;
    this.progressTitle = progressTitle;
    this.saveButton = saveButton;
    this.saveControlsHolder = saveControlsHolder;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. Inflating against parent still lets it
    // supply layout params for the root, while attaching is left to addView below. That way root,
    // not parent, is what gets bound, since inflating with attach set to true would return the
    // parent.
    View root = inflater.inflate(R.layout.dialog_download_artwork, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadArtworkBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks past the return to the exception at the end.
    // Reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.album_input;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when no view has the ID.
      CustomColorEditText albumInput = ViewBindings.findChildViewById(rootView, id);
      if (albumInput == null) {
        break missingId;
      }

      id = R.id.album_input_holder;
      LinearLayout albumInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (albumInputHolder == null) {
        break missingId;
      }

      id = R.id.art_preview;
      ImageView artPreview = ViewBindings.findChildViewById(rootView, id);
      if (artPreview == null) {
        break missingId;
      }

      id = R.id.artist_input;
      CustomColorEditText artistInput = ViewBindings.findChildViewById(rootView, id);
      if (artistInput == null) {
        break missingId;
      }

      id = R.id.artist_input_holder;
      LinearLayout artistInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (artistInputHolder == null) {
        break missingId;
      }

      id = R.id.cancel_download;
      AccentColorTextView cancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (cancelDownload == null) {
        break missingId;
      }

      id = R.id.cancel_search;
      AccentColorTextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.close_button;
      AccentColorTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is the content view itself, so it is cast rather than searched for. A root that
      // is not a LinearLayout throws ClassCastException here, after the first eight lookups have
      // already run.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.discard_button;
      AccentColorTextView discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.error_holder;
      LinearLayout errorHolder = ViewBindings.findChildViewById(rootView, id);
      if (errorHolder == null) {
        break missingId;
      }

      id = R.id.error_title;
      CustomFontTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.preview_holder;
      LinearLayout previewHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewHolder == null) {
        break missingId;
      }

      id = R.id.preview_title;
      CustomColorTextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AutoColorProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_holder;
      LinearLayout progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.progress_title;
      CustomColorTextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      AccentColorTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_controls_holder;
      LinearLayout saveControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (saveControlsHolder == null) {
        break missingId;
      }

      // The order of these lookups decides which ID gets reported when several are absent. For
      // example, with both art_preview and try_again missing, only art_preview is named, because
      // its lookup comes first.
      id = R.id.try_again;
      AccentColorTextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      return new DialogDownloadArtworkBinding((LinearLayout) rootView, albumInput,
          albumInputHolder, artPreview, artistInput, artistInputHolder, cancelDownload,
          cancelSearch, closeButton, content, discardButton, errorHolder, errorTitle,
          previewHolder, previewTitle, progressBar, progressHolder, progressTitle, saveButton,
          saveControlsHolder, tryAgain);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the readable name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant that lacks any of these views fails here, at bind time, rather than later
    // when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
