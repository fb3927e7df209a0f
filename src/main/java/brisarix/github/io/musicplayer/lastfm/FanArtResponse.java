/*
 * Gson maps a JSON object's name and artistthumb array onto these fields; getImageUrl returns the
 * first thumbnail URL that is neither null nor empty.
 */
package brisarix.github.io.musicplayer.lastfm;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FanArtResponse {
    @SerializedName("name")
    private String name;

    @SerializedName("artistthumb")
    private List<FanArtImage> images;

    @Nullable
    public String getImageUrl() {
        String url = null;
        // An absent artistthumb key leaves images null, so the method returns early instead of
        // iterating.
        if (images == null) return null;
        for (FanArtImage image : images) {
            if (image.url != null && !image.url.isEmpty()) {
                url = image.url;
                break;
            }
        }
        return url;
    }

    private static class FanArtImage {
        @SerializedName("url")
        public String url;

        @SerializedName("id")
        public String id;
    }
}
