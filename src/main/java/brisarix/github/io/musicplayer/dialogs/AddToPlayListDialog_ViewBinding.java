/*
 * Puts the recycler view from the inflated layout into AddToPlayListDialog's field, and clears
 * that field and the dialog reference on unbind.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class AddToPlayListDialog_ViewBinding implements Unbinder {
  private AddToPlayListDialog target;

  @UiThread
  public AddToPlayListDialog_ViewBinding(AddToPlayListDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToPlayListDialog target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
