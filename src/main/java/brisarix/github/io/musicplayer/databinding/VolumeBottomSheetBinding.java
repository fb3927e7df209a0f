/*
 * Binds the volume bottom sheet layout: a LinearLayout root holding a volume icon and SeekBar
 * slider, a favourite icon, a category title and a folder view button row. bind resolves these
 * five children in turn and builds the binding only when all are present; otherwise it throws
 * naming the first missing id. The inflate overloads create the tree from
 * R.layout.volume_bottom_sheet and delegate to bind, so all three entry points apply the same
 * checks.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.AutoColorImageView;

public final class VolumeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoColorImageView favIcon;

  @NonNull
  public final AccentColorTextView menuCategoryTitle;

  @NonNull
  public final RelativeLayout menuHierarchicalFolderViewButton;

  @NonNull
  public final AutoColorImageView volumeIcon;

  /**
   * Stored exactly as found in the layout. Nothing here sets its range, progress or listener.
   */
  @NonNull
  public final SeekBar volumeSlider;

  /**
   * The constructor is private, so fields are set only from bind after every lookup has returned
   * non-null.
   */
  private VolumeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AutoColorImageView favIcon, @NonNull AccentColorTextView menuCategoryTitle,
      @NonNull RelativeLayout menuHierarchicalFolderViewButton,
      @NonNull AutoColorImageView volumeIcon, @NonNull SeekBar volumeSlider) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.menuCategoryTitle = menuCategoryTitle;
    this.menuHierarchicalFolderViewButton = menuHierarchicalFolderViewButton;
    this.volumeIcon = volumeIcon;
    this.volumeSlider = volumeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent gives the root layout params from it without attaching.
   * attachToParent then adds it by hand, which needs a non-null parent.
   */
  @NonNull
  public static VolumeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.volume_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The lookup order decides which id is reported. For example, if volume_icon and volume_slider
    // are both absent, the loop stops at volume_icon and volume_slider is never checked.
    missingId: {
      id = R.id.fav_icon;
      AutoColorImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.menu_category_title;
      AccentColorTextView menuCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuCategoryTitle == null) {
        break missingId;
      }

      id = R.id.menu_hierarchical_folder_view_button;
      RelativeLayout menuHierarchicalFolderViewButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHierarchicalFolderViewButton == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      AutoColorImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volume_slider;
      SeekBar volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a LinearLayout,
      // even though all five children were found.
      return new VolumeBottomSheetBinding((LinearLayout) rootView, favIcon, menuCategoryTitle,
          menuHierarchicalFolderViewButton, volumeIcon, volumeSlider);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
