/*
 * Binds the extra large widget layout, a RelativeLayout holding artwork, a background image, title
 * and info labels, and rewind, play, pause and forward buttons inside their containers. bind looks
 * up fourteen children by id in a fixed order, stops at the first one missing and throws with its
 * resource name. Only when all fourteen are found does it build the binding. Both inflate methods
 * create the tree from R.layout.widget__extra_large and go through bind. The fields are public and
 * final, so callers read views straight off the binding after this single lookup pass.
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

public final class WidgetExtraLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so the layout must declare bgcolor as an ImageView or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final ImageView bgcolor;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageView imageArt;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final RelativeLayout nextButtonContainer;

  /**
   * Play and pause are separate required views. bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RelativeLayout playPauseContainer;

  @NonNull
  public final RelativeLayout previousButtonContainer;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final LinearLayout rootMiniContainer;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * The constructor is private, so instances exist only after bind has confirmed that every one of
   * the fourteen children is non-null.
   */
  private WidgetExtraLargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgcolor,
      @NonNull LinearLayout controlsContainer, @NonNull ImageButton forwardButton,
      @NonNull ImageView imageArt, @NonNull TextView infoLabel,
      @NonNull RelativeLayout nextButtonContainer, @NonNull ImageButton pauseButton,
      @NonNull ImageButton playButton, @NonNull RelativeLayout playPauseContainer,
      @NonNull RelativeLayout previousButtonContainer, @NonNull ImageButton rewindButton,
      @NonNull LinearLayout rootMiniContainer, @NonNull TextView titleLabel,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.bgcolor = bgcolor;
    this.controlsContainer = controlsContainer;
    this.forwardButton = forwardButton;
    this.imageArt = imageArt;
    this.infoLabel = infoLabel;
    this.nextButtonContainer = nextButtonContainer;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseContainer = playPauseContainer;
    this.previousButtonContainer = previousButtonContainer;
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
  public static WidgetExtraLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attachment goes through addView,
   * so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static WidgetExtraLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget__extra_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExtraLargeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each step stores the id before its lookup, so on a break the id names the view that failed.
    // Lookups after that point are skipped.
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

      id = R.id.next_button_container;
      RelativeLayout nextButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonContainer == null) {
        break missingId;
      }

      // pauseButton and playButton are looked up separately, so with both missing, only
      // pauseButton is reported because it comes first.
      id = R.id.pauseButton;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_pause_container;
      RelativeLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.previous_button_container;
      RelativeLayout previousButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (previousButtonContainer == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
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

      // This is the last lookup. When only widgetContainer is missing, thirteen lookups succeed
      // first and the thrown message names widgetContainer.
      id = R.id.widgetContainer;
      RelativeLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose root is not a RelativeLayout throws
      // ClassCastException here, after every child lookup has passed.
      return new WidgetExtraLargeBinding((RelativeLayout) rootView, bgcolor, controlsContainer,
          forwardButton, imageArt, infoLabel, nextButtonContainer, pauseButton, playButton,
          playPauseContainer, previousButtonContainer, rewindButton, rootMiniContainer, titleLabel,
          widgetContainer);
    }
    // id holds the failed lookup, and getResourceName turns it into a readable package:type/entry
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
