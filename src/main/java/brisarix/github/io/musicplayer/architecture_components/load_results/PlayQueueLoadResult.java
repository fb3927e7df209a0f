/*
 * Holds a play queue's tracks with two flags telling the consumer whether to rebuild everything
 * and whether to refresh now-playing.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.Track;

public class PlayQueueLoadResult {

    private List<Track> mTracks;

    private boolean mNeedsCompleteReload;

    private boolean mForceUpdateNowPlaying;

    /**
     * The forceReloadNowPlaying argument feeds mForceUpdateNowPlaying; only that flag can change
     * later, while the tracks and the complete-reload flag stay as constructed.
     */
    public PlayQueueLoadResult(List<Track> tracks, boolean needsCompleteReload, boolean forceReloadNowPlaying) {
        mTracks = tracks;
        mNeedsCompleteReload = needsCompleteReload;
        mForceUpdateNowPlaying = forceReloadNowPlaying;
    }

    public boolean needsCompleteReload() {
        return mNeedsCompleteReload;
    }

    public boolean forceUpdateNowPlaying() {
        return mForceUpdateNowPlaying;
    }

    public void setForceUpdateNowPlaying(boolean forceUpdateNowPlaying) {
        mForceUpdateNowPlaying = forceUpdateNowPlaying;
    }

    public List<Track> getTracks() {
        return mTracks;
    }

}
