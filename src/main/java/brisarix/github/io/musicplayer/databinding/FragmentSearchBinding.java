/*
 * Binds the views of the fragment_search layout to typed fields so callers reach them without
 * repeated lookups. Both inflate methods end in bind, and a caller that already has an inflated
 * view can pass it to bind directly. bind looks up nine required children by id in a fixed order
 * and builds the immutable binding only when all are found; otherwise it throws, naming the first
 * id that is missing. getRoot returns the top-level view of the layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.CustomSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind passes the same object here and as content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout emptyContentView;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final CustomFontTextView emptyStateSubtitle;

  @NonNull
  public final CustomFontTextView emptyStateTitle;

  @NonNull
  public final ProgressCircula progressbar;

  @NonNull
  public final FastScrollRecyclerView recycler;

  /**
   * A child LinearLayout whose id is root, not the top-level view that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final LinearLayout topBar;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull LinearLayout emptyContentView, @NonNull ImageView emptyStateIcon,
      @NonNull CustomFontTextView emptyStateSubtitle, @NonNull CustomFontTextView emptyStateTitle,
      @NonNull ProgressCircula progressbar, @NonNull FastScrollRecyclerView recycler,
      @NonNull LinearLayout root, @NonNull CustomSearchView searchView,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.content = content;
    this.emptyContentView = emptyContentView;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateSubtitle = emptyStateSubtitle;
    this.emptyStateTitle = emptyStateTitle;
    this.progressbar = progressbar;
    this.recycler = recycler;
    this.root = root;
    this.searchView = searchView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Callers use this view to place the layout, for example as a fragment's content view.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own top view rather
    // than the parent, which bind needs; passing the parent still lets the inflater build matching
    // layout params, and the view is added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // The root view itself becomes content, so a root of any type other than RelativeLayout
      // fails here with ClassCastException before any lookup.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.empty_content_view;
      // findChildViewById yields null when no descendant carries the id, and its result is cast to
      // the declared type of the local.
      LinearLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.empty_state_icon;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.empty_state_subtitle;
      CustomFontTextView emptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      CustomFontTextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressCircula progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      FastScrollRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.root;
      // Looks up the child whose id is root; the rootView parameter is the view being searched.
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.searchView;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's order,
      // with rootView cast a second time for the private root field.
      return new FragmentSearchBinding((RelativeLayout) rootView, content, emptyContentView,
          emptyStateIcon, emptyStateSubtitle, emptyStateTitle, progressbar, recycler, root,
          searchView, topBar);
    }
    // id still holds the last id assigned before the break, so if the recycler is missing the
    // message ends with the full resource name of R.id.recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
