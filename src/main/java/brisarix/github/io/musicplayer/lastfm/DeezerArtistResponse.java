/*
 * Gson fills the public fields straight from Deezer's JSON; artists stays null when the reply has
 * no data array.
 */
package brisarix.github.io.musicplayer.lastfm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Deezer /search/artist answer: the matching artists, best match first.
 */
public class DeezerArtistResponse {
    @SerializedName("data")
    public List<DeezerArtist> artists;

    public static class DeezerArtist {
        @SerializedName("name")
        public String name;

        @SerializedName("picture")
        public String picture;

        @SerializedName("picture_medium")
        public String pictureMedium;

        @SerializedName("picture_big")
        public String pictureBig;

        @SerializedName("picture_xl")
        public String pictureXl;

        /**
         * The largest picture Deezer gives for the artist, or null when it has none.
         */
        public String getCoverUrl() {
            // Tries the sizes from largest to smallest and skips null or empty strings; e.g. with
            // only picture_medium and picture set, picture_medium wins.
            for (String url : new String[]{pictureXl, pictureBig, pictureMedium, picture}) {
                if (url != null && !url.isEmpty()) {
                    return url;
                }
            }
            return null;
        }
    }
}
