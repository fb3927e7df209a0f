/*
 * Wraps the views of the activity_album layout in one object, so callers reach them through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and end in
 * bind, and a caller can also pass an already inflated root straight to bind. bind looks up each
 * view under the root and throws a NullPointerException naming the first required view it cannot
 * find. Otherwise it hands every result to the private constructor. Nullable fields stay null when
 * the layout has no such view, and the two header fields hold nested bindings rather than raw
 * views.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.CustomViewPager;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public final class ActivityAlbumBinding implements ViewBinding {
  /**
   * Refers to the same object as slidingLayout; it is kept private and handed out through getRoot.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  /**
   * bind sets every Nullable field to null when the layout has no view with that id, so each use
   * needs a null check. NonNull fields are always set, because bind throws instead of returning.
   */
  @Nullable
  public final RelativeLayout actionBarContainer;

  @NonNull
  public final ImageView albumArt;

  @Nullable
  public final HeaderTextView albumName;

  @Nullable
  public final CustomFontTextView albumYear;

  @Nullable
  public final AppBarLayout appbar;

  @Nullable
  public final RelativeLayout artContainer;

  @NonNull
  public final View backButton;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @Nullable
  public final LinearLayout dragView;

  @Nullable
  public final View fakeStatusBar;

  /**
   * Holds a binding over the header subtree rather than the view itself, and is null when no
   * float_header_view view exists.
   */
  @Nullable
  public final WidgetHeaderViewBinding floatHeaderView;

  @Nullable
  public final CoordinatorLayout mainContent;

  @NonNull
  public final CustomViewPager mediaViewPager;

  @Nullable
  public final CustomFontTextView numberOfSongs;

  @NonNull
  public final View overflowButton;

  @NonNull
  public final RelativeLayout secondFragmentContainer;

  /**
   * bind casts the root to get this, so it refers to the same object as the private root.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @Nullable
  public final Toolbar toolbar;

  @Nullable
  public final WidgetHeaderViewTopBinding toolbarHeaderView;

  @Nullable
  public final RelativeLayout topBar;

  /**
   * Reached only from bind, which passes a non-null value for every NonNull parameter.
   */
  private ActivityAlbumBinding(@NonNull SlidingUpPanelLayout rootView,
      @Nullable RelativeLayout actionBarContainer, @NonNull ImageView albumArt,
      @Nullable HeaderTextView albumName, @Nullable CustomFontTextView albumYear,
      @Nullable AppBarLayout appbar, @Nullable RelativeLayout artContainer, @NonNull View backButton,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @Nullable LinearLayout dragView,
      @Nullable View fakeStatusBar, @Nullable WidgetHeaderViewBinding floatHeaderView,
      @Nullable CoordinatorLayout mainContent, @NonNull CustomViewPager mediaViewPager,
      @Nullable CustomFontTextView numberOfSongs, @NonNull View overflowButton,
      @NonNull RelativeLayout secondFragmentContainer,
      @NonNull SlidingUpPanelLayout slidingLayout, @Nullable Toolbar toolbar,
      @Nullable WidgetHeaderViewTopBinding toolbarHeaderView, @Nullable RelativeLayout topBar) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarContainer;
    this.albumArt = albumArt;
    this.albumName = albumName;
    this.albumYear = albumYear;
    this.appbar = appbar;
    this.artContainer = artContainer;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.dragView = dragView;
    this.fakeStatusBar = fakeStatusBar;
    this.floatHeaderView = floatHeaderView;
    this.mainContent = mainContent;
    this.mediaViewPager = mediaViewPager;
    this.numberOfSongs = numberOfSongs;
    this.overflowButton = overflowButton;
    this.secondFragmentContainer = secondFragmentContainer;
    this.slidingLayout = slidingLayout;
    this.toolbar = toolbar;
    this.toolbarHeaderView = toolbarHeaderView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, while the
    // attach happens separately below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a required lookup returns null, the code breaks out of this labelled block, skipping
    // the return and landing on the throw below while id still holds the failing id. Lookups stop
    // at the first missing required view, so only that one is reported. The label and the later
    // String share a name without clashing, because Java keeps labels and variables apart.
    missingId: {
      id = R.id.action_bar_container;
      // Optional lookups like this one are not checked, and their null results pass straight to
      // the constructor.
      RelativeLayout actionBarContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.albumArt;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      // For example, if the layout lacks albumArt, id equals R.id.albumArt when the block exits,
      // and the message names albumArt.
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.album_name;
      HeaderTextView albumName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.album_year;
      CustomFontTextView albumYear = ViewBindings.findChildViewById(rootView, id);

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.art_container;
      RelativeLayout artContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.float_header_view;
      View floatHeaderView = ViewBindings.findChildViewById(rootView, id);
      // Binds the nested header only when its view was found; otherwise the field becomes null
      // instead of failing.
      WidgetHeaderViewBinding floatHeaderView_ = floatHeaderView != null ? WidgetHeaderViewBinding.bind(floatHeaderView) : null;

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_pager;
      CustomViewPager mediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPager == null) {
        break missingId;
      }

      id = R.id.number_of_songs;
      CustomFontTextView numberOfSongs = ViewBindings.findChildViewById(rootView, id);

      id = R.id.overflow_button;
      View overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.second_fragment_container;
      RelativeLayout secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFragmentContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is reached by casting; a root
      // of any other type throws ClassCastException here.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar_header_view;
      View toolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      WidgetHeaderViewTopBinding toolbarHeaderView_ = toolbarHeaderView != null ? WidgetHeaderViewTopBinding.bind(toolbarHeaderView) : null;

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);

      // This cast repeats the one made for slidingLayout, so the private root and slidingLayout
      // end up as one object.
      return new ActivityAlbumBinding((SlidingUpPanelLayout) rootView, actionBarContainer, albumArt,
          albumName, albumYear, appbar, artContainer, backButton, collapsingToolbar, dragView,
          fakeStatusBar, floatHeaderView_, mainContent, mediaViewPager, numberOfSongs,
          overflowButton, secondFragmentContainer, slidingLayout, toolbar, toolbarHeaderView_,
          topBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
