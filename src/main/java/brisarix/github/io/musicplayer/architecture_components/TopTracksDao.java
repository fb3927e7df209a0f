/*
 * Declares Room operations on tracks_play_count_table, which holds a play_count and a time_stamp
 * per trackId.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import brisarix.github.io.musicplayer.model.TrackPlayCount;

/**
 * Room DAO for the per-track play counts and last-played stamps.
 */
@Dao
public interface TopTracksDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(TrackPlayCount trackPlayCount);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(TrackPlayCount trackPlayCount);

    @Query("DELETE FROM tracks_play_count_table")
    void deleteAll();

    /**
     * Both list queries return every row: this one ranked by play_count, getRecentTrackIds by the
     * newest time_stamp.
     */
    @Query("SELECT * from tracks_play_count_table ORDER BY play_count DESC")
    List<TrackPlayCount> getTopTrackIds();

    @Query("SELECT * from tracks_play_count_table ORDER BY time_stamp DESC")
    List<TrackPlayCount> getRecentTrackIds();

    /**
     * Returns 0 for a track that has no row.
     */
    @Query("SELECT play_count from tracks_play_count_table WHERE trackId = :trackId")
    int getExistingPlayCount(long trackId);

    /**
     * Counts rows rather than summing play_count. The BETWEEN variant counts rows whose time_stamp
     * lies inside both inclusive bounds.
     */
    @Query("SELECT COUNT(*) from tracks_play_count_table")
    int getLifetimePlayCount();

    @Query("SELECT COUNT(*) from tracks_play_count_table WHERE time_stamp BETWEEN :startTime AND :endTime")
    int getPlayCountBetween(long startTime, long endTime);
}
