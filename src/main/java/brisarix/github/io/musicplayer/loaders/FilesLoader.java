/*
 * Builds the listings for the folder browser and the breadcrumb trail for each listing. The view
 * mode is read once from AppSetting in the constructor. In hierarchical mode, the root shows the
 * storage roots, and folder views list subfolders plus audio files while the trail grows and
 * shrinks like a path. In flat mode, the root shows every folder that holds MediaStore tracks
 * longer than the duration filter, folder views list only audio files, and the trail is reset to
 * the root plus the current folder. Listings are sorted with one shared comparator. Exceptions are
 * printed, and whatever was collected up to that point is returned.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.load_results.FolderLoadResult;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.FolderNavItem;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.StorageItem;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.util.StorageUtils;

public class FilesLoader {
    private static final String TAG = FilesLoader.class.getSimpleName();

    private final boolean mIsHierarchicalView;

    /**
     * Directories sort before files, and two entries of the same kind compare by name ignoring
     * case. For example, folder "b", file "A.mp3" and folder "a" sort as "a", "b", "A.mp3".
     */
    private final Comparator<FileWrapper> mFolderItemComparator = new Comparator<FileWrapper>() {
        @Override
        public int compare(FileWrapper fileWrapper1, FileWrapper fileWrapper2) {
            if (fileWrapper1.getFileObject().isDirectory()
                    && !fileWrapper2.getFileObject().isDirectory()) {
                return -1;
            } else if (!fileWrapper1.getFileObject().isDirectory()
                    && fileWrapper2.getFileObject().isDirectory()) {
                return 1;
            }

            return fileWrapper1.getName().compareToIgnoreCase(
                    fileWrapper2.getName());
        }
    };

    /**
     * The mode is fixed for the life of the instance, so a changed folder-view setting only takes
     * effect in a new FilesLoader.
     */
    public FilesLoader() {
        // Folder view type 1 is the hierarchical view
        mIsHierarchicalView = AppSetting.getFolderViewType() == 1;
    }

    public FolderLoadResult getRootDirectories() {
        // The root result wraps FileWrapper.ROOT and carries a single nav item whose name and path
        // are both the localized root label.
        FolderLoadResult loadResult = new FolderLoadResult(FileWrapper.ROOT);
        loadResult.setRootDirectory(true);
        List<FileWrapper> folderedFiles = new ArrayList<>();
        List<FolderNavItem> navItems = new ArrayList<>();
        try {
            if (mIsHierarchicalView) {
                // Primary external storage always comes first. Of the storage options list, only
                // the entry at index 1 is added, and only when there is more than one option.
                File sdcard = Environment.getExternalStorageDirectory();
                folderedFiles.add(new FileWrapper(sdcard));
                List<StorageItem> storageItemList = StorageUtils.getFileStorageOptions(Eon.instance, true);
                if (storageItemList.size() > 1) {
                    folderedFiles.add(new FileWrapper(new File(storageItemList.get(1).getPath())));
                }
            } else {
                folderedFiles.addAll(getAudioFilesList());
            }
            navItems.add(new FolderNavItem(
                    Eon.instance.getString(R.string.root_dir),
                    Eon.instance.getString(R.string.root_dir))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadResult.setItems(folderedFiles);
        loadResult.setNavItems(navItems);
        return loadResult;
    }

    /**
     * Queries MediaStore for tracks longer than the duration filter and turns each track's path
     * into its parent directory, keeping one entry per distinct directory, sorted by name.
     */
    private List<FileWrapper> getAudioFilesList() {
        List<FileWrapper> items = new ArrayList<>();
        Map<String, File> seenDirs = new HashMap<>();
        try {
            Cursor cursor = Eon.instance.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    Track.ALL,
                    "duration > " + AppSetting.getDurationFilterTime(),
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
                    // Inside do-while, continue jumps to the loop condition, so moveToNext still
                    // advances past a row with a null path.
                    if (path == null) {
                        continue;
                    }
                    // Cuts at the last slash, for example "/storage/emulated/0/Music/a.mp3"
                    // becomes "/storage/emulated/0/Music". A path without a slash makes
                    // lastIndexOf return -1, substring throws, and the catch below returns the
                    // folders found so far, unsorted.
                    String dirPath = path.substring(0, path.lastIndexOf("/"));
                    // The map serves as a seen-set keyed by the directory string, so only the
                    // first track in each folder adds an entry.
                    if (!seenDirs.containsKey(dirPath)) {
                        File dir = new File(dirPath);
                        seenDirs.put(dirPath, dir);
                        items.add(new FileWrapper(dir));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            // Every entry here is a directory, so the order is purely by name ignoring case.
            Collections.sort(items, mFolderItemComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Lists one folder and updates the breadcrumb trail. A non-null navItems list is changed in
     * place and also set on the result.
     */
    public FolderLoadResult getContentsOfFolder(File file, List<FolderNavItem> navItems) {
        FolderLoadResult loadResult = new FolderLoadResult(new FileWrapper(file));
        loadResult.setRootDirectory(false);

        List<FileWrapper> filesList = new ArrayList<>();
        if (navItems == null) {
            navItems = new ArrayList<>();
        }
        try {
            File[] files = file.listFiles();
            if (files != null) {
                for (File innerFile : files) {
                    // Files are kept only if FileUtils.isAudioFile accepts them. Subfolders are
                    // kept only in hierarchical mode, so flat mode shows a folder's audio files
                    // alone.
                    if (!innerFile.isDirectory()) {
                        if (FileUtils.isAudioFile(innerFile)) {
                            filesList.add(new FileWrapper(innerFile));
                        }
                    } else if (mIsHierarchicalView) {
                        filesList.add(new FileWrapper(innerFile));
                    }
                }
                Collections.sort(filesList, mFolderItemComparator);
            }

            // The current folder is appended, then the trail is cut after the first entry whose
            // path equals it. For example, [root, Music, Rock] opening Music becomes [root, Music,
            // Rock, Music], the match is at index 1, and indices 2 and 3 are removed, giving
            // [root, Music].
            if (mIsHierarchicalView) {
                navItems.add(new FolderNavItem(file.getName(), file.getAbsolutePath()));
                // By default the cut keeps everything up to the item just appended, which is used
                // when no earlier entry has this path.
                int toIndex = 0;
                if (navItems.size() > 0) {
                    toIndex = navItems.size() - 1;
                }
                for (int i = 0; i < navItems.size(); i++) {
                    FolderNavItem item = navItems.get(i);
                    if (item.getDirPath() != null
                            && item.getDirPath().equals(file.getAbsolutePath())) {
                        toIndex = navItems.indexOf(item);
                        break;
                    }
                }

                List<FolderNavItem> navItemsToRemove = new ArrayList<>();
                for (int i = toIndex + 1; i < navItems.size(); i++) {
                    navItemsToRemove.add(navItems.get(i));
                }
                navItems.removeAll(navItemsToRemove);
            } else {
                // Flat mode always ends with exactly two entries: the root label and the current
                // folder.
                if (navItems.size() > 0) {
                    navItems.clear();
                }
                navItems.add(new FolderNavItem(
                        Eon.instance.getString(R.string.root_dir),
                        Eon.instance.getString(R.string.root_dir))
                );
                navItems.add(new FolderNavItem(file.getName(), file.getAbsolutePath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadResult.setItems(filesList);
        loadResult.setNavItems(navItems);
        return loadResult;
    }

    /**
     * Applies the same filtering and sort as the overload above, without touching nav items. A
     * null from listFiles (not a directory or not readable) yields an empty list.
     */
    public List<FileWrapper> getContentsOfFolder(File file) {
        List<FileWrapper> filesList = new ArrayList<>();
        try {
            File[] files = file.listFiles();
            if (files != null) {
                Log.d(TAG, file.getAbsolutePath() + " has " + files.length + " files");
                for (File innerFile : files) {
                    if (!innerFile.isDirectory()) {
                        if (FileUtils.isAudioFile(innerFile)) {
                            filesList.add(new FileWrapper(innerFile));
                        }
                    } else if (mIsHierarchicalView) {
                        filesList.add(new FileWrapper(innerFile));
                    }
                }
                Collections.sort(filesList, mFolderItemComparator);
            } else {
                Log.d(TAG, file.getAbsolutePath() + " has no files");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filesList;
    }
}
