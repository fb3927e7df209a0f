/*
 * Wraps an inflated top bar layout whose root is a RelativeLayout, and keeps typed references to
 * its back button, fake status bar, main bar and title view. Callers either use one of the two
 * inflate methods, both of which end in bind, or call bind on a tree they inflated themselves.
 * bind resolves every required child once, so later code reads the fields instead of repeating
 * lookups. If the tree lacks any of these children, bind fails at once and names the missing id.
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

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class TopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoColorImageView backButton;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout mainTopBar;

  @NonNull
  public final CustomColorTextView screenTitle;

  /**
   * Same object as rootView. The root carries this id itself, and findChildViewById only searches
   * below the root, so bind takes it from the cast root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout topBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private TopBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoColorImageView backButton, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout mainTopBar, @NonNull CustomColorTextView screenTitle,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fakeStatusBar = fakeStatusBar;
    this.mainTopBar = mainTopBar;
    this.screenTitle = screenTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the inflater can build layout params from it, but never lets the
   * inflater attach. Attaching is done here with addView, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back_button;
      AutoColorImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.main_top_bar;
      RelativeLayout mainTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTopBar == null) {
        break missingId;
      }

      id = R.id.screen_title;
      CustomColorTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout. topBar
      // and rootView both receive this single object.
      RelativeLayout topBar = (RelativeLayout) rootView;

      return new TopBarLayoutBinding((RelativeLayout) rootView, backButton, fakeStatusBar,
          mainTopBar, screenTitle, topBar);
    }
    // getResourceName turns the id left by the last failed lookup into its package:type/entry
    // name. For example, a tree lacking only screen_title passes the first three lookups and then
    // reports screen_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
