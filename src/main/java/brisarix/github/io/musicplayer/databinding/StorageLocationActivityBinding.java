/*
 * Binds the storage_location_activity layout, a RelativeLayout root holding a FrameLayout with id
 * mainFragmentContainer, to typed fields. inflate creates the tree and hands it to bind. bind
 * checks for the container and then returns an instance in which the private rootView and the
 * public root field point at the same RelativeLayout.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class StorageLocationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  /**
   * This is the same object as rootView: it is filled from the cast of the root in bind, not from
   * a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private StorageLocationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mainFragmentContainer, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.storage_location_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageLocationActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // mainFragmentContainer is the only view looked up, so it is the only id this method can
    // report as missing.
    missingId: {
      id = R.id.mainFragmentContainer;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing container is reported before a wrong root
      // type; with the container present, a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new StorageLocationActivityBinding((RelativeLayout) rootView, mainFragmentContainer,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
