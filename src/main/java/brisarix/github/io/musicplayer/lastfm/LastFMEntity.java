/*
 * Gson target for the entity inside Last.fm getinfo replies; artists carry their text under bio
 * and albums under wiki, and both are read through the same Wiki class. The largest image url is
 * worked out from the sized images on first request. It is kept in a transient field, so Gson
 * neither reads nor writes it.
 */
package brisarix.github.io.musicplayer.lastfm;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An album or artist as Last.fm's getinfo answers it: name, mbid, sized images and its text.
 */
public class LastFMEntity {
    /**
     * A size's rank is its index here, from small at 0 up to mega at 4; a size not in this list
     * ranks -1.
     */
    private static final List<String> SIZES = Arrays.asList("small", "medium", "large", "extralarge", "mega");

    @SerializedName("name")
    private String name;

    @SerializedName("mbid")
    private String id;

    @SerializedName("image")
    private List<Image> images;

    @SerializedName("bio")
    private Wiki bio;

    @SerializedName("wiki")
    private Wiki wiki;

    private transient String largestImage;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<Image> getImages() {
        // Returns an empty list when the reply had no image array, so callers can loop without a
        // null check.
        return images != null ? images : Collections.<Image>emptyList();
    }

    /**
     * The artist's bio or the album's wiki.
     */
    @Nullable
    public String getSummary() {
        // bio wins when both are present.
        Wiki text = bio != null ? bio : wiki;
        return text != null ? text.summary : null;
    }

    @Nullable
    public String getContent() {
        Wiki text = bio != null ? bio : wiki;
        return text != null ? text.content : null;
    }

    /**
     * Picks the url of the largest sized image that has one; returns whether one was found.
     */
    public boolean findLargeImageUrl() {
        String url = null;
        int rank = -1;
        for (Image image : getImages()) {
            int imageRank = SIZES.indexOf(image.size);
            // With >=, a later image of equal rank replaces an earlier one, and an unlisted size
            // counts only while no ranked image has been found; e.g. small, large, mega yields the
            // mega url.
            if (image.url != null && !image.url.isEmpty() && imageRank >= rank) {
                url = image.url;
                rank = imageRank;
            }
        }
        // Overwrites any url set before, including with null when no image has a url.
        largestImage = url;
        return url != null;
    }

    @Nullable
    public String getLargeImageUrl() {
        // When no image has a url the field stays null, so every call scans the images again.
        if (largestImage == null) {
            findLargeImageUrl();
        }
        return largestImage;
    }

    /**
     * A url set here is returned by getLargeImageUrl without a scan, until findLargeImageUrl runs
     * again.
     */
    public void setLargestImage(String url) {
        largestImage = url;
    }

    public static class Image {
        @SerializedName("#text")
        public String url;

        @SerializedName("size")
        public String size;
    }

    private static class Wiki {
        @SerializedName("summary")
        public String summary;

        @SerializedName("content")
        public String content;
    }
}
