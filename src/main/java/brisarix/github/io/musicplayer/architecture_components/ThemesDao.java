/*
 * Declares Room operations on themes_table, where rows are addressed by an integer id.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import brisarix.github.io.musicplayer.preferences.core.Theme;

/**
 * Room DAO for the user themes table.
 */
@Dao
public interface ThemesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Theme item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<Theme> items);

    /**
     * Update matches rows by primary key. With REPLACE, a constraint conflict replaces the row
     * that conflicts.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(Theme item);

    @Query("DELETE FROM themes_table")
    void deleteAll();

    /**
     * Returns the number of rows removed, which is 0 when no theme has this id. getTheme returns
     * null in that case.
     */
    @Query("DELETE FROM themes_table WHERE id= :id")
    int delete(int id);

    @Query("SELECT * from themes_table")
    List<Theme> getAll();

    @Query("SELECT * FROM themes_table WHERE id= :id")
    Theme getTheme(int id);
}
