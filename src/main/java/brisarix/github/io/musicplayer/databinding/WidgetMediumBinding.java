/*
 * Binds the sixteen child views of the widget_medium layout, under a FrameLayout root, to typed
 * public fields: the background image, art, title and info labels, playback buttons, the
 * play/pause background layer and several containers. inflate produces the root and hands it to
 * bind, or bind is called on an existing root. bind searches each ID in a fixed order and throws
 * on the first missing one. A returned binding therefore has every field non-null, and its root is
 * the view that was passed in.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class WidgetMediumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which types it as FrameLayout so callers need
   * no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgcolor;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final LinearLayout forwardButtonContainer;

  @NonNull
  public final ImageView imageArt;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final RelativeLayout notificationTitleContainer;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playPauseBgLayer;

  @NonNull
  public final RelativeLayout playPauseContainer;

  @NonNull
  public final LinearLayout prviousButtonContainer;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleLabel;

  /**
   * Here widgetContainer is a LinearLayout found by ID, whereas the large layout types it as a
   * RelativeLayout; code shared across widget sizes cannot assume one type.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  private WidgetMediumBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgcolor,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView forwardButton,
      @NonNull LinearLayout forwardButtonContainer, @NonNull ImageView imageArt,
      @NonNull TextView infoLabel, @NonNull RelativeLayout notificationTitleContainer,
      @NonNull ImageView pauseButton, @NonNull ImageView playButton,
      @NonNull ImageView playPauseBgLayer, @NonNull RelativeLayout playPauseContainer,
      @NonNull LinearLayout prviousButtonContainer, @NonNull ImageView rewindButton,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleLabel,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.bgcolor = bgcolor;
    this.buttonContainer = buttonContainer;
    this.forwardButton = forwardButton;
    this.forwardButtonContainer = forwardButtonContainer;
    this.imageArt = imageArt;
    this.infoLabel = infoLabel;
    this.notificationTitleContainer = notificationTitleContainer;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseBgLayer = playPauseBgLayer;
    this.playPauseContainer = playPauseContainer;
    this.prviousButtonContainer = prviousButtonContainer;
    this.rewindButton = rewindButton;
    this.titleContainer = titleContainer;
    this.titleLabel = titleLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
    // passing true would return the parent instead. Attaching is done manually, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMediumBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned before every lookup, so on exit it names the first view not found; the
    // order of the lookups decides which ID is reported when several are missing.
    missingId: {
      id = R.id.bgcolor;
      ImageView bgcolor = ViewBindings.findChildViewById(rootView, id);
      if (bgcolor == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.forwardButtonContainer;
      LinearLayout forwardButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (forwardButtonContainer == null) {
        break missingId;
      }

      id = R.id.imageArt;
      ImageView imageArt = ViewBindings.findChildViewById(rootView, id);
      if (imageArt == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // Of the widget bindings in this document, only this layout has notificationTitleContainer;
      // if widget_medium lacks that ID, every bind call stops at this step.
      id = R.id.notificationTitleContainer;
      RelativeLayout notificationTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleContainer == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playPauseBgLayer;
      ImageView playPauseBgLayer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBgLayer == null) {
        break missingId;
      }

      // The ID is play_pause_container in snake_case while the field is camelCase; the two are
      // linked only by this lookup.
      id = R.id.play_pause_container;
      RelativeLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.prviousButtonContainer;
      LinearLayout prviousButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (prviousButtonContainer == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast to FrameLayout throws
      // ClassCastException for a root of any other type.
      return new WidgetMediumBinding((FrameLayout) rootView, bgcolor, buttonContainer, forwardButton,
          forwardButtonContainer, imageArt, infoLabel, notificationTitleContainer, pauseButton,
          playButton, playPauseBgLayer, playPauseContainer, prviousButtonContainer, rewindButton,
          titleContainer, titleLabel, widgetContainer);
    }
    // For example, with titleContainer absent the block exits right after rewindButton is found,
    // id holds R.id.titleContainer, and the message ends with its package:id/titleContainer name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
