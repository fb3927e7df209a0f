/*
 * An album model filled from MediaStore album rows, with helpers to load one album by id, build a
 * cover-art key and pick an index letter. fromCursor and fromCursorOnMain read the same fields in
 * the same way. Covers are created lazily: getAlbumCover calls refreshCover on first use, and
 * refreshCover asks EonRepo for an artwork URI keyed by getArtWorkKey. The shown readers never
 * fill artistId.
 */
package brisarix.github.io.musicplayer.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.net.URLEncoder;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.covers.AlbumCoverArt;

public class Album {

    final public static Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");

    public final static String[] ALL = new String[]{
            BaseColumns._ID,
            MediaStore.Audio.AlbumColumns.ALBUM,
            MediaStore.Audio.AlbumColumns.ALBUM_ART,
            MediaStore.Audio.AlbumColumns.ARTIST,
            MediaStore.Audio.AlbumColumns.FIRST_YEAR,
            MediaStore.Audio.AlbumColumns.LAST_YEAR,
            MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS
    };

    public long id;
    public long artistId;
    public String title;
    public String artist;
    /**
     * Counts and years are kept as strings, exactly as Cursor.getString returns them.
     */
    public String tracksCount;
    public String releaseYear;
    public String albumArt;

    private AlbumCoverArt mAlbumCover;

    public static Album fromCursor(Cursor cursor) {
        Album album = new Album();
        // Before Android Q the row id is read from _id; from Q on it is read from album_id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            album.id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        } else {
            album.id = cursor.getLong(cursor.getColumnIndex("album_id"));
        }

        album.title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM));
        album.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST));
        album.albumArt = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART));
        album.releaseYear = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.FIRST_YEAR));
        album.tracksCount = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS));
        return album;
    }

    public static Album fromCursorOnMain(Cursor cursor) {
        Album album = new Album();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            album.id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        } else {
            album.id = cursor.getLong(cursor.getColumnIndex("album_id"));
        }
        album.title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM));
        album.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST));
        album.albumArt = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART));
        album.releaseYear = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.FIRST_YEAR));
        album.tracksCount = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS));

        return album;
    }

    /**
     * Appends the id to the albums content URI and maps the first row through fromCursorOnMain.
     * Returns null when the cursor is null or empty, or when anything throws.
     */
    public static Album fromId(Context context, long albumId) {
        try {
            Uri uri = Uri.withAppendedPath(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, String.valueOf(albumId));
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            Album album = null;
            if (cursor != null && cursor.moveToFirst()) {
                album = fromCursorOnMain(cursor);
                cursor.close();
            }
            return album;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * URL-encodes "title-artist". For example, title "A B" and artist "C" give "A+B-C", and a null
     * title gives "null-C". If encoding throws, the unencoded joined string is returned instead.
     */
    public String getArtWorkKey() {
        try {
            return URLEncoder.encode(title + "-" + artist, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
            return title + "-" + artist;
        }
    }

    /**
     * Builds the cover on first access and reuses it afterwards.
     */
    public AlbumCoverArt getAlbumCover() {
        if (mAlbumCover == null) {
            refreshCover();
        }
        return mAlbumCover;
    }

    /**
     * Replaces the cached cover, so a later getAlbumCover sees any new artwork URI stored under
     * this album's key.
     */
    public void refreshCover() {
        mAlbumCover = new AlbumCoverArt(this, EonRepo.instance().safeGetArtworkUriFromMain(getArtWorkKey()));
    }

    public String getFirstChar() {
        if (title != null && !title.isEmpty()) {
            // Keeps only ASCII letters and spaces, then trims. "'99 Luftballons" becomes
            // "Luftballons" and yields "L", while "1989" becomes empty and yields "?".
            String cleanTitle = title.replaceAll("[^a-zA-Z ]", "").trim();
            if (cleanTitle.length() > 0) {
                return cleanTitle.substring(0, 1).toUpperCase();
            }
        }
        return "?";
    }

    @Override
    public String toString() {
        return "id:" + id + " title:" + title;
    }
}
