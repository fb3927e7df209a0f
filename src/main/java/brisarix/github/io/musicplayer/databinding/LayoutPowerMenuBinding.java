/*
 * Binds the layout_power_menu layout, a FrameLayout holding a CardView and a ListView, to typed
 * fields. inflate creates the tree and passes its root to bind. bind looks up power_menu_card,
 * then power_menu_listView, and builds the holder only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class LayoutPowerMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView powerMenuCard;

  @NonNull
  public final ListView powerMenuListView;

  private LayoutPowerMenuBinding(@NonNull FrameLayout rootView, @NonNull CardView powerMenuCard,
      @NonNull ListView powerMenuListView) {
    this.rootView = rootView;
    this.powerMenuCard = powerMenuCard;
    this.powerMenuListView = powerMenuListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the inflater layout params without attaching, so bind receives the
   * FrameLayout root. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static LayoutPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_power_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.power_menu_card;
      CardView powerMenuCard = ViewBindings.findChildViewById(rootView, id);
      if (powerMenuCard == null) {
        break missingId;
      }

      id = R.id.power_menu_listView;
      ListView powerMenuListView = ViewBindings.findChildViewById(rootView, id);
      if (powerMenuListView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or it throws ClassCastException.
      return new LayoutPowerMenuBinding((FrameLayout) rootView, powerMenuCard, powerMenuListView);
    }
    // Example: with the card present and the list missing, id holds R.id.power_menu_listView, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
