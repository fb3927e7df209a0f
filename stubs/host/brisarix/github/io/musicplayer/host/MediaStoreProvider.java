// Stand-in for the device's media store (host side): the `media` authority's audio media, albums, artists, genres and playlists, in SQLite.
package brisarix.github.io.musicplayer.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] PATHS = {"audio/media", "audio/media/#", "audio/media/#/genres",
            "audio/albums", "audio/albums/#", "audio/artists", "audio/artists/#", "audio/artists/#/albums",
            "audio/genres", "audio/genres/#", "audio/genres/#/members", "audio/playlists", "audio/playlists/#",
            "audio/playlists/#/members", "audio/playlists/#/members/#", "audio/albumart", "audio/albumart/#"};
    private static final int MEDIA = 1, MEDIA_ID = 2, MEDIA_GENRES = 3, ALBUMS = 4, ALBUM_ID = 5, ARTISTS = 6,
            ARTIST_ID = 7, ARTIST_ALBUMS = 8, GENRES = 9, GENRE_ID = 10, GENRE_MEMBERS = 11, PLAYLISTS = 12,
            PLAYLIST_ID = 13, PLAYLIST_MEMBERS = 14, PLAYLIST_MEMBER = 15, ALBUMART = 16, ALBUMART_ID = 17;
    private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < PATHS.length; i++) {
            sMatcher.addURI(MediaStore.AUTHORITY, "*/" + PATHS[i], i + 1);
        }
    }

    private static final String AUDIO_COLUMNS = "_data TEXT UNIQUE, _display_name TEXT, title TEXT, title_key TEXT,"
            + " artist TEXT, artist_id INTEGER, artist_key TEXT, album TEXT, album_id INTEGER, album_key TEXT,"
            + " album_artist TEXT, composer TEXT, duration INTEGER, track INTEGER, year INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, mime_type TEXT, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
            + " is_music INTEGER, is_podcast INTEGER, is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER,"
            + " bookmark INTEGER";

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), "external.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                StringBuilder memberColumns = new StringBuilder();
                for (String column : AUDIO_COLUMNS.split(",")) {
                    String name = column.trim().split(" ")[0];
                    memberColumns.append(", audio.").append(name).append(" AS ").append(name);
                }
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + AUDIO_COLUMNS + ")");
                db.execSQL("CREATE TABLE album_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, k TEXT UNIQUE)");
                db.execSQL("CREATE TABLE artist_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, k TEXT UNIQUE)");
                db.execSQL("CREATE TABLE album_art (album_id INTEGER PRIMARY KEY, _data TEXT)");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
                db.execSQL("CREATE TABLE genre_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER NOT NULL,"
                        + " genre_id INTEGER NOT NULL, UNIQUE(audio_id, genre_id))");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                        + " _data TEXT, date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE playlist_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER NOT NULL,"
                        + " playlist_id INTEGER NOT NULL, play_order INTEGER NOT NULL)");
                db.execSQL("CREATE VIEW albums AS SELECT audio.album_id AS _id, audio.album_id AS album_id,"
                        + " MIN(album) AS album, MIN(album_key) AS album_key,"
                        + " COALESCE(MAX(NULLIF(album_artist, '')), MIN(artist)) AS artist, MIN(artist_id) AS artist_id,"
                        + " MIN(artist_key) AS artist_key, COUNT(*) AS numsongs, MIN(NULLIF(year, 0)) AS minyear,"
                        + " MAX(NULLIF(year, 0)) AS maxyear, MAX(album_art._data) AS album_art FROM audio"
                        + " LEFT JOIN album_art ON album_art.album_id = audio.album_id WHERE is_music != 0"
                        + " GROUP BY audio.album_id");
                db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist_id, MIN(artist) AS artist,"
                        + " MIN(artist_key) AS artist_key, COUNT(DISTINCT album_id) AS number_of_albums,"
                        + " COUNT(*) AS number_of_tracks FROM audio WHERE is_music != 0 GROUP BY artist_id");
                db.execSQL("CREATE VIEW genre_members AS SELECT audio.*, genre_map.audio_id AS audio_id,"
                        + " genre_map.genre_id AS genre_id FROM genre_map JOIN audio ON audio._id = genre_map.audio_id");
                db.execSQL("CREATE VIEW playlist_members AS SELECT playlist_map._id AS _id, playlist_map.audio_id AS audio_id,"
                        + " playlist_map.playlist_id AS playlist_id, playlist_map.play_order AS play_order" + memberColumns
                        + " FROM playlist_map JOIN audio ON audio._id = playlist_map.audio_id");
                db.execSQL("CREATE TRIGGER audio_cleanup AFTER DELETE ON audio BEGIN"
                        + " DELETE FROM genre_map WHERE audio_id = old._id;"
                        + " DELETE FROM playlist_map WHERE audio_id = old._id; END");
                db.execSQL("CREATE TRIGGER genre_cleanup AFTER DELETE ON genre_map BEGIN"
                        + " DELETE FROM genres WHERE _id = old.genre_id"
                        + " AND NOT EXISTS (SELECT 1 FROM genre_map WHERE genre_id = old.genre_id); END");
                db.execSQL("CREATE TRIGGER genres_cleanup AFTER DELETE ON genres BEGIN"
                        + " DELETE FROM genre_map WHERE genre_id = old._id; END");
                db.execSQL("CREATE TRIGGER playlists_cleanup AFTER DELETE ON playlists BEGIN"
                        + " DELETE FROM playlist_map WHERE playlist_id = old._id; END");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(view(match));
        String scope = scope(uri, match);
        if (scope != null) {
            builder.appendWhere(scope);
        }
        if (sortOrder == null || sortOrder.trim().isEmpty()) {
            sortOrder = defaultSortOrder(match);
        }
        Cursor cursor = builder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        long id;
        switch (match) {
            case MEDIA:
                id = db.insert("audio", null, row);
                if (id > 0) {
                    fillDerived(db, id);
                }
                break;
            case GENRES:
                id = db.insert("genres", null, row);
                break;
            case GENRE_MEMBERS:
                row.put(MediaStore.Audio.Genres.Members.GENRE_ID, parentId(uri));
                id = db.insert("genre_map", null, row);
                break;
            case PLAYLISTS:
                id = db.insert("playlists", null, row);
                break;
            case PLAYLIST_MEMBERS:
                long playlistId = parentId(uri);
                row.put(MediaStore.Audio.Playlists.Members.PLAYLIST_ID, playlistId);
                if (!row.containsKey(MediaStore.Audio.Playlists.Members.PLAY_ORDER)) {
                    row.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, 1 + DatabaseUtils.longForQuery(db,
                            "SELECT IFNULL(MAX(play_order), 0) FROM playlist_map WHERE playlist_id=" + playlistId, null));
                }
                id = db.insert("playlist_map", null, row);
                break;
            case ALBUMART:
                id = db.insertWithOnConflict("album_art", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported insert: " + uri);
        }
        if (id <= 0) {
            return null;
        }
        notifyChange(uri, match);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int inserted = 0;
        for (ContentValues row : values) {
            if (insert(uri, row) != null) {
                inserted++;
            }
        }
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int count;
        if (match == PLAYLIST_MEMBER && "true".equals(uri.getQueryParameter("move"))) {
            count = moveMember(db, parentId(uri), Integer.parseInt(uri.getLastPathSegment()),
                    values.getAsInteger(MediaStore.Audio.Playlists.Members.PLAY_ORDER));
        } else if (match == MEDIA || match == MEDIA_ID) {
            List<Long> ids = new ArrayList<>();
            Cursor cursor = db.query("audio", new String[]{MediaStore.Audio.Media._ID},
                    where(scope(uri, match), selection), selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
            cursor.close();
            String inIds = "_id IN (" + TextUtils.join(",", ids) + ")";
            count = db.update("audio", values, inIds, null);
            for (long id : ids) {
                fillDerived(db, id);
            }
        } else {
            count = db.update(table(uri, match), values, writeScope(uri, match, selection), selectionArgs);
        }
        if (count > 0) {
            notifyChange(uri, match);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        // Deleting a track row here leaves its file on disk, while the device's media store also
        // deletes the file that the row names.
        int count = mHelper.getWritableDatabase().delete(table(uri, match), writeScope(uri, match, selection),
                selectionArgs);
        if (count > 0) {
            notifyChange(uri, match);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int match = match(uri);
        String path = null;
        // Album art opens only from a row's stored path, so an album with no album_art row throws
        // FileNotFoundException. The device's media store can instead extract the picture embedded
        // in the album's audio files.
        if (match == MEDIA_ID || match == ALBUMART_ID) {
            Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every URI except a single track gives null here. The device's media store also gives
        // directory types for collection URIs, such as the audio media list.
        if (sMatcher.match(uri) != MEDIA_ID) {
            return null;
        }
        Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null);
        String type = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return type;
    }

    private static int match(Uri uri) {
        int match = sMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return match;
    }

    private static String view(int match) {
        switch (match) {
            case MEDIA:
            case MEDIA_ID:
                return "audio";
            case ALBUMS:
            case ALBUM_ID:
            case ARTIST_ALBUMS:
                return "albums";
            case ARTISTS:
            case ARTIST_ID:
                return "artists";
            case GENRE_MEMBERS:
                return "genre_members";
            case PLAYLISTS:
            case PLAYLIST_ID:
                return "playlists";
            case PLAYLIST_MEMBERS:
            case PLAYLIST_MEMBER:
                return "playlist_members";
            case ALBUMART:
            case ALBUMART_ID:
                return "album_art";
            default:
                return "genres";
        }
    }

    private static String table(Uri uri, int match) {
        switch (match) {
            case GENRE_MEMBERS:
                return "genre_map";
            case PLAYLIST_MEMBERS:
            case PLAYLIST_MEMBER:
                return "playlist_map";
            case ALBUMS:
            case ALBUM_ID:
            case ARTISTS:
            case ARTIST_ID:
            case ARTIST_ALBUMS:
            case MEDIA_GENRES:
                throw new UnsupportedOperationException("Read-only URI: " + uri);
            default:
                return view(match);
        }
    }

    /**
     * The rows that a URI names, as a clause on its view; member rows are named by their ids in the
     * member tables.
     */
    private static String scope(Uri uri, int match) {
        List<String> segments = uri.getPathSegments();
        String id = segments.size() > 3 ? segments.get(3) : null;
        switch (match) {
            case MEDIA_ID:
            case ALBUM_ID:
            case ARTIST_ID:
            case GENRE_ID:
            case PLAYLIST_ID:
                return "_id=" + Long.parseLong(id);
            case MEDIA_GENRES:
                return "_id IN (SELECT genre_id FROM genre_map WHERE audio_id=" + Long.parseLong(id) + ")";
            case ARTIST_ALBUMS:
                return "_id IN (SELECT album_id FROM audio WHERE artist_id=" + Long.parseLong(id) + ")";
            case GENRE_MEMBERS:
                return "genre_id=" + Long.parseLong(id);
            case PLAYLIST_MEMBERS:
                return "playlist_id=" + Long.parseLong(id);
            case PLAYLIST_MEMBER:
                return "playlist_id=" + Long.parseLong(id) + " AND _id=" + Long.parseLong(segments.get(5));
            case ALBUMART_ID:
                return "album_id=" + Long.parseLong(id);
            default:
                return null;
        }
    }

    private static String writeScope(Uri uri, int match, String selection) {
        String clause = where(scope(uri, match), selection);
        if (match == GENRE_MEMBERS) {
            return "genre_id=" + parentId(uri) + " AND audio_id IN (SELECT _id FROM genre_members WHERE " + clause + ")";
        } else if (match == PLAYLIST_MEMBERS || match == PLAYLIST_MEMBER) {
            return "_id IN (SELECT _id FROM playlist_members WHERE " + clause + ")";
        }
        return clause;
    }

    private static String where(String scope, String selection) {
        boolean hasSelection = selection != null && !selection.trim().isEmpty();
        if (scope == null) {
            return hasSelection ? selection : null;
        }
        return hasSelection ? scope + " AND (" + selection + ")" : scope;
    }

    private static long parentId(Uri uri) {
        return Long.parseLong(uri.getPathSegments().get(3));
    }

    private static String defaultSortOrder(int match) {
        switch (match) {
            case MEDIA:
            case GENRE_MEMBERS:
                return MediaStore.Audio.Media.TITLE_KEY;
            case ALBUMS:
            case ARTIST_ALBUMS:
                return MediaStore.Audio.Albums.ALBUM_KEY;
            case ARTISTS:
                return MediaStore.Audio.Artists.ARTIST_KEY;
            case GENRES:
            case MEDIA_GENRES:
            case PLAYLISTS:
                return MediaStore.Audio.Genres.NAME;
            case PLAYLIST_MEMBERS:
                return MediaStore.Audio.Playlists.Members.PLAY_ORDER;
            default:
                return null;
        }
    }

    /**
     * Moves the member at position from (0-based, in play order) to position to and renumbers the
     * playlist's play orders from 1.
     */
    private static int moveMember(SQLiteDatabase db, long playlistId, int from, int to) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = db.query("playlist_map", new String[]{"_id"}, "playlist_id=" + playlistId, null,
                null, null, "play_order, _id");
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        if (from < 0 || from >= ids.size() || to < 0 || to >= ids.size()) {
            return 0;
        }
        ids.add(to, ids.remove(from));
        db.beginTransaction();
        try {
            for (int i = 0; i < ids.size(); i++) {
                db.execSQL("UPDATE playlist_map SET play_order=" + (i + 1) + " WHERE _id=" + ids.get(i));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return 1;
    }

    /**
     * Fills what the media scanner would: names, keys, album and artist ids, folder, size, dates and
     * type, each from the row's path and tags.
     */
    private static void fillDerived(SQLiteDatabase db, long id) {
        Cursor cursor = db.query("audio", null, "_id=" + id, null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        ContentValues row = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, row);
        cursor.close();
        File file = new File(text(row, MediaStore.MediaColumns.DATA, ""));
        File folder = file.getAbsoluteFile().getParentFile();
        String displayName = text(row, MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        String title = text(row, MediaStore.MediaColumns.TITLE, displayName.replaceFirst("\\.[^.]*$", ""));
        String artist = text(row, MediaStore.Audio.Media.ARTIST, MediaStore.UNKNOWN_STRING);
        String album = text(row, MediaStore.Audio.Media.ALBUM, folder == null ? MediaStore.UNKNOWN_STRING : folder.getName());
        String albumArtist = text(row, MediaStore.Audio.Media.ALBUM_ARTIST, null);
        String albumKey = key(album) + "|" + (albumArtist != null ? key(albumArtist) : String.valueOf(folder));
        ContentValues derived = new ContentValues();
        derived.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        derived.put(MediaStore.MediaColumns.TITLE, title);
        derived.put(MediaStore.Audio.Media.TITLE_KEY, key(title));
        derived.put(MediaStore.Audio.Media.ARTIST, artist);
        derived.put(MediaStore.Audio.Media.ARTIST_KEY, key(artist));
        derived.put(MediaStore.Audio.Media.ARTIST_ID, idForKey(db, "artist_keys", key(artist)));
        derived.put(MediaStore.Audio.Media.ALBUM, album);
        derived.put(MediaStore.Audio.Media.ALBUM_KEY, key(album));
        derived.put(MediaStore.Audio.Media.ALBUM_ID, idForKey(db, "album_keys", albumKey));
        if (folder != null) {
            derived.put(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, folder.getName());
            derived.put(MediaStore.Audio.Media.BUCKET_ID, folder.getPath().toLowerCase(Locale.ROOT).hashCode());
        }
        if (row.get(MediaStore.MediaColumns.SIZE) == null) {
            derived.put(MediaStore.MediaColumns.SIZE, file.length());
        }
        if (row.get(MediaStore.MediaColumns.DATE_ADDED) == null) {
            derived.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        if (row.get(MediaStore.MediaColumns.DATE_MODIFIED) == null) {
            derived.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        }
        if (row.get(MediaStore.Audio.Media.IS_MUSIC) == null) {
            derived.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        }
        if (row.get(MediaStore.MediaColumns.MIME_TYPE) == null) {
            String extension = displayName.substring(displayName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            derived.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        }
        db.update("audio", derived, "_id=" + id, null);
    }

    private static String text(ContentValues row, String column, String fallback) {
        String value = row.getAsString(column);
        return value == null || value.trim().isEmpty() ? fallback : value;
    }

    /**
     * A key here is only the trimmed, lower-cased name. The device's media store also drops a
     * leading article such as "the" and punctuation before building its key, so title, album and
     * artist sort orders can differ from a device for such names.
     */
    private static String key(String name) {
        return name.trim().toLowerCase(Locale.ROOT);
    }

    private static long idForKey(SQLiteDatabase db, String table, String key) {
        Cursor cursor = db.query(table, new String[]{"_id"}, "k=?", new String[]{key}, null, null, null);
        long id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        cursor.close();
        if (id < 0) {
            ContentValues row = new ContentValues();
            row.put("k", key);
            id = db.insert(table, null, row);
        }
        return id;
    }

    /**
     * Tells observers of the URI and of the lists that the change shows in; a track change shows in
     * every list.
     */
    private void notifyChange(Uri uri, int match) {
        Context context = getContext();
        context.getContentResolver().notifyChange(uri, null);
        String volume = uri.getPathSegments().get(0);
        String[] lists = match <= MEDIA_ID ? new String[]{"media", "albums", "artists", "genres", "playlists"}
                : match <= GENRE_MEMBERS ? new String[]{"genres"}
                : match <= PLAYLIST_MEMBER ? new String[]{"playlists"} : new String[]{"albums"};
        for (String list : lists) {
            Uri listUri = MediaStore.AUTHORITY_URI.buildUpon().appendPath(volume).appendPath("audio")
                    .appendPath(list).build();
            if (!listUri.equals(uri)) {
                context.getContentResolver().notifyChange(listUri, null);
            }
        }
    }
}
