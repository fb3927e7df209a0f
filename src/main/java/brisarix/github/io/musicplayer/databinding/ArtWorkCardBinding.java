/*
 * Inflates the artwork card layout and binds its album art image, card, center label and the
 * label's container, all required. inflate builds the view tree and hands it to bind, which checks
 * the four IDs in order and throws a NullPointerException naming the first absent one. The root is
 * a RelativeLayout, kept separate from the CardView child.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class ArtWorkCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final CardView arworkCard;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final LinearLayout centerLabelContainer;

  private ArtWorkCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumArt,
      @NonNull CardView arworkCard, @NonNull TextView centerLabel,
      @NonNull LinearLayout centerLabelContainer) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.arworkCard = arworkCard;
    this.centerLabel = centerLabel;
    this.centerLabelContainer = centerLabelContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtWorkCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so no parent-derived layout params are
    // produced for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtWorkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the addView below attaches only when requested, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.art_work_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtWorkCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching; a null result breaks out of this block to
    // the throw below, skipping construction.
    missingId: {
      id = R.id.albumArt;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.arwork_card;
      CardView arworkCard = ViewBindings.findChildViewById(rootView, id);
      if (arworkCard == null) {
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

      // Reached only when all four lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ArtWorkCardBinding((RelativeLayout) rootView, albumArt, arworkCard, centerLabel,
          centerLabelContainer);
    }
    // getResourceName turns the failing int ID into its readable package:type/name form for the
    // message, so a missing center label reports the center_label entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
