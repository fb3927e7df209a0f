// Stand-in for the MyID3 tag library (a local jar, not served): only the members this app calls.
package myid3.org.cmc.music.metadata;

import java.util.Collections;
import java.util.List;

/** The frames of a file's existing ID3v2 tag (each a whole frame, header and body) and the tag's major version. */
public class MusicMetadataSet {
    private final int mVersion;
    private final List<byte[]> mFrames;

    public MusicMetadataSet(int version, List<byte[]> frames) {
        mVersion = version;
        mFrames = Collections.unmodifiableList(frames);
    }

    public int getVersion() {
        return mVersion;
    }

    public List<byte[]> getFrames() {
        return mFrames;
    }
}
