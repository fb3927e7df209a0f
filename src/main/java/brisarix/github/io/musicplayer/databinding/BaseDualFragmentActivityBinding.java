/*
 * Wraps the root CoordinatorLayout of the base_dual_fragment_activity layout, so callers can
 * inflate it or adopt an existing view and reach it through getRoot. Both inflate overloads end in
 * bind, which only checks for null and casts. No child views are looked up.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import brisarix.github.io.musicplayer.R;

public final class BaseDualFragmentActivityBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  private BaseDualFragmentActivityBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BaseDualFragmentActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseDualFragmentActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that attachment, when requested, happens through addView. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.base_dual_fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseDualFragmentActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new BaseDualFragmentActivityBinding((CoordinatorLayout) rootView);
  }
}
