/*
 * Plain mutable holder for one storage location: its path as given, its canonical form, its free
 * space and whether it can be written. Fields start as null, zero and false until the setters fill
 * them.
 */
package brisarix.github.io.musicplayer.preferences.core;

public class StorageItem {

    private String path;
    private String canonicalPath;
    private long freeSpace;
    private boolean canWrite;

    public boolean canWrite() {
        return canWrite;
    }

    public String getCanonicalPath() {
        return canonicalPath;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public String getPath() {
        return path;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public void setCanonicalPath(String canonicalPath) {
        this.canonicalPath = canonicalPath;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
