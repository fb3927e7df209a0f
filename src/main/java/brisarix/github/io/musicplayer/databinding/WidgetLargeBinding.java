/*
 * Binds the fifteen child views of the widget_large layout, under a RelativeLayout root, to typed
 * public fields, so callers reach the background image, art, labels, playback buttons and their
 * containers without lookups. The inflate overloads inflate the layout, optionally add it to a
 * parent, then pass the root to bind; bind can also be called on a root inflated elsewhere. bind
 * resolves every ID in a fixed order and throws on the first missing one, so a returned binding
 * always holds non-null references.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class WidgetLargeBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; it is not looked up by ID but taken from the view passed
   * to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgcolor;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final LinearLayout forwardButtonContainer;

  @NonNull
  public final ImageView imageArt;

  @NonNull
  public final TextView infoLabel;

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
  public final LinearLayout rootMiniContainer;

  @NonNull
  public final TextView titleLabel;

  /**
   * Unlike in the plain widget binding, this container is a descendant found by ID, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private WidgetLargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgcolor,
      @NonNull LinearLayout controlsContainer, @NonNull ImageView forwardButton,
      @NonNull LinearLayout forwardButtonContainer, @NonNull ImageView imageArt,
      @NonNull TextView infoLabel, @NonNull ImageView pauseButton, @NonNull ImageView playButton,
      @NonNull ImageView playPauseBgLayer, @NonNull RelativeLayout playPauseContainer,
      @NonNull LinearLayout prviousButtonContainer, @NonNull ImageView rewindButton,
      @NonNull LinearLayout rootMiniContainer, @NonNull TextView titleLabel,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.bgcolor = bgcolor;
    this.controlsContainer = controlsContainer;
    this.forwardButton = forwardButton;
    this.forwardButtonContainer = forwardButtonContainer;
    this.imageArt = imageArt;
    this.infoLabel = infoLabel;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseBgLayer = playPauseBgLayer;
    this.playPauseContainer = playPauseContainer;
    this.prviousButtonContainer = prviousButtonContainer;
    this.rewindButton = rewindButton;
    this.rootMiniContainer = rootMiniContainer;
    this.titleLabel = titleLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives the layout's own root rather than the parent;
    // with attachToParent true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup writes id before searching, so when a view is missing the block exits with that
    // ID still in id; findChildViewById skips the root itself and searches only its descendants.
    missingId: {
      id = R.id.bgcolor;
      ImageView bgcolor = ViewBindings.findChildViewById(rootView, id);
      if (bgcolor == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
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

      // This lookup uses the snake_case ID play_pause_container while the field keeps a camelCase
      // name; renaming the ID in the layout means changing this constant too.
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

      id = R.id.root_mini_container;
      LinearLayout rootMiniContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootMiniContainer == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      RelativeLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast to RelativeLayout, so a
      // root of any other type fails here with ClassCastException rather than with the
      // missing-view error.
      return new WidgetLargeBinding((RelativeLayout) rootView, bgcolor, controlsContainer,
          forwardButton, forwardButtonContainer, imageArt, infoLabel, pauseButton, playButton,
          playPauseBgLayer, playPauseContainer, prviousButtonContainer, rewindButton,
          rootMiniContainer, titleLabel, widgetContainer);
    }
    // For example, if every view up to rewindButton is found but root_mini_container is absent, id
    // still holds R.id.root_mini_container and getResourceName turns it into the
    // package:id/root_mini_container form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
