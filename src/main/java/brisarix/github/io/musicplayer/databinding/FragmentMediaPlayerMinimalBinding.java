/*
 * Holds typed references to the views of the fragment_media_player_minimal layout, so callers can
 * reach the player controls without doing their own lookups. Callers get an instance either from
 * inflate, which inflates that layout and then calls bind, or from bind directly on a view that is
 * already inflated. bind resolves each child by id in a fixed order and passes all of them to the
 * private constructor, so an instance exists only once every required view was found. The one
 * optional view, timeCounterLayout, may be null. getRoot returns the RelativeLayout that the
 * lookups were made in.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.ColorStateImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class FragmentMediaPlayerMinimalBinding implements ViewBinding {
  /**
   * Top-level view that the children were looked up under; callers can read it only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView albumDetail;

  @NonNull
  public final View anchor;

  @NonNull
  public final ViewPager artworkPager;

  @NonNull
  public final LinearLayout bottomSecondPanel;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final LinearLayout centerLabelContainer;

  @NonNull
  public final RelativeLayout controlsContainer;

  @NonNull
  public final CustomColorTextView currentDurationLabel;

  @NonNull
  public final FrameLayout extraControlsContainer;

  @NonNull
  public final AutoColorImageView mediaNextdButton;

  @NonNull
  public final AutoColorImageView mediaPreviousButton;

  @NonNull
  public final SeekBar mediaSeekbar;

  @NonNull
  public final FloatingActionButton playPauseButton;

  @NonNull
  public final RelativeLayout playerContent;

  @NonNull
  public final ColorStateImageView repeatButton;

  /**
   * A LinearLayout child whose id is root; it is a separate view from rootView, which is the
   * RelativeLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ColorStateImageView shuffleButton;

  @NonNull
  public final CustomColorTextView songTitleLabel;

  /**
   * The only nullable field: bind stores whatever the lookup returns, so code that uses it must
   * handle null when the layout lacks this view.
   */
  @Nullable
  public final LinearLayout timeCounterLayout;

  @NonNull
  public final CustomColorTextView timeDivider;

  @NonNull
  public final CustomColorTextView totalDurationLabel;

  @NonNull
  public final AutoColorImageView upArrow;

  private FragmentMediaPlayerMinimalBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView albumDetail, @NonNull View anchor,
      @NonNull ViewPager artworkPager, @NonNull LinearLayout bottomSecondPanel,
      @NonNull TextView centerLabel, @NonNull LinearLayout centerLabelContainer,
      @NonNull RelativeLayout controlsContainer,
      @NonNull CustomColorTextView currentDurationLabel,
      @NonNull FrameLayout extraControlsContainer,
      @NonNull AutoColorImageView mediaNextdButton,
      @NonNull AutoColorImageView mediaPreviousButton, @NonNull SeekBar mediaSeekbar,
      @NonNull FloatingActionButton playPauseButton, @NonNull RelativeLayout playerContent,
      @NonNull ColorStateImageView repeatButton, @NonNull LinearLayout root,
      @NonNull ColorStateImageView shuffleButton, @NonNull CustomColorTextView songTitleLabel,
      @Nullable LinearLayout timeCounterLayout, @NonNull CustomColorTextView timeDivider,
      @NonNull CustomColorTextView totalDurationLabel, @NonNull AutoColorImageView upArrow) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.anchor = anchor;
    this.artworkPager = artworkPager;
    this.bottomSecondPanel = bottomSecondPanel;
    this.centerLabel = centerLabel;
    this.centerLabelContainer = centerLabelContainer;
    this.controlsContainer = controlsContainer;
    this.currentDurationLabel = currentDurationLabel;
    this.extraControlsContainer = extraControlsContainer;
    this.mediaNextdButton = mediaNextdButton;
    this.mediaPreviousButton = mediaPreviousButton;
    this.mediaSeekbar = mediaSeekbar;
    this.playPauseButton = playPauseButton;
    this.playerContent = playerContent;
    this.repeatButton = repeatButton;
    this.root = root;
    this.shuffleButton = shuffleButton;
    this.songTitleLabel = songTitleLabel;
    this.timeCounterLayout = timeCounterLayout;
    this.timeDivider = timeDivider;
    this.totalDurationLabel = totalDurationLabel;
    this.upArrow = upArrow;
  }

  /**
   * Returns the RelativeLayout that bind received, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerMinimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, and the parent is used only to build the root's
    // layout params. Attaching is done by addView below, so that inflate returns the layout's own
    // root rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_media_player_minimal, parent, false);
    // attachToParent true needs a non-null parent; through the one-argument overload it is false,
    // so parent goes unused.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerMinimalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the block is left by break and
    // this value names the view in the exception message.
    int id;
    // Labeled block: a successful pass returns from inside it, so the code after the block runs
    // only after a break, that is, when a required view is missing. The lookups run in this fixed
    // order, so if several views are missing only the first is reported; for example,
    // artwork_pager is reported before center_label.
    missingId: {
      id = R.id.albumDetail;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // assignment casts the result to the declared type, so a view of another class with this id
      // throws ClassCastException instead of reaching the break.
      CustomColorTextView albumDetail = ViewBindings.findChildViewById(rootView, id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.artwork_pager;
      ViewPager artworkPager = ViewBindings.findChildViewById(rootView, id);
      if (artworkPager == null) {
        break missingId;
      }

      id = R.id.bottom_second_panel;
      LinearLayout bottomSecondPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSecondPanel == null) {
        break missingId;
      }

      id = R.id.center_label;
      TextView centerLabel = ViewBindings.findChildViewById(rootView, id);
      if (centerLabel == null) {
        break missingId;
      }

      id = R.id.center_label_container;
      LinearLayout centerLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerLabelContainer == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      RelativeLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.currentDurationLabel;
      CustomColorTextView currentDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentDurationLabel == null) {
        break missingId;
      }

      id = R.id.extra_controls_container;
      FrameLayout extraControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraControlsContainer == null) {
        break missingId;
      }

      id = R.id.mediaNextdButton;
      AutoColorImageView mediaNextdButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaNextdButton == null) {
        break missingId;
      }

      id = R.id.mediaPreviousButton;
      AutoColorImageView mediaPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviousButton == null) {
        break missingId;
      }

      id = R.id.mediaSeekbar;
      SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      FloatingActionButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.player_content;
      RelativeLayout playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      ColorStateImageView repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.shuffle_button;
      ColorStateImageView shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.songTitleLabel;
      CustomColorTextView songTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (songTitleLabel == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      LinearLayout timeCounterLayout = ViewBindings.findChildViewById(rootView, R.id.time_counter_layout);

      id = R.id.time_divider;
      CustomColorTextView timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.totalDurationLabel;
      CustomColorTextView totalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationLabel == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      AutoColorImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every lookup has succeeded, so bind on
      // a root of another type throws ClassCastException at this point.
      return new FragmentMediaPlayerMinimalBinding((RelativeLayout) rootView, albumDetail, anchor,
          artworkPager, bottomSecondPanel, centerLabel, centerLabelContainer, controlsContainer,
          currentDurationLabel, extraControlsContainer, mediaNextdButton, mediaPreviousButton,
          mediaSeekbar, playPauseButton, playerContent, repeatButton, root, shuffleButton,
          songTitleLabel, timeCounterLayout, timeDivider, totalDurationLabel, upArrow);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example ending in id/albumDetail when that view was absent, so the message names the layout
    // id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding that lacks a @NonNull
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
