/*
 * Declares Room operations on the artworks table, which holds CustomCoverUri rows looked up by a
 * string key.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import brisarix.github.io.musicplayer.model.CustomCoverUri;

/**
 * Room DAO for the custom artworks table.
 */
@Dao
public interface ArtworkDao {

    /**
     * With REPLACE, inserting a row whose key already exists overwrites it, so insert also serves
     * as an update. The returned long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CustomCoverUri cover);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<CustomCoverUri> coverUris);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(CustomCoverUri artwork);

    @Query("DELETE FROM artworks")
    void deleteAll();

    @Query("SELECT * from artworks")
    LiveData<List<CustomCoverUri>> getAll();

    /**
     * The key column is quoted in backticks in the SQL. The method returns null when no row has
     * the given key.
     */
    @Query("SELECT * from artworks WHERE `key` = :key")
    CustomCoverUri getArtwork(String key);
}
