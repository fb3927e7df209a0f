/*
 * An artist model read from MediaStore artist rows, using the URL-encoded name as the artwork key.
 * Both cursor readers attach an ArtistCoverArt right away. fromCursor looks up the artwork URI
 * with safeGetArtworkUri, while fromCursorOnMain uses safeGetArtworkUriFromMain; otherwise the two
 * fill the same fields. fromId loads one artist through the main variant. isSame compares artists
 * by id and cover, and getFirstChar gives an index letter.
 */
package brisarix.github.io.musicplayer.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.net.URLEncoder;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.covers.ArtistCoverArt;

public class Artist {

    private long id;
    private String name;
    /**
     * Album and track counts are stored as strings taken straight from the cursor.
     */
    private String numberOfAlbums;
    private String numberOfTracks;

    public final static String[] ALL = new String[]{
            BaseColumns._ID,
            MediaStore.Audio.ArtistColumns.ARTIST,
            MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS,
            MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS
    };

    private ArtistCoverArt mArtistCover;

    /**
     * Rebuilds the cover from the artwork URI currently stored under getKey.
     */
    public void refreshCover() {
        mArtistCover = new ArtistCoverArt(this, EonRepo.instance().safeGetArtworkUriFromMain(getKey()));
    }

    /**
     * Encodes the name as UTF-8, so "AC/DC" becomes "AC%2FDC". A null name makes encode throw, and
     * the fallback then returns "null".
     */
    public String getKey() {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(this.name);
        }
    }

    /**
     * Same encoding, applied to the argument instead of this artist's name; no instance state is
     * read.
     */
    public String getKey(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(name);
        }
    }

    public static Artist fromCursor(Cursor cursor) {
        Artist artist = new Artist();
        artist.setId(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
        artist.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST)));
        artist.setNumberOfAlbums(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS)));
        artist.setNumberOfTracks(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS)));
        // Uses safeGetArtworkUri, whereas fromCursorOnMain uses the FromMain variant for the same
        // lookup.
        artist.setArtistCover(new ArtistCoverArt(artist, EonRepo.instance().safeGetArtworkUri(artist.getKey())));
        return artist;
    }

    public static Artist fromCursorOnMain(Cursor cursor) {
        Artist artist = new Artist();
        artist.setId(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
        artist.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST)));
        artist.setNumberOfAlbums(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS)));
        artist.setNumberOfTracks(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS)));
        artist.setArtistCover(new ArtistCoverArt(artist, EonRepo.instance().safeGetArtworkUriFromMain(artist.getKey())));
        return artist;
    }

    /**
     * Appends the id to the artists content URI and maps the first row. Returns null when there is
     * no row, the cursor is null, or anything throws.
     */
    public static Artist fromId(Context context, long artistId) {
        try {
            Uri uri = Uri.withAppendedPath(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, String.valueOf(artistId));
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            Artist artist = null;
            if (cursor != null && cursor.moveToFirst()) {
                artist = fromCursorOnMain(cursor);
                cursor.close();
            }
            return artist;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns false for a null argument and when neither artist has a cover. Otherwise it requires
     * equal ids and covers that ArtistCoverArt.isSame reports as the same.
     */
    public boolean isSame(Artist artist) {
        if (artist == null) {
            return false;
        }

        if (artist.getArtistCover() == null && mArtistCover == null) {
            return false;
        }

        return artist.getId() == this.getId() && this.mArtistCover.isSame(artist.getArtistCover());
    }

    public String getFirstChar() {
        if (name != null && !name.isEmpty()) {
            // Same rule as for album titles: "2Pac" becomes "Pac" and yields "P", while a name of
            // digits only yields "?".
            String cleanName = name.replaceAll("[^a-zA-Z ]", "").trim();
            if (cleanName.length() > 0) {
                return cleanName.substring(0, 1).toUpperCase();
            }
        }
        return "?";
    }

    @Override
    public String toString() {
        return "id:" + id + " name:" + name;
    }


    public ArtistCoverArt getArtistCover() {
        return mArtistCover;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumberOfAlbums() {
        return numberOfAlbums;
    }

    public String getNumberOfTracks() {
        return numberOfTracks;
    }

    public void setArtistCover(ArtistCoverArt artistCover) {
        this.mArtistCover = artistCover;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfAlbums(String numberOfAlbums) {
        this.numberOfAlbums = numberOfAlbums;
    }

    public void setNumberOfTracks(String numberOfTracks) {
        this.numberOfTracks = numberOfTracks;
    }


}
