/*
 * Holds typed references to the views of the theme-selection layout. inflate creates the view tree
 * and passes its root to bind. bind finds each required child by id and builds the holder, or
 * throws naming the first id it could not find.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import brisarix.github.io.musicplayer.R;

public final class FragmentThemeSelectionNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView emptyContentView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressCircula progressbar;

  @NonNull
  public final FastScrollRecyclerView recycler;

  private FragmentThemeSelectionNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView emptyContentView,
      @NonNull LinearLayout header, @NonNull ProgressCircula progressbar,
      @NonNull FastScrollRecyclerView recycler) {
    this.rootView = rootView;
    this.content = content;
    this.emptyContentView = emptyContentView;
    this.header = header;
    this.progressbar = progressbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSelectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSelectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so bind receives the layout's own
    // root. When attachToParent is true, the root is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_theme_selection_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSelectionNewBinding bind(@NonNull View rootView) {
    // The root itself is the content container, so content and getRoot() return the same
    // LinearLayout. A root of any other type fails here with ClassCastException.
    LinearLayout content = (LinearLayout) rootView;

    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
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
      FastScrollRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new FragmentThemeSelectionNewBinding((LinearLayout) rootView, content,
          emptyContentView, header, progressbar, recycler);
    }
    // id still holds the lookup that failed. getResourceName turns it into its package:type/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
