/*
 * Inflates the round artwork layout and binds its album art image, center label, label container
 * and circular container, all four required. The inflate overloads build the tree and pass it to
 * bind, which checks the IDs in a fixed order and throws a NullPointerException naming the first
 * absent one. The RelativeLayout root is reachable only through getRoot.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CircleCardView;

public final class ArtworkRoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final LinearLayout centerLabelContainer;

  /**
   * Unlike the root-backed card fields in the grid bindings, this container is a child found by
   * ID, so it can be missing and trigger the error path.
   */
  @NonNull
  public final CircleCardView squareContainer;

  private ArtworkRoundBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumArt,
      @NonNull TextView centerLabel, @NonNull LinearLayout centerLabelContainer,
      @NonNull CircleCardView squareContainer) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.centerLabel = centerLabel;
    this.centerLabelContainer = centerLabelContainer;
    this.squareContainer = squareContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtworkRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater; addView below attaches instead, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.artwork_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkRoundBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw; construction below happens only when all four children
    // exist.
    missingId: {
      id = R.id.albumArt;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.center_label;
      TextView centerLabel = ViewBindings.findChildViewById(rootView, id);
      if (centerLabel == null) {
        break missingId;
      }

      id = R.id.center_label_container;
      LinearLayout centerLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerLabelContainer == null) {
        break missingId;
      }

      id = R.id.square_container;
      CircleCardView squareContainer = ViewBindings.findChildViewById(rootView, id);
      if (squareContainer == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new ArtworkRoundBinding((RelativeLayout) rootView, albumArt, centerLabel,
          centerLabelContainer, squareContainer);
    }
    // Example: if only square_container is absent, the first three checks pass, id holds
    // R.id.square_container, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
