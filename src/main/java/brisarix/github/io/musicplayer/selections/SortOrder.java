/*
 * Holds ORDER BY strings for MediaStore queries. Genres sort by name in ascending order.
 */
package brisarix.github.io.musicplayer.selections;

import android.provider.MediaStore;

public class SortOrder {

    public static class Genres {

        public static final String NAME_ASC = MediaStore.Audio.Genres.NAME + " ASC";
    }
}
