/*
 * Wraps the folders layout by inflating it or taking an existing root, finding the nav container
 * and scroller by id, and keeping them in final fields alongside the root. inflate always inflates
 * without attaching and then adds the view itself when asked. bind is where every lookup happens.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class FragmentFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout folderNavContainer;

  @NonNull
  public final HorizontalScrollView navScroller;

  private FragmentFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout folderNavContainer,
      @NonNull HorizontalScrollView navScroller) {
    this.rootView = rootView;
    this.content = content;
    this.folderNavContainer = folderNavContainer;
    this.navScroller = navScroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned root as the
    // layout's own view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoldersBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, which is turned
    // into a resource name for the exception message.
    missingId: {
      // The root itself serves as content, so it is not looked up; a root of another type fails
      // with ClassCastException.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.folder_nav_container;
      LinearLayout folderNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderNavContainer == null) {
        break missingId;
      }

      id = R.id.nav_scroller;
      HorizontalScrollView navScroller = ViewBindings.findChildViewById(rootView, id);
      if (navScroller == null) {
        break missingId;
      }

      return new FragmentFoldersBinding((RelativeLayout) rootView, content, folderNavContainer,
          navScroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
