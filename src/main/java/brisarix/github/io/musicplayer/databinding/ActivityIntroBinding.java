/*
 * Gives the intro screen's button and pager as typed fields, built from R.layout.activity_intro.
 * inflate creates the tree and passes its top view to bind, which finds fab and then viewPager and
 * throws if either is absent.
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
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomViewPager;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton fab;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton fab,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.fab = fab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument, so bind gets the layout's top view, not
    // the parent; addView then attaches when asked.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run as fab then viewPager, so if both are missing the message names fab only.
    missingId: {
      id = R.id.fab;
      CustomButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView assumes the intro layout's top element is a RelativeLayout.
      return new ActivityIntroBinding((RelativeLayout) rootView, fab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, not the raw int, to identify the
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
