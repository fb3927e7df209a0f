/*
 * Exposes four SQLite tables (artwork, artist play counts, track play counts and themes) through
 * one content authority, with one collection URI and one single-row URI per table. Every operation
 * first maps the URI to a code with the static matcher, then switches on that code to pick the
 * table and, for single-row URIs, adds a rowid condition built from EonContract.getId. The
 * database helper is created lazily on first use and shared by all operations. Each successful
 * insert, update or delete notifies observers of the table's collection URI, even when a single
 * row changed.
 */
package brisarix.github.io.musicplayer.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import brisarix.github.io.musicplayer.application.Eon;

public class EonProvider extends ContentProvider {

    private static final String TAG = "EonProvider";

    /**
     * Match codes only need to be distinct for the switches below; their numeric order carries no
     * meaning.
     */
    private static final int TRACK_COUNT_RECORDS = 105;
    private static final int TRACK_COUNT_RECORD = 104;

    private static final int ARTIST_COUNT_RECORDS = 103;
    private static final int ARTIST_COUNT_RECORD = 102;

    private static final int ARTWORK_RECORDS = 100;
    private static final int ARTWORK_RECORD = 101;

    private static final int THEMES = 107;
    private static final int THEME = 106;

    /**
     * Built once per class load and shared by all provider instances, since the mapping never
     * changes.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    private EonOpenHelper mEonOpenHelper;

    /**
     * All eight patterns share one authority, and "*" matches any single path segment, so
     * "themes/abc" matches THEME just as "themes/5" does. Paths with more segments, or other table
     * names, give NO_MATCH.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher um = new UriMatcher(UriMatcher.NO_MATCH);
        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "artWork", ARTWORK_RECORDS);
        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "artWork/*", ARTWORK_RECORD);

        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "artistsPlayCount", ARTIST_COUNT_RECORDS);
        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "artistsPlayCount/*", ARTIST_COUNT_RECORD);

        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "trackPlayCount", TRACK_COUNT_RECORDS);
        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "trackPlayCount/*", TRACK_COUNT_RECORD);

        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "themes", THEMES);
        um.addURI("brisarix.github.io.musicplayer.artwork.provider", "themes/*", THEME);

        return um;
    }

    /**
     * The helper is built from the application instance rather than from getContext, and only on
     * first use, so onCreate does no database work.
     */
    private EonOpenHelper getSQLHelper() {
        if (mEonOpenHelper == null) {
            mEonOpenHelper = new EonOpenHelper(Eon.instance);
        }
        return mEonOpenHelper;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor retCursor;
        String id;
        final int match = sUriMatcher.match(uri);
        SQLiteQueryBuilder tempBuilder = new SQLiteQueryBuilder();
        // Collection codes query the table directly with the caller's selection. Single-row codes
        // instead use a query builder whose fixed where-clause is combined with any caller
        // selection by AND.
        switch (match) {
            case ARTWORK_RECORDS:
                retCursor = getSQLHelper().getReadableDatabase().query("artWork", projection, selection, selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case ARTWORK_RECORD:
                id = EonContract.getId(uri);
                tempBuilder.setTables("artWork");
                tempBuilder.appendWhere("rowid" + "=");
                // The id is escaped as a quoted SQL string, so an id of 5 yields "rowid='5'", and
                // text from the URI cannot alter the statement.
                tempBuilder.appendWhereEscapeString(id);
                retCursor = tempBuilder.query(getSQLHelper().getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        sortOrder);
                break;
            case ARTIST_COUNT_RECORD:
                id = EonContract.getId(uri);
                tempBuilder.setTables("artistsPlayCount");
                tempBuilder.appendWhere("rowid" + "=");
                tempBuilder.appendWhereEscapeString(id);
                retCursor = tempBuilder.query(getSQLHelper().getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        sortOrder);
                break;
            case ARTIST_COUNT_RECORDS:
                retCursor = getSQLHelper().getReadableDatabase().query("artistsPlayCount", projection, selection, selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case TRACK_COUNT_RECORD:
                id = EonContract.getId(uri);
                tempBuilder.setTables("trackPlayCount");
                tempBuilder.appendWhere("rowid" + "=");
                tempBuilder.appendWhereEscapeString(id);
                retCursor = tempBuilder.query(getSQLHelper().getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        sortOrder);
                break;
            case TRACK_COUNT_RECORDS:
                retCursor = getSQLHelper().getReadableDatabase().query("trackPlayCount", projection, selection, selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case THEME:
                id = EonContract.getId(uri);
                tempBuilder.setTables("themes");
                tempBuilder.appendWhere("rowid" + "=");
                tempBuilder.appendWhereEscapeString(id);
                retCursor = tempBuilder.query(getSQLHelper().getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        sortOrder);
                break;
            case THEMES:
                retCursor = getSQLHelper().getReadableDatabase().query("themes", projection, selection, selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            // Any URI the matcher does not recognise is rejected here rather than returning an
            // empty cursor.
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return retCursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Record and collection URIs insert into the same table, so any id in the path is ignored;
        // only the table matters.
        final int match = sUriMatcher.match(uri);
        Uri parentUri = null;
        String tableName = null;
        switch (match) {
            case ARTWORK_RECORD:
            case ARTWORK_RECORDS:
                tableName = "artWork";
                parentUri = TableArtwork.CONTENT_URI;
                break;
            case ARTIST_COUNT_RECORD:
            case ARTIST_COUNT_RECORDS:
                tableName = "artistsPlayCount";
                parentUri = TableArtistPlayCount.CONTENT_URI;
                break;
            case TRACK_COUNT_RECORD:
            case TRACK_COUNT_RECORDS:
                tableName = "trackPlayCount";
                parentUri = TableTrackPlayCount.CONTENT_URI;
                break;
            case THEME:
            case THEMES:
                tableName = "themes";
                parentUri = TableThemes.CONTENT_URI;
                break;
        }
        // An unmatched URI gives null instead of throwing, unlike query, update and delete.
        if (tableName == null || parentUri == null) {
            return null;
        }
        // insertOrThrow raises an SQLException on failure instead of returning -1, so notification
        // and the item URI only happen after a real insert.
        long id = getSQLHelper().getWritableDatabase().insertOrThrow(tableName, null, values);
        notifyUpdate(parentUri);
        // The new rowid is appended to the collection URI; for example, id 7 turns the themes URI
        // into that URI followed by "/7".
        return buildItemUri(parentUri, id);
    }

    /**
     * The id is appended as an already-encoded segment, which works because a long's decimal
     * digits never need encoding.
     */
    public static Uri buildItemUri(Uri parentUri, long id) {
        return parentUri.buildUpon().appendEncodedPath(String.valueOf(id)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int retVal;
        final int match = sUriMatcher.match(uri);
        // Only the artwork collection and the theme URIs are handled; every other table or
        // single-row URI falls to the default and throws.
        switch (match) {
            case ARTWORK_RECORDS:
                retVal = getSQLHelper().getWritableDatabase().delete("artWork", selection, selectionArgs);
                notifyUpdate(TableArtwork.CONTENT_URI);
                break;
            case THEME:
                // The escaped rowid is ANDed with the caller's selection in parentheses, and an
                // empty selection leaves just the rowid test.
                retVal = getSQLHelper().getWritableDatabase().delete("themes", "rowid" + "=" + DatabaseUtils.sqlEscapeString(EonContract.getId(uri))
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                // Observers are told about the whole themes collection rather than the deleted
                // row's URI.
                notifyUpdate(TableThemes.CONTENT_URI);
                break;
            case THEMES:
                retVal = getSQLHelper().getWritableDatabase().delete("themes", selection, selectionArgs);
                notifyUpdate(TableThemes.CONTENT_URI);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return retVal;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int retVal;
        String id;
        final int match = sUriMatcher.match(uri);
        switch (match) {
            // Each pair of cases follows one pattern: the collection case passes the selection
            // through unchanged, and the single-row case prefixes it with an escaped rowid test as
            // described at the artwork record case.
            case ARTWORK_RECORDS:
                retVal = getSQLHelper().getWritableDatabase().update("artWork", values, selection, selectionArgs);
                notifyUpdate(TableArtwork.CONTENT_URI);
                break;
            case ARTWORK_RECORD:
                id = EonContract.getId(uri);
                // The caller's selection is wrapped in parentheses so an OR inside it stays bound
                // to this row. For example, id 5 with "a=? OR b=?" becomes "rowid='5' AND (a=? OR
                // b=?)". A null or empty selection leaves only "rowid='5'".
                retVal = getSQLHelper().getWritableDatabase().update("artWork", values, "rowid" + "=" + DatabaseUtils.sqlEscapeString(id)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                notifyUpdate(TableArtwork.CONTENT_URI);
                break;
            case ARTIST_COUNT_RECORD:
                id = EonContract.getId(uri);
                retVal = getSQLHelper().getWritableDatabase().update("artistsPlayCount", values, "rowid" + "=" + DatabaseUtils.sqlEscapeString(id)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                notifyUpdate(TableArtistPlayCount.CONTENT_URI);
                break;
            case ARTIST_COUNT_RECORDS:
                retVal = getSQLHelper().getWritableDatabase().update("artistsPlayCount", values, selection, selectionArgs);
                notifyUpdate(TableArtistPlayCount.CONTENT_URI);
                break;
            case TRACK_COUNT_RECORD:
                id = EonContract.getId(uri);
                retVal = getSQLHelper().getWritableDatabase().update("trackPlayCount", values, "rowid" + "=" + DatabaseUtils.sqlEscapeString(id)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                notifyUpdate(TableTrackPlayCount.CONTENT_URI);
                break;
            case TRACK_COUNT_RECORDS:
                retVal = getSQLHelper().getWritableDatabase().update("trackPlayCount", values, selection, selectionArgs);
                notifyUpdate(TableTrackPlayCount.CONTENT_URI);
                break;
            case THEME:
                id = EonContract.getId(uri);
                retVal = getSQLHelper().getWritableDatabase().update("themes", values, "rowid" + "=" + DatabaseUtils.sqlEscapeString(id)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                notifyUpdate(TableThemes.CONTENT_URI);
                break;
            case THEMES:
                retVal = getSQLHelper().getWritableDatabase().update("themes", values, selection, selectionArgs);
                notifyUpdate(TableThemes.CONTENT_URI);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return retVal;
    }

    /**
     * getContext can be null if the provider is used before being attached, in which case the
     * change is simply not broadcast.
     */
    private void notifyUpdate(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }
}
