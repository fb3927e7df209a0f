/*
 * Butter Knife binding that, on construction, looks up both favourite row views in the inflated
 * sheet and assigns them to the fragment's fields, then clears them again on unbind.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class NPMenuBottomSheet_ViewBinding implements Unbinder {
  private NPMenuBottomSheet target;

  public NPMenuBottomSheet_ViewBinding(NPMenuBottomSheet target, View source) {
    this.target = target;

    target.mMenuAddFav = Utils.findRequiredViewAsType(source, R.id.menu_add_favorite, "field 'mMenuAddFav'", ViewGroup.class);
    target.mMenuRemoveFav = Utils.findRequiredViewAsType(source, R.id.menu_remove_favorite, "field 'mMenuRemoveFav'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    NPMenuBottomSheet target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuAddFav = null;
    target.mMenuRemoveFav = null;
  }
}
