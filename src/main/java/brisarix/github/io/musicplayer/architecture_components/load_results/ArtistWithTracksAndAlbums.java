/*
 * Plain holder of four public final references set once in the constructor: the artist, a mixed
 * dataSet and the separate track and album lists. Nothing is copied or checked for null.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Track;

/**
 * An artist with the mixed list shown on its screen and the tracks and albums it was built from.
 */
public class ArtistWithTracksAndAlbums {

    public final Artist artist;

    /**
     * Typed as Object so that items of different kinds can sit together in one list.
     */
    public final List<Object> dataSet;

    public final List<Track> tracks;

    public final List<Album> albums;

    public ArtistWithTracksAndAlbums(Artist artist, List<Object> dataSet, List<Track> tracks,
                                     List<Album> albums) {
        this.artist = artist;
        this.dataSet = dataSet;
        this.tracks = tracks;
        this.albums = albums;
    }

}
