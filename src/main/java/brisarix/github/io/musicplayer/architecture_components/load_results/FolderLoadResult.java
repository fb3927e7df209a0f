/*
 * Holds one directory listing: the directory is set at construction, while its entries, navigation
 * items and root flag are filled in afterwards by setters.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.FolderNavItem;

public class FolderLoadResult {

    private List<FileWrapper> mItems;

    private List<FolderNavItem> mNavItems;

    private FileWrapper mDir;

    /**
     * False until setRootDirectory is called.
     */
    private boolean mIsRootDirectory;

    public FolderLoadResult(FileWrapper dir) {
        mDir = dir;
    }

    public FileWrapper getDir() {
        return mDir;
    }

    /**
     * Items stay null until set, so getItems may return null.
     */
    public void setItems(List<FileWrapper> items) {
        mItems = items;
    }

    public List<FileWrapper> getItems() {
        return mItems;
    }

    public void setNavItems(List<FolderNavItem> mNavItems) {
        this.mNavItems = mNavItems;
    }

    public List<FolderNavItem> getNavItems() {
        return mNavItems;
    }

    public boolean isRootDirectory() {
        return mIsRootDirectory;
    }

    public void setRootDirectory(boolean mIsRootDirectory) {
        this.mIsRootDirectory = mIsRootDirectory;
    }

    @Override
    public String toString() {
        // Prints "null" rather than a size when items were never set, e.g. "Folder Items=3
        // isRootDir=false".
        return "Folder Items=" + (null != mItems ? mItems.size() : "null") + " isRootDir=" + mIsRootDirectory;
    }

}
