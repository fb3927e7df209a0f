/*
 * Connects a MainMenuBottomSheet to the views of its inflated layout. The constructor looks up
 * each required view under source, stores most of them in the sheet's fields, and sends clicks on
 * ten of them to the sheet's single onClick method through debouncing listeners. It also keeps its
 * own reference to each clicked view so that unbind can later detach those listeners. unbind works
 * only once after construction; a second call throws because target has already been cleared.
 */
package brisarix.github.io.musicplayer.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MainMenuBottomSheet_ViewBinding implements Unbinder {
  /**
   * The sheet being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MainMenuBottomSheet target;

  /**
   * This field and the nine like it below each hold one view that got a click listener, so unbind
   * can remove that listener without looking the view up again.
   */
  private View view7f0901f2;

  private View view7f0901f5;

  private View view7f0901ec;

  private View view7f0901ee;

  private View view7f0901e4;

  private View view7f0901eb;

  private View view7f0901ed;

  private View view7f0901e6;

  private View view7f0901f6;

  private View view7f0901e1;

  @UiThread
  public MainMenuBottomSheet_ViewBinding(final MainMenuBottomSheet target, View source) {
    this.target = target;

    // Reused as scratch for each clicked view in turn before it is copied into its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.menu_settings_button, "field 'mSettingsButton' and method 'onClick'");
    target.mSettingsButton = view;
    view7f0901f2 = view;
    // Every listener forwards to the same target.onClick, so the sheet must tell buttons apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sort_button, "field 'mSortButton' and method 'onClick'");
    target.mSortButton = view;
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_grid_view_button, "field 'mGridViewButton' and method 'onClick'");
    target.mGridViewButton = view;
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_list_view_button, "field 'mListViewButton' and method 'onClick'");
    target.mListViewButton = view;
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_album_filter_button, "field 'mAlbumFilterButton' and method 'onClick'");
    target.mAlbumFilterButton = view;
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_grid_size_button, "field 'mGridSizeButton' and method 'onClick'");
    target.mGridSizeButton = view;
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_hierarchical_folder_view_button, "field 'mHierarchicalFolderViewButton' and method 'onClick'");
    target.mHierarchicalFolderViewButton = view;
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_default_folder_view_button, "field 'mDefaultFolderViewButton' and method 'onClick'");
    target.mDefaultFolderViewButton = view;
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_upgrade_button, "field 'mUpgradeButton' and method 'onClick'");
    target.mUpgradeButton = view;
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two titles are only displayed, not clicked, so they get typed lookups with no listener
    // and no private reference.
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.menu_category_title, "field 'mCategoryTitle'", TextView.class);
    target.mDefaultTitle = Utils.findRequiredViewAsType(source, R.id.menu_default_title, "field 'mDefaultTitle'", TextView.class);
    // The about button gets a click listener but no field on the sheet, so only this class keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.menu_about_button, "method 'onClick'");
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared at once, so a second unbind finds null and throws instead of
    // nulling fields twice.
    MainMenuBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the sheet's references to its views so it no longer holds them after unbinding.
    target.mSettingsButton = null;
    target.mSortButton = null;
    target.mGridViewButton = null;
    target.mListViewButton = null;
    target.mAlbumFilterButton = null;
    target.mGridSizeButton = null;
    target.mHierarchicalFolderViewButton = null;
    target.mDefaultFolderViewButton = null;
    target.mUpgradeButton = null;
    target.mCategoryTitle = null;
    target.mDefaultTitle = null;

    // Each listener is removed before its reference is dropped, so a click on a view that outlives
    // the binding no longer reaches the sheet's onClick.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
  }
}
