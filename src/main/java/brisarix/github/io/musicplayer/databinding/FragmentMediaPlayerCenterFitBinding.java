/*
 * Binds the center-fit player layout, whose root is a RelativeLayout, mixing required and optional
 * children. bind walks the ids in field order. albumDetail, artworkPager, the duration labels and
 * container, extraControlsContainer, fakeStatusBar, mediaSeekbar, playerContent, songTitleLabel
 * and totalDurationLabel must be found, or a NullPointerException names the first absent one.
 * buttonsContainer, controlsContainer, landscapeId, metaContainer and middleContainer are allowed
 * to be null. The included buttons layout, when present, is wrapped in an NpMainButtonsBinding,
 * and getRoot and rootPlayerView expose the same root.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class FragmentMediaPlayerCenterFitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so callers must cast it before using any label-specific methods; the
   * same holds for playerContent and songTitleLabel.
   */
  @NonNull
  public final View albumDetail;

  @NonNull
  public final ViewPager artworkPager;

  @Nullable
  public final LinearLayout buttonsContainer;

  /**
   * Null when the buttons include is absent. When present, it is a nested binding rather than a
   * view.
   */
  @Nullable
  public final NpMainButtonsBinding controlsContainer;

  @NonNull
  public final CustomColorTextView currentDurationLabel;

  @NonNull
  public final RelativeLayout durationContainer;

  @NonNull
  public final FrameLayout extraControlsContainer;

  /**
   * Required here, unlike in the adaptive center-fit binding, where the same id may be absent.
   */
  @NonNull
  public final View fakeStatusBar;

  @Nullable
  public final RelativeLayout landscapeId;

  @NonNull
  public final SeekBar mediaSeekbar;

  @Nullable
  public final LinearLayout metaContainer;

  @Nullable
  public final LinearLayout middleContainer;

  @NonNull
  public final View playerContent;

  @NonNull
  public final RelativeLayout rootPlayerView;

  @NonNull
  public final View songTitleLabel;

  @NonNull
  public final CustomColorTextView totalDurationLabel;

  /**
   * Private; only bind constructs it, after the required checks have passed.
   */
  private FragmentMediaPlayerCenterFitBinding(@NonNull RelativeLayout rootView,
      @NonNull View albumDetail, @NonNull ViewPager artworkPager,
      @Nullable LinearLayout buttonsContainer, @Nullable NpMainButtonsBinding controlsContainer,
      @NonNull CustomColorTextView currentDurationLabel, @NonNull RelativeLayout durationContainer,
      @NonNull FrameLayout extraControlsContainer, @NonNull View fakeStatusBar,
      @Nullable RelativeLayout landscapeId, @NonNull SeekBar mediaSeekbar,
      @Nullable LinearLayout metaContainer, @Nullable LinearLayout middleContainer,
      @NonNull View playerContent, @NonNull RelativeLayout rootPlayerView,
      @NonNull View songTitleLabel, @NonNull CustomColorTextView totalDurationLabel) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.artworkPager = artworkPager;
    this.buttonsContainer = buttonsContainer;
    this.controlsContainer = controlsContainer;
    this.currentDurationLabel = currentDurationLabel;
    this.durationContainer = durationContainer;
    this.extraControlsContainer = extraControlsContainer;
    this.fakeStatusBar = fakeStatusBar;
    this.landscapeId = landscapeId;
    this.mediaSeekbar = mediaSeekbar;
    this.metaContainer = metaContainer;
    this.middleContainer = middleContainer;
    this.playerContent = playerContent;
    this.rootPlayerView = rootPlayerView;
    this.songTitleLabel = songTitleLabel;
    this.totalDurationLabel = totalDurationLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerCenterFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerCenterFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attachment. attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_media_player_center_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerCenterFitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, including the optional ones, but only the required
    // lookups break. So when execution reaches the error below, id always names a required child.
    missingId: {
      id = R.id.albumDetail;
      View albumDetail = ViewBindings.findChildViewById(rootView, id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.artwork_pager;
      ViewPager artworkPager = ViewBindings.findChildViewById(rootView, id);
      if (artworkPager == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);

      // The include is optional: an absent view yields a null binding instead of a break, and a
      // present one is bound at once.
      id = R.id.controlsContainer;
      NpMainButtonsBinding controlsContainer;
      View controlsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer1 == null) {
        controlsContainer = null;
      } else {
        // Any failure inside NpMainButtonsBinding.bind surfaces as that method's own exception,
        // not through this method's message.
        controlsContainer = NpMainButtonsBinding.bind(controlsContainer1);
      }

      id = R.id.currentDurationLabel;
      CustomColorTextView currentDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentDurationLabel == null) {
        break missingId;
      }

      id = R.id.duration_container;
      RelativeLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.extra_controls_container;
      FrameLayout extraControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraControlsContainer == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // No check here, so a layout without landscape_id leaves landscapeId null.
      id = R.id.landscape_id;
      RelativeLayout landscapeId = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mediaSeekbar;
      SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      // This lookup and the middle_container lookup after it are optional in the same way, with no
      // break.
      id = R.id.meta_container;
      LinearLayout metaContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_content;
      View playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, before the two title and duration labels are checked.
      RelativeLayout rootPlayerView = (RelativeLayout) rootView;

      id = R.id.songTitleLabel;
      View songTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (songTitleLabel == null) {
        break missingId;
      }

      id = R.id.totalDurationLabel;
      CustomColorTextView totalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationLabel == null) {
        break missingId;
      }

      return new FragmentMediaPlayerCenterFitBinding((RelativeLayout) rootView, albumDetail,
          artworkPager, buttonsContainer, controlsContainer, currentDurationLabel, durationContainer,
          extraControlsContainer, fakeStatusBar, landscapeId, mediaSeekbar, metaContainer,
          middleContainer, playerContent, rootPlayerView, songTitleLabel, totalDurationLabel);
    }
    // For example, with every required child present except fake_status_bar, the block breaks at
    // that lookup, id equals R.id.fake_status_bar, and the message ends in its
    // package:id/fake_status_bar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
