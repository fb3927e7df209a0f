/*
 * Declares Room operations on fonts_table, where filePath identifies a font and isSelected marks
 * the chosen one.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import brisarix.github.io.musicplayer.fonts.Font;

/**
 * Room DAO for the user fonts table.
 */
@Dao
public interface FontsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Font font);

    @Query("UPDATE fonts_table SET filePath = :newFilePath WHERE filePath = :oldFilePath")
    int update(String newFilePath, String oldFilePath);

    @Query("DELETE from fonts_table")
    int deleteAll();

    @Query("UPDATE fonts_table SET isSelected = 0")
    int deSelectAll();

    /**
     * Sets the flag on every row with this path and does not clear any others. Call deSelectAll
     * first so that only one font is selected when getSelectedFont reads it back.
     */
    @Query("UPDATE fonts_table SET isSelected = 1 WHERE filePath = :path")
    int selectFont(String path);

    @Query("SELECT * from fonts_table WHERE filePath = :id")
    Font getCustomFont(long id);

    @Query("SELECT * from fonts_table WHERE isSelected = 1")
    Font getSelectedFont();

    @Query("SELECT * from fonts_table")
    List<Font> getCustomFonts();
}
