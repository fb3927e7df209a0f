/*
 * Stores and reads Theme rows in the SQLite table themes_table through Room. The constructor
 * builds four statement holders on one RoomDatabase: an insert adapter, an update adapter and two
 * shared DELETE statements. Each write method runs its statement inside its own transaction. The
 * two read methods run a SELECT and copy each cursor row into a new Theme through its setters.
 * Reads map columns by name, but writes bind by fixed positions 1 to 12 (13 for the update's
 * WHERE), so the bind order and the SQL column lists must change together.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.preferences.core.Theme;

public final class ThemesDao_Impl implements ThemesDao {
  /**
   * Every statement below compiles against this database, and every write method opens and closes
   * its transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Theme as one INSERT OR REPLACE row; both insert and insertAll use it.
   */
  private final EntityInsertionAdapter<Theme> __insertionAdapterOfTheme;

  private final EntityDeletionOrUpdateAdapter<Theme> __updateAdapterOfTheme;

  /**
   * Shared statements are compiled once and reused, so each use must pair acquire with release, as
   * deleteAll and delete do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ThemesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheme = new EntityInsertionAdapter<Theme>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Theme value) {
        // bindString does not take null, so a missing name is bound as SQL NULL instead.
        if (value.getThemeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getThemeName());
        }
        // The SQL wraps this slot in nullif(?, 0), so an id of 0 is stored as NULL and the table's
        // key rule picks the id. Any other id, for example 7, is written as given, and OR REPLACE
        // then overwrites an existing row 7.
        stmt.bindLong(2, value.getThemeId());
        stmt.bindLong(3, value.getThemeColor());
        stmt.bindLong(4, value.getThemeBackground());
        stmt.bindLong(5, value.getActionBarBackground());
        stmt.bindLong(6, value.getTextColor());
        stmt.bindLong(7, value.getActionBarTextColor());
        stmt.bindLong(8, value.getDividerColor());
        final int _tmp;
        // Booleans are stored as 1 or 0; the read methods turn any non-zero value back into true.
        _tmp = value.isAutoTextColor() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAutoActionBarColor() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAutoActionBarTextColor() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // The legibility text is optional and gets the same null handling as the name.
        if (value.getLegibilityIssue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLegibilityIssue());
        }
      }

      @Override
      protected String createQuery() {
        // The twelve placeholders must follow the bind positions above. With OR REPLACE, a row
        // that conflicts with the new one is deleted and the new row is written, so the insert
        // does not fail.
        return "INSERT OR REPLACE INTO `themes_table` (`name`,`id`,`theme_color`,`background_color`,`action_bar_bg_color`,`text_color`,`action_bar_text_color`,`divider_color`,`auto_text_color`,`auto_action_bar_color`,`auto_action_bar_text_color`,`legibility_issues`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Rewrites every column of the row whose id matches the given Theme.
    this.__updateAdapterOfTheme = new EntityDeletionOrUpdateAdapter<Theme>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Theme value) {
        if (value.getThemeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getThemeName());
        }
        // Unlike the insert, there is no nullif here, so an id of 0 is written back as 0.
        stmt.bindLong(2, value.getThemeId());
        stmt.bindLong(3, value.getThemeColor());
        stmt.bindLong(4, value.getThemeBackground());
        stmt.bindLong(5, value.getActionBarBackground());
        stmt.bindLong(6, value.getTextColor());
        stmt.bindLong(7, value.getActionBarTextColor());
        stmt.bindLong(8, value.getDividerColor());
        final int _tmp;
        _tmp = value.isAutoTextColor() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAutoActionBarColor() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAutoActionBarTextColor() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getLegibilityIssue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLegibilityIssue());
        }
        // Position 13 fills the WHERE clause with the same id. A Theme whose id has no row changes
        // nothing.
        stmt.bindLong(13, value.getThemeId());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint held by another
        // row, that other row is removed and the update goes ahead.
        return "UPDATE OR REPLACE `themes_table` SET `name` = ?,`id` = ?,`theme_color` = ?,`background_color` = ?,`action_bar_bg_color` = ?,`text_color` = ?,`action_bar_text_color` = ?,`divider_color` = ?,`auto_text_color` = ?,`auto_action_bar_color` = ?,`auto_action_bar_text_color` = ?,`legibility_issues` = ? WHERE `id` = ?";
      }
    };
    // Clears the whole table, with no parameters to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM themes_table";
        return _query;
      }
    };
    // Has one placeholder, which delete(int) binds before running it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM themes_table WHERE id= ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Theme item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTheme.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<Theme> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTheme.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Theme item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfTheme.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int delete(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Theme> getAll() {
    final String _sql = "SELECT * from themes_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. A column missing from the
      // result throws instead of silently reading another column.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_color");
      final int _cursorIndexOfThemeBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfActionBarBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "action_bar_bg_color");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfActionBarTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "action_bar_text_color");
      final int _cursorIndexOfDividerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "divider_color");
      final int _cursorIndexOfAutoTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_text_color");
      final int _cursorIndexOfAutoActionBarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_action_bar_color");
      final int _cursorIndexOfAutoActionBarTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_action_bar_text_color");
      final int _cursorIndexOfLegibilityIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "legibility_issues");
      // The list is sized to the cursor's row count up front, so adding rows never grows it.
      final List<Theme> _result = new ArrayList<Theme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Theme _item;
        _item = new Theme();
        final String _tmpThemeName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpThemeName = null;
        } else {
          _tmpThemeName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setThemeName(_tmpThemeName);
        final int _tmpThemeId;
        // Numeric columns are read with getInt, so values wider than 32 bits would not fit.
        _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
        _item.setThemeId(_tmpThemeId);
        final int _tmpThemeColor;
        _tmpThemeColor = _cursor.getInt(_cursorIndexOfThemeColor);
        _item.setThemeColor(_tmpThemeColor);
        final int _tmpThemeBackground;
        _tmpThemeBackground = _cursor.getInt(_cursorIndexOfThemeBackground);
        _item.setThemeBackground(_tmpThemeBackground);
        final int _tmpActionBarBackground;
        _tmpActionBarBackground = _cursor.getInt(_cursorIndexOfActionBarBackground);
        _item.setActionBarBackground(_tmpActionBarBackground);
        final int _tmpTextColor;
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        _item.setTextColor(_tmpTextColor);
        final int _tmpActionBarTextColor;
        _tmpActionBarTextColor = _cursor.getInt(_cursorIndexOfActionBarTextColor);
        _item.setActionBarTextColor(_tmpActionBarTextColor);
        final int _tmpDividerColor;
        _tmpDividerColor = _cursor.getInt(_cursorIndexOfDividerColor);
        _item.setDividerColor(_tmpDividerColor);
        final boolean _tmpIsAutoTextColor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoTextColor);
        // Any non-zero stored value counts as true, so 1, 2 and -1 all read as true.
        _tmpIsAutoTextColor = _tmp != 0;
        _item.setIsAutoTextColor(_tmpIsAutoTextColor);
        final boolean _tmpIsAutoActionBarColor;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoActionBarColor);
        _tmpIsAutoActionBarColor = _tmp_1 != 0;
        _item.setIsAutoActionBarColor(_tmpIsAutoActionBarColor);
        final boolean _tmpIsAutoActionBarTextColor;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoActionBarTextColor);
        _tmpIsAutoActionBarTextColor = _tmp_2 != 0;
        _item.setIsAutoActionBarTextColor(_tmpIsAutoActionBarTextColor);
        final String _tmpLegibilityIssue;
        if (_cursor.isNull(_cursorIndexOfLegibilityIssue)) {
          _tmpLegibilityIssue = null;
        } else {
          _tmpLegibilityIssue = _cursor.getString(_cursorIndexOfLegibilityIssue);
        }
        _item.setLegibilityIssue(_tmpLegibilityIssue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on every exit path, including when the
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Theme getTheme(int id) {
    final String _sql = "SELECT * FROM themes_table WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_color");
      final int _cursorIndexOfThemeBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfActionBarBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "action_bar_bg_color");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfActionBarTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "action_bar_text_color");
      final int _cursorIndexOfDividerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "divider_color");
      final int _cursorIndexOfAutoTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_text_color");
      final int _cursorIndexOfAutoActionBarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_action_bar_color");
      final int _cursorIndexOfAutoActionBarTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_action_bar_text_color");
      final int _cursorIndexOfLegibilityIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "legibility_issues");
      final Theme _result;
      // Only the first row is read; any later rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Theme();
        final String _tmpThemeName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpThemeName = null;
        } else {
          _tmpThemeName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setThemeName(_tmpThemeName);
        final int _tmpThemeId;
        _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
        _result.setThemeId(_tmpThemeId);
        final int _tmpThemeColor;
        _tmpThemeColor = _cursor.getInt(_cursorIndexOfThemeColor);
        _result.setThemeColor(_tmpThemeColor);
        final int _tmpThemeBackground;
        _tmpThemeBackground = _cursor.getInt(_cursorIndexOfThemeBackground);
        _result.setThemeBackground(_tmpThemeBackground);
        final int _tmpActionBarBackground;
        _tmpActionBarBackground = _cursor.getInt(_cursorIndexOfActionBarBackground);
        _result.setActionBarBackground(_tmpActionBarBackground);
        final int _tmpTextColor;
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        _result.setTextColor(_tmpTextColor);
        final int _tmpActionBarTextColor;
        _tmpActionBarTextColor = _cursor.getInt(_cursorIndexOfActionBarTextColor);
        _result.setActionBarTextColor(_tmpActionBarTextColor);
        final int _tmpDividerColor;
        _tmpDividerColor = _cursor.getInt(_cursorIndexOfDividerColor);
        _result.setDividerColor(_tmpDividerColor);
        final boolean _tmpIsAutoTextColor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoTextColor);
        _tmpIsAutoTextColor = _tmp != 0;
        _result.setIsAutoTextColor(_tmpIsAutoTextColor);
        final boolean _tmpIsAutoActionBarColor;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoActionBarColor);
        _tmpIsAutoActionBarColor = _tmp_1 != 0;
        _result.setIsAutoActionBarColor(_tmpIsAutoActionBarColor);
        final boolean _tmpIsAutoActionBarTextColor;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoActionBarTextColor);
        _tmpIsAutoActionBarTextColor = _tmp_2 != 0;
        _result.setIsAutoActionBarTextColor(_tmpIsAutoActionBarTextColor);
        final String _tmpLegibilityIssue;
        if (_cursor.isNull(_cursorIndexOfLegibilityIssue)) {
          _tmpLegibilityIssue = null;
        } else {
          _tmpLegibilityIssue = _cursor.getString(_cursorIndexOfLegibilityIssue);
        }
        _result.setLegibilityIssue(_tmpLegibilityIssue);
      } else {
        // A missing id gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a String, int or boolean, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
