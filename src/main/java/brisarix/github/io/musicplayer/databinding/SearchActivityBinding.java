/*
 * Binds the search_activity layout, exposing the sliding panel, the pager, the drag area, a
 * status-bar view and two containers. bind walks the IDs in a fixed order and stops at the first
 * missing one, naming it in a NullPointerException. mainContent is the layout root itself, cast
 * rather than looked up. root is a separate descendant whose ID is root, and it is not what
 * getRoot returns.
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
import brisarix.github.io.musicplayer.views.CustomViewPager;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final CustomViewPager mediaViewPager;

  /**
   * A child found by the ID root, distinct from the private rootView that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout secondFragmentContainer;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private SearchActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dragView,
      @NonNull View fakeStatusBar, @NonNull RelativeLayout mainContent,
      @NonNull CustomViewPager mediaViewPager, @NonNull RelativeLayout root,
      @NonNull RelativeLayout secondFragmentContainer,
      @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.fakeStatusBar = fakeStatusBar;
    this.mainContent = mainContent;
    this.mediaViewPager = mediaViewPager;
    this.root = root;
    this.secondFragmentContainer = secondFragmentContainer;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Set before each break, so the message after the labeled block names the failing ID.
    int id;
    missingId: {
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, R.id.dragView);
      if (dragView == null) {
        id = R.id.dragView;
        break missingId;
      }

      View fakeStatusBar = ViewBindings.findChildViewById(rootView, R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        id = R.id.fake_status_bar;
        break missingId;
      }

      // The cast sits in the middle of the lookups, so a non-RelativeLayout root passes the
      // dragView and fake_status_bar checks. It then throws ClassCastException before
      // media_view_pager is searched.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      CustomViewPager mediaViewPager = ViewBindings.findChildViewById(rootView, R.id.media_view_pager);
      if (mediaViewPager == null) {
        id = R.id.media_view_pager;
        break missingId;
      }

      // findChildViewById searches only below the root, so this cannot match the root view even if
      // it carried the same ID.
      RelativeLayout root = ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        id = R.id.root;
        break missingId;
      }

      RelativeLayout secondFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.second_fragment_container);
      if (secondFragmentContainer == null) {
        id = R.id.second_fragment_container;
        break missingId;
      }

      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, R.id.sliding_layout);
      if (slidingLayout == null) {
        id = R.id.sliding_layout;
        break missingId;
      }

      // rootView and mainContent are the same object; root and the other fields are descendants
      // found by ID.
      return new SearchActivityBinding((RelativeLayout) rootView, dragView, fakeStatusBar,
          mainContent, mediaViewPager, root, secondFragmentContainer, slidingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
