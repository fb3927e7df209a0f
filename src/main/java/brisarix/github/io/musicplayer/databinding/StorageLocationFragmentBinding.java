/*
 * Binds the storage_location_fragment layout: a LinearLayout root containing a ListView with id
 * listView. inflate builds the tree and passes its root to bind. bind casts the root first and
 * then finds the list. The public content0 field is filled from that cast, so content0 and getRoot
 * return the same LinearLayout.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class StorageLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a child; bind fills it from the cast at its start.
   */
  @NonNull
  public final LinearLayout content0;

  @NonNull
  public final ListView listView;

  private StorageLocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content0, @NonNull ListView listView) {
    this.rootView = rootView;
    this.content0 = content0;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.storage_location_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageLocationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the missing-id check can run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as content0.
      return new StorageLocationFragmentBinding((LinearLayout) rootView, root, listView);
    }
    // Only listView is ever assigned to id, so this message can only name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
