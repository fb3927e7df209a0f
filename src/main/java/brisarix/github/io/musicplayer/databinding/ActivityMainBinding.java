/*
 * Binds the views of the activity_main layout to typed fields, with a SlidingUpPanelLayout as the
 * root. The inflate overloads inflate the layout and pass its root to bind, which looks up each
 * required view in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Two views, appbar and landscape, are looked up without that check and stay null when the
 * layout lacks them. The sliding layout is not found by id: it is the root itself, cast directly.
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

/**
 * Implements ViewBinding; apart from the two nullable app bars, every field is guaranteed non-null
 * once bind returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as slidingLayout, since bind takes both from the one root view.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout appBarRootChild;

  /**
   * Unlike most fields, bind stores null here when the inflated layout has no appbar view, so
   * callers must check it before use.
   */
  @Nullable
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final CustomViewPager container;

  @NonNull
  public final CoordinatorLayout cord;

  @NonNull
  public final View fakeStatusBar;

  /**
   * Follows the same rule as appbar: null whenever the inflated layout has no landscape view.
   */
  @Nullable
  public final AppBarLayout landscape;

  @NonNull
  public final CustomViewPager mediaViewPager;

  @NonNull
  public final View overflowButton;

  @NonNull
  public final AnimatingTextView pageTitle;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View searchButton;

  /**
   * Not looked up by id; it is the root view itself, so it is always the same object getRoot
   * returns.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final PagerTabsIndicator tabsIndicator;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout topBarButtonContainer;

  private ActivityMainBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull CollapsingToolbarLayout appBarRootChild, @Nullable AppBarLayout appbar,
      @NonNull RelativeLayout bottomPanel, @NonNull CustomViewPager container,
      @NonNull CoordinatorLayout cord, @NonNull View fakeStatusBar,
      @Nullable AppBarLayout landscape, @NonNull CustomViewPager mediaViewPager,
      @NonNull View overflowButton, @NonNull AnimatingTextView pageTitle,
      @NonNull RelativeLayout root, @NonNull View searchButton,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull PagerTabsIndicator tabsIndicator,
      @NonNull RelativeLayout topBar, @NonNull LinearLayout topBarButtonContainer) {
    this.rootView = rootView;
    this.appBarRootChild = appBarRootChild;
    this.appbar = appbar;
    this.bottomPanel = bottomPanel;
    this.container = container;
    this.cord = cord;
    this.fakeStatusBar = fakeStatusBar;
    this.landscape = landscape;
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
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any required lookup that returns null breaks out to the error path below; the return at the
    // end of the block is reached only when all of them succeeded.
    missingId: {
      id = R.id.app_bar_root_child;
      CollapsingToolbarLayout appBarRootChild = ViewBindings.findChildViewById(rootView, id);
      if (appBarRootChild == null) {
        break missingId;
      }

      // Optional: only present in some layout variants.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);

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

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // Optional: only present in some layout variants.
      AppBarLayout landscape = ViewBindings.findChildViewById(rootView, R.id.landscape);

      id = R.id.media_view_pager;
      CustomViewPager mediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPager == null) {
        break missingId;
      }

      id = R.id.overflow_button;
      View overflowButton = ViewBindings.findChildViewById(rootView, id);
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
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is taken by cast instead; a root
      // of another type throws ClassCastException here rather than the missing-view exception.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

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

      // Several arguments share a type, so the order must follow the constructor's parameter list
      // exactly; a swapped pair would still compile.
      return new ActivityMainBinding((SlidingUpPanelLayout) rootView, appBarRootChild, appbar,
          bottomPanel, container, cord, fakeStatusBar, landscape, mediaViewPager, overflowButton,
          pageTitle, root, searchButton, slidingLayout, tabsIndicator, topBar, topBarButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the last required id assigned before the break, which is the one whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
