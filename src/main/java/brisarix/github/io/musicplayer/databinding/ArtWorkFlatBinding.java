/*
 * Inflates the flat artwork layout and binds its album art image, center label and label
 * container, all three required. The inflate overloads produce the view tree and pass it to bind,
 * which checks the IDs in a fixed order and throws a NullPointerException naming the first one not
 * found. The RelativeLayout root is reachable only through getRoot.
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

public final class ArtWorkFlatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final LinearLayout centerLabelContainer;

  private ArtWorkFlatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumArt,
      @NonNull TextView centerLabel, @NonNull LinearLayout centerLabelContainer) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.centerLabel = centerLabel;
    this.centerLabelContainer = centerLabelContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtWorkFlatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtWorkFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the parent is dereferenced
    // there.
    View root = inflater.inflate(R.layout.art_work_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtWorkFlatBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the error path can report which view was missing.
    int id;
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

      // The cast assumes the layout root is a RelativeLayout; a different root type gives a
      // ClassCastException.
      return new ArtWorkFlatBinding((RelativeLayout) rootView, albumArt, centerLabel,
          centerLabelContainer);
    }
    // Example: if both center_label and center_label_container were missing, only center_label is
    // reported, because its check runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
