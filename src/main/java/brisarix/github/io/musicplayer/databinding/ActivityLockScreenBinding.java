/*
 * Exposes the lock screen layout's nineteen child views as typed final fields, from the date and
 * time labels through the media controls and sliding panel. inflate builds
 * R.layout.activity_lock_screen without attaching, optionally adds it to a parent, and passes the
 * top view to bind. bind checks every child id in alphabetical field order and throws an exception
 * naming the first one absent. Only when all are present does it call the private constructor. The
 * top view itself must be a RelativeLayout and is returned by getRoot.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.ColorStateImageView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * Every field is required, so none is null after construction, and none can be swapped later
 * because all are final.
 */
public final class ActivityLockScreenBinding implements ViewBinding {
  /**
   * Distinct from container, which is a child found by id, although both are RelativeLayouts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView artistLabel;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout controlsBar;

  @NonNull
  public final CustomFontTextView dateLabel;

  @NonNull
  public final LinearLayout dateTimeBar;

  @NonNull
  public final LinearLayout dragHandle;

  @NonNull
  public final ImageView mediaNextButton;

  @NonNull
  public final ImageView mediaPreviousButton;

  @NonNull
  public final CustomFontTextView notificationHeader;

  @NonNull
  public final ImageView playPauseButton;

  /**
   * Typed as ColorStateImageView while the other media buttons are plain ImageView, so only this
   * one exposes that class's methods.
   */
  @NonNull
  public final ColorStateImageView repeatButton;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RelativeLayout statusIconsContainer;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final LinearLayout subDragView;

  /**
   * timeLabel is an AccentColorTextView while the date and other labels are CustomFontTextView;
   * code that updates them must use the matching type.
   */
  @NonNull
  public final AccentColorTextView timeLabel;

  @NonNull
  public final CustomFontTextView titleLabel;

  @NonNull
  public final RelativeLayout topBar;

  private ActivityLockScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView artistLabel, @NonNull ImageView artwork,
      @NonNull RelativeLayout container, @NonNull LinearLayout controlsBar,
      @NonNull CustomFontTextView dateLabel, @NonNull LinearLayout dateTimeBar,
      @NonNull LinearLayout dragHandle, @NonNull ImageView mediaNextButton,
      @NonNull ImageView mediaPreviousButton, @NonNull CustomFontTextView notificationHeader,
      @NonNull ImageView playPauseButton, @NonNull ColorStateImageView repeatButton,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull RelativeLayout statusIconsContainer,
      @NonNull ImageView stopButton, @NonNull LinearLayout subDragView,
      @NonNull AccentColorTextView timeLabel, @NonNull CustomFontTextView titleLabel,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.artistLabel = artistLabel;
    this.artwork = artwork;
    this.container = container;
    this.controlsBar = controlsBar;
    this.dateLabel = dateLabel;
    this.dateTimeBar = dateTimeBar;
    this.dragHandle = dragHandle;
    this.mediaNextButton = mediaNextButton;
    this.mediaPreviousButton = mediaPreviousButton;
    this.notificationHeader = notificationHeader;
    this.playPauseButton = playPauseButton;
    this.repeatButton = repeatButton;
    this.slidingLayout = slidingLayout;
    this.statusIconsContainer = statusIconsContainer;
    this.stopButton = stopButton;
    this.subDragView = subDragView;
    this.timeLabel = timeLabel;
    this.titleLabel = titleLabel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation cannot build layout params for the top view, so the caller adds
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params here; attaching is done next by addView, so bind
    // receives the inflated top view and not the parent.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere; the same rules apply, and the lookups search below
   * rootView.
   */
  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each step writes id before its lookup, and a break leaves that id in place for the message;
    // for example, with notification_header removed, nine views are found first and the block
    // exits with id equal to R.id.notification_header.
    missingId: {
      id = R.id.artist_label;
      // findChildViewById returns the type the variable asks for, so a view with the right id but
      // another class throws ClassCastException at this assignment instead of reaching the
      // missing-id message.
      CustomFontTextView artistLabel = ViewBindings.findChildViewById(rootView, id);
      if (artistLabel == null) {
        break missingId;
      }

      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.controls_bar;
      LinearLayout controlsBar = ViewBindings.findChildViewById(rootView, id);
      if (controlsBar == null) {
        break missingId;
      }

      id = R.id.date_label;
      CustomFontTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.date_time_bar;
      LinearLayout dateTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeBar == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      LinearLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.media_next_button;
      ImageView mediaNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaNextButton == null) {
        break missingId;
      }

      id = R.id.media_previous_button;
      ImageView mediaPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviousButton == null) {
        break missingId;
      }

      id = R.id.notification_header;
      CustomFontTextView notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      ColorStateImageView repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.status_icons_container;
      RelativeLayout statusIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusIconsContainer == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.sub_drag_view;
      LinearLayout subDragView = ViewBindings.findChildViewById(rootView, id);
      if (subDragView == null) {
        break missingId;
      }

      id = R.id.time_label;
      AccentColorTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      CustomFontTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Last lookup; top_bar here is a RelativeLayout found directly, not a nested binding.
      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All nineteen lookups passed; the arguments follow the constructor's order, which matches
      // field order.
      return new ActivityLockScreenBinding((RelativeLayout) rootView, artistLabel, artwork,
          container, controlsBar, dateLabel, dateTimeBar, dragHandle, mediaNextButton,
          mediaPreviousButton, notificationHeader, playPauseButton, repeatButton, slidingLayout,
          statusIconsContainer, stopButton, subDragView, timeLabel, titleLabel, topBar);
    }
    // The message uses getResourceName, so in the example above it reads as
    // package:id/notification_header.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals an absent view; callers catching it can read the id from the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
