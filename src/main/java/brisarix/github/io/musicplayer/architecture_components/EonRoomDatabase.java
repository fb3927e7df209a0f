/*
 * Declares the app's single Room database over eight entity tables and exposes one DAO per table.
 * getDatabase builds the database lazily from the application context on the first call and
 * returns that same instance afterwards.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import brisarix.github.io.musicplayer.fonts.Font;
import brisarix.github.io.musicplayer.lyrics.TrackLyrics;
import brisarix.github.io.musicplayer.model.ArtistPlayCount;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.model.PlaybackSession;
import brisarix.github.io.musicplayer.model.QueueItem;
import brisarix.github.io.musicplayer.model.TrackPlayCount;
import brisarix.github.io.musicplayer.preferences.core.Theme;

/**
 * The app's Room database: play counts, lyrics, play queue, themes, artworks, fonts and sessions.
 */
@Database(entities = {TrackPlayCount.class, ArtistPlayCount.class, TrackLyrics.class,
        QueueItem.class, Theme.class, CustomCoverUri.class, Font.class, PlaybackSession.class},
        version = 5, exportSchema = false)
public abstract class EonRoomDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "eon_room_database";

    // Declared volatile so that, in the double-checked lookup, a thread seeing a non-null
    // reference also sees the fully built database.
    private static volatile EonRoomDatabase sInstance;

    public abstract TopTracksDao topTracksDao();

    public abstract TopArtistsDao topArtistsDao();

    public abstract LyricsDao lyricsDao();

    public abstract PlayQueueDao playQueueDao();

    public abstract ThemesDao themesDao();

    public abstract ArtworkDao artworkDao();

    public abstract FontsDao fontsDao();

    public abstract PlaybackSessionDao playbackSessionDao();

    public static EonRoomDatabase getDatabase(final Context context) {
        if (sInstance == null) {
            synchronized (EonRoomDatabase.class) {
                // Checked again inside the lock, so two threads that both saw null build the
                // database only once. Using the application context keeps the singleton from
                // holding on to an activity.
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            EonRoomDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return sInstance;
    }
}
