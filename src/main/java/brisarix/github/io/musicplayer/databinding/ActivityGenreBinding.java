/*
 * Holds typed references to the genre screen's views so callers reach them without repeated id
 * lookups. Either inflate overload builds the tree from R.layout.activity_genre and passes its top
 * view to bind. bind finds each required child by id and throws an exception naming the first
 * absent one; otherwise it calls the private constructor. The top view must be a RelativeLayout,
 * and it is both returned by getRoot and stored as mainContent. All fields are final and set once,
 * so a binding stays tied to the tree it was built from.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomSearchView;
import brisarix.github.io.musicplayer.views.CustomViewPager;

/**
 * Instances come only from inflate or bind, since the constructor is private, and every field is
 * non-null once construction succeeds.
 */
public final class ActivityGenreBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; mainContent refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoColorImageView backButton;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final CustomViewPager mediaViewPager;

  @NonNull
  public final RelativeLayout miniPlayerContainer;

  /**
   * The child whose id is root, a LinearLayout below the top view; it is not the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AutoColorImageView searchButton;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final RelativeLayout searchViewContainer;

  @NonNull
  public final RelativeLayout secondFragmentContainer;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final CustomColorTextView title;

  @NonNull
  public final LinearLayout topBar;

  private ActivityGenreBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoColorImageView backButton, @NonNull RelativeLayout bottomPanel,
      @NonNull LinearLayout dragView, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout mainContent, @NonNull CustomViewPager mediaViewPager,
      @NonNull RelativeLayout miniPlayerContainer, @NonNull LinearLayout root,
      @NonNull AutoColorImageView searchButton, @NonNull CustomSearchView searchView,
      @NonNull RelativeLayout searchViewContainer, @NonNull RelativeLayout secondFragmentContainer,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull CustomColorTextView title,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.dragView = dragView;
    this.fakeStatusBar = fakeStatusBar;
    this.mainContent = mainContent;
    this.mediaViewPager = mediaViewPager;
    this.miniPlayerContainer = miniPlayerContainer;
    this.root = root;
    this.searchButton = searchButton;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.secondFragmentContainer = secondFragmentContainer;
    this.slidingLayout = slidingLayout;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree is built detached, so the caller must add getRoot to a container
   * itself, as with setContentView.
   */
  @NonNull
  public static ActivityGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own top view, and the parent,
    // when given, only supplies layout params; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere; rootView must be a RelativeLayout or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityGenreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found;
    // for example, if back_button and bottom_panel are found but dragView is not, id equals
    // R.id.dragView when the block is left.
    missingId: {
      id = R.id.back_button;
      AutoColorImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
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

      // Not looked up: the root itself is used, so mainContent has no missing-id case.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.media_view_pager;
      CustomViewPager mediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPager == null) {
        break missingId;
      }

      id = R.id.mini_player_container;
      RelativeLayout miniPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainer == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.search_button;
      AutoColorImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      RelativeLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.second_fragment_container;
      RelativeLayout secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFragmentContainer == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed.
      return new ActivityGenreBinding((RelativeLayout) rootView, backButton, bottomPanel, dragView,
          fakeStatusBar, mainContent, mediaViewPager, miniPlayerContainer, root, searchButton,
          searchView, searchViewContainer, secondFragmentContainer, slidingLayout, title, topBar);
    }
    // getResourceName turns the int into package:type/entry form, such as one ending in
    // id/dragView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no @NonNull field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
