/*
 * Records one stretch of playback: the start is fixed at construction, and setEnd fills in end and
 * duration together.
 */
package brisarix.github.io.musicplayer.model;

/**
 * Row of playback_session_table: one stretch of playback, from start to end in epoch millis.
 */
public class PlaybackSession {

    private final long start;
    private long end;
    private long duration;

    public PlaybackSession(long start) {
        this.start = start;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getDuration() {
        return duration;
    }

    public void setEnd(long end) {
        this.end = end;
        // The duration is derived, e.g. start 1000 and end 4500 give 3500.
        this.duration = end - start;
    }

    public boolean validate() {
        // Returns false until setEnd has been called with an end later than a positive start.
        return start > 0 && end > start && duration == end - start;
    }

    @Override
    public String toString() {
        return "start:" + start + " end:" + end + " duration:" + duration;
    }
}
