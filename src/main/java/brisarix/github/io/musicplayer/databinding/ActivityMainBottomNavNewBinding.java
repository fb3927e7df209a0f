/*
 * Holds typed references to the views of the activity_main_bottom_nav_new layout, among them an
 * AppBarLayout, a BottomNavigationBar, two CustomViewPager views and the SlidingUpPanelLayout at
 * the top. Both inflate methods produce the top view and hand it to bind, which resolves each
 * child id in a fixed order. Only when all of them resolve does bind call the private constructor.
 * The first id that matches nothing ends the lookups and raises a NullPointerException carrying
 * that id's resource name, so fields of a returned binding are never null. getRoot and
 * slidingLayout yield the same object.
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AnimatingTextView;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.BottomNavigationBar;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.CustomViewPager;

public final class ActivityMainBottomNavNewBinding implements ViewBinding {
  /**
   * Top view of the inflated hierarchy and the value of getRoot. bind casts this same object for
   * slidingLayout.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout appBarRootChild;

  @NonNull
  public final LinearLayout bottomNavContainer;

  @NonNull
  public final CustomFontTextView bottomNavSearch;

  @NonNull
  public final LinearLayout bottomNavSearchContainer;

  @NonNull
  public final AutoColorImageView bottomOverflowButton;

  @NonNull
  public final CustomViewPager container;

  @NonNull
  public final CoordinatorLayout cord;

  @NonNull
  public final BottomNavigationBar customBottomNavBar;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final CustomViewPager mediaViewPager;

  @NonNull
  public final AnimatingTextView pageTitle;

  /**
   * Descendant with the id root. It is a different view from rootView, so calling code must not
   * treat it as the top of the hierarchy.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Not found by id: bind assigns the cast root here, so it is identical to rootView.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final CustomColorTextView sortHeader;

  @NonNull
  public final LinearLayout sortHeaderContainer;

  @NonNull
  public final AutoColorImageView sortIcon;

  /**
   * Private so that instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityMainBottomNavNewBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout appBarRootChild,
      @NonNull LinearLayout bottomNavContainer, @NonNull CustomFontTextView bottomNavSearch,
      @NonNull LinearLayout bottomNavSearchContainer,
      @NonNull AutoColorImageView bottomOverflowButton, @NonNull CustomViewPager container,
      @NonNull CoordinatorLayout cord, @NonNull BottomNavigationBar customBottomNavBar,
      @NonNull View fakeStatusBar, @NonNull CustomViewPager mediaViewPager,
      @NonNull AnimatingTextView pageTitle, @NonNull RelativeLayout root,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull CustomColorTextView sortHeader,
      @NonNull LinearLayout sortHeaderContainer, @NonNull AutoColorImageView sortIcon) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarRootChild = appBarRootChild;
    this.bottomNavContainer = bottomNavContainer;
    this.bottomNavSearch = bottomNavSearch;
    this.bottomNavSearchContainer = bottomNavSearchContainer;
    this.bottomOverflowButton = bottomOverflowButton;
    this.container = container;
    this.cord = cord;
    this.customBottomNavBar = customBottomNavBar;
    this.fakeStatusBar = fakeStatusBar;
    this.mediaViewPager = mediaViewPager;
    this.pageTitle = pageTitle;
    this.root = root;
    this.slidingLayout = slidingLayout;
    this.sortHeader = sortHeader;
    this.sortHeaderContainer = sortHeaderContainer;
    this.sortIcon = sortIcon;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBottomNavNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so layout parameters declared on the layout's root have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBottomNavNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout parameters; attaching is
    // left to the check below. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main_bottom_nav_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBottomNavNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Each break out of this block jumps past the constructor call to the exception code after it,
    // with id naming the view that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_root_child;
      CollapsingToolbarLayout appBarRootChild = ViewBindings.findChildViewById(rootView, id);
      if (appBarRootChild == null) {
        break missingId;
      }

      id = R.id.bottom_nav_container;
      LinearLayout bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_search;
      CustomFontTextView bottomNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavSearch == null) {
        break missingId;
      }

      id = R.id.bottom_nav_search_container;
      LinearLayout bottomNavSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavSearchContainer == null) {
        break missingId;
      }

      id = R.id.bottom_overflow_button;
      AutoColorImageView bottomOverflowButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverflowButton == null) {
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

      id = R.id.custom_bottom_nav_bar;
      BottomNavigationBar customBottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (customBottomNavBar == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.media_view_pager;
      // This view has the same type as container, so only the ids tell the two apart; exchanging
      // those ids in the layout would exchange the fields without any error.
      CustomViewPager mediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPager == null) {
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

      // The root is cast here rather than looked up, since findChildViewById only searches below
      // the root. A root of another type throws ClassCastException at this point, after the
      // lookups above have all passed and before the sort views are checked.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.sort_header;
      CustomColorTextView sortHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortHeader == null) {
        break missingId;
      }

      id = R.id.sort_header_container;
      LinearLayout sortHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortHeaderContainer == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      AutoColorImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument; it and slidingLayout end up as one
      // object.
      return new ActivityMainBottomNavNewBinding((SlidingUpPanelLayout) rootView, appBarLayout,
          appBarRootChild, bottomNavContainer, bottomNavSearch, bottomNavSearchContainer,
          bottomOverflowButton, container, cord, customBottomNavBar, fakeStatusBar,
          mediaViewPager, pageTitle, root, slidingLayout, sortHeader, sortHeaderContainer,
          sortIcon);
    }
    // Example: if the layout lacks sort_icon, the fifteen lookups before it succeed and the break
    // leaves id at R.id.sort_icon. getResourceName turns that into a name ending in id/sort_icon,
    // which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
