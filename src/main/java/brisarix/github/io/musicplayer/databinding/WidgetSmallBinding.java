/*
 * Gives typed access to the views of the widget_small layout, each found once when the binding is
 * built. Both inflate overloads produce the view tree and pass its root to bind, which resolves
 * seventeen required children by id in a fixed order. bind creates an instance only when none of
 * them is missing. The first absent id ends the search and becomes a NullPointerException naming
 * it, so every public field of a returned binding is non-null. Unlike WidgetRoundedBinding, the
 * forward and rewind buttons are plain ImageView fields and there is no widgetTitleContainer
 * lookup.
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

public final class WidgetSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object bind received, cast to RelativeLayout.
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
   * Typed as ImageView, so bind accepts an ImageButton here as well, since ImageButton extends
   * ImageView.
   */
  @NonNull
  public final ImageView forwardButton;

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
  public final ImageView rewindButton;

  @NonNull
  public final LinearLayout rewindButtonContainer;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout widgetButtonContainer;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Only bind calls this private constructor, after each argument has been checked for null.
   */
  private WidgetSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout artContainer, @NonNull ImageView bgLayer, @NonNull ImageView bgcolor,
      @NonNull LinearLayout fawButtonContainer, @NonNull ImageView forwardButton,
      @NonNull ImageView imageArt, @NonNull TextView infoLabel, @NonNull LinearLayout metaContainer,
      @NonNull ImageView pauseButton, @NonNull ImageView playButton,
      @NonNull ImageView playPauseBgLayer, @NonNull RelativeLayout playPauseContainer,
      @NonNull ImageView rewindButton, @NonNull LinearLayout rewindButtonContainer,
      @NonNull TextView titleLabel, @NonNull LinearLayout widgetButtonContainer,
      @NonNull RelativeLayout widgetContainer) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached by passing a null parent and false; the caller places getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because with true, inflate would hand back the parent instead
    // of the layout's own root; attaching, when requested, happens through the addView call below.
    View root = inflater.inflate(R.layout.widget_small, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates an existing tree, from inflate or elsewhere, and returns a binding; lookups run in
   * field declaration order, so the reported id is the earliest missing one in that order.
   */
  @NonNull
  public static WidgetSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before every lookup, so breaking out keeps the id of the view just found
    // absent; for example, with art_container and bg_layer present but bgcolor missing, the block
    // exits holding R.id.bgcolor.
    missingId: {
      id = R.id.art_container;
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
      // An ImageButton under this id passes, since the generic return is checked only against
      // ImageView; a view of an unrelated type throws ClassCastException here instead of counting
      // as missing.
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
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new WidgetSmallBinding((RelativeLayout) rootView, artContainer, bgLayer, bgcolor,
          fawButtonContainer, forwardButton, imageArt, infoLabel, metaContainer, pauseButton,
          playButton, playPauseBgLayer, playPauseContainer, rewindButton, rewindButtonContainer,
          titleLabel, widgetButtonContainer, widgetContainer);
    }
    // The int id is converted to its resource name, like package:id/bgcolor, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
