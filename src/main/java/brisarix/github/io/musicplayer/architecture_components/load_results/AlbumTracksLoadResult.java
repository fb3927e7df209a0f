/*
 * Holder whose two final fields are set once in the constructor. The track list is stored by
 * reference, not copied, so later changes made to that list are visible through getTracks.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.Track;

/**
 * Pairs an album id with its tracks. The tracks are stored as passed and may be null.
 */
public class AlbumTracksLoadResult {

    private final long mAlbumId;

    private final List<Track> mTracks;

    public AlbumTracksLoadResult(long albumId, List<Track> tracks) {
        mAlbumId = albumId;
        mTracks = tracks;
    }

    public long getAlbumId() {
        return mAlbumId;
    }

    public List<Track> getTracks() {
        return mTracks;
    }

}
