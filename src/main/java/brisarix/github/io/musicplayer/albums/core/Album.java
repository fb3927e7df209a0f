/*
 * Serializable album record for the music library, filled from a MediaStore albums cursor by
 * fromCursor. That factory reads the id, title, artist and album-art path, derives a content URI
 * for the album art from the id, and asks UrlManager for an artwork URL. getArtWorkKey builds a
 * URL-encoded title-artist string that identifies the album's artwork.
 */
package brisarix.github.io.musicplayer.albums.core;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;
import java.net.URLEncoder;

import brisarix.github.io.musicplayer.artwork.UrlManager;
import brisarix.github.io.musicplayer.glide.AudioCover;

public class Album implements Serializable{

    private static final Uri sArtworkUri = Uri
            .parse("content://media/external/audio/albumart");

    private long id;
    private String title;
    private String artist;
    private String albumArt;
    private long artistId;
    private AudioCover audioCover;
    private String artworkUrl;

    /**
     * Marked transient, so it is not serialized and comes back null after deserialization; only
     * fromCursor or the setter fills it.
     */
    private transient Uri artWorkUri;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Uri getArtWorkUri() {
        return artWorkUri;
    }

    public void setArtWorkUri(Uri artWorkUri) {
        this.artWorkUri = artWorkUri;
    }

    private static Uri getImageUri(long albumId) {
        return ContentUris.withAppendedId(sArtworkUri, albumId);
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public void setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    /**
     * The cursor must already sit on a row that has the _ID, ALBUM, ARTIST and ALBUM_ART columns.
     * artistId is not read here and stays 0 unless the caller sets it. The id is set before
     * getImageUri so the art URI uses it, and UrlManager is called last so it receives the filled
     * album.
     */
    public static Album fromCursor(Context context, Cursor cursor) {
        Album album = new Album();
        album.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)));
        album.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM)));
        album.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST)));
        album.setAlbumArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)));
        album.setArtWorkUri(getImageUri(album.getId()));
        album.setArtworkUrl(UrlManager.getInstance(context).getUrlForAlbum(context, album));
        return album;
    }

    /**
     * Joins title and artist with a dash and URL-encodes the result, so "My Album" by "A B" gives
     * My+Album-A+B; a null part becomes the text null. If encoding throws, the raw unencoded
     * string is used instead.
     */
    public String getArtWorkKey() {
        String key;
        try {
            key = URLEncoder.encode(title + "-" + artist, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
            key = title + "-" + artist;
        }
        return key;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public AudioCover getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCover audioCover) {
        this.audioCover = audioCover;
    }
}
