/*
 * Binds the home screen preferences layout to typed fields, mixing required views with optional
 * ones that may be absent. inflate builds R.layout.activity_home_screen_preferences and hands the
 * top view to bind. bind throws on a missing albums_in_list_switch, artists_in_list_switch,
 * content or screen_sort, but stores null for a missing back_button, fake_status_bar, title or
 * top_bar. Callers must null-check backButton, fakeStatusBar, title and topBar before use.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.HeaderImageView;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public final class ActivityHomeScreenPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View albumsInListSwitch;

  @NonNull
  public final View artistsInListSwitch;

  @Nullable
  public final HeaderImageView backButton;

  @NonNull
  public final ScrollView content;

  @Nullable
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout screenSort;

  @Nullable
  public final HeaderTextView title;

  @Nullable
  public final RelativeLayout topBar;

  private ActivityHomeScreenPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull View albumsInListSwitch, @NonNull View artistsInListSwitch,
      @Nullable HeaderImageView backButton, @NonNull ScrollView content, @Nullable View fakeStatusBar,
      @NonNull LinearLayout screenSort, @Nullable HeaderTextView title,
      @Nullable RelativeLayout topBar) {
    this.rootView = rootView;
    this.albumsInListSwitch = albumsInListSwitch;
    this.artistsInListSwitch = artistsInListSwitch;
    this.backButton = backButton;
    this.content = content;
    this.fakeStatusBar = fakeStatusBar;
    this.screenSort = screenSort;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScreenPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching happens afterwards through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_home_screen_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeScreenPreferencesBinding bind(@NonNull View rootView) {
    // Required views end in the exception below when missing; optional ones may stay null.
    int id;
    // id is set only before required lookups, so it never names an optional view; an absent
    // back_button leaves id unchanged, and the next required lookup proceeds.
    missingId: {
      id = R.id.albums_in_list_switch;
      View albumsInListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (albumsInListSwitch == null) {
        break missingId;
      }

      id = R.id.artists_in_list_switch;
      View artistsInListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (artistsInListSwitch == null) {
        break missingId;
      }

      // Optional lookup with no id assignment and no null check, so absence yields a null field
      // rather than an exception.
      HeaderImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      View fakeStatusBar = ViewBindings.findChildViewById(rootView, R.id.fake_status_bar);

      id = R.id.screen_sort;
      LinearLayout screenSort = ViewBindings.findChildViewById(rootView, id);
      if (screenSort == null) {
        break missingId;
      }

      HeaderTextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityHomeScreenPreferencesBinding((RelativeLayout) rootView, albumsInListSwitch,
          artistsInListSwitch, backButton, content, fakeStatusBar, screenSort, title, topBar);
    }
    // Reached only after a required lookup returned null; for example, with content missing, the
    // message ends in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
