/*
 * Binds the views of the fragment_screen_sort layout: a LinearLayout header, a RecyclerView, a
 * TextView with id empty_content_view and a ProgressCircula, all under a RelativeLayout root.
 * inflate inflates the layout and passes the root to bind. bind resolves the four children by id
 * and throws on the first one not found, while content is the root itself.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;

import brisarix.github.io.musicplayer.R;

public final class FragmentScreenSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView emptyContentView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressCircula progressbar;

  @NonNull
  public final RecyclerView recycler;

  private FragmentScreenSortBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView emptyContentView,
      @NonNull LinearLayout header,
      @NonNull ProgressCircula progressbar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.content = content;
    this.emptyContentView = emptyContentView;
    this.header = header;
    this.progressbar = progressbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater returning the layout root, which bind needs; attaching
    // happens afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_screen_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSortBinding bind(@NonNull View rootView) {
    // id is first set by the empty_content_view lookup; the content cast before it cannot break
    // out, so it needs no id.
    int id;
    missingId: {
      // content is the root view itself, so it is cast rather than searched for, because
      // findChildViewById only searches below rootView. A root of another type throws
      // ClassCastException before any lookup runs.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.empty_content_view;
      TextView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressCircula progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentScreenSortBinding((RelativeLayout) rootView, content, emptyContentView,
          header, progressbar, recycler);
    }
    // Reached only after a break; id holds the failed lookup, for example R.id.recycler when every
    // view except the RecyclerView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
