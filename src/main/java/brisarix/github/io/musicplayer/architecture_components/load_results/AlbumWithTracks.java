/*
 * Carries the Album alongside its tracks and passes album.id up as the stored album id, so the
 * album must not be null.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Track;

/**
 * An album together with its tracks, as loaded for the album screen.
 */
public class AlbumWithTracks extends AlbumTracksLoadResult {

    public final Album album;

    public AlbumWithTracks(Album album, List<Track> tracks) {
        super(album.id, tracks);
        this.album = album;
    }

    /**
     * True when the requested id differs from the held album's id. Example: a held album with id 7
     * and a requested id of 9 gives true.
     */
    public boolean needsReload(long albumId) {
        return album.id != albumId;
    }

}
