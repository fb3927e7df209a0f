/*
 * Backs the abstract database with a SQLite schema of eight tables at version 5 and hands out
 * eight lazily built data-access objects. createOpenHelper gives Room a delegate that creates,
 * drops, validates and opens that schema, then asks the configured factory for the helper that
 * reaches SQLite. createInvalidationTracker names the same eight tables so observers hear of
 * writes to them, and clearAllTables empties all of them in one transaction. The DAO getters share
 * this object's monitor only for first construction, then return the instance cached in a volatile
 * field.
 */
package brisarix.github.io.musicplayer.architecture_components;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked warnings are suppressed for the whole class, so new unchecked casts added here
 * will raise no warning.
 */
@SuppressWarnings("unchecked")
public final class EonRoomDatabase_Impl extends EonRoomDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block is seen fully built by threads
   * that read it on the lock-free fast path; the same holds for each DAO field below.
   */
  private volatile TopTracksDao _topTracksDao;

  private volatile TopArtistsDao _topArtistsDao;

  private volatile LyricsDao _lyricsDao;

  private volatile PlayQueueDao _playQueueDao;

  private volatile ThemesDao _themesDao;

  private volatile ArtworkDao _artworkDao;

  private volatile FontsDao _fontsDao;

  private volatile PlaybackSessionDao _playbackSessionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 5, and the two hash strings passed after it are compared
    // with the hash stored in the database on open, so any schema change here must change the
    // version, the hashes and the validation below together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets table creation rerun without failing on tables that are already
        // present; trackId alone is the key, so each track holds at most one play-count row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracks_play_count_table` (`trackId` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, PRIMARY KEY(`trackId`))");
        // Keyed by artistId only, so a second insert for the same artist conflicts instead of
        // adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `artist_play_count_table` (`artistId` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, PRIMARY KEY(`artistId`))");
        // body and writer may be NULL, while trackId and pre_formatted may not; validation below
        // expects the same nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lyrics_table` (`body` TEXT, `writer` TEXT, `trackId` INTEGER NOT NULL, `pre_formatted` INTEGER NOT NULL, PRIMARY KEY(`trackId`))");
        // trackId is the primary key, so a track can appear in the queue only once; play_order is
        // an ordinary column with no uniqueness rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_queue_table` (`trackId` INTEGER NOT NULL, `play_order` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `pause_position` INTEGER NOT NULL, PRIMARY KEY(`trackId`))");
        // This is the only table whose key SQLite assigns, and AUTOINCREMENT stops it from reusing
        // ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `themes_table` (`name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme_color` INTEGER NOT NULL, `background_color` INTEGER NOT NULL, `action_bar_bg_color` INTEGER NOT NULL, `text_color` INTEGER NOT NULL, `action_bar_text_color` INTEGER NOT NULL, `divider_color` INTEGER NOT NULL, `auto_text_color` INTEGER NOT NULL, `auto_action_bar_color` INTEGER NOT NULL, `auto_action_bar_text_color` INTEGER NOT NULL, `legibility_issues` TEXT)");
        // The key is TEXT NOT NULL, so lookups go by string key rather than by a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `artworks` (`key` TEXT NOT NULL, `uri` TEXT, `fail_count` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `summary` TEXT, `content` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fonts_table` (`filePath` TEXT NOT NULL, `fileName` TEXT, `isUserFont` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`filePath`))");
        // start is the whole primary key, so two sessions with the same start value cannot both be
        // stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playback_session_table` (`start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`start`))");
        // room_master_table holds the identity hash that Room checks when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, overwriting any hash already
        // stored there.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e4a53224a08663ca218a6db7a25b986')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the order of these drops does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `tracks_play_count_table`");
        _db.execSQL("DROP TABLE IF EXISTS `artist_play_count_table`");
        _db.execSQL("DROP TABLE IF EXISTS `lyrics_table`");
        _db.execSQL("DROP TABLE IF EXISTS `play_queue_table`");
        _db.execSQL("DROP TABLE IF EXISTS `themes_table`");
        _db.execSQL("DROP TABLE IF EXISTS `artworks`");
        _db.execSQL("DROP TABLE IF EXISTS `fonts_table`");
        _db.execSQL("DROP TABLE IF EXISTS `playback_session_table`");
        // mCallbacks may be null when no callbacks were registered, so each loop over it is
        // guarded; the index loop reads the size once before calling out.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // User callbacks run only after every table has been created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run, since
        // both work through this connection.
        mDatabase = _db;
        // Installs the change tracking for the tables named in createInvalidationTracker on this
        // connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run, so altered tables do not fire stale
        // triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each block builds the expected TableInfo for one table, reads the real one from the
      // database and compares them; the first mismatch returns a failure naming the table and
      // entity with both descriptions. In each Column the booleans mean NOT NULL and the next
      // number is the column's place in the primary key, so trackId with true and 1 is a non-null
      // first key column, and play_count with true and 0 is non-null and not part of the key.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized to the table's column count, three here; other tables follow the same
        // rule.
        final HashMap<String, TableInfo.Column> _columnsTracksPlayCountTable = new HashMap<String, TableInfo.Column>(3);
        _columnsTracksPlayCountTable.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracksPlayCountTable.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracksPlayCountTable.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign key and index sets are empty, so a table that has gained an index or foreign
        // key also fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracksPlayCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracksPlayCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracksPlayCountTable = new TableInfo("tracks_play_count_table", _columnsTracksPlayCountTable, _foreignKeysTracksPlayCountTable, _indicesTracksPlayCountTable);
        // Reads the columns, keys and indices the database actually has for this table.
        final TableInfo _existingTracksPlayCountTable = TableInfo.read(_db, "tracks_play_count_table");
        if (!_infoTracksPlayCountTable.equals(_existingTracksPlayCountTable)) {
          // Returning here skips the remaining tables, so one report shows only the first table
          // that differs.
          return new RoomOpenHelper.ValidationResult(false, "tracks_play_count_table(brisarix.github.io.musicplayer.model.TrackPlayCount).\n"
                  + " Expected:\n" + _infoTracksPlayCountTable + "\n"
                  + " Found:\n" + _existingTracksPlayCountTable);
        }
        // Two columns, with artistId as the single key column.
        final HashMap<String, TableInfo.Column> _columnsArtistPlayCountTable = new HashMap<String, TableInfo.Column>(2);
        _columnsArtistPlayCountTable.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtistPlayCountTable.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtistPlayCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtistPlayCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtistPlayCountTable = new TableInfo("artist_play_count_table", _columnsArtistPlayCountTable, _foreignKeysArtistPlayCountTable, _indicesArtistPlayCountTable);
        final TableInfo _existingArtistPlayCountTable = TableInfo.read(_db, "artist_play_count_table");
        if (!_infoArtistPlayCountTable.equals(_existingArtistPlayCountTable)) {
          return new RoomOpenHelper.ValidationResult(false, "artist_play_count_table(brisarix.github.io.musicplayer.model.ArtistPlayCount).\n"
                  + " Expected:\n" + _infoArtistPlayCountTable + "\n"
                  + " Found:\n" + _existingArtistPlayCountTable);
        }
        // body and writer are expected nullable, which matches the nullable TEXT columns in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLyricsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsLyricsTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyricsTable.put("writer", new TableInfo.Column("writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyricsTable.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLyricsTable.put("pre_formatted", new TableInfo.Column("pre_formatted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLyricsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLyricsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLyricsTable = new TableInfo("lyrics_table", _columnsLyricsTable, _foreignKeysLyricsTable, _indicesLyricsTable);
        final TableInfo _existingLyricsTable = TableInfo.read(_db, "lyrics_table");
        if (!_infoLyricsTable.equals(_existingLyricsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "lyrics_table(brisarix.github.io.musicplayer.lyrics.TrackLyrics).\n"
                  + " Expected:\n" + _infoLyricsTable + "\n"
                  + " Found:\n" + _existingLyricsTable);
        }
        // All four queue columns are non-null integers, with trackId as key position 1.
        final HashMap<String, TableInfo.Column> _columnsPlayQueueTable = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayQueueTable.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueueTable.put("play_order", new TableInfo.Column("play_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueueTable.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueueTable.put("pause_position", new TableInfo.Column("pause_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayQueueTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayQueueTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayQueueTable = new TableInfo("play_queue_table", _columnsPlayQueueTable, _foreignKeysPlayQueueTable, _indicesPlayQueueTable);
        final TableInfo _existingPlayQueueTable = TableInfo.read(_db, "play_queue_table");
        if (!_infoPlayQueueTable.equals(_existingPlayQueueTable)) {
          return new RoomOpenHelper.ValidationResult(false, "play_queue_table(brisarix.github.io.musicplayer.model.QueueItem).\n"
                  + " Expected:\n" + _infoPlayQueueTable + "\n"
                  + " Found:\n" + _existingPlayQueueTable);
        }
        // Twelve columns; name and legibility_issues are the only nullable ones, and id is key
        // position 1 to match the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsThemesTable = new HashMap<String, TableInfo.Column>(12);
        _columnsThemesTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("theme_color", new TableInfo.Column("theme_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("background_color", new TableInfo.Column("background_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("action_bar_bg_color", new TableInfo.Column("action_bar_bg_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("text_color", new TableInfo.Column("text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("action_bar_text_color", new TableInfo.Column("action_bar_text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("divider_color", new TableInfo.Column("divider_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("auto_text_color", new TableInfo.Column("auto_text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("auto_action_bar_color", new TableInfo.Column("auto_action_bar_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("auto_action_bar_text_color", new TableInfo.Column("auto_action_bar_text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemesTable.put("legibility_issues", new TableInfo.Column("legibility_issues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemesTable = new TableInfo("themes_table", _columnsThemesTable, _foreignKeysThemesTable, _indicesThemesTable);
        final TableInfo _existingThemesTable = TableInfo.read(_db, "themes_table");
        if (!_infoThemesTable.equals(_existingThemesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "themes_table(brisarix.github.io.musicplayer.preferences.core.Theme).\n"
                  + " Expected:\n" + _infoThemesTable + "\n"
                  + " Found:\n" + _existingThemesTable);
        }
        // key is a non-null TEXT primary key; uri, summary and content may be NULL.
        final HashMap<String, TableInfo.Column> _columnsArtworks = new HashMap<String, TableInfo.Column>(6);
        _columnsArtworks.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("fail_count", new TableInfo.Column("fail_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtworks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtworks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtworks = new TableInfo("artworks", _columnsArtworks, _foreignKeysArtworks, _indicesArtworks);
        final TableInfo _existingArtworks = TableInfo.read(_db, "artworks");
        if (!_infoArtworks.equals(_existingArtworks)) {
          return new RoomOpenHelper.ValidationResult(false, "artworks(brisarix.github.io.musicplayer.model.CustomCoverUri).\n"
                  + " Expected:\n" + _infoArtworks + "\n"
                  + " Found:\n" + _existingArtworks);
        }
        // filePath is the TEXT key; isUserFont and isSelected are stored as non-null integers.
        final HashMap<String, TableInfo.Column> _columnsFontsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFontsTable.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontsTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontsTable.put("isUserFont", new TableInfo.Column("isUserFont", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontsTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontsTable = new TableInfo("fonts_table", _columnsFontsTable, _foreignKeysFontsTable, _indicesFontsTable);
        final TableInfo _existingFontsTable = TableInfo.read(_db, "fonts_table");
        if (!_infoFontsTable.equals(_existingFontsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "fonts_table(brisarix.github.io.musicplayer.fonts.Font).\n"
                  + " Expected:\n" + _infoFontsTable + "\n"
                  + " Found:\n" + _existingFontsTable);
        }
        // start is key position 1 and the only key column, matching the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsPlaybackSessionTable = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaybackSessionTable.put("start", new TableInfo.Column("start", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackSessionTable.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackSessionTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybackSessionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaybackSessionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaybackSessionTable = new TableInfo("playback_session_table", _columnsPlaybackSessionTable, _foreignKeysPlaybackSessionTable, _indicesPlaybackSessionTable);
        final TableInfo _existingPlaybackSessionTable = TableInfo.read(_db, "playback_session_table");
        if (!_infoPlaybackSessionTable.equals(_existingPlaybackSessionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "playback_session_table(brisarix.github.io.musicplayer.model.PlaybackSession).\n"
                  + " Expected:\n" + _infoPlaybackSessionTable + "\n"
                  + " Found:\n" + _existingPlaybackSessionTable);
        }
        // Reached only after all eight tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e4a53224a08663ca218a6db7a25b986", "8c1238b035509e2ffe17baa2093b8c19");
    // The configuration joins the database name from the Room config with the callback that runs
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the config, so the SQLite implementation behind the helper can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The shadow-table and view maps are empty because the schema has no FTS tables or views. The
   * names listed must match the created tables exactly, since a table left out here never notifies
   * its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracks_play_count_table","artist_play_count_table","lyrics_table","play_queue_table","themes_table","artworks","fonts_table","playback_session_table");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because deleting every row and vacuuming can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All eight deletes share one transaction, so they commit together or not at all.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tracks_play_count_table`");
      _db.execSQL("DELETE FROM `artist_play_count_table`");
      _db.execSQL("DELETE FROM `lyrics_table`");
      _db.execSQL("DELETE FROM `play_queue_table`");
      _db.execSQL("DELETE FROM `themes_table`");
      _db.execSQL("DELETE FROM `artworks`");
      _db.execSQL("DELETE FROM `fonts_table`");
      _db.execSQL("DELETE FROM `playback_session_table`");
      // Without this call, endTransaction in the finally block rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is never left open by this method.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before VACUUM; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, such as one begun by the caller before this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converters its implementation needs, so Room can match
   * them against the converters supplied when the database is built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TopTracksDao.class, TopTracksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopArtistsDao.class, TopArtistsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LyricsDao.class, LyricsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayQueueDao.class, PlayQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThemesDao.class, ThemesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArtworkDao.class, ArtworkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FontsDao.class, FontsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaybackSessionDao.class, PlaybackSessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The set is empty, so no auto-migration spec classes are required.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so any upgrade between versions depends on migrations supplied
   * elsewhere.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  /**
   * Double-checked locking: the first null test avoids the lock once the DAO exists, and the
   * second test inside the lock stops two threads from each building one. If threads A and B both
   * see null, A builds the instance and B, entering later, finds it set and returns A's.
   */
  @Override
  public TopTracksDao topTracksDao() {
    if (_topTracksDao != null) {
      return _topTracksDao;
    } else {
      synchronized(this) {
        if(_topTracksDao == null) {
          _topTracksDao = new TopTracksDao_Impl(this);
        }
        return _topTracksDao;
      }
    }
  }

  /**
   * Same lazy, locked construction as topTracksDao, caching its result in _topArtistsDao.
   */
  @Override
  public TopArtistsDao topArtistsDao() {
    if (_topArtistsDao != null) {
      return _topArtistsDao;
    } else {
      synchronized(this) {
        if(_topArtistsDao == null) {
          _topArtistsDao = new TopArtistsDao_Impl(this);
        }
        return _topArtistsDao;
      }
    }
  }

  /**
   * Lazily builds the lyrics DAO once under this object's lock and returns the cached instance
   * afterwards.
   */
  @Override
  public LyricsDao lyricsDao() {
    if (_lyricsDao != null) {
      return _lyricsDao;
    } else {
      synchronized(this) {
        if(_lyricsDao == null) {
          _lyricsDao = new LyricsDao_Impl(this);
        }
        return _lyricsDao;
      }
    }
  }

  /**
   * The play-queue DAO follows the same pattern, and every getter locks on this object, so first
   * constructions are serialised against one another.
   */
  @Override
  public PlayQueueDao playQueueDao() {
    if (_playQueueDao != null) {
      return _playQueueDao;
    } else {
      synchronized(this) {
        if(_playQueueDao == null) {
          _playQueueDao = new PlayQueueDao_Impl(this);
        }
        return _playQueueDao;
      }
    }
  }

  /**
   * Builds the themes DAO on first use only; later calls read the volatile field without locking.
   */
  @Override
  public ThemesDao themesDao() {
    if (_themesDao != null) {
      return _themesDao;
    } else {
      synchronized(this) {
        if(_themesDao == null) {
          _themesDao = new ThemesDao_Impl(this);
        }
        return _themesDao;
      }
    }
  }

  /**
   * The artwork DAO is built once and shared by all callers, including those on other threads.
   */
  @Override
  public ArtworkDao artworkDao() {
    if (_artworkDao != null) {
      return _artworkDao;
    } else {
      synchronized(this) {
        if(_artworkDao == null) {
          _artworkDao = new ArtworkDao_Impl(this);
        }
        return _artworkDao;
      }
    }
  }

  /**
   * Lazily built under the shared monitor, like the other DAOs.
   */
  @Override
  public FontsDao fontsDao() {
    if (_fontsDao != null) {
      return _fontsDao;
    } else {
      synchronized(this) {
        if(_fontsDao == null) {
          _fontsDao = new FontsDao_Impl(this);
        }
        return _fontsDao;
      }
    }
  }

  /**
   * The playback-session DAO is built once on first demand; every later call returns the same
   * object.
   */
  @Override
  public PlaybackSessionDao playbackSessionDao() {
    if (_playbackSessionDao != null) {
      return _playbackSessionDao;
    } else {
      synchronized(this) {
        if(_playbackSessionDao == null) {
          _playbackSessionDao = new PlaybackSessionDao_Impl(this);
        }
        return _playbackSessionDao;
      }
    }
  }
}
