/*
 * Binds blank_recycler_fragment, a RelativeLayout holding an empty-content view, a ProgressCircula
 * spinner and a fast-scroll RecyclerView. inflate builds the tree detached, attaches it on
 * request, then calls bind. bind casts the root and looks up the three children in a fixed order,
 * throwing on the first one not found. The fields are final, so a binding keeps pointing at the
 * views it was built over.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.EmptyContentView;

public final class BlankRecyclerFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Alias of rootView; both names refer to the same RelativeLayout.
   */
  public final RelativeLayout content;

  public final EmptyContentView emptyContentView;

  public final ProgressCircula progressbar;

  public final FastScrollRecyclerView recycler;

  private BlankRecyclerFragmentBinding(RelativeLayout rootView, RelativeLayout content,
      EmptyContentView emptyContentView, ProgressCircula progressbar,
      FastScrollRecyclerView recycler) {
    this.rootView = rootView;
    this.content = content;
    this.emptyContentView = emptyContentView;
    this.progressbar = progressbar;
    this.recycler = recycler;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BlankRecyclerFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlankRecyclerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.blank_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlankRecyclerFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore fails with
      // ClassCastException rather than the missing-id message.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.empty_content_view;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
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

      return new BlankRecyclerFragmentBinding((RelativeLayout) rootView, content, emptyContentView, progressbar, recycler);
    }
    // id still holds the failed lookup. For example, it is R.id.progressbar when the empty view
    // was found but the spinner was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
