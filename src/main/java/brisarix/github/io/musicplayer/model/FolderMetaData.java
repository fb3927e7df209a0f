/*
 * Immutable summary of one folder: its name and path, how many audio files it holds, their total
 * size and the folder's own size. All values are stored exactly as passed, with no checks between
 * them.
 */
package brisarix.github.io.musicplayer.model;

/**
 * A folder's name, path, audio file count and sizes in bytes.
 */
public class FolderMetaData {

    private final String mName;
    private final String mPath;
    private final int mAudioFilesCount;
    private final long mAudioFilesSize;
    private final long mSize;

    public FolderMetaData(String name, String path, int audioFilesCount, long audioFilesSize, long size) {
        mName = name;
        mPath = path;
        mAudioFilesCount = audioFilesCount;
        mAudioFilesSize = audioFilesSize;
        mSize = size;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public int getAudioFilesCount() {
        return mAudioFilesCount;
    }

    public long getAudioFilesSize() {
        return mAudioFilesSize;
    }

    public long getSize() {
        return mSize;
    }
}
