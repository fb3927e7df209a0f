/*
 * Finds storage roots and maps files on removable SD cards to Storage Access Framework documents.
 * getExtSdCardFolder, fed by getExtSdCardPaths from the app's external files dirs, decides whether
 * a path lies on a removable volume, and getDocumentFile, getSAFDocument and isSAFRequired build
 * on that test. getDocumentFile walks a given tree and creates missing parts, while getSAFDocument
 * only looks up existing parts under the tree Uri that AppSetting holds for the path.
 * openTreePicker starts the tree grant, and getFileStorageOptions and getStorageSize feed storage
 * choice displays.
 */
package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.StorageItem;

/**
 * This class contains common functions to check and get the SDcard storage paths for different devices
 */
public class StorageUtils {

    /**
     * Returns the primary external storage and any secondary storages listed in SECONDARY_STORAGE
     */
    public static Map<String, File> getAllStorageLocations() {
        Map<String, File> map = new HashMap<>(10);

        try {
            map.put("sdCard", Environment.getExternalStorageDirectory());

            // SECONDARY_STORAGE holds colon-separated paths, each added as one map entry.
            String exSdCardPath = System.getenv("SECONDARY_STORAGE");
            if (!TextUtils.isEmpty(exSdCardPath)) {
                String[] paths = exSdCardPath.split(":");
                for (int i = 0; i < paths.length; i++) {
                    String path = paths[i];
                    // The first entry is keyed "externalSdCard" because its format string has no
                    // placeholder; later ones get the index, as in "externalSdCard_1" and
                    // "externalSdCard_2".
                    map.put("externalSdCard" + String.format((i == 0?"" : "_%d"), i), new File(path));
                }
            }

        } catch (Exception e) {
            // On an exception the map keeps whatever entries were already added.
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Resolve a file on the external SD card to a DocumentFile inside the given tree Uri,
     * creating missing directories and the file itself
     */
    public static DocumentFile getDocumentFile(final Context context, final Uri treeUri, final File file) {
        String baseFolder = getExtSdCardFolder(context, file);

        Logger.d("getDocumentFile", "baseFolder=" + baseFolder);

        if (baseFolder == null)
            return null;

        String relativePath = null;
        try {
            // The extra 1 drops the slash after the root, so root /storage/card and file
            // /storage/card/Music/a.mp3 give "Music/a.mp3".
            relativePath = file.getCanonicalPath().substring(baseFolder.length() + 1);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // start with root of SD card and then parse through document tree.
        if(treeUri == null)
            return null;
        try {
            // Parts are matched from the tree's top, so the walk assumes treeUri is the card root.
            DocumentFile document = DocumentFile.fromTreeUri(context, treeUri);
            if(document != null) {
                String[] parts = relativePath.split("\\/");
                for (int i = 0; i < parts.length; i++) {
                    DocumentFile nextDocument = document.findFile(parts[i]);
                    if (nextDocument == null) {
                        // Missing parts before the last become directories, and the last becomes a
                        // file with MIME type "image".
                        if (i < parts.length - 1) {
                            nextDocument = document.createDirectory(parts[i]);
                        } else {
                            nextDocument = document.createFile("image", parts[i]);
                        }
                    }
                    document = nextDocument;
                }
                return document;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the user for the SD card's tree; the answer reaches the fragment's onActivityResult under 664
     */
    public static void openTreePicker(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 664);
    }

    /**
     * True when the track lies on a removable SD card, where files change only through the saved tree
     */
    public static boolean isSAFRequired(Track track) {
        // Uses the application-wide Eon.instance as context, so callers need no Context of their
        // own.
        return getExtSdCardFolder(Eon.instance, new File(track.getFilePath())) != null;
    }

    /**
     * The document of an existing file: on the SD card found (never created) under the saved tree, else the file itself
     */
    public static DocumentFile getSAFDocument(Context context, String path) {
        File file = new File(path);
        String baseFolder = getExtSdCardFolder(context, file);
        // Files outside any removable card are wrapped directly and need no tree grant.
        if (baseFolder == null)
            return DocumentFile.fromFile(file);
        String treeUriString = AppSetting.getSAFTreeUri(path);
        // Without a saved grant for this path no document can be reached.
        if (treeUriString == null)
            return null;
        try {
            Uri treeUri = Uri.parse(treeUriString);
            String treeId = DocumentsContract.getTreeDocumentId(treeUri);
            // A tree id has the form volume:folder, and the text after the first colon is the
            // granted folder relative to the card root, empty when the whole card was granted. For
            // example, "card:Music" gives "Music".
            String treePath = treeId.substring(treeId.indexOf(':') + 1);
            String relativePath = file.getCanonicalPath().substring(baseFolder.length() + 1);
            if (!treePath.isEmpty()) {
                // A file outside the granted folder cannot be reached, so null; inside it,
                // "Music/a.mp3" is cut to "a.mp3".
                if (!relativePath.startsWith(treePath + "/"))
                    return null;
                relativePath = relativePath.substring(treePath.length() + 1);
            }
            DocumentFile document = DocumentFile.fromTreeUri(context, treeUri);
            for (String part : relativePath.split("/")) {
                // A missing directory on the way makes findFile return null, which ends the walk
                // here.
                if (document == null)
                    return null;
                document = document.findFile(part);
            }
            return document;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null whenever getSAFDocument finds no document.
     */
    public static Uri getSAFDocumentUri(Context context, String path) {
        DocumentFile document = getSAFDocument(context, path);
        return document != null ? document.getUri() : null;
    }

    /**
     * Get the external SD card root that contains the given file, or null
     */
    public static String getExtSdCardFolder(final Context context, final File file) {
        String[] extSdPaths = getExtSdCardPaths(context);
        Logger.d("getExtSdCardFolder", "extSdPaths=" + Arrays.toString(extSdPaths));
        try {
            for (String path : extSdPaths) {
                // This is a plain prefix test on canonical paths, and the first matching root
                // wins.
                if (file.getCanonicalPath().startsWith(path)) {
                    return path;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Return the external file dir without the string "Android/data/...."
     */
    private static String[] getExtSdCardPaths(Context context) {
        List<String> paths = new ArrayList<>();
        // The dirs include one entry per volume, null for unavailable ones, and the primary one is
        // skipped by the equals check, so only secondary volumes remain.
        for (File file : context.getExternalFilesDirs("emulated")) {
            if (file != null && !file.equals(context.getExternalFilesDir("emulated"))) {
                // Cutting at "/Android/data" leaves the volume root, for example /storage/card
                // from /storage/card/Android/data/pkg/files/emulated.
                int index = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (index < 0) {
                    Log.w("StorageAccessAPI", "Unexpected external file dir: " + file.getAbsolutePath());
                } else {
                    String path = file.getAbsolutePath().substring(0, index);
                    try {
                        // Canonical form matches the canonical file paths compared in
                        // getExtSdCardFolder; on failure the absolute form is kept.
                        path = new File(path).getCanonicalPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    paths.add(path);
                }
            }
        }
        return paths.toArray(new String[paths.size()]);
    }

    /*
    This method returns a list of possible storage path
     */
    public static List<StorageItem> getFileStorageOptions(Context context, boolean resolveRootOfInnerStorage) {
        List<StorageItem> storageItems = new ArrayList<>();

        try {
            // One app files dir per mounted volume, each on a different storage.
            File[] dirs = ContextCompat.getExternalFilesDirs(context, null);

            for(File dir: dirs){
                Logger.d("getFileStorageOptions", "dir=" + dir.getAbsolutePath());

                // Only existing directories become options.
                if(dir.isDirectory()){
                    StorageItem item = new StorageItem();

                    // With resolveRootOfInnerStorage the shown path is the volume's mount root
                    // instead of the app's own dir.
                    if(resolveRootOfInnerStorage)
                        item.setPath(getRootOfInnerSdCardFolder(dir));
                    else
                        item.setPath(dir.getAbsolutePath());

                    item.setCanonicalPath(dir.getCanonicalPath());
                    item.setFreeSpace(dir.getFreeSpace());
                    // Writability is always reported false here.
                    item.setCanWrite(false);

                    storageItems.add(item);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return storageItems;
    }

    /**
     * Climbs parents while their total space equals the starting dir's, so it stops at the last
     * directory on the same volume, such as the mount point above an app's files dir.
     */
    private static String getRootOfInnerSdCardFolder(File file) {
        if (file == null)
            return null;
        final long totalSpace = file.getTotalSpace();
        while (true) {
            final File parentFile = file.getParentFile();
            // A null parent means the filesystem root was reached.
            if (parentFile == null || parentFile.getTotalSpace() != totalSpace){
                return file.getAbsolutePath();
            }
            file = parentFile;
        }
    }

    /**
     * Human readable string for storage size
     */
    public static String getStorageSize(long bytes) {
        // Zero or negative sizes give "0" without a unit, and this also keeps log10 away from
        // non-positive input.
        if(bytes <= 0)
            return "0";

        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        // digitGroups is the whole part of log base 1024 of bytes; for 1,572,864 that is 2, giving
        // 1572864 / 1024² = 1.5 and "1.5 MB" with one decimal at most.
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
