/*
 * Lets the user browse storage folders and play the tracks in them. Navigation comes from three
 * places: item clicks (openDirectory), breadcrumb taps (mNavClickListener) and back presses
 * (disableSelection, then closeSubDirectory). Each one records the current directory and scroll
 * state, then asks EonRepo.instance().loadFolderContents for the new contents. The MainViewModel
 * observer set up in initDataSource renders each result, rebuilds the breadcrumb bar through
 * updateNavItems, and restores the saved scroll position. A setting chooses between hierarchical
 * mode, where back climbs to the parent folder, and flat mode, where back returns to the root
 * list.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerSelectionAdapter;
import brisarix.github.io.musicplayer.adapters.FoldersAdapter;
import brisarix.github.io.musicplayer.adapters.holders.FileAndFolderHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.FolderLoadResult;
import brisarix.github.io.musicplayer.architecture_components.view_models.MainViewModel;
import brisarix.github.io.musicplayer.bottom_sheets.MultiSelectionBottomSheet;
import brisarix.github.io.musicplayer.dialogs.DeleteTrackDialog;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.handlers.FileOptionsHandler;
import brisarix.github.io.musicplayer.interfaces.MenuHandler;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.FolderNavItem;
import brisarix.github.io.musicplayer.model.FolderNavView;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.util.StorageUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class FoldersFragment extends AbsTracksActionRVFragment<FileWrapper, String, FileAndFolderHolder>
        implements RecyclerClickListener<FileWrapper>, MenuHandler,
        QuestionDialog.QuestionListener {

    private static final String TAG = "FoldersFragment";

    /**
     * Request code of the SD-card question dialog; a positive answer opens the storage tree
     * picker.
     */
    private static final int SD_CARD_PERMISSION_REQUEST_CODE = 664;

    /**
     * Copy of the latest root listing, which isRootDirectory scans. It stays null until a root
     * result with items arrives.
     */
    private List<FileWrapper> mRootDirs;
    /**
     * Breadcrumb list passed into every folder load and replaced by whatever list updateNavItems
     * receives.
     */
    private List<FolderNavItem> mFolderNavItems;
    private LinearLayoutManager mLayoutManager;
    private FileOptionsHandler mFileOptionsHandler;
    private Handler mHandler;
    private FileWrapper mCurrentDir;
    private HorizontalScrollView mNavScroller;
    private LinearLayout mFolderNavContainer;
    /**
     * Position of the first visible row and its pixel offset, saved before leaving a folder and
     * reapplied by the observer. A value of -1 means nothing to restore; the field starts at 0, so
     * the first folder result scrolls to the top.
     */
    private int mTopOffset, mScrollPosition;
    private boolean mIsHierarchicalView;
    /**
     * True when navigating back, so the observer restores the position once and then sets
     * mScrollPosition to -1.
     */
    private boolean mShouldResetScroll;
    private FoldersAdapter mFoldersAdapter;
    /**
     * Tells disableSelection whether a back press should close the current directory.
     */
    private boolean mIsInSubDirectory;


    /**
     * The 350 ms delay means the fragment may already be detached when the runnable runs, which is
     * why isAdded is checked first.
     */
    private final View.OnClickListener mNavClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            try {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!isAdded()) {
                            return;
                        }

                        FolderNavView navView = (FolderNavView) v;
                        if (navView.getPath() == null) {
                            return;
                        }

                        // The root crumb is recognised by comparing its path to the root_dir
                        // string, not by a file check.
                        if (navView.getPath().equals(getString(R.string.root_dir))) {
                            mIsInSubDirectory = false;
                            mCurrentDir = null;
                            EonRepo.instance().loadFolderContents(FileWrapper.ROOT, mFolderNavItems);
                            return;
                        }

                        File folder = new File(navView.getPath());
                        // Crumbs whose path is no longer a directory are ignored silently.
                        if (folder.isDirectory()) {
                            if (getRecyclerView() != null) {
                                // The offset is measured relative to the padding. For example, a
                                // first child top of 40 with padding 16 gives 24, which
                                // scrollToPositionWithOffset later reapplies exactly.
                                mScrollPosition = mLayoutManager.findFirstVisibleItemPosition();
                                View childView = getRecyclerView().getChildAt(0);
                                mTopOffset = (childView == null)
                                        ? 0 : (childView.getTop() - getRecyclerView().getPaddingTop());
                            }
                            mCurrentDir = new FileWrapper(folder);
                            mShouldResetScroll = false;
                            EonRepo.instance().loadFolderContents(mCurrentDir, mFolderNavItems);
                        }
                    }
                }, 350);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * -2 until a directory is opened, then that directory's last-modified time.
     */
    private long mQueueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Folder view type 1 is the hierarchical mode that handleMenuClick stores for item 16.
        mIsHierarchicalView = AppSetting.getFolderViewType() == 1;
        // Created in onCreate, so this Handler is tied to the main looper and its posted runnables
        // run on the UI thread.
        mHandler = new Handler();
        mQueueId = -2;
    }

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {
        super.initUI(rootView, savedInstanceState);
        mNavScroller = (HorizontalScrollView) rootView.findViewById(R.id.nav_scroller);
        mFolderNavContainer = (LinearLayout) rootView.findViewById(R.id.folder_nav_container);
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        super.initDataSource(activity, savedInstanceState);
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // ROOT is the initial request. Each result is routed by isRootDirectory(): root results
        // rebuild the root list, and other results show a directory's contents.
        mainViewModel.getFolderContent(FileWrapper.ROOT, mFolderNavItems)
                .observe(this, new Observer<FolderLoadResult>() {
                    @Override
                    public void onChanged(FolderLoadResult folderLoadResult) {
                        if (!isAdded()) {
                            return;
                        }
                        if (folderLoadResult.isRootDirectory()) {
                            // The breadcrumbs are refreshed before the null-items check, so the
                            // bar updates even when a result carries no items.
                            updateNavItems(folderLoadResult.getNavItems(), getString(R.string.root_dir));

                            if (folderLoadResult.getItems() == null) {
                                return;
                            }
                            // Copied so that later changes to the result list cannot alter what
                            // isRootDirectory compares against.
                            mRootDirs = new ArrayList<>(folderLoadResult.getItems());
                            setupAdapter(mRootDirs);
                        } else {
                            // The highlighted crumb prefers the fragment's own mCurrentDir and
                            // falls back to the result's directory when that is null, for example
                            // after tapping the root crumb.
                            if (mCurrentDir != null) {
                                updateNavItems(mFolderNavItems, mCurrentDir.getFileObject().getAbsolutePath());
                            } else if (folderLoadResult.getDir() != null) {
                                updateNavItems(folderLoadResult.getNavItems(), folderLoadResult
                                        .getDir().getFileObject().getAbsolutePath());
                            }

                            if (folderLoadResult.getItems() == null) {
                                return;
                            }
                            setupAdapter(folderLoadResult.getItems());
                            configEmptyView();
                            if (mScrollPosition > -1) {
                                mLayoutManager.scrollToPositionWithOffset(mScrollPosition, mTopOffset);
                            }
                            // Back navigation restores the position once; clearing it here stops
                            // the next forward load from reusing it.
                            if (mShouldResetScroll) {
                                mScrollPosition = -1;
                            }
                        }
                    }
                });
    }

    @Override
    protected void setThemeColors(View view, ThemeConfig config) {
        super.setThemeColors(view, config);
        mNavScroller.setBackgroundColor(config.getHighlightColor());
    }

    /**
     * Returns true when the back press was consumed. In hierarchical mode, leaving a root
     * directory forces a reload of the root, and any other directory loads its parent. In flat
     * mode, the last crumb is dropped and the root list loads. Any exception, such as a null
     * mCurrentDir or mRootDirs, is caught and gives false.
     */
    private boolean closeSubDirectory() {
        try {
            if (mIsInSubDirectory) {
                if (mIsHierarchicalView && mCurrentDir.getFileObject().getParent() != null) {
                    if (isRootDirectory(mCurrentDir.getFileObject())) {
                        EonRepo.instance().forceReloadFolder();
                        mIsInSubDirectory = false;
                        return true;
                    } else {
                        mCurrentDir = new FileWrapper(new File(mCurrentDir.getFileObject().getParent()));
                        mShouldResetScroll = true;
                        EonRepo.instance().loadFolderContents(mCurrentDir, mFolderNavItems);
                        mIsInSubDirectory = true;
                    }
                } else {
                    // Requiring more than one crumb keeps at least the first entry in the bar.
                    if (mFolderNavItems != null && mFolderNavItems.size() > 1) {
                        mFolderNavItems.remove(mFolderNavItems.size() - 1);
                    }
                    updateNavItems(mFolderNavItems, getString(R.string.root_dir));
                    EonRepo.instance().loadFolderContents(FileWrapper.ROOT, mFolderNavItems);
                    mShouldResetScroll = true;
                    // Applies the saved position at once, before the load result arrives and
                    // applies it again.
                    if (mScrollPosition > -1) {
                        mLayoutManager.scrollToPositionWithOffset(mScrollPosition, mTopOffset);
                    }
                    mIsInSubDirectory = false;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clearing an active selection takes priority over going up a folder; only when there is
     * nothing to clear does back close the directory.
     */
    @Override
    public boolean disableSelection() {
        if (mIsInSubDirectory) {
            if (super.disableSelection()) {
                return true;
            } else {
                return closeSubDirectory();
            }
        }
        return super.disableSelection();
    }

    /**
     * Matching uses absolute paths, so differently built File objects for the same folder still
     * compare equal.
     */
    private boolean isRootDirectory(File file) {
        for (FileWrapper wrapper : mRootDirs) {
            if (wrapper.getFileObject() != null
                    && wrapper.getFileObject().getAbsolutePath().equals(file.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected AbsRecyclerSelectionAdapter<FileWrapper, String, FileAndFolderHolder>
    createSelectableAdapter(List<FileWrapper> wrappers) {
        // A new adapter is built on every call, but the FileOptionsHandler is created once and
        // stays bound to the first adapter.
        mFoldersAdapter = new FoldersAdapter(getActivity(), wrappers, AppSetting.getThemeConfigs());
        mFoldersAdapter.setHasStableIds(true);
        mFoldersAdapter.setRecyclerClickListener(this);
        if (mFileOptionsHandler == null) {
            mFileOptionsHandler = new FileOptionsHandler(this, mFoldersAdapter);
        }
        return mFoldersAdapter;
    }

    @Override
    protected void openSelectionOptions(ArrayList<String> uniqueIds,
                                        ArrayList<FileWrapper> wrappers) {
        // Selection ids are strings, so they are mapped to track ids before the bottom sheet
        // opens.
        MultiSelectionBottomSheet
                .newInstance(MediaStoreUtils.getTracksIds(uniqueIds))
                .showNow(getChildFragmentManager(), "MultiSelectionBottomSheet");
    }

    @Override
    protected void deleteItems(ArrayList<Integer> trackIds) {
        DeleteTrackDialog.newInstance(trackIds).show(getChildFragmentManager());
    }

    /**
     * Rebuilds every crumb view from the list and lets each one compare itself with path to show
     * its state. The 200 ms delay lets the new views lay out before the bar scrolls to its right
     * end, where the deepest crumb sits.
     */
    private synchronized void updateNavItems(List<FolderNavItem> items, String path) {
        if (items == null) {
            return;
        }
        try {
            mFolderNavItems = items;
            mFolderNavContainer.removeAllViews();

            for (FolderNavItem folderNavItem : items) {
                FolderNavView navView = new FolderNavView(getActivity(), folderNavItem);
                navView.updateSelf(path);
                navView.setOnClickListener(mNavClickListener);
                mFolderNavContainer.addView(navView);
            }

            mNavScroller.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNavScroller.fullScroll(View.FOCUS_RIGHT);
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isDefault true means flat mode. The root is reloaded so that the new mode starts from the
     * top.
     */
    private void updateView(boolean isDefault) {
        if (!isAdded()) {
            return;
        }
        mIsHierarchicalView = !isDefault;
        EonRepo.instance().loadFolderContents(FileWrapper.ROOT, mFolderNavItems);
    }

    @Override
    public void onRecyclerItemClicked(FileWrapper wrapper, View v, int position) {

        // While selection mode is active, the adapter consumes the click to toggle the item
        // instead of navigating or playing.
        if (mFoldersAdapter != null && mFoldersAdapter.handleSelection(wrapper, position)) {
            return;
        }

        if (wrapper.getFileObject().isDirectory()) {
            // The options handler gets the first chance at a folder click; the folder opens only
            // if the handler declines it.
            if (!mFileOptionsHandler.handleFolderItemClick(wrapper, v))
                openDirectory(wrapper);
        } else {
            // For files, if the handler does not consume the click, every track is played starting
            // from the tapped position.
            if (mFileOptionsHandler != null && !mFileOptionsHandler.handleItemClick(v, position)) {
                mFileOptionsHandler.playAllTracksFromSelectedPosition(position);
            }
        }
    }

    private void openDirectory(FileWrapper fileWrapper) {
        mScrollPosition = mLayoutManager.findFirstVisibleItemPosition();
        if (getRecyclerView() != null) {
            View childView = getRecyclerView().getChildAt(0);
            mTopOffset = (childView == null)
                    ? 0 : (childView.getTop() - getRecyclerView().getPaddingTop());
        }
        mCurrentDir = fileWrapper;
        mQueueId = fileWrapper.getFileObject().lastModified();
        mShouldResetScroll = false;
        EonRepo.instance().loadFolderContents(mCurrentDir, mFolderNavItems);
        // Set after the load request, so closeSubDirectory treats the next back press as leaving
        // this folder.
        mIsInSubDirectory = true;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // A fresh manager is created on each call and stored, so scroll saving and restoring
        // always use the latest one.
        mLayoutManager = new LinearLayoutManager(getActivity());
        return mLayoutManager;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_folders;
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    protected boolean monitorRecyclerScrolling() {
        return true;
    }

    @Override
    public boolean handleMenuClick(int position, IconPowerMenuItem item) {
        // Items 15 (flat) and 16 (hierarchical) are premium features. Without premium, the
        // purchase screen opens and the click is still reported as handled.
        switch (item.getId()) {
            // default (flat) folder view
            case 15:
                if (!AppType.isPremium()) {
                    startActivity(new Intent(getContext(), PurchaseActivity.class));
                    return true;
                }

                AppSetting.setFolderViewType(0);
                updateView(true);
                return true;
            // hierarchical folder view
            case 16:

                if (!AppType.isPremium()) {
                    startActivity(new Intent(getContext(), PurchaseActivity.class));
                    return true;
                }

                AppSetting.setFolderViewType(1);
                updateView(false);
                return true;
        }
        return false;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFileOptionsHandler != null) {
            mFileOptionsHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getSortType() {
        // Folder contents keep the order in which they were loaded; no sort is applied.
        return SortDialogNew.SORT_NONE;
    }

    @Override
    public void didConfirmDelete(List<Integer> trackIds, int adapterPosition) {
        if (mFileOptionsHandler != null) {
            mFileOptionsHandler.deleteTracks(trackIds);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == SD_CARD_PERMISSION_REQUEST_CODE) {
            try {
                // If the picker cannot open, the exception becomes an error alert instead of a
                // crash.
                StorageUtils.openTreePicker(this);
            } catch (Exception e) {
                e.printStackTrace();
                showAlerter(getString(R.string.sd_card_permissions_failed_message),
                        R.drawable.ic_error_black_24dp);
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        if (requestCode == SD_CARD_PERMISSION_REQUEST_CODE) {
            showAlerter(getString(R.string.sd_card_permissions_denied_message),
                    R.drawable.ic_error_black_24dp);
        }
    }
}
