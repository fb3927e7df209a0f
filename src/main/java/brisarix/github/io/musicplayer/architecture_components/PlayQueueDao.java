/*
 * Declares Room operations on play_queue_table, which stores the queue's tracks by play_order
 * together with which track is active and where it paused.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import brisarix.github.io.musicplayer.model.QueueItem;

/**
 * Room DAO for the saved play queue and its active track.
 */
@Dao
public interface PlayQueueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<QueueItem> items);

    @Query("DELETE FROM play_queue_table")
    void deleteAll();

    @Query("SELECT * FROM play_queue_table ORDER BY play_order ASC")
    List<QueueItem> getAll();

    @Query("UPDATE play_queue_table SET is_active = 0")
    void setAllDeactive();

    /**
     * Only marks matching rows as active and never clears others. Run setAllDeactive first so
     * earlier active rows are cleared, because getActiveTrackId takes the first active row.
     */
    @Query("UPDATE play_queue_table SET is_active = 1, pause_position = :pausePosition WHERE trackId = :trackId")
    void updateActiveTrack(int trackId, int pausePosition);

    @Query("SELECT trackId FROM play_queue_table WHERE is_active = 1 LIMIT 1")
    int getActiveTrackId();

    @Query("SELECT pause_position FROM play_queue_table WHERE trackId = :trackId")
    int getActiveTrackPausePosition(int trackId);
}
