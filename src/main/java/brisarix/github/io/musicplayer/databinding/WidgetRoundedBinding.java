/*
 * Holds typed references to the views of the widget_rounded layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and calls the private constructor
 * only once all eighteen are present. A missing child stops bind at the first gap and throws a
 * NullPointerException naming that id, so an instance never holds a null field. Fields are final
 * and set once, so an instance describes one inflated tree for its lifetime.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

/**
 * Compared with WidgetSmallBinding, this class types forwardButton and rewindButton as ImageButton
 * and adds widgetTitleContainer.
 */
public final class WidgetRoundedBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout artContainer;

  @NonNull
  public final ImageView bgLayer;

  @NonNull
  public final ImageView bgcolor;

  @NonNull
  public final LinearLayout fawButtonContainer;

  /**
   * Declared as ImageButton, so bind's assignment fails with ClassCastException if the view with
   * this id is a plain ImageView.
   */
  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageView imageArt;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout metaContainer;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playPauseBgLayer;

  @NonNull
  public final RelativeLayout playPauseContainer;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final LinearLayout rewindButtonContainer;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout widgetButtonContainer;

  @NonNull
  public final RelativeLayout widgetContainer;

  @NonNull
  public final LinearLayout widgetTitleContainer;

  /**
   * Private, so bind is the only way to build an instance; bind has already checked that each
   * argument is non-null before calling it.
   */
  private WidgetRoundedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout artContainer, @NonNull ImageView bgLayer, @NonNull ImageView bgcolor,
      @NonNull LinearLayout fawButtonContainer, @NonNull ImageButton forwardButton,
      @NonNull ImageView imageArt, @NonNull TextView infoLabel,
      @NonNull LinearLayout metaContainer, @NonNull ImageView pauseButton,
      @NonNull ImageView playButton, @NonNull ImageView playPauseBgLayer,
      @NonNull RelativeLayout playPauseContainer, @NonNull ImageButton rewindButton,
      @NonNull LinearLayout rewindButtonContainer, @NonNull TextView titleLabel,
      @NonNull LinearLayout widgetButtonContainer, @NonNull RelativeLayout widgetContainer,
      @NonNull LinearLayout widgetTitleContainer) {
    this.rootView = rootView;
    this.artContainer = artContainer;
    this.bgLayer = bgLayer;
    this.bgcolor = bgcolor;
    this.fawButtonContainer = fawButtonContainer;
    this.forwardButton = forwardButton;
    this.imageArt = imageArt;
    this.infoLabel = infoLabel;
    this.metaContainer = metaContainer;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseBgLayer = playPauseBgLayer;
    this.playPauseContainer = playPauseContainer;
    this.rewindButton = rewindButton;
    this.rewindButtonContainer = rewindButtonContainer;
    this.titleLabel = titleLabel;
    this.widgetButtonContainer = widgetButtonContainer;
    this.widgetContainer = widgetContainer;
    this.widgetTitleContainer = widgetTitleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree stays detached and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater.inflate returns
    // the parent rather than the layout's root, which bind needs; the parent still supplies layout
    // params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.widget_rounded, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rootView for all eighteen required children in declaration order and returns a binding
   * over them; it works on any already inflated tree, not only one made by inflate.
   */
  @NonNull
  public static WidgetRoundedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null the break leaves id
    // pointing at that view; the ids after it are never checked, so only the first gap is
    // reported.
    missingId: {
      id = R.id.art_container;
      // ViewBindings.findChildViewById returns a generic view, so a view found with an unexpected
      // type fails at this assignment with ClassCastException rather than being reported as
      // missing.
      RelativeLayout artContainer = ViewBindings.findChildViewById(rootView, id);
      if (artContainer == null) {
        break missingId;
      }

      id = R.id.bg_layer;
      ImageView bgLayer = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer == null) {
        break missingId;
      }

      id = R.id.bgcolor;
      ImageView bgcolor = ViewBindings.findChildViewById(rootView, id);
      if (bgcolor == null) {
        break missingId;
      }

      id = R.id.fawButtonContainer;
      LinearLayout fawButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fawButtonContainer == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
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

      id = R.id.meta_container;
      LinearLayout metaContainer = ViewBindings.findChildViewById(rootView, id);
      if (metaContainer == null) {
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

      id = R.id.play_pause_container;
      RelativeLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.rewindButtonContainer;
      LinearLayout rewindButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewindButtonContainer == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.widgetButtonContainer;
      LinearLayout widgetButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetButtonContainer == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      RelativeLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      id = R.id.widgetTitleContainer;
      LinearLayout widgetTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView's type is not checked before
      // this cast.
      return new WidgetRoundedBinding((RelativeLayout) rootView, artContainer, bgLayer, bgcolor,
          fawButtonContainer, forwardButton, imageArt, infoLabel, metaContainer, pauseButton,
          playButton, playPauseBgLayer, playPauseContainer, rewindButton, rewindButtonContainer,
          titleLabel, widgetButtonContainer, widgetContainer, widgetTitleContainer);
    }
    // getResourceName turns the stored int into a readable name such as package:id/bg_layer; for
    // example, if art_container is found but bg_layer is not, id still holds R.id.bg_layer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
