/*
 * Reads and writes TrackLyrics records in lyrics_table, with both update and lookup matching rows
 * by trackId. insert skips any row that conflicts with an existing one, update rewrites the row
 * with the same trackId, and deleteAll empties the table; each runs in its own transaction.
 * getLyrics is a one-time query for a single track. getAll returns LiveData that reruns its query
 * on the database's query executor whenever the invalidation tracker reports a change to
 * lyrics_table.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import brisarix.github.io.musicplayer.lyrics.TrackLyrics;

public final class LyricsDao_Impl implements LyricsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTrackLyrics;

  /**
   * Matches rows by trackId; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTrackLyrics;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LyricsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackLyrics = new EntityInsertionAdapter<TrackLyrics>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps an existing conflicting row untouched, and insertAndReturnId then
        // returns -1 because nothing was inserted.
        return "INSERT OR IGNORE INTO `lyrics_table`(`body`,`writer`,`trackId`,`pre_formatted`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackLyrics value) {
        if (value.getBody() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBody());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWriter());
        }
        // trackId is bound as a plain long with no null check, since getTrackId returns a
        // primitive.
        stmt.bindLong(3, value.getTrackId());
        final int _tmp;
        _tmp = value.isPreFormatted() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfTrackLyrics = new EntityDeletionOrUpdateAdapter<TrackLyrics>(__db) {
      @Override
      public String createQuery() {
        // trackId appears twice: placeholder 3 writes it and placeholder 5 finds the row, so the
        // key is set to its own value. OR REPLACE deletes any other row that the new values would
        // collide with on a unique key.
        return "UPDATE OR REPLACE `lyrics_table` SET `body` = ?,`writer` = ?,`trackId` = ?,`pre_formatted` = ? WHERE `trackId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackLyrics value) {
        if (value.getBody() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBody());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWriter());
        }
        stmt.bindLong(3, value.getTrackId());
        final int _tmp;
        _tmp = value.isPreFormatted() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Binds the WHERE key. For lyrics with trackId 42, this updates the row whose trackId is
        // 42.
        stmt.bindLong(5, value.getTrackId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lyrics_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(TrackLyrics trackLyrics) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrackLyrics.insertAndReturnId(trackLyrics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(TrackLyrics lyrics) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed. The result is 0 when no row has this trackId,
      // and no row is inserted in that case.
      _total +=__updateAdapterOfTrackLyrics.handle(lyrics);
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
      // The row count is discarded because this method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public TrackLyrics getLyrics(long trackId) {
    final String _sql = "SELECT * from lyrics_table WHERE trackId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfWriter = _cursor.getColumnIndexOrThrow("writer");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfIsPreFormatted = _cursor.getColumnIndexOrThrow("pre_formatted");
      final TrackLyrics _result;
      // Returns the first matching row, or null when the track has no stored lyrics.
      if(_cursor.moveToFirst()) {
        _result = new TrackLyrics();
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _result.setBody(_tmpBody);
        final String _tmpWriter;
        _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
        _result.setWriter(_tmpWriter);
        final int _tmpTrackId;
        _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
        _result.setTrackId(_tmpTrackId);
        final boolean _tmpIsPreFormatted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPreFormatted);
        _tmpIsPreFormatted = _tmp != 0;
        _result.setPreFormatted(_tmpIsPreFormatted);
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
  public LiveData<List<TrackLyrics>> getAll() {
    final String _sql = "SELECT * from lyrics_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the executor when the LiveData becomes active and again
    // after each invalidate call, then posts the new list.
    return new ComputableLiveData<List<TrackLyrics>>(__db.getQueryExecutor()) {
      // The tracker holds this observer only weakly, so this field keeps it alive for as long as
      // the LiveData exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TrackLyrics> compute() {
        // The observer is registered once, on the first compute. Any later change to lyrics_table
        // calls invalidate, which schedules another compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("lyrics_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound query object is reused for every recompute, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfWriter = _cursor.getColumnIndexOrThrow("writer");
          final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
          final int _cursorIndexOfIsPreFormatted = _cursor.getColumnIndexOrThrow("pre_formatted");
          // An empty table posts an empty list, not null.
          final List<TrackLyrics> _result = new ArrayList<TrackLyrics>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackLyrics _item;
            _item = new TrackLyrics();
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            _item.setBody(_tmpBody);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            _item.setWriter(_tmpWriter);
            final int _tmpTrackId;
            _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
            _item.setTrackId(_tmpTrackId);
            final boolean _tmpIsPreFormatted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreFormatted);
            _tmpIsPreFormatted = _tmp != 0;
            _item.setPreFormatted(_tmpIsPreFormatted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when this object is finalized, because each recompute
        // still needs it.
        _statement.release();
      }
    }.getLiveData();
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
