/*
 * Binds MainMenuBottomSheet's view fields and its onClick method to the views of an inflated
 * layout, and undoes that binding. The constructor looks up each view by id, stores it in the
 * sheet's field and in a private field here, and attaches a click listener that forwards to
 * target.onClick; the about button gets only the listener and the two title views only their
 * fields. unbind nulls the sheet's fields, detaches every listener and may run only once.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MainMenuBottomSheet_ViewBinding implements Unbinder {
  /**
   * The bound sheet; set to null by unbind, which is how a second unbind call is detected.
   */
  private MainMenuBottomSheet target;

  /**
   * Each button is kept here as well as in the sheet, so unbind can still reach the view to remove
   * its listener after the sheet's fields are nulled.
   */
  private View viewSettings;

  private View viewSort;

  private View viewGridView;

  private View viewListView;

  private View viewAlbumFilter;

  private View viewGridSize;

  private View viewHierarchicalFolderView;

  private View viewShowStats;

  private View viewHideStats;

  private View viewDefaultFolderView;

  private View viewUpgrade;

  private View viewAbout;

  /**
   * source is the root of the sheet's layout; every id below must exist in it, or findRequiredView
   * raises an error and the binding stops partway.
   */
  public MainMenuBottomSheet_ViewBinding(final MainMenuBottomSheet target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, and appears in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.menu_settings_button, "field 'mSettingsButton' and method 'onClick'");
    target.mSettingsButton = view;
    viewSettings = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
    // succession, so a double tap reaches onClick once and cannot dismiss and report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sort_button, "field 'mSortButton' and method 'onClick'");
    target.mSortButton = view;
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_grid_view_button, "field 'mGridViewButton' and method 'onClick'");
    target.mGridViewButton = view;
    viewGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_list_view_button, "field 'mListViewButton' and method 'onClick'");
    target.mListViewButton = view;
    viewListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_album_filter_button, "field 'mAlbumFilterButton' and method 'onClick'");
    target.mAlbumFilterButton = view;
    viewAlbumFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_grid_size_button, "field 'mGridSizeButton' and method 'onClick'");
    target.mGridSizeButton = view;
    viewGridSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_hierarchical_folder_view_button, "field 'mHierarchicalFolderViewButton' and method 'onClick'");
    target.mHierarchicalFolderViewButton = view;
    viewHierarchicalFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_show_stats, "field 'mShowStatisticsButton' and method 'onClick'");
    target.mShowStatisticsButton = view;
    viewShowStats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_hide_stats, "field 'mHideStatisticsButton' and method 'onClick'");
    target.mHideStatisticsButton = view;
    viewHideStats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_default_folder_view_button, "field 'mDefaultFolderViewButton' and method 'onClick'");
    target.mDefaultFolderViewButton = view;
    viewDefaultFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_upgrade_button, "field 'mUpgradeButton' and method 'onClick'");
    target.mUpgradeButton = view;
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The titles take only a typed lookup and no listener, since onClick does not handle them;
    // findRequiredViewAsType also checks that each view is a TextView.
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.menu_category_title, "field 'mCategoryTitle'", TextView.class);
    target.mDefaultTitle = Utils.findRequiredViewAsType(source, R.id.menu_default_title, "field 'mDefaultTitle'", TextView.class);
    // The about button has no field in the sheet, so it is stored only here for unbind.
    view = Utils.findRequiredView(source, R.id.menu_about_button, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The local copy lets the fields below be cleared after this.target is already null.
   */
  @Override
  public void unbind() {
    MainMenuBottomSheet target = this.target;
    // A second call finds target null and throws instead of dereferencing the views it already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingsButton = null;
    target.mSortButton = null;
    target.mGridViewButton = null;
    target.mListViewButton = null;
    target.mAlbumFilterButton = null;
    target.mGridSizeButton = null;
    target.mHierarchicalFolderViewButton = null;
    target.mShowStatisticsButton = null;
    target.mHideStatisticsButton = null;
    target.mDefaultFolderViewButton = null;
    target.mUpgradeButton = null;
    target.mCategoryTitle = null;
    target.mDefaultTitle = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the sheet reachable.
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewGridView.setOnClickListener(null);
    viewGridView = null;
    viewListView.setOnClickListener(null);
    viewListView = null;
    viewAlbumFilter.setOnClickListener(null);
    viewAlbumFilter = null;
    viewGridSize.setOnClickListener(null);
    viewGridSize = null;
    viewHierarchicalFolderView.setOnClickListener(null);
    viewHierarchicalFolderView = null;
    viewShowStats.setOnClickListener(null);
    viewShowStats = null;
    viewHideStats.setOnClickListener(null);
    viewHideStats = null;
    viewDefaultFolderView.setOnClickListener(null);
    viewDefaultFolderView = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
