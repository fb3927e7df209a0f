/*
 * Looks up the genre of one song through the MediaStore genres-for-audio URI keyed by the song's
 * row id.
 */
package brisarix.github.io.musicplayer.songs.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import brisarix.github.io.musicplayer.selections.Projections;

public class SongUtils {

    /**
     * Returns the name from the first genre row, or "unknown" when the query returns null or no
     * rows; a song in several genres reports only the first. The cursor is closed whenever one was
     * returned.
     */
    public static String getGenreOfSong(Context context, Song song) {
        String genre = "unknown";
        final Uri uri = MediaStore.Audio.Genres.getContentUriForAudioId("external", song.getId());
        final Cursor genresCursor = context.getContentResolver().query(uri, Projections.Genres.ALL, null, null, null);
        if (genresCursor != null && genresCursor.moveToFirst()) {
            genre = genresCursor.getString(genresCursor.getColumnIndex(MediaStore.Audio.Genres.NAME));
        }
        if (genresCursor != null) {
            genresCursor.close();
        }

        return genre;
    }

}
