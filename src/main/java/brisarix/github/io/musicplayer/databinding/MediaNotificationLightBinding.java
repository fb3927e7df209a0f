/*
 * Binds the views of the media_notification_light layout, whose root is a FrameLayout, to typed
 * public fields. It covers seventeen child ids, a smaller set than the expanded layouts, which
 * adds meta_container, fawButtonContainer, rewindButtonContainer and the two widget containers.
 * Both inflate overloads inflate the layout and pass the root to bind. bind finds each id in a
 * fixed order and constructs the binding only when none is missing.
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

public final class MediaNotificationLightBinding implements ViewBinding {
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
   * Filled with the root view itself, not with a child found by id.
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
   * The constructor is private and is called only from bind after every view has passed its null
   * check. The constructor only stores the views.
   */
  private MediaNotificationLightBinding(@NonNull FrameLayout rootView,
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

  /**
   * Returns the root typed as FrameLayout, so callers need no cast from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no LayoutParams from the inflater until it is added to a
   * container.
   */
  @NonNull
  public static MediaNotificationLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaNotificationLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the result is this layout's root. A non-null parent still
    // supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.media_notification_light, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree holding these ids. rootView must be a FrameLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static MediaNotificationLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search. The first lookup that returns null breaks out of this block
    // with id naming that view, so only the earliest missing id in this order is reported. For
    // example, if closeButton and titleLabel are both absent, closeButton is reported.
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

      // The root stands in here without a search, so this step cannot fail and id is left
      // unchanged.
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

      // Reached only when all seventeen lookups returned a view.
      return new MediaNotificationLightBinding((FrameLayout) rootView, artContainer, bgLayer,
          closeButton, closeButtonContainer, fawButtonContainer, forwardButton, imageArt, infoLabel,
          metaContainer, notificationContainer, pauseButton, playButton, playPauseContainer,
          rewindButton, rewindButtonContainer, titleLabel, widgetButtonContainer,
          widgetTitleContainer);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when a view is missing. The caller gets this unchecked exception
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
