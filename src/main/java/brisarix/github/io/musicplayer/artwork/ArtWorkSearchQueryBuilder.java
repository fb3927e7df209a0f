/*
 * Builds Audioscrobbler web service URLs that request artist or album info by name. It escapes
 * spaces and parentheses as %20 and removes slashes, and returns null when the artist is null or
 * the literal "<unknown>".
 */
package brisarix.github.io.musicplayer.artwork;

public class ArtWorkSearchQueryBuilder {

    /**
     * Example: "AC/DC (Live)" becomes ACDC%20%20Live%20, because the space turns into %20, the
     * slash is removed, and each parenthesis becomes %20.
     */
    public static String buildArtistQuery(String artistName) {
        return artistName != null && !artistName.equals("<unknown>") ?
                "https://ws.audioscrobbler.com/2.0/?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&artist="
                        + artistName.trim()
                        .replace(" ", "%20")
                        .replace("/", "")
                        .replace("(", "%20")
                        .replace(")", "%20") :
                null;
    }

    /**
     * Example: album "Abbey Road" by "The Beatles" gives album=Abbey%20Road&artist=The%20Beatles.
     */
    public static String buildAlbumQuery(String albumName, String artistName) {
        String query = null;
        if (artistName != null && !artistName.equals("<unknown>")) {

            String artist = artistName.trim()
                    .replace(" ", "%20")
                    .replace("/", "")
                    .replace("(", "%20")
                    .replace(")", "%20");

            query = "https://ws.audioscrobbler.com/2.0/?method=album.getinfo&api_key=YOUR_LASTFM_API_KEY&album="
                    + albumName.trim()
                    .replace(" ", "%20")
                    .replace("/", "")
                    .replace("(", "%20")
                    .replace(")", "%20")
                    + "&artist="
                    + artist;

        }
        return query;
    }
}
