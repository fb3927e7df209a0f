/*
 * Inflates the base activity content layout and binds its two required FrameLayout children,
 * mainFragmentContainer and playerFragmentContainer. inflate passes the tree to bind, which checks
 * the main container first, then the player one, throwing a NullPointerException naming the first
 * missing ID. The RelativeLayout root is returned by getRoot.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class BaseActivityContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final FrameLayout playerFragmentContainer;

  private BaseActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mainFragmentContainer, @NonNull FrameLayout playerFragmentContainer) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.playerFragmentContainer = playerFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, only when requested, and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.base_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the player container, so if both are missing only this ID is reported.
      id = R.id.mainFragmentContainer;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.playerFragmentContainer;
      FrameLayout playerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerFragmentContainer == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new BaseActivityContentBinding((RelativeLayout) rootView, mainFragmentContainer,
          playerFragmentContainer);
    }
    // id holds the failing lookup's ID, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
