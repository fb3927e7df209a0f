/*
 * Shows the app's main menu as a bottom sheet and forwards each button press to a listener as an
 * IconPowerMenuItem carrying a numeric id and a title string. A MenuOptions object travels in the
 * arguments from newInstance to initUI, where it decides which optional buttons are visible and
 * what the titles say. onResume takes the listener from the host activity, or else the parent
 * fragment, and onPause drops it, so clicks are forwarded only while the sheet is resumed. Each
 * click handled below dismisses the sheet, allowing state loss.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import org.jetbrains.annotations.NotNull;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;
import brisarix.github.io.musicplayer.model.MenuOptions;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.SettingsMainActivity;

public class MainMenuBottomSheet extends AbsRoundedBottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = MainMenuBottomSheet.class.getSimpleName();

    private static final String KEY_MENU_OPTIONS = "KEY_MENU_OPTIONS";

    /**
     * Set only between onResume and onPause; null at other times.
     */
    private MainMenuListener mMainMenuListener;

    /**
     * Shows the MenuOptions title when one is given, and is hidden otherwise.
     */
    @BindView(R.id.menu_category_title) TextView mCategoryTitle;

    /**
     * Reads the app name when there is no category title, and the string for "other" when there is
     * one.
     */
    @BindView(R.id.menu_default_title) TextView mDefaultTitle;

    @BindView(R.id.menu_settings_button) View mSettingsButton;

    @BindView(R.id.menu_sort_button) View mSortButton;

    @BindView(R.id.menu_grid_view_button) View mGridViewButton;

    @BindView(R.id.menu_list_view_button) View mListViewButton;

    @BindView(R.id.menu_album_filter_button) View mAlbumFilterButton;

    @BindView(R.id.menu_grid_size_button) View mGridSizeButton;

    @BindView(R.id.menu_hierarchical_folder_view_button) View mHierarchicalFolderViewButton;

    @BindView(R.id.menu_default_folder_view_button) View mDefaultFolderViewButton;

    @BindView(R.id.menu_upgrade_button) View mUpgradeButton;

    /**
     * MenuOptions goes into the Bundle as a Serializable, and initUI casts it back under the same
     * key.
     */
    public static MainMenuBottomSheet newInstance(MenuOptions options) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MENU_OPTIONS, options);
        MainMenuBottomSheet neInstance = new MainMenuBottomSheet();
        neInstance.setArguments(bundle);
        return neInstance;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.main_menu_bottom_sheet;
    }

    @NotNull
    @Override public String getLogTag() {
        return TAG;
    }

    @Override
    public void initUI(@NotNull View view) {
        // Without arguments or options, every button keeps its layout visibility and the titles
        // keep their layout text.
        if (getArguments() != null) {
            final MenuOptions menuOptions = (MenuOptions) getArguments().getSerializable(KEY_MENU_OPTIONS);
            if (menuOptions == null) {
                return;
            }
            // Each optional button is VISIBLE or GONE as its MenuOptions flag says; GONE also
            // frees its space in the sheet. The about and settings buttons are not toggled here.
            mSortButton.setVisibility(menuOptions.showSort() ? View.VISIBLE : View.GONE);
            mGridViewButton.setVisibility(menuOptions.showGridView() ? View.VISIBLE : View.GONE);
            mListViewButton.setVisibility(menuOptions.showListView() ? View.VISIBLE : View.GONE);
            mAlbumFilterButton.setVisibility(menuOptions.showAlbumFilter() ? View.VISIBLE : View.GONE);
            mGridSizeButton.setVisibility(menuOptions.showGridSize() ? View.VISIBLE : View.GONE);
            mHierarchicalFolderViewButton.setVisibility(menuOptions.showHierarchicalFolderView() ? View.VISIBLE : View.GONE);
            mDefaultFolderViewButton.setVisibility(menuOptions.showDefaultFolderView() ? View.VISIBLE : View.GONE);
            mUpgradeButton.setVisibility(menuOptions.showUpgradeButton() ? View.VISIBLE : View.GONE);
            // A category title takes the upper line and pushes the default title to "other";
            // without one, the default title shows the app name and the category line is hidden.
            if (menuOptions.getTitle() != null) {
                mCategoryTitle.setText(menuOptions.getTitle());
                mCategoryTitle.setVisibility(View.VISIBLE);
                mDefaultTitle.setText(getString(R.string.other));
            } else {
                mDefaultTitle.setText(getString(R.string.app_name));
                mCategoryTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is checked first, so if both the activity and the parent fragment implement
        // the listener, the activity receives the clicks.
        if (getActivity() instanceof MainMenuListener) {
            mMainMenuListener = (MainMenuListener) getActivity();
        } else if (getParentFragment() instanceof MainMenuListener) {
            mMainMenuListener = (MainMenuListener) getParentFragment();
        }
        // Resuming without a listener throws, so a host that does not implement MainMenuListener
        // fails as soon as the sheet resumes. Because onPause clears the field, this check runs on
        // every resume.
        if (mMainMenuListener == null) {
            String hostActivity;
            // The message names the parent fragment when there is one, otherwise the activity's
            // class, or a generic phrase if no activity is attached.
            if (getParentFragment() == null) {
                if (getActivity() != null) {
                    hostActivity = getActivity().getClass().getSimpleName();
                } else {
                    hostActivity = "Host activity";
                }
            } else {
                hostActivity = getParentFragment().getClass().getSimpleName();
            }
            throw new RuntimeException(hostActivity + " must implement MainMenuListener");
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Dropping the reference stops the sheet from holding its host while paused and stops
        // clicks from being forwarded until the next resume.
        if (mMainMenuListener != null) {
            mMainMenuListener = null;
        }
    }

    /**
     * OnClick routes exactly these ten ids to this method; any other view in the sheet never
     * reaches it.
     */
    @OnClick({
            R.id.menu_about_button,
            R.id.menu_album_filter_button,
            R.id.menu_default_folder_view_button,
            R.id.menu_grid_size_button,
            R.id.menu_grid_view_button,
            R.id.menu_hierarchical_folder_view_button,
            R.id.menu_list_view_button,
            R.id.menu_settings_button,
            R.id.menu_sort_button,
            R.id.menu_upgrade_button
    })
    @Override public void onClick(View view) {
        // Each case sends a fixed numeric id with a title, e.g. sort sends 10 and settings sends
        // 14; the listener tells items apart by these ids, so they must match its own handling.
        switch (view.getId()) {
            case R.id.menu_about_button:
                // Every case checks the listener for null because it is cleared in onPause;
                // without a listener the click is dropped, yet the sheet is still dismissed.
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(24, getString(R.string.about_title)));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_album_filter_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(17, getString(R.string.filter)));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_default_folder_view_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(15, getString(R.string.default_folder_view)));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_grid_size_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(19, getString(R.string.grid_size)));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_grid_view_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(20, getString(R.string.view_as_grid)));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_hierarchical_folder_view_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(16, getString(R.string.hierarchical_folder_view)));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_list_view_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(21, getString(R.string.view_as_list)));
                }
                dismissAllowingStateLoss();
                break;
            // Settings is the only case with a fallback: with no listener, it opens
            // SettingsMainActivity directly from this fragment's context.
            case R.id.menu_settings_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(14, getString(R.string.setting_title)));
                } else {
                    startActivity(new Intent(getContext(), SettingsMainActivity.class));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_sort_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(10, getString(R.string.dialog_sort_header)));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.menu_upgrade_button:
                if (mMainMenuListener != null) {
                    mMainMenuListener.onMenuItemClicked(
                            new IconPowerMenuItem(23, getString(R.string.upgrade)));
                }
                dismissAllowingStateLoss();
                break;
            // Any id that reaches here leaves the sheet open.
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity or the parent fragment. It receives the item before the
     * sheet dismisses itself.
     */
    public interface MainMenuListener {
        void onMenuItemClicked(@NonNull IconPowerMenuItem item);
    }
}
