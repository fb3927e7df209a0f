/*
 * Binds the adaptive center-fit player layout, exposing its labels, artwork pager, seek bar and
 * containers as typed fields. Unlike the other player bindings, bind checks nothing: each lookup
 * result, null or not, goes straight into the constructor, so every child field may be null and
 * callers must test before use. The root is kept as a plain View with no cast, so any root type
 * binds. rootPlayerView is that same root.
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
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class FragmentMediaPlayerCenterFitAdaptiveBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot makes no promise about which kind of view
   * the root is.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final CustomFontTextView albumDetail;

  @Nullable
  public final ViewPager artworkPager;

  @Nullable
  public final LinearLayout buttonsContainer;

  @Nullable
  public final CustomColorTextView currentDurationLabel;

  @Nullable
  public final RelativeLayout durationContainer;

  @Nullable
  public final FrameLayout extraControlsContainer;

  @Nullable
  public final View fakeStatusBar;

  @Nullable
  public final SeekBar mediaSeekbar;

  @Nullable
  public final LinearLayout metaContainer;

  @Nullable
  public final RelativeLayout playerContent;

  /**
   * Always the same object as rootView, so it is the only non-null field besides the root.
   */
  @NonNull
  public final View rootPlayerView;

  @Nullable
  public final CustomFontTextView songTitleLabel;

  @Nullable
  public final CustomColorTextView totalDurationLabel;

  /**
   * Private; reachable only through bind.
   */
  private FragmentMediaPlayerCenterFitAdaptiveBinding(@NonNull View rootView,
      @Nullable CustomFontTextView albumDetail, @Nullable ViewPager artworkPager,
      @Nullable LinearLayout buttonsContainer, @Nullable CustomColorTextView currentDurationLabel,
      @Nullable RelativeLayout durationContainer, @Nullable FrameLayout extraControlsContainer,
      @Nullable View fakeStatusBar, @Nullable SeekBar mediaSeekbar,
      @Nullable LinearLayout metaContainer, @Nullable RelativeLayout playerContent,
      @NonNull View rootPlayerView, @Nullable CustomFontTextView songTitleLabel,
      @Nullable CustomColorTextView totalDurationLabel) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.artworkPager = artworkPager;
    this.buttonsContainer = buttonsContainer;
    this.currentDurationLabel = currentDurationLabel;
    this.durationContainer = durationContainer;
    this.extraControlsContainer = extraControlsContainer;
    this.fakeStatusBar = fakeStatusBar;
    this.mediaSeekbar = mediaSeekbar;
    this.metaContainer = metaContainer;
    this.playerContent = playerContent;
    this.rootPlayerView = rootPlayerView;
    this.songTitleLabel = songTitleLabel;
    this.totalDurationLabel = totalDurationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerCenterFitAdaptiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerCenterFitAdaptiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_media_player_center_fit_adaptive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerCenterFitAdaptiveBinding bind(@NonNull View rootView) {
    // Every child view is optional in this layout, so missing views stay null.
    CustomFontTextView albumDetail = ViewBindings.findChildViewById(rootView, R.id.albumDetail);

    ViewPager artworkPager = ViewBindings.findChildViewById(rootView, R.id.artwork_pager);

    LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttonsContainer);

    CustomColorTextView currentDurationLabel = ViewBindings.findChildViewById(rootView,
        R.id.currentDurationLabel);

    RelativeLayout durationContainer = ViewBindings.findChildViewById(rootView,
        R.id.duration_container);

    FrameLayout extraControlsContainer = ViewBindings.findChildViewById(rootView,
        R.id.extra_controls_container);

    View fakeStatusBar = ViewBindings.findChildViewById(rootView, R.id.fake_status_bar);

    SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, R.id.mediaSeekbar);

    LinearLayout metaContainer = ViewBindings.findChildViewById(rootView, R.id.meta_container);

    RelativeLayout playerContent = ViewBindings.findChildViewById(rootView, R.id.player_content);

    CustomFontTextView songTitleLabel = ViewBindings.findChildViewById(rootView,
        R.id.songTitleLabel);

    CustomColorTextView totalDurationLabel = ViewBindings.findChildViewById(rootView,
        R.id.totalDurationLabel);

    // rootView is passed twice, filling both the root and rootPlayerView. Nothing here throws for
    // an absent child, so bind on a view without these ids still returns an instance whose child
    // fields are all null.
    return new FragmentMediaPlayerCenterFitAdaptiveBinding(rootView, albumDetail, artworkPager,
        buttonsContainer, currentDurationLabel, durationContainer, extraControlsContainer,
        fakeStatusBar, mediaSeekbar, metaContainer, playerContent, rootView, songTitleLabel,
        totalDurationLabel);
  }
}
