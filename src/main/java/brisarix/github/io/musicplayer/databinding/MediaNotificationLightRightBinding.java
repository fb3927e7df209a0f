/*
 * Binds the media_notification_light_right layout to typed references. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by ID and packs the results
 * into one instance whose fields cannot be reassigned. Callers then reach the play, pause, rewind,
 * forward and close buttons, the art and background images, the two labels and their containers
 * through the public final fields. getRoot returns the top FrameLayout. A missing child stops
 * binding with an exception that names its resource ID.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class MediaNotificationLightRightBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind also stores this same object in
   * notificationContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout artContainer;

  @NonNull
  public final ImageView bgLayer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout closeButtonContainer;

  @NonNull
  public final LinearLayout fawButtonContainer;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageView imageArt;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout metaContainer;

  /**
   * Not found by ID: bind fills it with the root view itself, so this field and getRoot() always
   * refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout notificationContainer;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final LinearLayout playPauseContainer;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final LinearLayout rewindButtonContainer;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout widgetButtonContainer;

  @NonNull
  public final LinearLayout widgetTitleContainer;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * the layout; the constructor only stores the references.
   */
  private MediaNotificationLightRightBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout artContainer, @NonNull ImageView bgLayer,
      @NonNull ImageButton closeButton, @NonNull LinearLayout closeButtonContainer,
      @NonNull LinearLayout fawButtonContainer, @NonNull ImageButton forwardButton,
      @NonNull ImageView imageArt, @NonNull TextView infoLabel,
      @NonNull LinearLayout metaContainer, @NonNull FrameLayout notificationContainer,
      @NonNull ImageButton pauseButton, @NonNull ImageButton playButton,
      @NonNull LinearLayout playPauseContainer, @NonNull ImageButton rewindButton,
      @NonNull LinearLayout rewindButtonContainer, @NonNull TextView titleLabel,
      @NonNull LinearLayout widgetButtonContainer, @NonNull LinearLayout widgetTitleContainer) {
    this.rootView = rootView;
    this.artContainer = artContainer;
    this.bgLayer = bgLayer;
    this.closeButton = closeButton;
    this.closeButtonContainer = closeButtonContainer;
    this.fawButtonContainer = fawButtonContainer;
    this.forwardButton = forwardButton;
    this.imageArt = imageArt;
    this.infoLabel = infoLabel;
    this.metaContainer = metaContainer;
    this.notificationContainer = notificationContainer;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseContainer = playPauseContainer;
    this.rewindButton = rewindButton;
    this.rewindButtonContainer = rewindButtonContainer;
    this.titleLabel = titleLabel;
    this.widgetButtonContainer = widgetButtonContainer;
    this.widgetTitleContainer = widgetTitleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached;
   * the caller must put getRoot() into a view tree itself.
   */
  @NonNull
  public static MediaNotificationLightRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so the root's layout attributes become LayoutParams for
   * that container type. Attaching is done afterwards by addView when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static MediaNotificationLightRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and returning the parent instead,
    // so root is always the layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.media_notification_light_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, not only one built by inflate. Lookups run in a
   * fixed order and the first absent ID ends the search, so only that ID is reported. rootView
   * must be a FrameLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static MediaNotificationLightRightBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names exactly the view that was not found.
    int id;
    // Labeled block: break missingId skips the return and falls through to the error path after
    // the block.
    missingId: {
      id = R.id.art_container;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID.
      RelativeLayout artContainer = ViewBindings.findChildViewById(rootView, id);
      if (artContainer == null) {
        break missingId;
      }

      id = R.id.bg_layer;
      ImageView bgLayer = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonContainer;
      LinearLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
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

      // The root serves as notificationContainer, so there is no lookup or null check, and id is
      // left unchanged.
      FrameLayout notificationContainer = (FrameLayout) rootView;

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
      LinearLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.widgetTitleContainer;
      LinearLayout widgetTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned non-null views.
      return new MediaNotificationLightRightBinding((FrameLayout) rootView, artContainer, bgLayer,
          closeButton, closeButtonContainer, fawButtonContainer, forwardButton, imageArt, infoLabel,
          metaContainer, notificationContainer, pauseButton, playButton, playPauseContainer,
          rewindButton, rewindButtonContainer, titleLabel, widgetButtonContainer,
          widgetTitleContainer);
    }
    // getResourceName turns the int ID into its full name of the form package:id/entry. If the
    // play button is absent, for example, the message ends in id/playButton instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException makes a layout mismatch fail here at bind time, before any caller uses
    // a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
