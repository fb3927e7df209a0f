// Stand-in for the MyID3 tag library (a local jar, not served): only the members this app calls.
package myid3.org.cmc.music.metadata;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** New tag values to write, as ID3v2 text frames by frame id; an empty value removes that frame. */
public class MusicMetadata {
    private final String mName;
    private final Map<String, String> mTextFrames = new LinkedHashMap<>();

    public MusicMetadata(String name) {
        mName = name;
    }

    public void setSongTitle(String title) {
        mTextFrames.put("TIT2", title == null ? "" : title);
    }

    public void setArtist(String artist) {
        mTextFrames.put("TPE1", artist == null ? "" : artist);
    }

    public void setAlbum(String album) {
        mTextFrames.put("TALB", album == null ? "" : album);
    }

    public void setYear(String year) {
        if (year != null && !year.isEmpty() && !year.equals("0")) {
            mTextFrames.put("TYER", year);
        }
    }

    public void setTrackNumber(int trackNumber) {
        mTextFrames.put("TRCK", trackNumber > 0 ? String.valueOf(trackNumber) : "");
    }

    public Map<String, String> getTextFrames() {
        return Collections.unmodifiableMap(mTextFrames);
    }

    @Override
    public String toString() {
        return mName + mTextFrames;
    }
}
