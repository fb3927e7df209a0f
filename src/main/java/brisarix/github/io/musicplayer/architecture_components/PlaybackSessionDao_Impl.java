/*
 * Implements PlaybackSessionDao on a RoomDatabase. Inserts run in a transaction through an
 * insertion adapter. The two sums run as one-row queries whose cursor is closed and whose query is
 * released in finally blocks.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.model.PlaybackSession;

/**
 * Stores PlaybackSession rows in playback_session_table, keyed by their start time.
 */
public final class PlaybackSessionDao_Impl implements PlaybackSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaybackSession> __insertionAdapterOfPlaybackSession;

  public PlaybackSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackSession = new EntityInsertionAdapter<PlaybackSession>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `playback_session_table` (`start`,`end`,`duration`) VALUES (?,?,?)";
      }

      // Binds start, end and duration to placeholders 1 to 3 in the insert's column order. INSERT
      // OR REPLACE overwrites any row that conflicts on a key.
      @Override
      protected void bind(SupportSQLiteStatement stmt, PlaybackSession value) {
        stmt.bindLong(1, value.getStart());
        stmt.bindLong(2, value.getEnd());
        stmt.bindLong(3, value.getDuration());
      }
    };
  }

  @Override
  public long insert(PlaybackSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfPlaybackSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getPlaybackDurationBetween(long startTime, long endTime) {
    final String _sql = "SELECT SUM(duration) FROM playback_session_table WHERE start BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // SUM returns one row even when nothing matches, with a NULL value in that case, so the else
      // branch covers only an empty cursor. Example: sessions of 30000 and 45000 whose start lies
      // inside the window give 75000.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public long getLifetimePlaybackDuration() {
    final String _sql = "SELECT SUM(duration) FROM playback_session_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Same shape as the windowed query but without bounds, giving the total of every stored
      // duration.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
