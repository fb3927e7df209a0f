/*
 * Binds the views of the fragment_media_player_center_square layout to typed fields, so callers
 * reach the seek bar, labels, artwork pager and control buttons without doing their own lookups.
 * Either inflate method builds the view tree and hands its root to bind, or a caller passes an
 * already inflated root straight to bind. bind looks up each id under the root in a fixed order
 * and throws at the first required view that is absent. Otherwise it passes every view it found to
 * the private constructor. Fields marked Nullable hold views whose absence bind tolerates, so
 * callers must null-check them before use.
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
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * Instances cannot change once built: every field is final and is set exactly once by the
 * constructor that bind calls.
 */
public final class FragmentMediaPlayerCenterSquareBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given root to RelativeLayout,
   * so any other root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView albumDetail;

  @NonNull
  public final ViewPager artworkPager;

  /**
   * Holds a binding for the included controlsContainer view rather than the raw view, so its own
   * child buttons are reached through that nested binding.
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
   * May be null: bind looks this view up but carries on when it is missing, unlike the NonNull
   * fields.
   */
  @Nullable
  public final AutoColorImageView extraOptionsButton;

  @NonNull
  public final View fakeStatusBar;

  /**
   * Null whenever the inflated layout has no landscape_id view; binding still succeeds in that
   * case.
   */
  @Nullable
  public final RelativeLayout landscapeId;

  /**
   * Optional in the same way as extraOptionsButton, so check for null before attaching listeners.
   */
  @Nullable
  public final AutoColorImageView lyricsButton;

  @NonNull
  public final SeekBar mediaSeekbar;

  @Nullable
  public final RelativeLayout metaContainer;

  @Nullable
  public final LinearLayout middleContainer;

  @NonNull
  public final View playerContent;

  /**
   * Same object as rootView, because bind uses the root itself here instead of searching its
   * descendants.
   */
  @NonNull
  public final RelativeLayout rootPlayerView;

  @NonNull
  public final CustomColorTextView songTitleLabel;

  @NonNull
  public final CustomColorTextView totalDurationLabel;

  /**
   * Private so that instances only come from bind, which has already confirmed that every NonNull
   * argument was found.
   */
  private FragmentMediaPlayerCenterSquareBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView albumDetail, @NonNull ViewPager artworkPager,
      @NonNull NpMainButtonsBinding controlsContainer,
      @NonNull CustomColorTextView currentDurationLabel,
      @NonNull RelativeLayout durationContainer,
      @NonNull FrameLayout extraControlsContainer,
      @Nullable AutoColorImageView extraOptionsButton, @NonNull View fakeStatusBar,
      @Nullable RelativeLayout landscapeId, @Nullable AutoColorImageView lyricsButton,
      @NonNull SeekBar mediaSeekbar, @Nullable RelativeLayout metaContainer,
      @Nullable LinearLayout middleContainer, @NonNull View playerContent,
      @NonNull RelativeLayout rootPlayerView, @NonNull CustomColorTextView songTitleLabel,
      @NonNull CustomColorTextView totalDurationLabel) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.artworkPager = artworkPager;
    this.controlsContainer = controlsContainer;
    this.currentDurationLabel = currentDurationLabel;
    this.durationContainer = durationContainer;
    this.extraControlsContainer = extraControlsContainer;
    this.extraOptionsButton = extraOptionsButton;
    this.fakeStatusBar = fakeStatusBar;
    this.landscapeId = landscapeId;
    this.lyricsButton = lyricsButton;
    this.mediaSeekbar = mediaSeekbar;
    this.metaContainer = metaContainer;
    this.middleContainer = middleContainer;
    this.playerContent = playerContent;
    this.rootPlayerView = rootPlayerView;
    this.songTitleLabel = songTitleLabel;
    this.totalDurationLabel = totalDurationLabel;
  }

  /**
   * Satisfies ViewBinding; the narrowed RelativeLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
   */
  @NonNull
  public static FragmentMediaPlayerCenterSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then dereferenced to
   * add the root.
   */
  @NonNull
  public static FragmentMediaPlayerCenterSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root itself, with parent only
    // supplying layout params; attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_media_player_center_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view, and ClassCastException if
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static FragmentMediaPlayerCenterSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view just found
    // missing; for example, if artwork_pager is absent the block exits with id equal to
    // R.id.artwork_pager, and the albumDetail already found is discarded.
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
      // Runs only after the null check, so NpMainButtonsBinding.bind never receives null here.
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

      // Optional lookup: the result is kept even when null, and id is overwritten by the next
      // step, so this view can never be reported as missing.
      id = R.id.extra_options_button;
      AutoColorImageView extraOptionsButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.landscape_id;
      RelativeLayout landscapeId = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lyrics_button;
      AutoColorImageView lyricsButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mediaSeekbar;
      SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      id = R.id.meta_container;
      RelativeLayout metaContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_content;
      View playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      // Taken directly from the root rather than looked up, so no null check applies.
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

      // Reached only when every required lookup succeeded.
      return new FragmentMediaPlayerCenterSquareBinding((RelativeLayout) rootView, albumDetail,
          artworkPager, binding_controlsContainer, currentDurationLabel, durationContainer,
          extraControlsContainer, extraOptionsButton, fakeStatusBar, landscapeId, lyricsButton,
          mediaSeekbar, metaContainer, middleContainer, playerContent, rootPlayerView,
          songTitleLabel, totalDurationLabel);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry, for
    // example <package>:id/artwork_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
