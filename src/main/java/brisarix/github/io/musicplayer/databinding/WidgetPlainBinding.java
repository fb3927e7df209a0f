/*
 * Binds the eight looked-up child views of the widget_plain layout to typed public fields, with
 * the RelativeLayout root also serving as widgetContainer. inflate produces the root and passes it
 * to bind, which can also be called directly on an existing root. bind resolves IDs in a fixed
 * order and throws an exception naming the first missing one. Unlike the other widget bindings in
 * this document, it does not look widgetContainer up by ID.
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

public final class WidgetPlainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView imageArt;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final TextView titleLabel;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one and the
   * same view.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private WidgetPlainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull ImageView forwardButton,
      @NonNull ImageView imageArt, @NonNull TextView infoLabel, @NonNull ImageView pauseButton,
      @NonNull ImageView playButton, @NonNull ImageView rewindButton,
      @NonNull TextView titleLabel, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.forwardButton = forwardButton;
    this.imageArt = imageArt;
    this.infoLabel = infoLabel;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.rewindButton = rewindButton;
    this.titleLabel = titleLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root, not the parent; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_plain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // With controlsContainer present but forwardButton absent, id is R.id.forwardButton when the
    // block exits, and that name ends up in the exception message.
    missingId: {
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

      id = R.id.rewindButton;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root view itself is the widget container.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      // findChildViewById searches only descendants, so a container that is the root itself could
      // not be found that way; both casts of rootView throw ClassCastException if the root is not
      // a RelativeLayout.
      return new WidgetPlainBinding((RelativeLayout) rootView, controlsContainer, forwardButton,
          imageArt, infoLabel, pauseButton, playButton, rewindButton, titleLabel, widgetContainer);
    }
    // Reached only through a break, so it never runs after a binding has been built;
    // getResourceName turns the saved int ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
