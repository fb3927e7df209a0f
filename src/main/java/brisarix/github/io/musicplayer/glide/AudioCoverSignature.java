/*
 * Gives Glide a cover-image cache key built from a file path and its last-modified time. Callers
 * call refresh to pick up the file's current time. equals and hashCode use the same two fields, so
 * the in-memory key matches the disk-cache digest.
 */
package brisarix.github.io.musicplayer.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.io.File;
import java.security.MessageDigest;

/**
 * Cache key of an audio file's cover: its path and the time the file last changed.
 */
public class AudioCoverSignature implements Key {
    private final String mPath;
    /**
     * Stays 0 until refresh is called; File.lastModified also gives 0 for a missing file.
     */
    private long mLastModified;

    public AudioCoverSignature(String path) {
        mPath = path;
    }

    /**
     * Reads the file's change time again, so an edited file gets a new key.
     */
    public void refresh() {
        mLastModified = new File(mPath).lastModified();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The digest input is path, "@", time, for example /music/a.mp3@1000, so a change to
        // either part gives a new disk key.
        messageDigest.update((mPath + "@" + mLastModified).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioCoverSignature)) {
            return false;
        }
        AudioCoverSignature other = (AudioCoverSignature) o;
        // String.valueOf turns a null path into "null", so two signatures with null paths and
        // equal times compare equal rather than throwing.
        return mLastModified == other.mLastModified && String.valueOf(mPath).equals(String.valueOf(other.mPath));
    }

    @Override
    public int hashCode() {
        return 31 * String.valueOf(mPath).hashCode() + Long.hashCode(mLastModified);
    }
}
