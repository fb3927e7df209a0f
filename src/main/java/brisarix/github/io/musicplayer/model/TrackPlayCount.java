/*
 * Holds one play-count record for a track; the id and timestamp are fixed at construction, and
 * setPlayCount is the only way to change a value afterwards, so the count can be updated on the
 * same object. toString gives a one-line form for logging.
 */
package brisarix.github.io.musicplayer.model;

/**
 * Row of tracks_play_count_table: a track's play count and when it was last played.
 */
public class TrackPlayCount {

    private int trackId;
    private int playCount;
    private long timeStamp;

    public TrackPlayCount(int trackId, int playCount, long timeStamp) {
        this.trackId = trackId;
        this.playCount = playCount;
        this.timeStamp = timeStamp;
    }

    public int getTrackId() {
        return trackId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public String toString() {
        return "trackId:" + trackId + " playCount:" + playCount + " timeStamp:" + timeStamp;
    }
}
