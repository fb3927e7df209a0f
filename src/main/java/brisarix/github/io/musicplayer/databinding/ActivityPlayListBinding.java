/*
 * Wraps the activity_play_list layout in typed fields. These cover a top bar with back, search and
 * multiselection buttons and a title, a search view and its container, a view pager for media
 * pages, and a sliding-up panel with a drag view, bottom panel and mini-player container. inflate
 * builds the tree and passes it to bind. bind resolves all sixteen required children by id and
 * returns one binding holding them. If any child is absent, it stops at the first one and throws
 * an exception naming its id.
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

public final class ActivityPlayListBinding implements ViewBinding {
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

  /**
   * mainContent refers to the same view as getRoot(), not to a separate child.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final CustomViewPager mediaViewPager;

  @NonNull
  public final RelativeLayout miniPlayerContainer;

  @NonNull
  public final AutoColorImageView multiselectionButton;

  /**
   * root is a LinearLayout child found by the id root. It is a different view from the one
   * getRoot() returns.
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

  /**
   * The sliding panel comes from the slidinguppanel library. It is looked up by id like any other
   * child, with no extra setup here.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final CustomColorTextView title;

  @NonNull
  public final LinearLayout topBar;

  private ActivityPlayListBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoColorImageView backButton, @NonNull RelativeLayout bottomPanel,
      @NonNull LinearLayout dragView, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout mainContent, @NonNull CustomViewPager mediaViewPager,
      @NonNull RelativeLayout miniPlayerContainer,
      @NonNull AutoColorImageView multiselectionButton, @NonNull LinearLayout root,
      @NonNull AutoColorImageView searchButton, @NonNull CustomSearchView searchView,
      @NonNull RelativeLayout searchViewContainer,
      @NonNull RelativeLayout secondFragmentContainer, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull CustomColorTextView title, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.dragView = dragView;
    this.fakeStatusBar = fakeStatusBar;
    this.mainContent = mainContent;
    this.mediaViewPager = mediaViewPager;
    this.miniPlayerContainer = miniPlayerContainer;
    this.multiselectionButton = multiselectionButton;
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

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes have no
    // parent to turn into params until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachment done manually below. A caller
    // passing true must also pass a parent.
    View root = inflater.inflate(R.layout.activity_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow field-name order and stop at the first absent id. For example, if dragView
      // and search_view are both missing, the error names dragView, since its check runs earlier.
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

      // mainContent is the root cast to RelativeLayout rather than looked up. It sits between
      // lookups only because of field order and can never trigger the missing-view exit.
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

      id = R.id.multiselection_button;
      AutoColorImageView multiselectionButton = ViewBindings.findChildViewById(rootView, id);
      if (multiselectionButton == null) {
        break missingId;
      }

      // The id named root is searched among the children like any other, so this finds the inner
      // LinearLayout rather than the top-level view.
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
      // findChildViewById returns whatever view carries this id, typed as the variable. A view of
      // another class under sliding_layout throws ClassCastException here instead of being
      // reported as missing.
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

      // All fifteen lookups passed. The top-level view is passed twice, as rootView and as
      // mainContent, alongside the sixteen child views.
      return new ActivityPlayListBinding((RelativeLayout) rootView, backButton, bottomPanel,
          dragView, fakeStatusBar, mainContent, mediaViewPager, miniPlayerContainer,
          multiselectionButton, root, searchButton, searchView, searchViewContainer,
          secondFragmentContainer, slidingLayout, title, topBar);
    }
    // id holds the last value assigned before the break, which is the failed lookup's id. It is
    // resolved to a name, such as package:id/top_bar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
