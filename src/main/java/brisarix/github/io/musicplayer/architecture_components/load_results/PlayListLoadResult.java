/*
 * Carries the tracks loaded for one playlist id together with a reload flag that starts false; id,
 * list and flag can all be replaced later, and the list is kept as passed.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.Track;

public class PlayListLoadResult {

    private long playListId;

    private List<Track> tracks;

    private boolean mNeedsReload;

    public PlayListLoadResult(long playListId, List<Track> tracks) {
        this.playListId = playListId;
        this.tracks = tracks;
    }

    public long getPlayListId() {
        return playListId;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    /**
     * Only setNeedsReload turns this on; the constructor never does.
     */
    public boolean needsReload() {
        return mNeedsReload;
    }

    public void setNeedsReload(boolean needsReload) {
        mNeedsReload = needsReload;
    }

}
