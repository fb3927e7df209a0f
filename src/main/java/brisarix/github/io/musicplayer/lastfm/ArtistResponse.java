/*
 * Gson maps the top-level "artist" object of the JSON reply onto artist, and ignores every other
 * top-level field.
 */
package brisarix.github.io.musicplayer.lastfm;

import com.google.gson.annotations.SerializedName;

/**
 * Last.fm artist.getinfo answer; the artist is null when Last.fm answers with an error.
 */
public class ArtistResponse {
    @SerializedName("artist")
    private LastFMEntity artist;

    public LastFMEntity getArtist() {
        return artist;
    }
}
