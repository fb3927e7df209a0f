/*
 * Binds the licences preferences layout: a scrolling content area and an included top bar that
 * gets its own binding. bind finds content and the top_bar view, then wraps the bar with
 * TopBarLayoutBinding.bind, so the bar's children are reached through the topBar field.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class ActivityLicencesPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView content;

  /**
   * A nested binding built from the view found under top_bar, rather than that view itself.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  private ActivityLicencesPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView content, @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.content = content;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicencesPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicencesPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with a null parent and attachToParent true, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_licences_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicencesPreferencesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // If both content and top_bar are absent, only content is named, because it is checked first.
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Held as a plain View; its type is left to TopBarLayoutBinding.bind.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      return new ActivityLicencesPreferencesBinding((RelativeLayout) rootView, content,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
