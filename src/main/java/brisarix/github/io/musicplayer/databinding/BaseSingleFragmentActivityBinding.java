/*
 * Binds the base_single_fragment_activity layout, a RelativeLayout root holding a FrameLayout with
 * id mainFragmentContainer. inflate builds the tree detached, adds it to the parent on request,
 * then hands it to bind. bind finds the container and fails with the container's resource name if
 * it is absent.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class BaseSingleFragmentActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Found by id inside the root. bind refuses to build a binding without it.
   */
  public final FrameLayout mainFragmentContainer;

  /**
   * Same object as rootView, exposed under a second public name.
   */
  public final RelativeLayout root;

  private BaseSingleFragmentActivityBinding(RelativeLayout rootView,
      FrameLayout mainFragmentContainer, RelativeLayout root) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.root = root;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BaseSingleFragmentActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseSingleFragmentActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_single_fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseSingleFragmentActivityBinding bind(View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path. id keeps the last id
    // tried, so the message names the view that was missing.
    missingId: {
      id = R.id.mainFragmentContainer;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      return new BaseSingleFragmentActivityBinding((RelativeLayout) rootView, mainFragmentContainer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
