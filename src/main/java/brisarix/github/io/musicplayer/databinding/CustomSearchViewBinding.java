/*
 * Gives typed access to the views of the custom_search_view layout: a CustomFontEditText query
 * field, an ImageButton, an AutoColorImageView, two inner LinearLayouts, six HeaderCheckBox views
 * and a HeaderTextView. Callers get an instance from inflate, which inflates the layout and passes
 * the result to bind, or from bind on a view already inflated from that layout. bind resolves all
 * twelve child views in one pass and builds the binding only when every one is found, so each
 * public field is non-null for as long as the binding exists. The root must be a LinearLayout, and
 * getRoot returns it.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomFontEditText;
import brisarix.github.io.musicplayer.views.HeaderCheckBox;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public final class CustomSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderTextView applyFilterButton;

  @NonNull
  public final ImageButton clearSearchQueryButton;

  @NonNull
  public final LinearLayout customSearchView;

  @NonNull
  public final HeaderCheckBox filterAlbums;

  @NonNull
  public final HeaderCheckBox filterArtists;

  @NonNull
  public final AutoColorImageView filterButton;

  @NonNull
  public final HeaderCheckBox filterFolders;

  @NonNull
  public final HeaderCheckBox filterGenres;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final HeaderCheckBox filterPlaylists;

  @NonNull
  public final HeaderCheckBox filterTracks;

  @NonNull
  public final CustomFontEditText inputSearchQuery;

  /**
   * Private, so instances only come from bind, which calls this only after every lookup has
   * returned non-null.
   */
  private CustomSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderTextView applyFilterButton, @NonNull ImageButton clearSearchQueryButton,
      @NonNull LinearLayout customSearchView, @NonNull HeaderCheckBox filterAlbums,
      @NonNull HeaderCheckBox filterArtists, @NonNull AutoColorImageView filterButton,
      @NonNull HeaderCheckBox filterFolders, @NonNull HeaderCheckBox filterGenres,
      @NonNull LinearLayout filterLayout, @NonNull HeaderCheckBox filterPlaylists,
      @NonNull HeaderCheckBox filterTracks, @NonNull CustomFontEditText inputSearchQuery) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.clearSearchQueryButton = clearSearchQueryButton;
    this.customSearchView = customSearchView;
    this.filterAlbums = filterAlbums;
    this.filterArtists = filterArtists;
    this.filterButton = filterButton;
    this.filterFolders = filterFolders;
    this.filterGenres = filterGenres;
    this.filterLayout = filterLayout;
    this.filterPlaylists = filterPlaylists;
    this.filterTracks = filterTracks;
    this.inputSearchQuery = inputSearchQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than parent; a
    // given parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.custom_search_view, parent, false);
    // Attaching is done by hand after inflation, so passing true for attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A null check breaks out of this block to the throw below, so reaching the return means all
    // twelve lookups succeeded. Lookups run in field order: with filter_artists and filter_tracks
    // both absent, the message names only filter_artists.
    missingId: {
      id = R.id.apply_filter_button;
      HeaderTextView applyFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterButton == null) {
        break missingId;
      }

      id = R.id.clear_search_query_button;
      ImageButton clearSearchQueryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchQueryButton == null) {
        break missingId;
      }

      id = R.id.custom_search_view;
      LinearLayout customSearchView = ViewBindings.findChildViewById(rootView, id);
      if (customSearchView == null) {
        break missingId;
      }

      id = R.id.filter_albums;
      HeaderCheckBox filterAlbums = ViewBindings.findChildViewById(rootView, id);
      if (filterAlbums == null) {
        break missingId;
      }

      id = R.id.filter_artists;
      HeaderCheckBox filterArtists = ViewBindings.findChildViewById(rootView, id);
      if (filterArtists == null) {
        break missingId;
      }

      id = R.id.filter_button;
      AutoColorImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_folders;
      HeaderCheckBox filterFolders = ViewBindings.findChildViewById(rootView, id);
      if (filterFolders == null) {
        break missingId;
      }

      id = R.id.filter_genres;
      HeaderCheckBox filterGenres = ViewBindings.findChildViewById(rootView, id);
      if (filterGenres == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_playlists;
      HeaderCheckBox filterPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (filterPlaylists == null) {
        break missingId;
      }

      id = R.id.filter_tracks;
      HeaderCheckBox filterTracks = ViewBindings.findChildViewById(rootView, id);
      if (filterTracks == null) {
        break missingId;
      }

      id = R.id.input_search_query;
      CustomFontEditText inputSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchQuery == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a missing child is reported
      // ahead of a wrong root type.
      return new CustomSearchViewBinding((LinearLayout) rootView, applyFilterButton,
          clearSearchQueryButton, customSearchView, filterAlbums, filterArtists, filterButton,
          filterFolders, filterGenres, filterLayout, filterPlaylists, filterTracks,
          inputSearchQuery);
    }
    // id still holds the value of the lookup that failed; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
