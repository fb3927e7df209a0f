/*
 * Binds the activity_base_settings layout: a RelativeLayout root holding a container for the main
 * fragment and an included top bar. inflate builds the tree and delegates to bind, which requires
 * both children and throws a NullPointerException naming the first one missing. The top bar is
 * exposed as its own TopBarLayoutBinding.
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

public final class ActivityBaseSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout mainFragmentContainer;

  @NonNull
  public final TopBarLayoutBinding topBar;

  private ActivityBaseSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout mainFragmentContainer,
      @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.content = content;
    this.mainFragmentContainer = mainFragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_base_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than searched for, since findChildViewById looks only at its
      // children.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.mainFragmentContainer;
      RelativeLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        // Breaks to the throw with id equal to R.id.mainFragmentContainer, so the message names
        // that container.
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wraps the found top bar view in its own binding only after the null check, so a missing
      // top_bar is reported under its own id.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      return new ActivityBaseSettingsBinding((RelativeLayout) rootView, content,
          mainFragmentContainer, binding_topBar);
    }
    // getResourceName gives the readable package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
