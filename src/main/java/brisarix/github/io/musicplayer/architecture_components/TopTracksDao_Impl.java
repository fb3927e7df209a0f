/*
 * Stores and reads per-track play records in tracks_play_count_table through Room, each row
 * holding a trackId, a play count and a timestamp. Writes go through three helpers built once in
 * the constructor against the shared database handle. Insert and update each wrap their single
 * statement in a transaction that commits only if no exception escapes. Reads build a one-off
 * query and map each cursor row to a TrackPlayCount. They always close the cursor and release the
 * query in finally, so the pooled query object is reused even when mapping throws.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.model.TrackPlayCount;

public final class TopTracksDao_Impl implements TopTracksDao {
  /**
   * Shared handle used by every method; the helpers below are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper; with INSERT OR IGNORE a row that breaks a table constraint is skipped instead
   * of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTrackPlayCount;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTrackPlayCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TopTracksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackPlayCount = new EntityInsertionAdapter<TrackPlayCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `tracks_play_count_table`(`trackId`,`play_count`,`time_stamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackPlayCount value) {
        stmt.bindLong(1, value.getTrackId());
        stmt.bindLong(2, value.getPlayCount());
        stmt.bindLong(3, value.getTimeStamp());
      }
    };
    // Binds trackId twice: positions 1 to 3 fill the SET list and position 4 picks the row in
    // WHERE, so the row is found by the same id it is rewritten with.
    this.__updateAdapterOfTrackPlayCount = new EntityDeletionOrUpdateAdapter<TrackPlayCount>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tracks_play_count_table` SET `trackId` = ?,`play_count` = ?,`time_stamp` = ? WHERE `trackId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackPlayCount value) {
        stmt.bindLong(1, value.getTrackId());
        stmt.bindLong(2, value.getPlayCount());
        stmt.bindLong(3, value.getTimeStamp());
        stmt.bindLong(4, value.getTrackId());
      }
    };
    // Parameterless delete statement shared across calls; each acquire must be paired with a
    // release or the statement is not handed back for reuse.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracks_play_count_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TrackPlayCount trackPlayCount) {
    __db.beginTransaction();
    try {
      // Returns the new row id; when the insert is ignored no row is added and the id reported is
      // -1.
      long _result = __insertionAdapterOfTrackPlayCount.insertAndReturnId(trackPlayCount);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TrackPlayCount trackPlayCount) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had this trackId.
      _total +=__updateAdapterOfTrackPlayCount.handle(trackPlayCount);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the statement goes back to the shared slot even if
      // execution throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TrackPlayCount> getTopTrackIds() {
    // Rows with equal play_count come back in no order the query sets; an empty table gives an
    // empty list.
    final String _sql = "SELECT * from tracks_play_count_table ORDER BY play_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looking up indexes by name throws if a column is missing, rather than reading the wrong
      // field.
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("play_count");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("time_stamp");
      final List<TrackPlayCount> _result = new ArrayList<TrackPlayCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackPlayCount _item;
        final int _tmpTrackId;
        _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item = new TrackPlayCount(_tmpTrackId,_tmpPlayCount,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackPlayCount> getRecentTrackIds() {
    // Same mapping as getTopTrackIds, ordered newest time_stamp first, e.g. stamps 300, 200, 100.
    final String _sql = "SELECT * from tracks_play_count_table ORDER BY time_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("play_count");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("time_stamp");
      final List<TrackPlayCount> _result = new ArrayList<TrackPlayCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackPlayCount _item;
        final int _tmpTrackId;
        _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item = new TrackPlayCount(_tmpTrackId,_tmpPlayCount,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getExistingPlayCount(final long trackId) {
    final String _sql = "SELECT play_count from tracks_play_count_table WHERE trackId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A trackId with no row yields 0, so a missing track and a stored count of zero look the
      // same to callers.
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
  public int getLifetimePlayCount() {
    // Counts rows, not the sum of play_count; e.g. two rows with play_count 5 and 3 give 2.
    final String _sql = "SELECT COUNT(*) from tracks_play_count_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
  public int getPlayCountBetween(final long startTime, final long endTime) {
    // BETWEEN includes both ends: start 100 and end 200 count stamps 100 and 200; if start is
    // after end nothing matches and the result is 0.
    final String _sql = "SELECT COUNT(*) from tracks_play_count_table WHERE time_stamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
   * Empty because every column maps straight from int or long, so Room needs no type converters
   * here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
