/*
 * Holds an artist id and a play count; the id is fixed at construction, while the count can be
 * replaced through setPlayCount, and toString prints both for log lines.
 */
package brisarix.github.io.musicplayer.model;

/**
 * Row of artist_play_count_table: how often an artist's tracks were played.
 */
public class ArtistPlayCount {

    private long artistId;
    private int playCount;

    public ArtistPlayCount(long artistId, int playCount) {
        this.artistId = artistId;
        this.playCount = playCount;
    }

    public long getArtistId() {
        return artistId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public String toString() {
        return "artistId:" + artistId + " playCount:" + playCount;
    }
}
