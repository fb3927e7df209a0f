/*
 * Binds the selected_folder_list_item layout, a LinearLayout row with a name, a subtitle and
 * current and total duration texts. Either inflate path ends in bind, which looks up the four text
 * children in order and throws a NullPointerException naming the first absent ID. The root serves
 * as selectionOverlay, so getRoot and that field return the same LinearLayout.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class SelectedFolderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView durationCurrent;

  @NonNull
  public final CustomFontTextView durationTotal;

  @NonNull
  public final CustomColorTextView name;

  /**
   * Not a separate child: bind assigns the root here, so changes made through this field act on
   * the whole row.
   */
  @NonNull
  public final LinearLayout selectionOverlay;

  @NonNull
  public final CustomColorTextView subTitle;

  private SelectedFolderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView durationCurrent, @NonNull CustomFontTextView durationTotal,
      @NonNull CustomColorTextView name, @NonNull LinearLayout selectionOverlay,
      @NonNull CustomColorTextView subTitle) {
    this.rootView = rootView;
    this.durationCurrent = durationCurrent;
    this.durationTotal = durationTotal;
    this.name = name;
    this.selectionOverlay = selectionOverlay;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedFolderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedFolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_folder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedFolderListItemBinding bind(@NonNull View rootView) {
    // Written only just before a break and read only after one, so it is always assigned when
    // getResourceName runs.
    int id;
    missingId: {
      CustomFontTextView durationCurrent = ViewBindings.findChildViewById(rootView, R.id.duration_current);
      if (durationCurrent == null) {
        id = R.id.duration_current;
        break missingId;
      }

      CustomFontTextView durationTotal = ViewBindings.findChildViewById(rootView, R.id.duration_total);
      if (durationTotal == null) {
        id = R.id.duration_total;
        break missingId;
      }

      CustomColorTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // Cast between the name and sub_title lookups, so with a non-LinearLayout root a missing
      // sub_title is never reported; the ClassCastException comes first.
      LinearLayout selectionOverlay = (LinearLayout) rootView;

      CustomColorTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitle == null) {
        id = R.id.sub_title;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as selectionOverlay.
      return new SelectedFolderListItemBinding((LinearLayout) rootView, durationCurrent,
          durationTotal, name, selectionOverlay, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
