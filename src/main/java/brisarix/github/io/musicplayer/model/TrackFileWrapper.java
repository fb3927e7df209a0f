/*
 * Pairs a File, passed up to FileWrapper, with the Track it holds.
 */
package brisarix.github.io.musicplayer.model;

import java.io.File;

@SuppressWarnings("unused")
public class TrackFileWrapper extends FileWrapper {

    /**
     * Can be replaced after construction through setTrack.
     */
    private Track mTrack;

    public TrackFileWrapper(File file, Track track) {
        super(file);
        mTrack = track;
    }

    public Track getTrack() {
        return mTrack;
    }

    public void setTrack(Track track) {
        mTrack = track;
    }
}
