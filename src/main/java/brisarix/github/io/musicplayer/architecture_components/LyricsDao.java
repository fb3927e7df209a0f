/*
 * Declares Room operations on lyrics_table, where rows are looked up by trackId.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import brisarix.github.io.musicplayer.lyrics.TrackLyrics;

/**
 * Room DAO for the lyrics cache, one row per track.
 */
@Dao
public interface LyricsDao {

    /**
     * IGNORE leaves an existing row untouched on conflict and returns -1, so changing stored
     * lyrics has to go through update. getLyrics returns null for a track with no row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(TrackLyrics trackLyrics);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(TrackLyrics lyrics);

    @Query("DELETE FROM lyrics_table")
    void deleteAll();

    @Query("SELECT * from lyrics_table WHERE trackId = :trackId")
    TrackLyrics getLyrics(long trackId);

    @Query("SELECT * from lyrics_table")
    LiveData<List<TrackLyrics>> getAll();
}
