/*
 * Binds the artist fragment layout: a RelativeLayout root containing an included empty-state
 * layout, a circular progress indicator and a fast-scroll list. bind wraps the included layout
 * with EmptyViewBinding.bind, so that class looks up the include's own children. It then finds the
 * progress view and the list by id. Any missing id ends in a NullPointerException naming that id.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import brisarix.github.io.musicplayer.R;

public final class FragmentArtistNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the root, since bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final EmptyViewBinding emptyContentView;

  @NonNull
  public final ProgressCircula progressbar;

  @NonNull
  public final FastScrollRecyclerView recycler;

  private FragmentArtistNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull EmptyViewBinding emptyContentView,
      @NonNull ProgressCircula progressbar, @NonNull FastScrollRecyclerView recycler) {
    this.rootView = rootView;
    this.content = content;
    this.emptyContentView = emptyContentView;
    this.progressbar = progressbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the root is added to parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artist_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root view doubles as the content container, so no lookup is made and this step cannot
      // take the missing-id path; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.empty_content_view;
      View emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding, so its inner views are reached through
      // the fields of that binding.
      EmptyViewBinding binding_emptyContentView = EmptyViewBinding.bind(emptyContentView);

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

      return new FragmentArtistNewBinding((RelativeLayout) rootView, content,
          binding_emptyContentView, progressbar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
