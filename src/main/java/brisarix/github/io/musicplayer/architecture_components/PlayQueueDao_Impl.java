/*
 * Implements PlayQueueDao against a RoomDatabase using bound SQLite statements. Writes run inside
 * a database transaction. The three fixed update statements are acquired from reusable
 * SharedSQLiteStatement objects and released back to them, so their compiled form is reused across
 * calls. Reads acquire a RoomSQLiteQuery, run it through DBUtil and map the cursor to values,
 * always closing the cursor and releasing the query in a finally block. Every method first asserts
 * that it is not inside a suspending transaction.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.database.Cursor;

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

import brisarix.github.io.musicplayer.model.QueueItem;

/**
 * Reads and writes QueueItem rows in play_queue_table, one row per track id.
 */
public final class PlayQueueDao_Impl implements PlayQueueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QueueItem> __insertionAdapterOfQueueItem;

  /**
   * Each SharedSQLiteStatement compiles its fixed SQL once and hands out that same statement
   * whenever it is not already in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfSetAllDeactive;

  private final SharedSQLiteStatement __preparedStmtOfUpdateActiveTrack;

  public PlayQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a QueueItem to the four columns in the order of the insert statement, using 1-based
    // positions. The active flag is stored as 1 or 0 because SQLite has no boolean type.
    this.__insertionAdapterOfQueueItem = new EntityInsertionAdapter<QueueItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `play_queue_table` (`trackId`,`play_order`,`is_active`,`pause_position`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QueueItem value) {
        stmt.bindLong(1, value.getTrackId());
        stmt.bindLong(2, value.getPlayOrder());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getPausePosition());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_queue_table";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllDeactive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_queue_table SET is_active = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActiveTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_queue_table SET is_active = 1, pause_position = ? WHERE trackId = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(List<QueueItem> items) {
    // All items are inserted in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch. The returned array holds one row id
    // per item, in list order.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfQueueItem.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse even when execution throws.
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
  public List<QueueItem> getAll() {
    final String _sql = "SELECT * FROM play_queue_table ORDER BY play_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfPlayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "play_order");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfPausePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_position");
      // Rows arrive sorted by play_order ascending. The list is presized to the cursor's row
      // count.
      final List<QueueItem> _result = new ArrayList<QueueItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueueItem _item;
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final int _tmpPlayOrder;
        _tmpPlayOrder = _cursor.getInt(_cursorIndexOfPlayOrder);
        // A QueueItem is built from the track id and play order, and is_active and pause_position
        // are set on it afterwards. Any non-zero is_active reads as true.
        _item = new QueueItem(_tmpTrackId,_tmpPlayOrder);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item.setActive(_tmpIsActive);
        final int _tmpPausePosition;
        _tmpPausePosition = _cursor.getInt(_cursorIndexOfPausePosition);
        _item.setPausePosition(_tmpPausePosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setAllDeactive() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllDeactive.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAllDeactive.release(_stmt);
    }
  }

  @Override
  public void updateActiveTrack(int trackId, int pausePosition) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActiveTrack.acquire();
    // Arguments are bound in SQL order, not parameter order: pause_position is the first
    // placeholder and trackId the second.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pausePosition);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, trackId);
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded, so an unknown trackId changes nothing and
        // returns normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateActiveTrack.release(_stmt);
    }
  }

  @Override
  public int getActiveTrackId() {
    final String _sql = "SELECT trackId FROM play_queue_table WHERE is_active = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // With no active row the cursor is empty and the method returns 0, the same value a stored
      // track id of 0 would give.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getActiveTrackPausePosition(int trackId) {
    final String _sql = "SELECT pause_position FROM play_queue_table WHERE trackId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Returns 0 when no row has this track id, the same value a stored pause position of 0 would
      // give.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every column maps to a primitive or a boolean stored as an integer,
   * so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
