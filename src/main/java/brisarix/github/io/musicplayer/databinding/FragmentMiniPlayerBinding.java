/*
 * Binds the views of the fragment_mini_player layout: a RoundedImageView, two
 * CustomColorTextViews, a ProgressBar, three AutoColorImageViews and two containers, all under
 * header or root ids. inflate inflates the layout and passes its root to bind. bind resolves each
 * child by id in order and either builds the binding with all of them or throws, naming the first
 * id not found. The root is a LinearLayout, and the rootMini field holds that same root, so
 * rootMini and getRoot return one view.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;

public final class FragmentMiniPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is also stored in rootMini.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView headerArtView;

  @NonNull
  public final LinearLayout headerControlsContainer;

  @NonNull
  public final AutoColorImageView headerNextButton;

  @NonNull
  public final AutoColorImageView headerPlayButton;

  @NonNull
  public final AutoColorImageView headerPreviousButton;

  @NonNull
  public final ProgressBar headerProgress;

  @NonNull
  public final CustomColorTextView headerSubTitle;

  @NonNull
  public final CustomColorTextView headerTitle;

  /**
   * Refers to the root view, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout rootMini;

  @NonNull
  public final RelativeLayout rootMiniContainer;

  /**
   * Private: only bind calls it, after every view has passed its null check.
   */
  private FragmentMiniPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView headerArtView,
      @NonNull LinearLayout headerControlsContainer,
      @NonNull AutoColorImageView headerNextButton,
      @NonNull AutoColorImageView headerPlayButton,
      @NonNull AutoColorImageView headerPreviousButton,
      @NonNull ProgressBar headerProgress,
      @NonNull CustomColorTextView headerSubTitle, @NonNull CustomColorTextView headerTitle,
      @NonNull LinearLayout rootMini, @NonNull RelativeLayout rootMiniContainer) {
    this.rootView = rootView;
    this.headerArtView = headerArtView;
    this.headerControlsContainer = headerControlsContainer;
    this.headerNextButton = headerNextButton;
    this.headerPlayButton = headerPlayButton;
    this.headerPreviousButton = headerPreviousButton;
    this.headerProgress = headerProgress;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.rootMini = rootMini;
    this.rootMiniContainer = rootMiniContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the inflater returns the layout root. With true it
    // would return parent, and bind would then look up the ids under the parent instead.
    View root = inflater.inflate(R.layout.fragment_mini_player, parent, false);
    if (attachToParent) {
      // Attaching here keeps the layout params that were computed from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block normally only through the return; any break falls through to the
    // throw, with id still holding the id of the view just found missing.
    missingId: {
      id = R.id.header_art_view;
      RoundedImageView headerArtView = ViewBindings.findChildViewById(rootView, id);
      if (headerArtView == null) {
        break missingId;
      }

      id = R.id.header_controls_container;
      LinearLayout headerControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerControlsContainer == null) {
        break missingId;
      }

      id = R.id.header_next_button;
      AutoColorImageView headerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (headerNextButton == null) {
        break missingId;
      }

      id = R.id.header_play_button;
      AutoColorImageView headerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (headerPlayButton == null) {
        break missingId;
      }

      id = R.id.header_previous_button;
      AutoColorImageView headerPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (headerPreviousButton == null) {
        break missingId;
      }

      id = R.id.header_progress;
      ProgressBar headerProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerProgress == null) {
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

      // rootMini is the root itself, so it needs no lookup or null check. A root that is not a
      // LinearLayout throws ClassCastException here, before root_mini_container is looked up.
      LinearLayout rootMini = (LinearLayout) rootView;

      // This lookup runs last, so a missing root_mini_container is reported only when all the
      // header views were found.
      id = R.id.root_mini_container;
      RelativeLayout rootMiniContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootMiniContainer == null) {
        break missingId;
      }

      return new FragmentMiniPlayerBinding((LinearLayout) rootView, headerArtView,
          headerControlsContainer, headerNextButton, headerPlayButton, headerPreviousButton,
          headerProgress, headerSubTitle, headerTitle, rootMini, rootMiniContainer);
    }
    // For example, if header_progress is missing, id is R.id.header_progress and the message ends
    // with id/header_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
