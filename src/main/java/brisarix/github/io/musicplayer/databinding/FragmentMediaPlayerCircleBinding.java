/*
 * Binds the views of the fragment_media_player_circle layout to typed fields for the circular
 * player screen. inflate creates the view tree and always delegates to bind, which also accepts a
 * root that was inflated elsewhere. bind walks the ids in a fixed order and aborts with the id of
 * the first required view it cannot find. Both button containers, the outer artwork layout,
 * pagerHolder, landscapeId and middleContainer are optional here: when one is absent its field is
 * simply null. Callers therefore have to check which of buttonsContainer and controlsContainer is
 * set before using its buttons.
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

/**
 * Every field is final and assigned once through the private constructor, so a binding describes
 * one inflated tree for its whole life.
 */
public final class FragmentMediaPlayerCircleBinding implements ViewBinding {
  /**
   * The inflated root; bind only accepts roots that can be cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView albumDetail;

  @NonNull
  public final ViewPager artworkPager;

  /**
   * Null when the layout has no artwork_pager_outter_layout_circle view; nothing else in this
   * binding depends on it.
   */
  @Nullable
  public final RelativeLayout artworkPagerOutterLayoutCircle;

  /**
   * Nested binding for the buttonsContainer view, or null if that view is absent; bind never wraps
   * a missing view.
   */
  @Nullable
  public final NpMainButtonsBinding buttonsContainer;

  /**
   * Follows the same rule as buttonsContainer: null exactly when no controlsContainer view was
   * found.
   */
  @Nullable
  public final NpMainButtonsBinding controlsContainer;

  @NonNull
  public final CustomColorTextView currentDurationLabel;

  @NonNull
  public final RelativeLayout durationContainer;

  @NonNull
  public final FrameLayout extraControlsContainer;

  @NonNull
  public final View fakeStatusBar;

  @Nullable
  public final RelativeLayout landscapeId;

  @NonNull
  public final SeekBar mediaSeekbar;

  @Nullable
  public final LinearLayout middleContainer;

  /**
   * Optional holder looked up by pager_holder; null when the layout lacks it.
   */
  @Nullable
  public final RelativeLayout pagerHolder;

  @NonNull
  public final View playerContent;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout rootPlayerView;

  @NonNull
  public final CustomColorTextView songTitleLabel;

  @NonNull
  public final CustomColorTextView totalDurationLabel;

  /**
   * Private: only bind constructs instances, after checking every NonNull argument.
   */
  private FragmentMediaPlayerCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView albumDetail, @NonNull ViewPager artworkPager,
      @Nullable RelativeLayout artworkPagerOutterLayoutCircle,
      @Nullable NpMainButtonsBinding buttonsContainer,
      @Nullable NpMainButtonsBinding controlsContainer,
      @NonNull CustomColorTextView currentDurationLabel,
      @NonNull RelativeLayout durationContainer,
      @NonNull FrameLayout extraControlsContainer, @NonNull View fakeStatusBar,
      @Nullable RelativeLayout landscapeId, @NonNull SeekBar mediaSeekbar,
      @Nullable LinearLayout middleContainer, @Nullable RelativeLayout pagerHolder,
      @NonNull View playerContent, @NonNull RelativeLayout rootPlayerView,
      @NonNull CustomColorTextView songTitleLabel,
      @NonNull CustomColorTextView totalDurationLabel) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.artworkPager = artworkPager;
    this.artworkPagerOutterLayoutCircle = artworkPagerOutterLayoutCircle;
    this.buttonsContainer = buttonsContainer;
    this.controlsContainer = controlsContainer;
    this.currentDurationLabel = currentDurationLabel;
    this.durationContainer = durationContainer;
    this.extraControlsContainer = extraControlsContainer;
    this.fakeStatusBar = fakeStatusBar;
    this.landscapeId = landscapeId;
    this.mediaSeekbar = mediaSeekbar;
    this.middleContainer = middleContainer;
    this.pagerHolder = pagerHolder;
    this.playerContent = playerContent;
    this.rootPlayerView = rootPlayerView;
    this.songTitleLabel = songTitleLabel;
    this.totalDurationLabel = totalDurationLabel;
  }

  /**
   * Implements ViewBinding with a RelativeLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static FragmentMediaPlayerCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because the root is then added to it.
   */
  @NonNull
  public static FragmentMediaPlayerCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root and parent only lends
    // layout params; attachment is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_media_player_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view, or ClassCastException if
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static FragmentMediaPlayerCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so leaving the block keeps the id of the required view
    // that came back null; e.g. a missing mediaSeekbar exits with id equal to R.id.mediaSeekbar
    // after all earlier views were found.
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

      id = R.id.artwork_pager_outter_layout_circle;
      RelativeLayout artworkPagerOutterLayoutCircle = ViewBindings.findChildViewById(rootView, id);

      // An optional lookup still assigns id, but the next step overwrites it before any break, so
      // an optional view is never the one reported.
      id = R.id.buttonsContainer;
      View buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      NpMainButtonsBinding binding_buttonsContainer;
      // Absence does not abort binding here; the nested binding becomes null rather than binding a
      // null view.
      if (buttonsContainer == null) {
        binding_buttonsContainer = null;
      } else {
        binding_buttonsContainer = NpMainButtonsBinding.bind(buttonsContainer);
      }

      id = R.id.controlsContainer;
      View controlsContainer = ViewBindings.findChildViewById(rootView, id);
      NpMainButtonsBinding binding_controlsContainer;
      // Same optional handling as buttonsContainer, applied to the controlsContainer id.
      if (controlsContainer == null) {
        binding_controlsContainer = null;
      } else {
        binding_controlsContainer = NpMainButtonsBinding.bind(controlsContainer);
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

      id = R.id.landscape_id;
      RelativeLayout landscapeId = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mediaSeekbar;
      SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pager_holder;
      RelativeLayout pagerHolder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_content;
      View playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as this view; a non-RelativeLayout root
      // fails at this cast.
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

      // Reached only when every required view was found; the optional arguments may be null.
      return new FragmentMediaPlayerCircleBinding((RelativeLayout) rootView, albumDetail,
          artworkPager, artworkPagerOutterLayoutCircle, binding_buttonsContainer,
          binding_controlsContainer, currentDurationLabel, durationContainer,
          extraControlsContainer, fakeStatusBar, landscapeId, mediaSeekbar, middleContainer,
          pagerHolder, playerContent, rootPlayerView, songTitleLabel, totalDurationLabel);
    }
    // Converts the int id into a readable resource name such as <package>:id/mediaSeekbar for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
