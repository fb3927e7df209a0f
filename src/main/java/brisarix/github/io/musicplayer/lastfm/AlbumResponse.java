/*
 * Gson maps the top-level "album" object of the JSON reply onto album, and ignores every other
 * top-level field.
 */
package brisarix.github.io.musicplayer.lastfm;

import com.google.gson.annotations.SerializedName;

/**
 * Last.fm album.getinfo answer; the album is null when Last.fm answers with an error.
 */
public class AlbumResponse {
    @SerializedName("album")
    private LastFMEntity album;

    public LastFMEntity getAlbum() {
        return album;
    }
}
