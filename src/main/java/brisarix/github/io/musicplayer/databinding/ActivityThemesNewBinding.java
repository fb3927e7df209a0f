/*
 * Binds the views of R.layout.activity_themes_new to final fields. The inflate overloads inflate
 * that layout and delegate to bind, which checks each required child in turn. bind throws naming
 * the first missing child, and otherwise builds the binding through the private constructor.
 * getRoot returns the RelativeLayout at the top of the tree.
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

public final class ActivityThemesNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoColorImageView backButton;

  /**
   * Same object as rootView: bind casts the root to fill this field, so content and getRoot refer
   * to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout mainFragmentContainer;

  @NonNull
  public final AutoColorImageView myThemesButton;

  @NonNull
  public final CustomColorTextView title;

  @NonNull
  public final RelativeLayout topBar;

  private ActivityThemesNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoColorImageView backButton, @NonNull RelativeLayout content,
      @NonNull View fakeStatusBar, @NonNull RelativeLayout mainFragmentContainer,
      @NonNull AutoColorImageView myThemesButton, @NonNull CustomColorTextView title,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.content = content;
    this.fakeStatusBar = fakeStatusBar;
    this.mainFragmentContainer = mainFragmentContainer;
    this.myThemesButton = myThemesButton;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says. Attaching is left to addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_themes_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemesNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block with id still set
    // to that view's id.
    missingId: {
      id = R.id.back_button;
      AutoColorImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This cast sits between lookups and assigns no id, so a root that is not a RelativeLayout
      // surfaces as a ClassCastException, not as a missing view.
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

      id = R.id.my_themes_button;
      AutoColorImageView myThemesButton = ViewBindings.findChildViewById(rootView, id);
      if (myThemesButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityThemesNewBinding((RelativeLayout) rootView, backButton, content,
          fakeStatusBar, mainFragmentContainer, myThemesButton, title, topBar);
    }
    // Turns the failing numeric id into its full resource name, so if my_themes_button is absent
    // the exception names it instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
