/*
 * Carries the tracks loaded for one genre id, plus a reload flag that starts false and only
 * changes through setNeedsReload; the id and list can also be replaced after construction, and the
 * list reference is kept as passed.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.Track;

public class GenreTracksLoadResult {

    private long id;

    private List<Track> tracks;

    private boolean mNeedsReload;

    public GenreTracksLoadResult(long id, List<Track> tracks) {
        this.id = id;
        this.tracks = tracks;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public boolean needsReload() {
        return mNeedsReload;
    }

    public void setNeedsReload(boolean needsReload) {
        mNeedsReload = needsReload;
    }

}
