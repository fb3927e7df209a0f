/*
 * Declares Room operations on artist_play_count_table, whose rows are ranked by play_count.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import brisarix.github.io.musicplayer.model.ArtistPlayCount;

/**
 * Room DAO for the per-artist play counts.
 */
@Dao
public interface TopArtistsDao {

    /**
     * IGNORE keeps an existing row with the same key and inserts nothing, so raising a count has
     * to go through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(ArtistPlayCount item);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(ArtistPlayCount item);

    @Query("DELETE FROM artist_play_count_table")
    void deleteAll();

    @Query("SELECT * from artist_play_count_table ORDER BY play_count DESC")
    LiveData<List<ArtistPlayCount>> getTopArtists();

    /**
     * Returns at most ten whole rows, highest play count first. getTopArtists returns every row as
     * LiveData instead.
     */
    @Query("SELECT * from artist_play_count_table ORDER BY play_count DESC LIMIT 10")
    List<ArtistPlayCount> getTopArtistIds();

    /**
     * Returns 0 when the artist has no row, because the return type is a primitive int.
     */
    @Query("SELECT play_count from artist_play_count_table WHERE artistId = :id")
    int getExistingPlayCount(long id);
}
