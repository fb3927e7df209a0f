/*
 * Wraps a java.io.File for the folder browser; the absolute path serves as both its key and its
 * toString.
 */
package brisarix.github.io.musicplayer.model;

import java.io.File;

/**
 * A file or folder shown in the folder browser, keyed by its absolute path.
 */
public class FileWrapper extends BaseObject {

    /**
     * Shared wrapper for the filesystem root.
     */
    public static final FileWrapper ROOT = new FileWrapper(new File("/"));

    private final File mFile;

    public FileWrapper(File file) {
        super(new Key(file.getAbsolutePath()));
        mFile = file;
    }

    public File getFileObject() {
        return mFile;
    }

    public String getName() {
        // The root has an empty name, so it falls back to its absolute path; e.g. ROOT shows as
        // "/".
        return mFile.getName().isEmpty() ? mFile.getAbsolutePath() : mFile.getName();
    }

    @Override
    public String toString() {
        return mFile.getAbsolutePath();
    }
}
