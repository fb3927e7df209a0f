/*
 * Binds the item_storage row, a LinearLayout holding a free-space text view and a CheckedTextView
 * for the storage path, to typed fields. inflate builds the views and passes the root to bind.
 * bind requires free_space and storage_path, in that order, before it builds the holder around the
 * root.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class ItemStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView freeSpace;

  @NonNull
  public final CheckedTextView storagePath;

  private ItemStorageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView freeSpace, @NonNull CheckedTextView storagePath) {
    this.rootView = rootView;
    this.freeSpace = freeSpace;
    this.storagePath = storagePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build matching layout params. Attaching happens
   * here so bind gets the LinearLayout root; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.free_space;
      CustomFontTextView freeSpace = ViewBindings.findChildViewById(rootView, id);
      if (freeSpace == null) {
        break missingId;
      }

      id = R.id.storage_path;
      CheckedTextView storagePath = ViewBindings.findChildViewById(rootView, id);
      if (storagePath == null) {
        break missingId;
      }

      return new ItemStorageBinding((LinearLayout) rootView, freeSpace, storagePath);
    }
    // Example: if free_space is missing, the block exits before storage_path is tried, and the
    // message names free_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
