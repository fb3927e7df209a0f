/*
 * Binds the views of the media_notification_expanded_light_right layout, whose root is a
 * FrameLayout, to typed public fields. It uses the same nineteen ids, in the same lookup order, as
 * the RelativeLayout-rooted expanded binding. inflate builds the tree and hands its root to bind.
 * bind confirms every id is present before calling the private constructor, so a finished binding
 * holds no nulls and never changes its views afterwards.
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

public final class MediaNotificationExpandedLightRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout artContainer;

  @NonNull
  public final ImageView bgLayer;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout closeButtonContainer;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final LinearLayout forwardButtonContainer;

  @NonNull
  public final ImageView imageArt;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView nextHeading;

  @NonNull
  public final TextView nextSongLabel;

  /**
   * Unlike the other views, this one is typed FrameLayout and is the root itself rather than a
   * child found by id.
   */
  @NonNull
  public final FrameLayout notificationContainer;

  @NonNull
  public final RelativeLayout notificationTitleContainer;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final LinearLayout playPauseContainer;

  @NonNull
  public final LinearLayout prviousButtonContainer;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleLabel;

  /**
   * The constructor is reachable only through bind, which checks every view for null first. The
   * constructor just copies the arguments into final fields.
   */
  private MediaNotificationExpandedLightRightBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout artContainer, @NonNull ImageView bgLayer,
      @NonNull LinearLayout buttonContainer, @NonNull ImageButton closeButton,
      @NonNull LinearLayout closeButtonContainer, @NonNull ImageButton forwardButton,
      @NonNull LinearLayout forwardButtonContainer, @NonNull ImageView imageArt,
      @NonNull TextView infoLabel, @NonNull TextView nextHeading, @NonNull TextView nextSongLabel,
      @NonNull FrameLayout notificationContainer,
      @NonNull RelativeLayout notificationTitleContainer, @NonNull ImageButton pauseButton,
      @NonNull ImageButton playButton, @NonNull LinearLayout playPauseContainer,
      @NonNull LinearLayout prviousButtonContainer, @NonNull ImageButton rewindButton,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.artContainer = artContainer;
    this.bgLayer = bgLayer;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.closeButtonContainer = closeButtonContainer;
    this.forwardButton = forwardButton;
    this.forwardButtonContainer = forwardButtonContainer;
    this.imageArt = imageArt;
    this.infoLabel = infoLabel;
    this.nextHeading = nextHeading;
    this.nextSongLabel = nextSongLabel;
    this.notificationContainer = notificationContainer;
    this.notificationTitleContainer = notificationTitleContainer;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseContainer = playPauseContainer;
    this.prviousButtonContainer = prviousButtonContainer;
    this.rewindButton = rewindButton;
    this.titleContainer = titleContainer;
    this.titleLabel = titleLabel;
  }

  /**
   * getRoot returns the root as a FrameLayout rather than a plain View, so no cast is needed.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no LayoutParams from the inflater
   * until the caller adds it to a container.
   */
  @NonNull
  public static MediaNotificationExpandedLightRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaNotificationExpandedLightRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is this layout's root. Passing
    // parent still lets the inflater give the root LayoutParams suited to it.
    View root = inflater.inflate(R.layout.media_notification_expanded_light_right, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the root has been added to parent. A missing view then throws while the
    // root stays attached.
    return bind(root);
  }

  /**
   * Works on any tree with the required ids. rootView must be a FrameLayout, because both casts
   * below assume it.
   */
  @NonNull
  public static MediaNotificationExpandedLightRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search. When a lookup returns null, the break leaves this block
    // with id still set to the missing view's id, so the error names the first absent view in this
    // order. For example, if bgLayer and rewindButton are both missing, bgLayer is reported.
    missingId: {
      id = R.id.art_container;
      // Returns null when no descendant of rootView carries the id, which triggers the break
      // below.
      RelativeLayout artContainer = ViewBindings.findChildViewById(rootView, id);
      if (artContainer == null) {
        break missingId;
      }

      id = R.id.bg_layer;
      ImageView bgLayer = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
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

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.next_heading;
      TextView nextHeading = ViewBindings.findChildViewById(rootView, id);
      if (nextHeading == null) {
        break missingId;
      }

      id = R.id.next_song_label;
      TextView nextSongLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextSongLabel == null) {
        break missingId;
      }

      // The root itself fills this slot, so there is no lookup, no null check, and no change to
      // id.
      FrameLayout notificationContainer = (FrameLayout) rootView;

      id = R.id.notificationTitleContainer;
      RelativeLayout notificationTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleContainer == null) {
        break missingId;
      }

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

      id = R.id.prviousButtonContainer;
      LinearLayout prviousButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (prviousButtonContainer == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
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

      // Every lookup has succeeded at this point. This is the only path that builds a binding.
      return new MediaNotificationExpandedLightRightBinding((FrameLayout) rootView, artContainer,
          bgLayer, buttonContainer, closeButton, closeButtonContainer, forwardButton,
          forwardButtonContainer, imageArt, infoLabel, nextHeading, nextSongLabel,
          notificationContainer, notificationTitleContainer, pauseButton, playButton,
          playPauseContainer, prviousButtonContainer, rewindButton, titleContainer, titleLabel);
    }
    // id holds the first id that was not found. getResourceName converts it to a name such as
    // package:id/entry, so the message shows a readable id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with an unchecked exception instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
