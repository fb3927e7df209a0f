/*
 * Room data-access implementation for the artworks table, which stores a CustomCoverUri as a key,
 * uri, fail count, timestamp, summary and content. The constructor prepares three statement
 * adapters for the write methods: an insert that replaces any row it conflicts with on a unique
 * constraint, an update matched on key, and a delete of every row. Each write runs in its own
 * transaction, which commits only if the statement succeeds. getAll returns LiveData that re-runs
 * its query whenever the table changes, while getArtwork runs a one-off lookup.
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

import brisarix.github.io.musicplayer.model.CustomCoverUri;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtworkDao_Impl implements ArtworkDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<CustomCoverUri> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CustomCoverUri> updateAdapter;

  private final SharedSQLiteStatement preparedStmtDeleteAll;

  public ArtworkDao_Impl(RoomDatabase db) {
    this.db = db;
    // Binds columns 1 to 6 in the order of the INSERT column list. Null strings become SQL NULL,
    // while the int fail count and long timestamp are always bound as integers.
    this.insertionAdapter = new EntityInsertionAdapter<CustomCoverUri>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `artworks` (`key`,`uri`,`fail_count`,`time_stamp`,`summary`,`content`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomCoverUri value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUri());
        }
        stmt.bindLong(3, value.getFailCount());
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
      }
    };
    // Uses the same six bindings as the insert, plus the entity's key again at position 7 for the
    // WHERE clause, so the row matched is the one with the entity's key. OR REPLACE resolves a
    // unique conflict by removing the other row.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomCoverUri>(db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `artworks` SET `key` = ?,`uri` = ?,`fail_count` = ?,`time_stamp` = ?,`summary` = ?,`content` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomCoverUri value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUri());
        }
        stmt.bindLong(3, value.getFailCount());
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKey());
        }
      }
    };
    // A single compiled statement reused across calls; acquire and release must be paired so it
    // can be handed out again.
    this.preparedStmtDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM artworks";
        return _query;
      }
    };
  }

  // Returns the row id SQLite assigns. The transaction commits only if the insert does not throw;
  // otherwise endTransaction in the finally block rolls it back.
  @Override
  public long insert(final CustomCoverUri cover) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(cover);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Inserts all covers in one transaction and returns their row ids in list order; an exception
  // rolls back every row.
  @Override
  public long[] insertAll(final List<CustomCoverUri> coverUris) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long[] _result = insertionAdapter.insertAndReturnIdsArray(coverUris);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no row has the entity's key.
  @Override
  public int update(final CustomCoverUri artwork) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      int _total = updateAdapter.handle(artwork);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally block so it is returned even when the
    // transaction fails.
    SupportSQLiteStatement _stmt = preparedStmtDeleteAll.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtDeleteAll.release(_stmt);
    }
  }

  // The query is built once and reused by every re-run of the Callable. The LiveData observes the
  // artworks table and re-queries it off the main thread after each write to that table.
  @Override
  public LiveData<List<CustomCoverUri>> getAll() {
    final String _sql = "SELECT * from artworks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"artworks"}, false, new Callable<List<CustomCoverUri>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<CustomCoverUri> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, so the SELECT * column order does
          // not matter; a missing column throws.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_count");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          // The list is pre-sized to the row count, so an empty table yields an empty list rather
          // than null.
          final List<CustomCoverUri> _result = new ArrayList<CustomCoverUri>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomCoverUri _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            // The constructor takes only the four string columns; fail count and timestamp are
            // filled in through setters afterwards.
            _item = new CustomCoverUri(_tmpKey,_tmpUri,_tmpSummary,_tmpContent);
            final int _tmpFailCount;
            _tmpFailCount = _cursor.getInt(_cursorIndexOfFailCount);
            _item.setFailCount(_tmpFailCount);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released only when this Callable is garbage collected, because
      // the LiveData may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CustomCoverUri getArtwork(String key) {
    final String _sql = "SELECT * from artworks WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and `key` = NULL matches no row, so the result is then null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_count");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final CustomCoverUri _result;
      // Only the first row is read; if nothing matches, null is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result = new CustomCoverUri(_tmpKey,_tmpUri,_tmpSummary,_tmpContent);
        final int _tmpFailCount;
        _tmpFailCount = _cursor.getInt(_cursorIndexOfFailCount);
        _result.setFailCount(_tmpFailCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both released here, whether or not reading
      // succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a string, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
