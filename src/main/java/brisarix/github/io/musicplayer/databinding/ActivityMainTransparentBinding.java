/*
 * Gives typed access to the views of the activity_main_transparent layout, whose top view is a
 * RelativeLayout. Both inflate methods create that view and pass it to bind. bind resolves each
 * child id in turn and calls the private constructor only after the last one has succeeded. The
 * first id that finds no view stops the search and throws a NullPointerException naming that id,
 * so no field of a returned binding is null. Unlike the root, the SlidingUpPanelLayout here is a
 * descendant found by id, so it is a different object from the one getRoot returns.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hold1.pagertabsindicator.PagerTabsIndicator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AnimatingTextView;
import brisarix.github.io.musicplayer.views.CustomViewPager;
import brisarix.github.io.musicplayer.views.HeaderImageView;

public final class ActivityMainTransparentBinding implements ViewBinding {
  /**
   * Top RelativeLayout of the hierarchy. It is a different view from the root field, which is a
   * descendant with the id root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout appBarRootChild;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final CustomViewPager container;

  @NonNull
  public final CoordinatorLayout cord;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final CustomViewPager mediaViewPager;

  @NonNull
  public final HeaderImageView overflowButton;

  @NonNull
  public final AnimatingTextView pageTitle;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final HeaderImageView searchButton;

  /**
   * A descendant located by the sliding_layout id, not the top view.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final PagerTabsIndicator tabsIndicator;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout topBarButtonContainer;

  /**
   * Private so that only bind creates instances, once every view has been found.
   */
  private ActivityMainTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull CollapsingToolbarLayout appBarRootChild, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout bottomPanel, @NonNull CustomViewPager container,
      @NonNull CoordinatorLayout cord, @NonNull LinearLayout dragView,
      @NonNull View fakeStatusBar, @NonNull CustomViewPager mediaViewPager,
      @NonNull HeaderImageView overflowButton, @NonNull AnimatingTextView pageTitle,
      @NonNull RelativeLayout root, @NonNull HeaderImageView searchButton,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull PagerTabsIndicator tabsIndicator,
      @NonNull RelativeLayout topBar, @NonNull LinearLayout topBarButtonContainer) {
    this.rootView = rootView;
    this.appBarRootChild = appBarRootChild;
    this.appbar = appbar;
    this.bottomPanel = bottomPanel;
    this.container = container;
    this.cord = cord;
    this.dragView = dragView;
    this.fakeStatusBar = fakeStatusBar;
    this.mediaViewPager = mediaViewPager;
    this.overflowButton = overflowButton;
    this.pageTitle = pageTitle;
    this.root = root;
    this.searchButton = searchButton;
    this.slidingLayout = slidingLayout;
    this.tabsIndicator = tabsIndicator;
    this.topBar = topBar;
    this.topBarButtonContainer = topBarButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout's root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout parameters; attaching happens
    // below when requested. With attachToParent true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_main_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTransparentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // A break anywhere in this labelled block skips the return and reaches the exception with id
    // set to the lookup that found nothing.
    missingId: {
      id = R.id.app_bar_root_child;
      CollapsingToolbarLayout appBarRootChild = ViewBindings.findChildViewById(rootView, id);
      if (appBarRootChild == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.container;
      CustomViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cord;
      CoordinatorLayout cord = ViewBindings.findChildViewById(rootView, id);
      if (cord == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.media_view_pager;
      CustomViewPager mediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPager == null) {
        break missingId;
      }

      id = R.id.overflow_button;
      // overflowButton and searchButton share the HeaderImageView type, so only their ids keep
      // them apart; exchanging the ids in the layout would exchange the fields without any error.
      HeaderImageView overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.page_title;
      AnimatingTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.search_button;
      HeaderImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Found like any other child. Because findChildViewById skips the root itself, this lookup
      // would fail if the panel were the layout's top view.
      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tabs_indicator;
      PagerTabsIndicator tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_button_container;
      LinearLayout topBarButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarButtonContainer == null) {
        break missingId;
      }

      // The cast requires the top view to be a RelativeLayout. Any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityMainTransparentBinding((RelativeLayout) rootView, appBarRootChild, appbar,
          bottomPanel, container, cord, dragView, fakeStatusBar, mediaViewPager, overflowButton,
          pageTitle, root, searchButton, slidingLayout, tabsIndicator, topBar,
          topBarButtonContainer);
    }
    // Example: with no top_bar_button_container, the fifteen lookups before it succeed and the
    // break leaves id at R.id.top_bar_button_container. The message then ends with
    // id/top_bar_button_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
