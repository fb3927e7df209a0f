/*
 * Binds the preset_item layout, a RelativeLayout root holding one title text view. The private
 * field root backs getRoot, while the public field rootView exposes the layout root to callers;
 * bind fills both with the same object.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class PresetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView title;

  private PresetItemBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView title) {
    this.root = root;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.preset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetItemBinding bind(@NonNull View rootView) {
    // The root cast happens before the title lookup, so a wrong root type fails with
    // ClassCastException before the missing-ID check.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    CustomColorTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      // With one required child there is no labeled block; the missing-title error is built inline
      // from its resource name.
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PresetItemBinding((RelativeLayout) rootView, rootView1, title);
  }
}
