/*
 * Pairs a track with its lyrics and a loading flag for a lyrics view.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import brisarix.github.io.musicplayer.lyrics.TrackLyrics;
import brisarix.github.io.musicplayer.model.Track;

public class LyricsLoadResult {

    private Track mTrack;

    private TrackLyrics mTrackLyrics;

    private boolean mIsLoading;

    public LyricsLoadResult(Track track) {
        mTrack = track;
    }

    public Track getTrack() {
        return mTrack;
    }

    /**
     * True only when lyrics are set and the given track has the same id as the stored one; e.g.
     * stored id 7 with lyrics and argument id 7 gives true, while argument id 8 or null lyrics
     * gives false.
     */
    public boolean isUpdated(Track track) {
        return null != track && null != mTrack && null != mTrackLyrics && track.getId() == mTrack.getId();
    }

    public TrackLyrics getTrackLyrics() {
        return mTrackLyrics;
    }

    public void setTrackLyrics(TrackLyrics mTrackLyrics) {
        this.mTrackLyrics = mTrackLyrics;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void setLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

}
