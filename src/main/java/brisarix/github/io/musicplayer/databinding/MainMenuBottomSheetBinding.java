/*
 * Holds direct references to the views of the main_menu_bottom_sheet layout, whose root is a
 * NestedScrollView holding two accent-coloured titles and twelve LinearLayout menu rows. inflate
 * builds the tree and delegates to bind; bind alone wraps a tree that already exists. bind
 * resolves all fourteen child views in a fixed order and either returns a complete binding or
 * throws naming the first id that was absent, so callers never see a null field. Callers then
 * attach listeners to the rows through the public fields and display getRoot.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;

/**
 * Created only through bind, because the constructor is private, which guarantees the lookups and
 * checks always run before an instance exists.
 */
public final class MainMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The menu entries are held as LinearLayout rows, not as buttons, so any click handling is set
   * on the row views by the caller.
   */
  @NonNull
  public final LinearLayout menuAboutButton;

  @NonNull
  public final LinearLayout menuAlbumFilterButton;

  @NonNull
  public final AccentColorTextView menuCategoryTitle;

  @NonNull
  public final LinearLayout menuDefaultFolderViewButton;

  @NonNull
  public final AccentColorTextView menuDefaultTitle;

  @NonNull
  public final LinearLayout menuGridSizeButton;

  @NonNull
  public final LinearLayout menuGridViewButton;

  @NonNull
  public final LinearLayout menuHideStats;

  @NonNull
  public final LinearLayout menuHierarchicalFolderViewButton;

  @NonNull
  public final LinearLayout menuListViewButton;

  @NonNull
  public final LinearLayout menuSettingsButton;

  @NonNull
  public final LinearLayout menuShowStats;

  @NonNull
  public final LinearLayout menuSortButton;

  @NonNull
  public final LinearLayout menuUpgradeButton;

  /**
   * Just assigns the views bind found; it neither validates nor copies anything, relying on bind
   * for non-null inputs.
   */
  private MainMenuBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout menuAboutButton, @NonNull LinearLayout menuAlbumFilterButton,
      @NonNull AccentColorTextView menuCategoryTitle,
      @NonNull LinearLayout menuDefaultFolderViewButton,
      @NonNull AccentColorTextView menuDefaultTitle, @NonNull LinearLayout menuGridSizeButton,
      @NonNull LinearLayout menuGridViewButton, @NonNull LinearLayout menuHideStats,
      @NonNull LinearLayout menuHierarchicalFolderViewButton,
      @NonNull LinearLayout menuListViewButton, @NonNull LinearLayout menuSettingsButton,
      @NonNull LinearLayout menuShowStats, @NonNull LinearLayout menuSortButton,
      @NonNull LinearLayout menuUpgradeButton) {
    this.rootView = rootView;
    this.menuAboutButton = menuAboutButton;
    this.menuAlbumFilterButton = menuAlbumFilterButton;
    this.menuCategoryTitle = menuCategoryTitle;
    this.menuDefaultFolderViewButton = menuDefaultFolderViewButton;
    this.menuDefaultTitle = menuDefaultTitle;
    this.menuGridSizeButton = menuGridSizeButton;
    this.menuGridViewButton = menuGridViewButton;
    this.menuHideStats = menuHideStats;
    this.menuHierarchicalFolderViewButton = menuHierarchicalFolderViewButton;
    this.menuListViewButton = menuListViewButton;
    this.menuSettingsButton = menuSettingsButton;
    this.menuShowStats = menuShowStats;
    this.menuSortButton = menuSortButton;
    this.menuUpgradeButton = menuUpgradeButton;
  }

  /**
   * Returns the scroll container passed at construction, the view a caller places into its sheet
   * or dialog.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps default layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static MainMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off in the inflate call, while parent still provides layout
    // params; the optional attaching follows as a separate step.
    View root = inflater.inflate(R.layout.main_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, and casts rootView itself to NestedScrollView,
   * throwing ClassCastException if the root has a different type.
   */
  @NonNull
  public static MainMenuBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Breaking out of this labelled block skips the return, so the statements after it act as the
    // single failure path shared by all fourteen checks.
    missingId: {
      id = R.id.menu_about_button;
      LinearLayout menuAboutButton = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutButton == null) {
        break missingId;
      }

      id = R.id.menu_album_filter_button;
      LinearLayout menuAlbumFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (menuAlbumFilterButton == null) {
        break missingId;
      }

      id = R.id.menu_category_title;
      AccentColorTextView menuCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuCategoryTitle == null) {
        break missingId;
      }

      id = R.id.menu_default_folder_view_button;
      LinearLayout menuDefaultFolderViewButton = ViewBindings.findChildViewById(rootView, id);
      if (menuDefaultFolderViewButton == null) {
        break missingId;
      }

      id = R.id.menu_default_title;
      AccentColorTextView menuDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuDefaultTitle == null) {
        break missingId;
      }

      id = R.id.menu_grid_size_button;
      LinearLayout menuGridSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (menuGridSizeButton == null) {
        break missingId;
      }

      id = R.id.menu_grid_view_button;
      LinearLayout menuGridViewButton = ViewBindings.findChildViewById(rootView, id);
      if (menuGridViewButton == null) {
        break missingId;
      }

      id = R.id.menu_hide_stats;
      LinearLayout menuHideStats = ViewBindings.findChildViewById(rootView, id);
      if (menuHideStats == null) {
        break missingId;
      }

      id = R.id.menu_hierarchical_folder_view_button;
      LinearLayout menuHierarchicalFolderViewButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHierarchicalFolderViewButton == null) {
        break missingId;
      }

      id = R.id.menu_list_view_button;
      LinearLayout menuListViewButton = ViewBindings.findChildViewById(rootView, id);
      if (menuListViewButton == null) {
        break missingId;
      }

      id = R.id.menu_settings_button;
      LinearLayout menuSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSettingsButton == null) {
        break missingId;
      }

      id = R.id.menu_show_stats;
      LinearLayout menuShowStats = ViewBindings.findChildViewById(rootView, id);
      if (menuShowStats == null) {
        break missingId;
      }

      id = R.id.menu_sort_button;
      LinearLayout menuSortButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSortButton == null) {
        break missingId;
      }

      // Example: if only menu_upgrade_button is absent, the thirteen earlier lookups succeed, this
      // one breaks out with id set to R.id.menu_upgrade_button, and the error names that view.
      id = R.id.menu_upgrade_button;
      LinearLayout menuUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (menuUpgradeButton == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups returned views, so every constructor argument apart
      // from the cast root is known to be non-null.
      return new MainMenuBottomSheetBinding((NestedScrollView) rootView, menuAboutButton,
          menuAlbumFilterButton, menuCategoryTitle, menuDefaultFolderViewButton, menuDefaultTitle,
          menuGridSizeButton, menuGridViewButton, menuHideStats, menuHierarchicalFolderViewButton,
          menuListViewButton, menuSettingsButton, menuShowStats, menuSortButton, menuUpgradeButton);
    }
    // getResourceName gives the package:type/entry form of the failing id, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
