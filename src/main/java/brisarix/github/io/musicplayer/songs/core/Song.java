/*
 * Holds the metadata of one audio track and builds it from three sources: a MediaStore audio
 * cursor, a playlist-members cursor, or a file read with MediaMetadataRetriever. The cursor
 * factories also derive the playback content URI from the row id, the album-art URI from the album
 * id and a display duration through TimeConverter, so one call yields a ready-to-show object.
 * Artwork is resolved on demand: getArtWork opens the stored artwork URI through a
 * ContentResolver, while getArtWorkKey gives a string key built from album and artist. The other
 * members are plain accessors with no validation.
 */
package brisarix.github.io.musicplayer.songs.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.glide.AudioCover;
import brisarix.github.io.musicplayer.util.TimeConverter;

public class Song {

    private static final String TAG = Song.class.getSimpleName();
    private static final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");

    /**
     * Row _id from MediaStore; SongsLoader matches it against stored play-history ids.
     */
    private int id;
    private String sortBy;
    private String songTitle;
    /**
     * Length in milliseconds from the DURATION column; SongsLoader sums it into a list's total
     * time.
     */
    private long duration;
    /**
     * Preformatted duration text for display; the cursor factories fill it from duration via
     * TimeConverter.
     */
    private String durationString;
    private String artistName;
    private String filePath;
    private String albumName;
    private String audioID;
    private long albumID;
    private String genre;
    private String year;
    private int track_number;
    /**
     * Album-art content URI set by the cursor factories; getArtWork returns null while it is null.
     */
    private Uri artWorkUri;
    /**
     * Playback content URI under EXTERNAL_CONTENT_URI for this song's row id.
     */
    private Uri uri;

    // Glide AudioCover
    private AudioCover audioCover;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(final String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(final String songTitle) {
        this.songTitle = songTitle;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long Time) {
        this.duration = Time;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(final String Artist) {
        this.artistName = Artist;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(final String path) {
        this.filePath = path;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(final String Album) {
        this.albumName = Album;
    }

    public void setAlbumID(final long albumID) {
        this.albumID = albumID;
    }

    public long getAlbumID() {
        return albumID;
    }

    public String getAudioID() {
        return audioID;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Decodes the image behind artWorkUri. Returns null when no URI is set or the stream cannot be
     * decoded, and falls back to the bundled default art only when the provider throws
     * FileNotFoundException, as for an album with no stored art.
     */
    public Bitmap getArtWork(Context context) {

        Bitmap bitmap = null;
        if (artWorkUri != null) {
            try {
                final ContentResolver res = context.getContentResolver();
                final InputStream in = res.openInputStream(artWorkUri);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // Closing in finally releases the stream even if decoding throws; a failure to
                    // close is only logged.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.defalut_art);
            }
        }
        return bitmap;
    }

    private static Uri getURI(long id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static Uri getImageUri(long albumId) {
        return ContentUris.withAppendedId(sArtworkUri, albumId);
    }

    /**
     * Key for artwork by album and artist rather than by song, so tracks of one album share it.
     * URL-encoding turns spaces and symbols into escapes: album "Blue Train" and artist "Coltrane"
     * give "Blue+Train-Coltrane". If encoding throws, the unencoded text is used; a null name
     * appears as the text null.
     */
    public String getArtWorkKey() {
        String parsedKey;
        try {
            parsedKey = URLEncoder.encode(getAlbumName() + "-" + getArtistName(), "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
            parsedKey = (getAlbumName() + "-" + getArtistName());
        }

        return parsedKey;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getYear() {
        // Null becomes an empty string so callers can display it without a null check.
        return year == null ? "" : year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getTrack_number() {
        return track_number;
    }

    public void setTrack_number(int track_number) {
        this.track_number = track_number;
    }

    /**
     * Maps the current row of a MediaStore audio cursor to a Song without moving the cursor. The
     * cursor must contain every column read here, since getColumnIndex yields -1 for a missing
     * one. The artwork URI and duration text are derived from album id and duration, so those two
     * setters must run first.
     */
    public static Song fromCursor(Cursor cursor) {
        Song song = new Song();

        song.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
        song.setAlbumID(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
        song.setUri(getURI(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID))));
        song.setSongTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
        song.setArtistName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
        song.setAlbumName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
        song.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
        song.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
        song.setArtWorkUri(getImageUri(song.getAlbumID()));
        song.setDurationString(TimeConverter.milliSecondsToTimer(song.getDuration()));
        song.setYear(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR)));
        song.setTrack_number(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.TRACK)));
        return song;
    }

    /**
     * Same mapping as fromCursor for a playlist-members cursor, which carries no YEAR or TRACK
     * column, so year stays null (getYear gives "") and track number stays 0.
     */
    public static Song fromPlayListCursor(Cursor cursor) {
        Song song = new Song();

        song.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
        song.setAlbumID(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
        song.setUri(getURI(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID))));
        song.setSongTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
        song.setArtistName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
        song.setAlbumName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
        song.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
        song.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
        song.setArtWorkUri(getImageUri(song.getAlbumID()));
        song.setDurationString(TimeConverter.milliSecondsToTimer(song.getDuration()));

        return song;
    }

    /**
     * Reads tags straight from a file on disk. Only title, artist, album, path and duration text
     * are filled; id, album id and both URIs stay unset, so getArtWork returns null for such a
     * song. Throws FileNotFoundException when the path does not exist.
     */
    public static Song fromFile(String filePath) throws FileNotFoundException {
        final File file = new File(filePath);
        Log.d("fromFile", "trying to load " + filePath);
        if (file.exists()) {
            Song song = new Song();

            final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);

            song.setSongTitle(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            song.setArtistName(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            song.setAlbumName(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
            song.setFilePath(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION));
            Log.d("fromFile", "File mmr path: " + song.getFilePath());

            // The path passed in replaces whatever the location tag gave, so filePath matches the
            // file that was opened.
            song.setFilePath(filePath);
            Log.d("fromFile", "File manual path: " + song.getFilePath());

            song.setDurationString(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            return song;
        } else {
            throw new FileNotFoundException("Failed to find file at path " + filePath);
        }
    }

    public Uri getArtWorkUri() {
        return artWorkUri;
    }

    public void setArtWorkUri(Uri artWorkUri) {
        this.artWorkUri = artWorkUri;
    }

    public String getDurationString() {
        return durationString;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    private Bitmap getAlbumArt(Context context) {
        Bitmap bitmap = null;
        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(this.filePath);

        final byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            final InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            bitmap = BitmapFactory.decodeStream(is);
        }

        return bitmap;
    }

    @Override
    public String toString() {
        // Joins title, artist and album with spaces; a null field appears as the text null.
        return songTitle + " " + artistName + " " + albumName;
    }

    public AudioCover getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCover audioCover) {
        this.audioCover = audioCover;
    }

}
