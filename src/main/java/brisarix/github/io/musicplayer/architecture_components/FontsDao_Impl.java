/*
 * Stores Font records in fonts_table and reads them back as Font objects, with the two boolean
 * flags kept as 0/1 integers. Writes go through an insertion adapter or one of four reusable
 * SharedSQLiteStatements. Each write runs in its own transaction, which commits only after
 * setTransactionSuccessful is reached, and each shared statement is released in a finally block.
 * Reads bind a RoomSQLiteQuery, look up cursor columns by name, copy each row into a new Font
 * through its setters, then close the cursor and release the query. Marking a font as selected
 * takes two calls in separate transactions: deSelectAll clears every isSelected flag, then
 * selectFont sets the flag for one path.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.fonts.Font;

public final class FontsDao_Impl implements FontsDao {
  /**
   * Database handle that every method uses for transactions, statement compilation and queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the mapping from Font getters to its four placeholders; used only by
   * insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFont;

  /**
   * Compiled lazily from createQuery, cached and handed out by acquire; callers must release it
   * after use so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeSelectAll;

  private final SharedSQLiteStatement __preparedStmtOfSelectFont;

  public FontsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFont = new EntityInsertionAdapter<Font>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an existing row that conflicts on a unique or primary key is deleted
        // and the new row is written in its place.
        return "INSERT OR REPLACE INTO `fonts_table`(`filePath`,`fileName`,`isUserFont`,`isSelected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Font value) {
        // A null string is bound as SQL NULL rather than being passed to bindString.
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        final int _tmp;
        // Booleans go in as integers, so true binds 1 to placeholder 3; the readers below map any
        // nonzero value back to true.
        _tmp = value.isUserFont() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE fonts_table SET filePath = ? WHERE filePath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from fonts_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeSelectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE fonts_table SET isSelected = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSelectFont = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE fonts_table SET isSelected = 1 WHERE filePath = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Font font) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the row written.
      long _result = __insertionAdapterOfFont.insertAndReturnId(font);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(String newFilePath, String oldFilePath) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 is the SET value and placeholder 2 the WHERE value. For example,
      // update("/f/new.ttf", "/f/old.ttf") moves every row at /f/old.ttf to /f/new.ttf. A null
      // oldFilePath binds NULL, and filePath = NULL matches no row, so the result is 0.
      int _argIndex = 1;
      if (newFilePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newFilePath);
      }
      _argIndex = 2;
      if (oldFilePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldFilePath);
      }
      // Returns the number of rows changed; 0 means no row had oldFilePath.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If an exception skipped setTransactionSuccessful, ending the transaction rolls the change
      // back. The statement is then returned to the shared cache.
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count is the number of rows removed, or 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deSelectAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeSelectAll.acquire();
    __db.beginTransaction();
    try {
      // Every row is rewritten, including rows already at 0, so the count equals the table's row
      // count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeSelectAll.release(_stmt);
    }
  }

  @Override
  public int selectFont(String path) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectFont.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Returns how many rows carry this path. The result is 0 when the path is unknown or null,
      // and then no row becomes selected.
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSelectFont.release(_stmt);
    }
  }

  @Override
  public Font getCustomFont(long id) {
    final String _sql = "SELECT * from fonts_table WHERE filePath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is absent.
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfIsUserFont = _cursor.getColumnIndexOrThrow("isUserFont");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final Font _result;
      // Only the first result row is mapped. An empty cursor yields null rather than an empty
      // Font.
      if(_cursor.moveToFirst()) {
        _result = new Font();
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final boolean _tmpIsUserFont;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUserFont);
        _tmpIsUserFont = _tmp != 0;
        _result.setUserFont(_tmpIsUserFont);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Font getSelectedFont() {
    final String _sql = "SELECT * from fonts_table WHERE isSelected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfIsUserFont = _cursor.getColumnIndexOrThrow("isUserFont");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final Font _result;
      // Several rows can have isSelected = 1 if selectFont is called without deSelectAll first.
      // Without ORDER BY, which of them comes first is up to SQLite. The result is null when no
      // font is selected.
      if(_cursor.moveToFirst()) {
        _result = new Font();
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final boolean _tmpIsUserFont;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUserFont);
        _tmpIsUserFont = _tmp != 0;
        _result.setUserFont(_tmpIsUserFont);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Font> getCustomFonts() {
    // Returns every row, whatever its isUserFont value.
    final String _sql = "SELECT * from fonts_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfIsUserFont = _cursor.getColumnIndexOrThrow("isUserFont");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // The list is presized from the cursor's count. An empty table gives an empty list, never
      // null.
      final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Font _item;
        _item = new Font();
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final boolean _tmpIsUserFont;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUserFont);
        _tmpIsUserFont = _tmp != 0;
        _item.setUserFont(_tmpIsUserFont);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every Font column maps to a string or integer directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
