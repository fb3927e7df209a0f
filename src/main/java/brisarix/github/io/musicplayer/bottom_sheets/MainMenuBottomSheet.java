/*
 * Shows the main menu as a rounded bottom sheet and passes the chosen entry to a host listener.
 * newInstance stores a MenuOptions object in the fragment arguments, and initUI reads it back to
 * show or hide each optional button and to set the header titles. onResume takes the host
 * activity, or else the parent fragment, as the MainMenuListener and throws if neither implements
 * it; onPause clears that reference again. onClick turns each button id into an IconPowerMenuItem
 * with its own constant and label, hands it to the listener, then dismisses the sheet.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.MenuOptions;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.SettingsMainActivity;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;

public class MainMenuBottomSheet extends AbsRoundedBottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Returned by getLogTag; the simple class name, "MainMenuBottomSheet".
     */
    private static final String TAG = MainMenuBottomSheet.class.getSimpleName();
    /**
     * Bundle key shared by newInstance (write) and initUI (read); both must use this same constant
     * or initUI finds nothing and leaves every button as the layout declares it.
     */
    private static final String KEY_MENU_OPTIONS = "KEY_MENU_OPTIONS";

    /**
     * The view fields are filled by MainMenuBottomSheet_ViewBinding and set back to null by its
     * unbind, so they may only be touched while the views are bound.
     */
    @BindView(R.id.menu_settings_button)
    View mSettingsButton;

    @BindView(R.id.menu_sort_button)
    View mSortButton;

    @BindView(R.id.menu_grid_view_button)
    View mGridViewButton;

    @BindView(R.id.menu_list_view_button)
    View mListViewButton;

    @BindView(R.id.menu_album_filter_button)
    View mAlbumFilterButton;

    @BindView(R.id.menu_grid_size_button)
    View mGridSizeButton;

    @BindView(R.id.menu_hierarchical_folder_view_button)
    View mHierarchicalFolderViewButton;

    @BindView(R.id.menu_show_stats)
    View mShowStatisticsButton;

    @BindView(R.id.menu_hide_stats)
    View mHideStatisticsButton;

    @BindView(R.id.menu_default_folder_view_button)
    View mDefaultFolderViewButton;

    @BindView(R.id.menu_upgrade_button)
    View mUpgradeButton;

    @BindView(R.id.menu_category_title)
    TextView mCategoryTitle;

    @BindView(R.id.menu_default_title)
    TextView mDefaultTitle;

    /**
     * Set in onResume and cleared in onPause, so it is non-null only while the sheet is resumed;
     * onClick checks it for that reason.
     */
    private MainMenuListener mMainMenuListener;

    /**
     * Passing options through the arguments Bundle rather than a field lets Android restore them
     * when it recreates the fragment; putSerializable needs MenuOptions to be Serializable.
     */
    public static MainMenuBottomSheet newInstance(MenuOptions options) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_MENU_OPTIONS, options);
        MainMenuBottomSheet fragment = new MainMenuBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments or no stored options the whole block is skipped, so every button and both
     * titles keep the visibility and text set in the layout.
     */
    @Override
    public void initUI(View rootView) {
        if (getArguments() != null) {
            MenuOptions options = (MenuOptions) getArguments().getSerializable(KEY_MENU_OPTIONS);
            if (options != null) {
                // Each optional button is VISIBLE when its MenuOptions flag is true and GONE
                // otherwise; GONE also removes its space, so the sheet shrinks to the shown
                // entries.
                mShowStatisticsButton.setVisibility(options.isShowStats() ? View.VISIBLE : View.GONE);
                mHideStatisticsButton.setVisibility(options.isHideStats() ? View.VISIBLE : View.GONE);
                mSortButton.setVisibility(options.showSort() ? View.VISIBLE : View.GONE);
                mGridViewButton.setVisibility(options.showGridView() ? View.VISIBLE : View.GONE);
                mListViewButton.setVisibility(options.showListView() ? View.VISIBLE : View.GONE);
                mAlbumFilterButton.setVisibility(options.showAlbumFilter() ? View.VISIBLE : View.GONE);
                mGridSizeButton.setVisibility(options.showGridSize() ? View.VISIBLE : View.GONE);
                mHierarchicalFolderViewButton.setVisibility(options.showHierarchicalFolderView() ? View.VISIBLE : View.GONE);
                mDefaultFolderViewButton.setVisibility(options.showDefaultFolderView() ? View.VISIBLE : View.GONE);
                mUpgradeButton.setVisibility(options.showUpgradeButton() ? View.VISIBLE : View.GONE);

                // A non-null title means a category menu: e.g. a title "Albums" shows "Albums"
                // above the category entries and relabels the default header with the "other"
                // string. With a null title the category header is hidden and the default header
                // shows the app name.
                if (options.getTitle() != null) {
                    mCategoryTitle.setText(options.getTitle());
                    mCategoryTitle.setVisibility(View.VISIBLE);
                    mDefaultTitle.setText(getString(R.string.other));
                } else {
                    mDefaultTitle.setText(getString(R.string.app_name));
                    mCategoryTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.main_menu_bottom_sheet;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void releaseResources() {
    }

    /**
     * The activity is checked before the parent fragment, so if both implement MainMenuListener
     * the activity receives the clicks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainMenuListener) {
            mMainMenuListener = (MainMenuListener) getActivity();
        } else if (getParentFragment() instanceof MainMenuListener) {
            mMainMenuListener = (MainMenuListener) getParentFragment();
        }

        if (mMainMenuListener == null) {
            // Builds the error text from the parent fragment's class name if there is a parent,
            // else from the activity's class name, falling back to "Host activity" when detached.
            String errorMsg = getParentFragment() == null ?
                    (getActivity() == null ? "Host activity" : getActivity().getClass().getSimpleName()) :
                    getParentFragment().getClass().getSimpleName();
            throw new RuntimeException(errorMsg + " must implement MainMenuListener");
        }
    }

    @Override
    public void onPause() {
        // After this the listener is null, so a click arriving while paused is only dismissed (or,
        // for settings, opens SettingsMainActivity directly).
        super.onPause();
        if (mMainMenuListener != null) {
            mMainMenuListener = null;
        }
    }

    /**
     * Twelve ids route here; the about button has no field of its own and is bound only for
     * clicks. Each case sends the listener one IconPowerMenuItem whose constant tells the host
     * which action to run and whose label is the localized string.
     */
    @OnClick({R.id.menu_about_button,
            R.id.menu_settings_button,
            R.id.menu_sort_button,
            R.id.menu_grid_view_button,
            R.id.menu_list_view_button,
            R.id.menu_album_filter_button,
            R.id.menu_hierarchical_folder_view_button,
            R.id.menu_grid_size_button,
            R.id.menu_show_stats,
            R.id.menu_hide_stats,
            R.id.menu_default_folder_view_button,
            R.id.menu_upgrade_button})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.menu_about_button: {
                if (mMainMenuListener != null) {
                    //ACTION: About
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.ABOUT, getString(R.string.about_title)));
                }
                // dismissAllowingStateLoss dismisses even after the host has saved its state,
                // where a plain dismiss would throw; the sheet closes whether or not a listener
                // was called.
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_album_filter_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Filter
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.ALBUM_FILTER, getString(R.string.filter)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_default_folder_view_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Default folder view
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.SWITCH_FOLDER_VIEW_DEFAULT, getString(R.string.default_folder_view)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_grid_size_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Choose grid view size
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.GRID_SIZE, getString(R.string.grid_size)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_grid_view_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Show grid view
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.VIEW_AS_GRID, getString(R.string.view_as_grid)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_hide_stats: {
                if (mMainMenuListener != null) {
                    //ACTION: Hide statistics view
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.HIDE_STATS, getString(R.string.hide_statistics)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_hierarchical_folder_view_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Hierarchical folder view
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.SWITCH_FOLDER_VIEW_HIERARCHICAL, getString(R.string.hierarchical_folder_view)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_list_view_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Show list view
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.VIEW_AS_LIST, getString(R.string.view_as_list)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_show_stats: {
                if (mMainMenuListener != null) {
                    //ACTION: Show statistics view
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.SHOW_STATS, getString(R.string.show_statistics)));
                }
                dismissAllowingStateLoss();
                break;
            }
            // Unlike the other entries, settings still does something with no listener: it starts
            // SettingsMainActivity itself using the fragment's context.
            case R.id.menu_settings_button: {
                // ACTION: Open Settings
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.SETTINGS, getString(R.string.setting_title)));
                } else {
                    startActivity(new Intent(getContext(), SettingsMainActivity.class));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_sort_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Sort
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.SORT, getString(R.string.dialog_sort_header)));
                }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.menu_upgrade_button: {
                if (mMainMenuListener != null) {
                    //ACTION: Upgrade
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(IconPowerMenuItem.UPGRADE, getString(R.string.upgrade)));
                }
                dismissAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * Implemented by the host activity or parent fragment; onResume enforces this by throwing when
     * neither implements it.
     */
    public interface MainMenuListener {
        void onMenuItemClicked(IconPowerMenuItem item);
    }
}
