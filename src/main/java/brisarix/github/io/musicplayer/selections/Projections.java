/*
 * Column lists used as projections for MediaStore audio queries, one ALL array per table: songs,
 * albums, genres and artists. Each array fixes which columns a query's cursor carries and in what
 * order. Any code that reads cursor columns by position depends on that order staying unchanged.
 */
package brisarix.github.io.musicplayer.selections;

import android.provider.MediaStore;

public class Projections {

    public static class Songs {

        /**
         * Song rows carry the file path (DATA), DURATION in milliseconds, TRACK, YEAR, SIZE and
         * DATE_ADDED, plus ALBUM_ID, which links a song to a row in the Albums table.
         */
        public static final String[] ALL = {
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media._ID};
    }

    public static class Albums {

        /**
         * ALBUM_ART is MediaStore's column for the album cover image path.
         */
        public static final String[] ALL = {
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums._ID};
    }

    public static class Genres {

        /**
         * Genre rows need only an id and NAME, the column that SortOrder.Genres.NAME_ASC sorts on.
         */
        public static final String[] ALL = {
                MediaStore.Audio.Genres._ID,
                MediaStore.Audio.Genres.NAME
        };
    }

    public static class Artists {

        public static final String[] ALL = {
                MediaStore.Audio.Artists._ID,
                MediaStore.Audio.Artists.ARTIST};
    }
}
