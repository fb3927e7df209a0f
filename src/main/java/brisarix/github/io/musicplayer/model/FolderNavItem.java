/*
 * Immutable pair of a directory's display name and its path; nothing here checks that the name
 * matches the last element of the path.
 */
package brisarix.github.io.musicplayer.model;

/**
 * One breadcrumb of the folder browser: a directory's name and its path.
 */
public class FolderNavItem {

    private final String mDirName;
    private final String mDirPath;

    public FolderNavItem(String dirName, String dirPath) {
        mDirName = dirName;
        mDirPath = dirPath;
    }

    public String getDirName() {
        return mDirName;
    }

    public String getDirPath() {
        return mDirPath;
    }
}
