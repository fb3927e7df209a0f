/*
 * Wraps the horizontal_recycler layout, whose root is itself the RecyclerView, so bind does no
 * child lookup. bind only rejects null, casts the root and stores the same object as both rootView
 * and horizontalRecycler.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import brisarix.github.io.musicplayer.R;

public final class HorizontalRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView horizontalRecycler;

  private HorizontalRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView horizontalRecycler) {
    this.rootView = rootView;
    this.horizontalRecycler = horizontalRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalRecyclerBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check fails early with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView horizontalRecycler = (RecyclerView) rootView;

    return new HorizontalRecyclerBinding((RecyclerView) rootView, horizontalRecycler);
  }
}
