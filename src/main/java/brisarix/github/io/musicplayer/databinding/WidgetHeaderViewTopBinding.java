/*
 * Binds the three text views of the widget_header_view_top layout to typed fields under a
 * HeaderView root. Callers either go through an inflate overload, which inflates the layout and
 * passes the result to bind, or call bind on a root inflated elsewhere. bind looks up each child
 * by ID in a fixed order and throws on the first one it cannot find, so a returned binding holds
 * only non-null views.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.HeaderView;

public final class WidgetHeaderViewTopBinding implements ViewBinding {
  @NonNull
  private final HeaderView rootView;

  @NonNull
  public final CustomColorTextView albumName;

  @NonNull
  public final CustomColorTextView albumYear;

  @NonNull
  public final CustomColorTextView numberOfSongs;

  private WidgetHeaderViewTopBinding(@NonNull HeaderView rootView,
      @NonNull CustomColorTextView albumName, @NonNull CustomColorTextView albumYear,
      @NonNull CustomColorTextView numberOfSongs) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.albumYear = albumYear;
    this.numberOfSongs = numberOfSongs;
  }

  @Override
  @NonNull
  public HeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeaderViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeaderViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_header_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderViewTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If album_name and album_year are found but number_of_songs is not, the block is left with id
    // still set to R.id.number_of_songs and that name goes into the exception; the cast of the
    // root to HeaderView happens only after all three views are found.
    missingId: {
      id = R.id.album_name;
      CustomColorTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.album_year;
      CustomColorTextView albumYear = ViewBindings.findChildViewById(rootView, id);
      if (albumYear == null) {
        break missingId;
      }

      id = R.id.number_of_songs;
      CustomColorTextView numberOfSongs = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSongs == null) {
        break missingId;
      }

      return new WidgetHeaderViewTopBinding((HeaderView) rootView, albumName, albumYear,
          numberOfSongs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
