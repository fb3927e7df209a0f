/*
 * Binds the activity_apps_show_case layout, whose RelativeLayout root must contain a
 * CustomViewPager with id pager. inflate builds the tree and hands it to bind, which looks up the
 * pager and throws a NullPointerException naming it if it is absent.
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
import brisarix.github.io.musicplayer.views.CustomViewPager;

public final class ActivityAppsShowCaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomViewPager pager;

  private ActivityAppsShowCaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppsShowCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsShowCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apps_show_case, parent, false);
    // Attaching needs a non-null parent; the parent passed to inflate above only supplies layout
    // parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppsShowCaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the pager is missing, the code breaks to the throw below with id still R.id.pager.
    missingId: {
      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Casting a root that is not a RelativeLayout throws ClassCastException.
      return new ActivityAppsShowCaseBinding((RelativeLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
