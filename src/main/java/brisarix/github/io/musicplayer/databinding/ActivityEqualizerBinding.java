/*
 * Binds the view tree of R.layout.activity_equalizer, a RelativeLayout root, to typed, final
 * fields. Inflate builds the tree and passes the root to bind. Bind finds two background layers
 * and a FrameLayout container by id, in that order, and throws a NullPointerException naming the
 * first one that is missing. Instances only come from bind, because the constructor is private.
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

/**
 * A view binding class for the layout/activity_equalizer.xml file.
 */
@SuppressWarnings("all")
public final class ActivityEqualizerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under id bg_layer1; bgLayer2 below is found under bg_layer2.
   */
  @NonNull
  public final RelativeLayout bgLayer1;

  @NonNull
  public final RelativeLayout bgLayer2;

  /**
   * The FrameLayout found under the camelCase id mainFragmentContainer, kept exactly as R.id
   * spells it.
   */
  @NonNull
  public final FrameLayout mainFragmentContainer;

  /**
   * Private, reached only from bind once all three lookups have succeeded.
   */
  private ActivityEqualizerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgLayer1, @NonNull RelativeLayout bgLayer2,
      @NonNull FrameLayout mainFragmentContainer) {
    this.rootView = rootView;
    this.bgLayer1 = bgLayer1;
    this.bgLayer2 = bgLayer2;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent supplies only layout params, and attachment happens
    // below.
    View root = inflater.inflate(R.layout.activity_equalizer, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this dereference.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqualizerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg_layer1;
      RelativeLayout bgLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer1 == null) {
        break missingId;
      }

      id = R.id.bg_layer2;
      RelativeLayout bgLayer2 = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer2 == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainer;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three lookups, so a root of another type
      // fails here with ClassCastException.
      return new ActivityEqualizerBinding((RelativeLayout) rootView, bgLayer1, bgLayer2,
          mainFragmentContainer);
    }
    // id holds the failed lookup. For example, if bg_layer2 is absent, the message ends with
    // id/bg_layer2 and mainFragmentContainer is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
