/*
 * Wraps the activity_my_themes layout in typed fields. The layout holds a top bar with back and
 * theme-creator buttons and a title, a fake status bar view, and a container for the screen's main
 * fragment. inflate builds the tree and passes it to bind. bind resolves every required child by
 * id. It returns a binding only when all are present; otherwise it throws an error naming the
 * first missing id.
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

public final class ActivityMyThemesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoColorImageView backButton;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout mainFragmentContainer;

  @NonNull
  public final AutoColorImageView themeCreatorButton;

  @NonNull
  public final CustomColorTextView title;

  @NonNull
  public final RelativeLayout topBar;

  private ActivityMyThemesBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoColorImageView backButton, @NonNull RelativeLayout content,
      @NonNull View fakeStatusBar, @NonNull RelativeLayout mainFragmentContainer,
      @NonNull AutoColorImageView themeCreatorButton, @NonNull CustomColorTextView title,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.content = content;
    this.fakeStatusBar = fakeStatusBar;
    this.mainFragmentContainer = mainFragmentContainer;
    this.themeCreatorButton = themeCreatorButton;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyThemesBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and leaves the root unattached. The
    // caller must place the returned root, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater derive the root's layout
    // params while attachment stays under this method's control. A true flag therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyThemesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Children are checked in field-name order, and the check stops at the first one missing.
      // Views later in the list are not looked up in that case.
      id = R.id.back_button;
      AutoColorImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // content is simply the root view, cast rather than looked up. It is therefore always
      // present, and the layout's root must be a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainer;
      RelativeLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.theme_creator_button;
      AutoColorImageView themeCreatorButton = ViewBindings.findChildViewById(rootView, id);
      if (themeCreatorButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is held as a plain RelativeLayout found by id, so its inner views appear only
      // through their own fields above.
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All six lookups succeeded, so the binding is built with the root both as rootView and as
      // content.
      return new ActivityMyThemesBinding((RelativeLayout) rootView, backButton, content,
          fakeStatusBar, mainFragmentContainer, themeCreatorButton, title, topBar);
    }
    // The id of the failed lookup is turned into its resource name, for example package:id/title,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
