/*
 * Binds R.layout.activity_translations_preferences, whose root RelativeLayout holds a ScrollView
 * and an included top bar. bind finds both children and throws naming the first missing one. It
 * wraps the top bar view in its own TopBarLayoutBinding, so callers reach that layout's views
 * through topBar. The inflate overloads inflate the layout and then call bind.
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

public final class ActivityTranslationsPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView content;

  /**
   * A nested binding, not a View; its root is the view found under R.id.top_bar.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  private ActivityTranslationsPreferencesBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTranslationsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslationsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_translations_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslationsPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The found view is typed only as View and is handed to TopBarLayoutBinding.bind, which
      // builds the nested binding from it.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      return new ActivityTranslationsPreferencesBinding((RelativeLayout) rootView, content,
          binding_topBar);
    }
    // Reached only by a break; id names the lookup that returned null, checked in the order
    // content, then top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
