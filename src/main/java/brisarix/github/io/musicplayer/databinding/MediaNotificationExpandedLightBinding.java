/*
 * Binds the views of the media_notification_expanded_light layout, whose root is a RelativeLayout,
 * to typed public fields so callers can reach each child without their own lookups. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind searches the tree
 * for nineteen ids in a fixed order and calls the private constructor only after all of them are
 * found. A binding therefore never holds a null view, and it keeps the same views for its whole
 * life, since every field is final.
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

public final class MediaNotificationExpandedLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * This view is not looked up by id. bind stores the root view itself here, so this field and
   * getRoot() refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout notificationContainer;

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
   * The constructor is private, so a binding can only come from bind, which has already rejected
   * null for every argument. The constructor only stores what it is given.
   */
  private MediaNotificationExpandedLightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout artContainer, @NonNull ImageView bgLayer,
      @NonNull LinearLayout buttonContainer, @NonNull ImageButton closeButton,
      @NonNull LinearLayout closeButtonContainer, @NonNull ImageButton forwardButton,
      @NonNull LinearLayout forwardButtonContainer, @NonNull ImageView imageArt,
      @NonNull TextView infoLabel, @NonNull TextView nextHeading, @NonNull TextView nextSongLabel,
      @NonNull RelativeLayout notificationContainer,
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
   * The return type is narrowed from View to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build LayoutParams for the root. The
   * root's layout_ attributes take effect only once the caller adds it to a container with its own
   * params.
   */
  @NonNull
  public static MediaNotificationExpandedLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaNotificationExpandedLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the inflater returns the layout's own root
    // rather than parent. parent is still passed so the root receives LayoutParams that fit it.
    View root = inflater.inflate(R.layout.media_notification_expanded_light, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required id is missing, the exception is thrown while the
    // root may already be a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that contains the expected ids, not only one produced by inflate.
   * rootView must be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static MediaNotificationExpandedLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching. The first null result breaks out of this labeled
    // block with id still naming that view, and later lookups are skipped. For example, if
    // imageArt and titleLabel are both absent, the message names imageArt because it is checked
    // first.
    missingId: {
      id = R.id.art_container;
      // findChildViewById searches below rootView and returns null when no view carries the id.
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

      // The root is taken as this view without a search, so this step cannot fail and id keeps the
      // previous value.
      RelativeLayout notificationContainer = (RelativeLayout) rootView;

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

      // Reached only when every lookup has succeeded, so each argument satisfies the constructor's
      // NonNull contract.
      return new MediaNotificationExpandedLightBinding((RelativeLayout) rootView, artContainer,
          bgLayer, buttonContainer, closeButton, closeButtonContainer, forwardButton,
          forwardButtonContainer, imageArt, infoLabel, nextHeading, nextSongLabel,
          notificationContainer, notificationTitleContainer, pauseButton, playButton,
          playPauseContainer, prviousButtonContainer, rewindButton, titleContainer, titleLabel);
    }
    // id holds the id that failed. getResourceName turns it into a readable name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned. A missing view surfaces as this unchecked
    // exception at bind time instead of a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
