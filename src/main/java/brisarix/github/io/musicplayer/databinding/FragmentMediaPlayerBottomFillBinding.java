/*
 * Binds the bottom-fill media player screen: a RelativeLayout holding the song and album labels,
 * the artwork pager, the seek bar with its two duration labels, and an included block of main
 * buttons. inflate builds the tree and always defers to bind. bind walks the ids in field order
 * and aborts with a NullPointerException naming the first required child it cannot find. It wraps
 * the included buttons in their own NpMainButtonsBinding. Three children are looked up without a
 * check and may stay null, so callers must test fakeStatusBar, fakeStatusBar0 and landscapeId
 * before use.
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

public final class FragmentMediaPlayerBottomFillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView albumDetail;

  @NonNull
  public final ViewPager artworkPager;

  /**
   * Not a plain view but a nested binding over the included buttons layout, so the buttons are
   * reached through that binding's own fields.
   */
  @NonNull
  public final NpMainButtonsBinding controlsContainer;

  @NonNull
  public final CustomColorTextView currentDurationLabel;

  @NonNull
  public final RelativeLayout durationContainer;

  @NonNull
  public final FrameLayout extraControlsContainer;

  /**
   * Null whenever no descendant of the root carries this id; bind does not require it, and the
   * same holds for the two fields after it.
   */
  @Nullable
  public final View fakeStatusBar;

  @Nullable
  public final View fakeStatusBar0;

  @Nullable
  public final LinearLayout landscapeId;

  @NonNull
  public final SeekBar mediaSeekbar;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final RelativeLayout playerContent;

  /**
   * Same object as rootView, exposed as a public field; it is never looked up as a child.
   */
  @NonNull
  public final RelativeLayout rootPlayerView;

  @NonNull
  public final CustomColorTextView songTitleLabel;

  @NonNull
  public final CustomColorTextView totalDurationLabel;

  /**
   * Private; instances come only from bind, after every required child has been checked.
   */
  private FragmentMediaPlayerBottomFillBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView albumDetail, @NonNull ViewPager artworkPager,
      @NonNull NpMainButtonsBinding controlsContainer,
      @NonNull CustomColorTextView currentDurationLabel,
      @NonNull RelativeLayout durationContainer, @NonNull FrameLayout extraControlsContainer,
      @Nullable View fakeStatusBar, @Nullable View fakeStatusBar0, @Nullable LinearLayout landscapeId,
      @NonNull SeekBar mediaSeekbar, @NonNull LinearLayout middleContainer,
      @NonNull RelativeLayout playerContent, @NonNull RelativeLayout rootPlayerView,
      @NonNull CustomColorTextView songTitleLabel, @NonNull CustomColorTextView totalDurationLabel) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.artworkPager = artworkPager;
    this.controlsContainer = controlsContainer;
    this.currentDurationLabel = currentDurationLabel;
    this.durationContainer = durationContainer;
    this.extraControlsContainer = extraControlsContainer;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeStatusBar0 = fakeStatusBar0;
    this.landscapeId = landscapeId;
    this.mediaSeekbar = mediaSeekbar;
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
  public static FragmentMediaPlayerBottomFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerBottomFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_media_player_bottom_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerBottomFillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message after the block.
    // The first absent required child, in this order, is the one reported, and later children are
    // never looked up.
    missingId: {
      id = R.id.albumDetail;
      CustomColorTextView albumDetail = ViewBindings.findChildViewById(rootView, id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.artwork_pager;
      ViewPager artworkPager = ViewBindings.findChildViewById(rootView, id);
      if (artworkPager == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      View controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a real view. Any
      // failure inside NpMainButtonsBinding.bind surfaces as that method's own exception, not
      // through this block's message.
      NpMainButtonsBinding binding_controlsContainer = NpMainButtonsBinding.bind(controlsContainer);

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

      // The next three lookups have no break, so their absence is tolerated and the matching
      // fields stay null.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fake_status_bar0;
      View fakeStatusBar0 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.landscape_id;
      LinearLayout landscapeId = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mediaSeekbar;
      SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.player_content;
      RelativeLayout playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up as a child. A root that is not a
      // RelativeLayout throws ClassCastException here, before songTitleLabel and
      // totalDurationLabel are checked.
      RelativeLayout rootPlayerView = (RelativeLayout) rootView;

      id = R.id.songTitleLabel;
      CustomColorTextView songTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (songTitleLabel == null) {
        break missingId;
      }

      id = R.id.totalDurationLabel;
      CustomColorTextView totalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationLabel == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once through rootPlayerView,
      // so both refer to one object.
      return new FragmentMediaPlayerBottomFillBinding((RelativeLayout) rootView, albumDetail,
          artworkPager, binding_controlsContainer, currentDurationLabel, durationContainer,
          extraControlsContainer, fakeStatusBar, fakeStatusBar0, landscapeId, mediaSeekbar,
          middleContainer, playerContent, rootPlayerView, songTitleLabel, totalDurationLabel);
    }
    // For example, if mediaSeekbar is absent, the block breaks with id equal to R.id.mediaSeekbar,
    // and the message ends with that id's package:id/mediaSeekbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
