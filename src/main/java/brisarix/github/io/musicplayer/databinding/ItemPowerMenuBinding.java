/*
 * Binds the item_power_menu row layout to typed fields. The root RelativeLayout serves as
 * itemPowerMenuLayout, and the title TextView is the only child looked up by id. inflate builds
 * the tree and bind assembles the holder, throwing when the title is absent.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class ItemPowerMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemPowerMenuLayout;

  @NonNull
  public final TextView itemPowerMenuTitle;

  private ItemPowerMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemPowerMenuLayout, @NonNull TextView itemPowerMenuTitle) {
    this.rootView = rootView;
    this.itemPowerMenuLayout = itemPowerMenuLayout;
    this.itemPowerMenuTitle = itemPowerMenuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching to the parent only after inflation keeps the returned root the row itself while
   * still giving it the parent's layout params. attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_power_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taken from the root with no lookup, so id is first set at the title lookup. A missing
      // title is the only case that reaches the error, and it always names item_power_menu_title.
      RelativeLayout itemPowerMenuLayout = (RelativeLayout) rootView;

      id = R.id.item_power_menu_title;
      TextView itemPowerMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPowerMenuTitle == null) {
        break missingId;
      }

      return new ItemPowerMenuBinding((RelativeLayout) rootView, itemPowerMenuLayout,
          itemPowerMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
