/*
 * Keeps a play count per artist id in artist_play_count_table and reads the counts back ranked
 * highest first. The constructor builds an insert adapter, an update adapter and a shared DELETE
 * statement, and each write runs in its own transaction. getTopArtists returns LiveData that
 * reruns its query when Room reports a change to the table. getTopArtistIds and
 * getExistingPlayCount query once, on the calling thread.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

import brisarix.github.io.musicplayer.model.ArtistPlayCount;

public final class TopArtistsDao_Impl implements TopArtistsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArtistPlayCount> __insertionAdapterOfArtistPlayCount;

  private final EntityDeletionOrUpdateAdapter<ArtistPlayCount> __updateAdapterOfArtistPlayCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TopArtistsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtistPlayCount = new EntityInsertionAdapter<ArtistPlayCount>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, ArtistPlayCount value) {
        stmt.bindLong(1, value.getArtistId());
        stmt.bindLong(2, value.getPlayCount());
      }

      @Override
      protected String createQuery() {
        // INSERT OR IGNORE leaves an existing row for the same artistId untouched.
        // insertAndReturnId then yields -1, so raising a count needs update rather than insert.
        return "INSERT OR IGNORE INTO `artist_play_count_table` (`artistId`,`play_count`) VALUES (?,?)";
      }
    };
    this.__updateAdapterOfArtistPlayCount = new EntityDeletionOrUpdateAdapter<ArtistPlayCount>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, ArtistPlayCount value) {
        stmt.bindLong(1, value.getArtistId());
        stmt.bindLong(2, value.getPlayCount());
        // Position 3 fills the WHERE clause, so the row matched is the one for this artist's id.
        stmt.bindLong(3, value.getArtistId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `artist_play_count_table` SET `artistId` = ?,`play_count` = ? WHERE `artistId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM artist_play_count_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(ArtistPlayCount item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the insert was ignored.
      long _result = __insertionAdapterOfArtistPlayCount.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ArtistPlayCount item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rows changed, which is 0 when the artist has no row yet.
      int _total = __updateAdapterOfArtistPlayCount.handle(item);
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
  public LiveData<List<ArtistPlayCount>> getTopArtists() {
    // The query object is held for the LiveData's lifetime and released only in finalize, because
    // the callable reruns it each time the table changes.
    final String _sql = "SELECT * from artist_play_count_table ORDER BY play_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only artist_play_count_table is watched. The false flag runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"artist_play_count_table"}, false, new Callable<List<ArtistPlayCount>>() {
      @Override
      public List<ArtistPlayCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artistId");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
          final List<ArtistPlayCount> _result = new ArrayList<ArtistPlayCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArtistPlayCount _item;
            final long _tmpArtistId;
            _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
            final int _tmpPlayCount;
            _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
            // Builds each ArtistPlayCount through its constructor, from the id as a long and the
            // count as an int.
            _item = new ArtistPlayCount(_tmpArtistId,_tmpPlayCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ArtistPlayCount> getTopArtistIds() {
    // Same ranking, capped at ten rows; with 12 artists, only the ten highest counts return. Ties
    // in play_count come back in an order SQLite does not fix.
    final String _sql = "SELECT * from artist_play_count_table ORDER BY play_count DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artistId");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
      final List<ArtistPlayCount> _result = new ArrayList<ArtistPlayCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArtistPlayCount _item;
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _item = new ArtistPlayCount(_tmpArtistId,_tmpPlayCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getExistingPlayCount(long id) {
    // Selects play_count alone, so the value is read from column 0 with no name lookup.
    final String _sql = "SELECT play_count from artist_play_count_table WHERE artistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An artist with no row reads as 0, the same as one stored with a count of 0. Callers cannot
      // tell the two cases apart from this value.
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
   * Returns an empty list because both columns are plain numbers, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
