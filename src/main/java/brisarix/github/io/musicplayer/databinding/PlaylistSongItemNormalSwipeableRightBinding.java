/*
 * Binds the playlist_song_item_normal_swipeable_right layout, whose root is a SwipeLayout,
 * exposing the remove button and the swipe menu container. inflate resolves layout parameters
 * against the optional parent, attaches by hand if asked, and then calls bind. bind checks the two
 * children in order and throws on the first one missing; the root doubles as swipeView.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import brisarix.github.io.musicplayer.R;

public final class PlaylistSongItemNormalSwipeableRightBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView removeFromPlaylistButton;

  @NonNull
  public final LinearLayout rightToLeftFolderSwipeMenu;

  @NonNull
  public final SwipeLayout swipeView;

  private PlaylistSongItemNormalSwipeableRightBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView removeFromPlaylistButton,
      @NonNull LinearLayout rightToLeftFolderSwipeMenu, @NonNull SwipeLayout swipeView) {
    this.rootView = rootView;
    this.removeFromPlaylistButton = removeFromPlaylistButton;
    this.rightToLeftFolderSwipeMenu = rightToLeftFolderSwipeMenu;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSongItemNormalSwipeableRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistSongItemNormalSwipeableRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_song_item_normal_swipeable_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistSongItemNormalSwipeableRightBinding bind(@NonNull View rootView) {
    // Assigned only on the failure path just before each break, so it is always set when the code
    // after the labeled block reads it.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names
      // remove_from_playlist_button.
      ImageView removeFromPlaylistButton = ViewBindings.findChildViewById(rootView, R.id.remove_from_playlist_button);
      if (removeFromPlaylistButton == null) {
        id = R.id.remove_from_playlist_button;
        break missingId;
      }

      LinearLayout rightToLeftFolderSwipeMenu = ViewBindings.findChildViewById(rootView, R.id.rightToLeftFolderSwipeMenu);
      if (rightToLeftFolderSwipeMenu == null) {
        id = R.id.rightToLeftFolderSwipeMenu;
        break missingId;
      }

      // Not a lookup: the root itself is the swipe view, so rootView and swipeView are the same
      // object, and a root of any other type throws ClassCastException here.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      return new PlaylistSongItemNormalSwipeableRightBinding((SwipeLayout) rootView,
          removeFromPlaylistButton, rightToLeftFolderSwipeMenu, swipeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
