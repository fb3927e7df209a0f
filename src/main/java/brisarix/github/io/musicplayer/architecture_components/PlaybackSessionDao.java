/*
 * Declares Room operations on playback_session_table: storing sessions and summing their
 * durations.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import brisarix.github.io.musicplayer.model.PlaybackSession;

/**
 * Room DAO for listening sessions and the time spent playing.
 */
@Dao
public interface PlaybackSessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PlaybackSession session);

    /**
     * BETWEEN includes both bounds and filters on start only. A session counts in full if it
     * started inside the window, even if it ran past endTime.
     */
    @Query("SELECT SUM(duration) FROM playback_session_table WHERE start BETWEEN :startTime AND :endTime")
    long getPlaybackDurationBetween(long startTime, long endTime);

    @Query("SELECT SUM(duration) FROM playback_session_table")
    long getLifetimePlaybackDuration();
}
