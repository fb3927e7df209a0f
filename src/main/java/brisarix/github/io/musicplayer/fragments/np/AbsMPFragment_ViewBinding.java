/*
 * Binds the shared now-playing views of AbsMPFragment from an inflated layout and attaches click
 * listeners that all route to the fragment's single onClick. The constructor looks each view up by
 * id and assigns it to the fragment's fields, and unbind later nulls those fields and detaches the
 * listeners. AbsMPFragmentMaterial_ViewBinding calls this constructor first and this unbind last,
 * so these views are bound before its own and released after them.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.ColorStateImageView;

public class AbsMPFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private AbsMPFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's own
   * field is already null.
   */
  private View mediaPreviousButtonView;

  private View mediaNextButtonView;

  private View headerPlayButtonView;

  private View headerNextButtonView;

  private View headerPreviousButtonView;

  private View miniPlayerContainerView;

  private View repeatButtonView;

  private View shuffleButtonView;

  private View extraOptionsButtonView;

  private View lyricsButtonView;

  /**
   * Views looked up with findRequiredView or findRequiredViewAsType must exist in the layout, or
   * binding fails for that id. Only the extra options, lyrics and back buttons may be missing.
   */
  public AbsMPFragment_ViewBinding(final AbsMPFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.mediaPreviousButton, "field 'mMediaPreviousButton'");
    target.mMediaPreviousButton = Utils.castView(view, R.id.mediaPreviousButton, "field 'mMediaPreviousButton'", AutoColorImageView.class);
    mediaPreviousButtonView = view;
    // ButterKnife's debouncing listener ignores taps that follow too closely after a handled one,
    // then passes the tapped view to onClick, the same handler used for every button here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mediaNextdButton, "field 'mMediaNextButton'");
    target.mMediaNextButton = Utils.castView(view, R.id.mediaNextdButton, "field 'mMediaNextButton'", AutoColorImageView.class);
    mediaNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are display-only and get no click listener, so they need no tracking field.
    target.mMediaSeekBar = Utils.findRequiredViewAsType(source, R.id.mediaSeekbar, "field 'mMediaSeekBar'", SeekBar.class);
    target.mTrackTitleLabel = Utils.findRequiredViewAsType(source, R.id.songTitleLabel, "field 'mTrackTitleLabel'", TextView.class);
    target.mArtistLabel = Utils.findRequiredViewAsType(source, R.id.albumDetail, "field 'mArtistLabel'", TextView.class);
    target.mHeaderProgressBar = Utils.findRequiredViewAsType(source, R.id.header_progress, "field 'mHeaderProgressBar'", ProgressBar.class);
    target.mCurrentDurationLabel = Utils.findRequiredViewAsType(source, R.id.currentDurationLabel, "field 'mCurrentDurationLabel'", TextView.class);
    target.mTotalDurationLabel = Utils.findRequiredViewAsType(source, R.id.totalDurationLabel, "field 'mTotalDurationLabel'", TextView.class);
    // The header play, next and previous buttons share the same handler as the main media buttons,
    // so onClick has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.header_play_button, "field 'mHeaderPlayPause'");
    target.mHeaderPlayPause = Utils.castView(view, R.id.header_play_button, "field 'mHeaderPlayPause'", AutoColorImageView.class);
    headerPlayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_next_button, "field 'mHeaderNextButton'");
    target.mHeaderNextButton = Utils.castView(view, R.id.header_next_button, "field 'mHeaderNextButton'", AutoColorImageView.class);
    headerNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_previous_button, "field 'mHeaderPreviousButton'");
    target.mHeaderPreviousButton = Utils.castView(view, R.id.header_previous_button, "field 'mHeaderPreviousButton'", AutoColorImageView.class);
    headerPreviousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderTitleLabel = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitleLabel'", TextView.class);
    target.mHeaderSubTitleLabel = Utils.findRequiredViewAsType(source, R.id.header_sub_title, "field 'mHeaderSubTitleLabel'", TextView.class);
    target.mHeaderArtImage = Utils.findRequiredViewAsType(source, R.id.header_art_view, "field 'mHeaderArtImage'", ImageView.class);
    target.mArtWorkPager = Utils.findRequiredViewAsType(source, R.id.artwork_pager, "field 'mArtWorkPager'", ViewPager.class);
    // The mini player container is bound as a plain View because only its taps are used here.
    view = Utils.findRequiredView(source, R.id.root_mini, "field 'mMiniPlayerContainer'");
    target.mMiniPlayerContainer = view;
    miniPlayerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_button, "field 'mRepeatButton'");
    target.mRepeatButton = Utils.castView(view, R.id.repeat_button, "field 'mRepeatButton'", ColorStateImageView.class);
    repeatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuffle_button, "field 'mShuffleButton'");
    target.mShuffleButton = Utils.castView(view, R.id.shuffle_button, "field 'mShuffleButton'", ColorStateImageView.class);
    shuffleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Root content container, bound without a listener.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.player_content, "field 'mRootContainer'", ViewGroup.class);
    // Optional lookup: findViewById returns null when a layout lacks this button, leaving the
    // field null. The listener and tracking field are set only when the view exists.
    view = source.findViewById(R.id.extra_options_button);
    target.mOverFlowButton = Utils.castView(view, R.id.extra_options_button, "field 'mOverFlowButton'", ImageView.class);
    if (view != null) {
      extraOptionsButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.lyrics_button);
    target.mLyricsButton = Utils.castView(view, R.id.lyrics_button, "field 'mLyricsButton'", ImageView.class);
    if (view != null) {
      lyricsButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // The back button is optional and bound for display only; it gets no listener, so unbind has
    // nothing to detach for it.
    target.mBackButton = Utils.findOptionalViewAsType(source, R.id.header_back_button, "field 'mBackButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    AbsMPFragment target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field first means the fragment no longer holds the old layout's views.
    target.mMediaPreviousButton = null;
    target.mMediaNextButton = null;
    target.mMediaSeekBar = null;
    target.mTrackTitleLabel = null;
    target.mArtistLabel = null;
    target.mHeaderProgressBar = null;
    target.mCurrentDurationLabel = null;
    target.mTotalDurationLabel = null;
    target.mHeaderPlayPause = null;
    target.mHeaderNextButton = null;
    target.mHeaderPreviousButton = null;
    target.mHeaderTitleLabel = null;
    target.mHeaderSubTitleLabel = null;
    target.mHeaderArtImage = null;
    target.mArtWorkPager = null;
    target.mMiniPlayerContainer = null;
    target.mRepeatButton = null;
    target.mShuffleButton = null;
    target.mRootContainer = null;
    target.mOverFlowButton = null;
    target.mLyricsButton = null;
    target.mBackButton = null;

    // Removing the listeners drops the views' references back to the fragment held by the
    // anonymous listeners.
    mediaPreviousButtonView.setOnClickListener(null);
    mediaPreviousButtonView = null;
    mediaNextButtonView.setOnClickListener(null);
    mediaNextButtonView = null;
    headerPlayButtonView.setOnClickListener(null);
    headerPlayButtonView = null;
    headerNextButtonView.setOnClickListener(null);
    headerNextButtonView = null;
    headerPreviousButtonView.setOnClickListener(null);
    headerPreviousButtonView = null;
    miniPlayerContainerView.setOnClickListener(null);
    miniPlayerContainerView = null;
    repeatButtonView.setOnClickListener(null);
    repeatButtonView = null;
    shuffleButtonView.setOnClickListener(null);
    shuffleButtonView = null;
    // These checks are needed because these two views were tracked only when found in the layout.
    if (extraOptionsButtonView != null) {
      extraOptionsButtonView.setOnClickListener(null);
      extraOptionsButtonView = null;
    }
    if (lyricsButtonView != null) {
      lyricsButtonView.setOnClickListener(null);
      lyricsButtonView = null;
    }

    // The parent bindings are cleared last, mirroring the constructor, where super runs first.
    super.unbind();
  }
}
