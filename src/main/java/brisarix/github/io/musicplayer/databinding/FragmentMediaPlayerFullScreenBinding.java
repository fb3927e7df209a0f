/*
 * Binds the views of the fragment_media_player_full_screen layout to typed fields for the
 * full-screen player. Either inflate method creates the view tree and passes its root to bind,
 * which can also be called with a root inflated elsewhere. Every view is required here: bind looks
 * each id up under the root in a fixed order. It throws at the first one that is missing, so a
 * returned binding never holds a null field. The included buttonsContainer view is wrapped in its
 * own NpMainButtonsBinding before construction.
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

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * Each field is final and set once by the private constructor, so the binding stays tied to one
 * inflated tree.
 */
public final class FragmentMediaPlayerFullScreenBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the incoming root to RelativeLayout, so
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView albumDetail;

  @NonNull
  public final ViewPager artworkPager;

  /**
   * Nested binding over the included buttonsContainer view, through which its own child buttons
   * are reached.
   */
  @NonNull
  public final NpMainButtonsBinding buttonsContainer;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final LinearLayout centerLabelContainer;

  @NonNull
  public final CustomColorTextView currentDurationLabel;

  @NonNull
  public final FrameLayout extraControlsContainer;

  @NonNull
  public final SeekBar mediaSeekbar;

  @NonNull
  public final AutoColorImageView playQueueButton;

  /**
   * Typed as RelativeLayout, so a player_content view of another type would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout playerContent;

  @NonNull
  public final LinearLayout playerContentMod;

  @NonNull
  public final CustomColorTextView songTitleLabel;

  @NonNull
  public final View timeDivider;

  @NonNull
  public final CustomColorTextView totalDurationLabel;

  /**
   * Private so that instances only come from bind, after every argument has been found.
   */
  private FragmentMediaPlayerFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView albumDetail, @NonNull ViewPager artworkPager,
      @NonNull NpMainButtonsBinding buttonsContainer, @NonNull TextView centerLabel,
      @NonNull LinearLayout centerLabelContainer,
      @NonNull CustomColorTextView currentDurationLabel,
      @NonNull FrameLayout extraControlsContainer, @NonNull SeekBar mediaSeekbar,
      @NonNull AutoColorImageView playQueueButton, @NonNull RelativeLayout playerContent,
      @NonNull LinearLayout playerContentMod, @NonNull CustomColorTextView songTitleLabel,
      @NonNull View timeDivider, @NonNull CustomColorTextView totalDurationLabel) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.artworkPager = artworkPager;
    this.buttonsContainer = buttonsContainer;
    this.centerLabel = centerLabel;
    this.centerLabelContainer = centerLabelContainer;
    this.currentDurationLabel = currentDurationLabel;
    this.extraControlsContainer = extraControlsContainer;
    this.mediaSeekbar = mediaSeekbar;
    this.playQueueButton = playQueueButton;
    this.playerContent = playerContent;
    this.playerContentMod = playerContentMod;
    this.songTitleLabel = songTitleLabel;
    this.timeDivider = timeDivider;
    this.totalDurationLabel = totalDurationLabel;
  }

  /**
   * Fulfils ViewBinding with a narrowed RelativeLayout return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentMediaPlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added to it.
   */
  @NonNull
  public static FragmentMediaPlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, with parent only supplying
    // layout params; attaching is explicit afterwards.
    View root = inflater.inflate(R.layout.fragment_media_player_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent view, since all of them are required here.
   */
  @NonNull
  public static FragmentMediaPlayerFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that came back null; for
    // example, if time_divider is missing the block exits with id equal to R.id.time_divider,
    // after the twelve earlier lookups have succeeded.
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

      id = R.id.buttonsContainer;
      View buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never given a null view.
      NpMainButtonsBinding binding_buttonsContainer = NpMainButtonsBinding.bind(buttonsContainer);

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

      id = R.id.mediaSeekbar;
      SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      // Looked up as an AutoColorImageView; the view found under this id is returned as that type.
      id = R.id.play_queue_button;
      AutoColorImageView playQueueButton = ViewBindings.findChildViewById(rootView, id);
      if (playQueueButton == null) {
        break missingId;
      }

      id = R.id.player_content;
      RelativeLayout playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      id = R.id.player_content_mod;
      LinearLayout playerContentMod = ViewBindings.findChildViewById(rootView, id);
      if (playerContentMod == null) {
        break missingId;
      }

      id = R.id.songTitleLabel;
      CustomColorTextView songTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (songTitleLabel == null) {
        break missingId;
      }

      id = R.id.time_divider;
      View timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.totalDurationLabel;
      CustomColorTextView totalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentMediaPlayerFullScreenBinding((RelativeLayout) rootView, albumDetail,
          artworkPager, binding_buttonsContainer, centerLabel, centerLabelContainer,
          currentDurationLabel, extraControlsContainer, mediaSeekbar, playQueueButton,
          playerContent, playerContentMod, songTitleLabel, timeDivider, totalDurationLabel);
    }
    // getResourceName gives the id's readable form, such as <package>:id/time_divider, which is
    // then placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
