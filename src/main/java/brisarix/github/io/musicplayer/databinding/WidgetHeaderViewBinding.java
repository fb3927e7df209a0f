/*
 * Binds the widget header layout, whose root is a custom HeaderView holding album name, album year
 * and song count text views. bind requires all three children, builds the binding only when each
 * is found, and otherwise throws naming the first missing one. The inflate methods build the tree
 * from R.layout.widget_header_view and delegate to bind, so every path runs the same checks.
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
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.HeaderView;

public final class WidgetHeaderViewBinding implements ViewBinding {
  /**
   * Typed as HeaderView, so getRoot returns the custom view without a cast at the call site.
   */
  @NonNull
  private final HeaderView rootView;

  @NonNull
  public final CustomFontTextView albumName;

  @NonNull
  public final CustomFontTextView albumYear;

  @NonNull
  public final CustomFontTextView numberOfSongs;

  /**
   * The constructor is private, so the three text fields are set only from bind after each lookup
   * returned non-null.
   */
  private WidgetHeaderViewBinding(@NonNull HeaderView rootView,
      @NonNull CustomFontTextView albumName, @NonNull CustomFontTextView albumYear,
      @NonNull CustomFontTextView numberOfSongs) {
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
  public static WidgetHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent supplies layout params without attaching. The manual addView requires
   * a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static WidgetHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups stop at the first failure. For example, if album_year and number_of_songs are both
    // missing, only album_year is reported.
    missingId: {
      id = R.id.album_name;
      CustomFontTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.album_year;
      CustomFontTextView albumYear = ViewBindings.findChildViewById(rootView, id);
      if (albumYear == null) {
        break missingId;
      }

      id = R.id.number_of_songs;
      CustomFontTextView numberOfSongs = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSongs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a HeaderView, after all three
      // children were found.
      return new WidgetHeaderViewBinding((HeaderView) rootView, albumName, albumYear, numberOfSongs);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
