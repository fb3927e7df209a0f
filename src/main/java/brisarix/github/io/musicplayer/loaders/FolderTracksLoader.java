/*
 * Loads the tracks whose path contains any of the given files' paths, listing exact path matches
 * first. getSelection builds both the WHERE clause and the sort order and stores the latter, which
 * getSortOrder returns; createBaseCursor asks for the selection before the sort order, so the
 * custom order is ready when it is read.
 */
package brisarix.github.io.musicplayer.loaders;

import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.util.Logger;

public class FolderTracksLoader extends TracksLoader {

    private static final String TAG = FolderTracksLoader.class.getSimpleName();

    private List<FileWrapper> mFileWrappers;
    private String mSortOrder;

    public FolderTracksLoader(List<FileWrapper> fileWrappers) {
        mFileWrappers = fileWrappers;
        Logger.d(TAG, "mSelectedPaths=" + mFileWrappers);
    }

    @Override
    protected String getFilteredSelection() {
        // The folder-filter setting changes nothing here: both branches use the path selection.
        return getSelection();
    }

    @Override
    protected String getSelection() {

        StringBuilder pathsToLookFor = new StringBuilder();
        StringBuilder mSortOrderBuilder = new StringBuilder();

        if (mFileWrappers != null) {

            for (int i = 0; i < mFileWrappers.size(); i++) {
                String path = mFileWrappers.get(i).getFileObject().getAbsolutePath();
                final String sanitized = path.replaceAll("'", "''");
                Logger.d(TAG, "Final path=" + sanitized);
                // For paths /a and /b the selection is DATA LIKE '%/a%' OR DATA LIKE '%/b%', and
                // the sort is DATA='/a' DESC, DATA='/b' DESC, so a row equal to /a sorts first. A
                // null list leaves both strings empty.
                pathsToLookFor.append(MediaStore.Audio.Media.DATA + " LIKE '%" + sanitized + "%' ");
                mSortOrderBuilder.append(MediaStore.Audio.Media.DATA + "='" + sanitized + "'" + " DESC");
                if (i + 1 != mFileWrappers.size()) {
                    pathsToLookFor.append(" OR ");
                    mSortOrderBuilder.append(", ");
                }
            }
        }

        mSortOrder = mSortOrderBuilder.toString();

        return pathsToLookFor.toString();
    }

    @Override
    protected String getSortOrder() {
        // Null only until getSelection has run; after that even an empty string is returned in
        // place of the inherited order.
        if (mSortOrder != null) {
            Logger.d(TAG, "mSortOrder=" + mSortOrder);
            return mSortOrder;
        }
        return super.getSortOrder();
    }


}
