/*
 * Static helpers that read and write the Android MediaStore audio tables through the content
 * resolver reached via Eon.instance, covering playlists, playlist members, genres, artists and
 * tracks. Each method runs one or more ContentResolver queries, inserts, bulk inserts or deletes,
 * and turns the first matching cursor row into a model object, an id, a count or a boolean. The
 * favorites playlist is found by comparing each playlist's NAME with the favorite_playlist string
 * resource; addTrackToFavorites creates that playlist through createNewPlayList when no name
 * matches, then appends the track after the highest existing play order. Many methods catch
 * exceptions, print them and return 0, -1, null or false. A successful favorites change makes
 * EonRepo reload its playlists.
 */
package brisarix.github.io.musicplayer.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class MediaStoreUtils {
    /**
     * Builds one ContentValues per id and inserts them all with a single bulkInsert on the
     * playlist's members URI, returning the count bulkInsert reports. Play orders follow list
     * order starting at 1, so ids [5, 9] give the rows (5, order 1) and (9, order 2). When
     * playlistId is 0 or negative, the resolver is not touched and 0 is returned.
     */
    @WorkerThread
    public static int addTracksToPlaylist(ArrayList<Integer> trackIds, long playlistId) {
        int rowsInserted = 0;
        if (playlistId > 0) {
            ContentValues[] contentValues = new ContentValues[trackIds.size()];
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            // offset starts at 0 and is incremented after each use, so it equals i on every pass
            // and supplies both the loop start and the 1-based PLAY_ORDER.
            int offset = 0;

            for (int i = offset; i < trackIds.size(); i++) {
                contentValues[i] = new ContentValues();
                contentValues[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, trackIds.get(i));
                contentValues[i].put(
                        MediaStore.Audio.Playlists.Members.PLAY_ORDER, 1 + offset++);
            }
            rowsInserted = Eon.instance.getContentResolver().bulkInsert(uri, contentValues);
        }

        return rowsInserted;
    }

    /**
     * Inserts a playlist row with the given name and both date columns set to the current time in
     * milliseconds, then parses the new id from the last path segment of the returned URI. Returns
     * 0 when insert gives null or anything throws, including a non-numeric last segment, so
     * callers treat only ids above 0 as created.
     */
    @WorkerThread
    public static long createNewPlayList(String name) {
        long playListId = 0;
        try {
            ContentResolver resolver = Eon.instance.getContentResolver();

            ContentValues content = new ContentValues();
            content.put(MediaStore.Audio.Playlists.NAME, name);
            content.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis());
            content.put(MediaStore.Audio.Playlists.DATE_MODIFIED, System.currentTimeMillis());
            Uri playListUri =
                    resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, content);

            if (playListUri != null) {
                playListId = Long.parseLong(playListUri.getLastPathSegment());
                Logger.d("createNewPlayList", "Created new playlist with id=" + playListId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return playListId;
    }

    @WorkerThread
    public static String getGenreForTrack(Track track) {
        Uri uri = MediaStore.Audio.Genres.getContentUriForAudioId("external", track.getId());

        Cursor cursor = Eon.instance.getContentResolver().query(uri, Genre.ALL, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {

            String genre =
                    cursor.getString(
                            cursor.getColumnIndex(MediaStore.Audio.Genres.NAME));

            cursor.close();

            return genre;
        }

        if (cursor != null) {
            cursor.close();
        }
        return "unknown";
    }

    /**
     * Looks up one artist row by appending the numeric id directly to an _ID selection, and builds
     * an Artist from the first row. Returns null when no row matches or the query throws.
     */
    @WorkerThread
    public static Artist getArtistById(long artistId) {
        try {
            Cursor cursor =
                    Eon.instance.getContentResolver().query(
                            MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                            Artist.ALL,
                            BaseColumns._ID + "=" + artistId,
                            null,
                            null
                    );
            if (cursor != null && cursor.moveToFirst()) {
                Artist artist = Artist.fromCursorOnMain(cursor);
                cursor.close();
                return artist;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the _ID of the first playlist whose NAME equals the favorite_playlist string, or -1
     * when none matches. The name is passed as a bound selection argument rather than joined into
     * the SQL, and exceptions are not caught here.
     */
    @WorkerThread
    public static long getEonFavoritePlayListId() {
        String selection = MediaStore.Audio.Playlists.NAME + "=?";
        Cursor cursor =
                Eon.instance.getContentResolver().query(
                        MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                        new String[]{
                                BaseColumns._ID,
                                MediaStore.Audio.Playlists.NAME
                        },
                        selection,
                        new String[]{Eon.instance.getString(R.string.favorite_playlist)},
                        null);

        long playListId = -1;
        if (cursor != null && cursor.moveToFirst()) {
            playListId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Playlists._ID));
            cursor.close();
        }

        return playListId;
    }

    /**
     * Walks every playlist, and for each whose name equals the favorite_playlist string, queries
     * its members for the given audio id. The loop stops at the first such playlist that holds the
     * track, so with several same-named playlists a track counts as a favorite if any of them
     * contains it. Returns false on any exception.
     */
    @WorkerThread
    public static boolean isTrackInFavorites(int trackId) {
        boolean isInPlayList = false;
        try {
            Cursor playListsCursor =
                    Eon.instance.getContentResolver().query(
                            MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                            new String[]{
                                    BaseColumns._ID,
                                    MediaStore.Audio.Playlists.NAME
                            },
                            null,
                            null,
                            null);

            if (playListsCursor != null && playListsCursor.moveToFirst()) {
                do {
                    String playListName =
                            playListsCursor.getString(
                                    playListsCursor.getColumnIndex(
                                            MediaStore.Audio.Playlists.NAME));

                    if (playListName.equals(
                            Eon.instance.getString(R.string.favorite_playlist))) {
                        int playListId =
                                playListsCursor.getInt(
                                        playListsCursor.getColumnIndex(
                                                MediaStore.Audio.Playlists._ID));

                        Uri uri =
                                MediaStore.Audio.Playlists.Members.getContentUri(
                                        "external", playListId);

                        Cursor checkPointCursor =
                                Eon.instance.getContentResolver().query(
                                        uri,
                                        new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID},
                                        MediaStore.Audio.Playlists.Members.AUDIO_ID + "=" + trackId,
                                        null,
                                        null);

                        // When this playlist has no matching member, the loop goes on to the
                        // remaining playlists rather than stopping.
                        if (checkPointCursor != null && checkPointCursor.moveToFirst()) {
                            isInPlayList = true;
                            checkPointCursor.close();
                            break;
                        }
                    }
                } while (playListsCursor.moveToNext());
            }

            if (playListsCursor != null) {
                playListsCursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInPlayList;
    }

    /**
     * Queries one playlist's members URI for AUDIO_ID equal to trackId; returns true only when at
     * least one row comes back, and false on an empty result or any exception.
     */
    @WorkerThread
    public static boolean isTrackInPlayList(int trackId, long playListId) {
        boolean isTrackInPlayList = false;

        try {
            Uri uri =
                    MediaStore.Audio.Playlists.Members.getContentUri(
                            "external", playListId);

            Cursor checkPointCursor =
                    Eon.instance.getContentResolver().query(
                            uri,
                            new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID},
                            MediaStore.Audio.Playlists.Members.AUDIO_ID + "=" + trackId,
                            null,
                            null);

            if (checkPointCursor != null && checkPointCursor.moveToFirst()) {
                isTrackInPlayList = true;
                checkPointCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTrackInPlayList;
    }

    /**
     * ORs together one DATA LIKE '%path%' clause per entry, so a track matches when its file path
     * contains any given string anywhere. Single quotes are doubled to keep each SQL literal
     * closed, while % and _ are not escaped and still act as wildcards. Example: ["Music/a",
     * "it's"] gives DATA LIKE '%Music/a%'  OR DATA LIKE '%it''s%'. getTracksIds only calls this
     * with a non-empty list, and the caller must close the returned cursor.
     */
    @WorkerThread
    private static Cursor getFilteredCursor(List<String> paths) {
        StringBuilder selectionBuilder;
        selectionBuilder = new StringBuilder();
        for (int index = 0; index < paths.size(); index++) {
            selectionBuilder.append(MediaStore.Audio.Media.DATA + " LIKE ");
            selectionBuilder.append("'%");
            selectionBuilder.append(paths.get(index).replaceAll("'", "''"));
            selectionBuilder.append("%' ");
            if (index + 1 != paths.size()) {
                selectionBuilder.append(" OR ");
            }
        }
        Logger.d("getFilteredCursor", "selection=" + selectionBuilder.toString());

        return Eon.instance.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                Track.ALL,
                selectionBuilder.toString(),
                null,
                null
        );
    }

    /**
     * Collects the _ID of every track matched by getFilteredCursor, in the provider's order.
     * Returns an empty list for null or empty input, and whatever was gathered before an exception
     * if one is thrown.
     */
    @WorkerThread
    public static ArrayList<Integer> getTracksIds(List<String> paths) {
        ArrayList<Integer> trackIDs = new ArrayList<>();

        try {
            if (paths == null || paths.size() <= 0) {
                return trackIDs;
            }

            Cursor cursor = getFilteredCursor(paths);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int trackId = cursor.getInt(
                            cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                    trackIDs.add(trackId);
                } while (cursor.moveToNext());

                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return trackIDs;
    }

    /**
     * Returns the _ID of the first track whose DATA column contains path as a substring, or -1
     * when nothing matches or the query fails. Because the match is a substring LIKE, a short path
     * can match a longer file path that contains it, and the first such row wins. A null path
     * throws inside the try and yields -1.
     */
    @WorkerThread
    public static int getTrackId(String path) {
        Logger.d("getTrack(String path)", "Looking for track at path=" + path);
        Cursor cursor = null;
        int trackId = -1;
        try {
            String formattedPath = path.replaceAll("'", "''");
            String selection = MediaStore.Audio.Media.DATA + " LIKE ";
            selection += "'%" + formattedPath + "%' ";
            cursor =
                    Eon.instance.getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            Track.ALL,
                            selection,
                            null,
                            null
                    );
            // Seek to start postion
            if (cursor != null && cursor.moveToFirst()) {
                trackId = cursor.getInt(
                        cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (cursor != null)
                cursor.close();
        }

        return trackId;
    }

    /**
     * Uses the same substring lookup as getTrackId, but builds a full Track from the first
     * matching row with Track.fromCursorOnMain. Returns null when nothing matches or an error
     * occurs.
     */
    @WorkerThread
    public static Track getTrack(String path) {
        Logger.d("getTrack(String path)", "Looking for track at path=" + path);
        Cursor cursor = null;
        Track track = null;
        try {
            String formattedPath = path.replaceAll("'", "''");
            String selection = MediaStore.Audio.Media.DATA + " LIKE ";
            selection += "'%" + formattedPath + "%' ";
            cursor =
                    Eon.instance.getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            Track.ALL,
                            selection,
                            null,
                            null
                    );
            // Seek to start position
            if (cursor != null && cursor.moveToFirst()) {
                track = Track.fromCursorOnMain(cursor);
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (cursor != null)
                cursor.close();
        }

        return track;
    }

    /**
     * Queries all tracks whose DURATION is at least AppSetting.getDurationFilterTime() and returns
     * the first row in the provider's default order, built with Track.fromCursor. No random choice
     * is made within this method. Returns null when no track passes the filter or the query fails.
     */
    @WorkerThread
    public static Track getRandomTrack() {
        Cursor cursor = null;
        Track track = null;
        try {
            cursor = Eon.instance.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    Track.ALL,
                    MediaStore.Audio.Media.DURATION + ">=" + AppSetting.getDurationFilterTime(),
                    null,
                    null
            );
            // Seek to start position
            if (cursor != null && cursor.moveToFirst()) {
                track = Track.fromCursor(cursor);
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (cursor != null)
                cursor.close();
        }

        return track;
    }

    /**
     * Fetches one track by _ID and converts it with Track.fromCursorOnMain; returns null when the
     * row is absent or the query fails.
     */
    @WorkerThread
    public static Track getTrack(long trackId) {
        Cursor cursor = null;
        Track track = null;
        try {
            cursor =
                    Eon.instance.getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            Track.ALL,
                            BaseColumns._ID + "=" + trackId,
                            null,
                            null
                    );
            // Seek to start postion
            if (cursor != null && cursor.moveToFirst()) {
                track = Track.fromCursorOnMain(cursor);
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (cursor != null)
                cursor.close();
        }

        return track;
    }

    /**
     * Re-reads the MediaStore row for track.getId() and lets Track.updateFromCursor refresh the
     * given object in place, returning that method's result. Returns false when the row is missing
     * or the query throws. The id is written as a quoted literal in the selection, for example
     * _id='42'.
     */
    @WorkerThread
    public static boolean updateTrack(Track track) {
        boolean isUpdated = false;

        try {
            String selectionPart = BaseColumns._ID + "='" + track.getId() + "'";
            Cursor cursor =
                    Eon.instance.getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            Track.ALL,
                            selectionPart,
                            null,
                            null
                    );
            if (cursor != null && cursor.moveToFirst()) {
                isUpdated = Track.updateFromCursor(track, cursor);

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isUpdated;
    }

    /**
     * Scans every playlist and returns an ALPHA_FAVORITES Playlist for the row whose name equals
     * favorite_playlist. The loop never breaks, so when several rows share that name the last one
     * read is returned. Returns null when none match.
     */
    @Nullable
    @WorkerThread
    private static Playlist getAlphaFavorites() {
        Playlist alphaFavorite = null;

        try {
            Cursor cursor = Eon.instance.getContentResolver().query(
                    MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{BaseColumns._ID, MediaStore.Audio.Playlists.NAME},
                    null,
                    null,
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String playListName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));

                    if (playListName.equals(Eon.instance.getString(R.string.favorite_playlist))) {
                        alphaFavorite = Playlist.fromCursor(cursor);
                        alphaFavorite.setType(Playlist.ALPHA_FAVORITES);
                    }
                } while (cursor.moveToNext());

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alphaFavorite;
    }

    /**
     * Creates the favorites playlist through createNewPlayList. When an id above 0 comes back, it
     * returns a Playlist built from that id and name and has EonRepo reload its playlist list;
     * otherwise it returns null.
     */
    @Nullable
    @WorkerThread
    private static Playlist createFavoritesPlaylist() {
        String playListName = Eon.instance.getString(R.string.favorite_playlist);

        Playlist alphaFavorite = null;

        try {
            long id = MediaStoreUtils.createNewPlayList(playListName);
            if (id > 0) {
                alphaFavorite = new Playlist();
                alphaFavorite.setId(id);
                alphaFavorite.setName(playListName);
                alphaFavorite.setType(Playlist.ALPHA_FAVORITES);
                EonRepo.instance().forceReloadPlayLists();
            }
        } catch (SQLiteConstraintException ex) {
            ex.printStackTrace();
        }

        return alphaFavorite;
    }

    /**
     * @return - whether or not the track was added successfully
     */
    @WorkerThread
    public static boolean addTrackToFavorites(int trackId) {
        // The existing favorites playlist is reused if present, and one is created only when no
        // playlist has the favorites name. When creation also fails, nothing is inserted and false
        // is returned.
        Playlist alphaFavorite = getAlphaFavorites();

        if (alphaFavorite == null) {
            alphaFavorite = createFavoritesPlaylist();
        }

        boolean trackAdded = false;

        if (alphaFavorite != null) {
            String[] projection = new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER};
            // Find the current highest play order of the favorites members and add 1 to it
            final Uri favoriteUri =
                    MediaStore.Audio.Playlists.Members.getContentUri("external", alphaFavorite.getId());

            try {
                Cursor cursor =
                        Eon.instance.getContentResolver()
                                .query(
                                        favoriteUri,
                                        projection,
                                        null,
                                        null,
                                        MediaStore.Audio.Playlists.Members.PLAY_ORDER + " DESC");

                if (cursor != null) {
                    try {
                        // Example: members with play orders 1, 2 and 5 leave 5 in base, so the
                        // track is inserted with order 6; an empty playlist keeps base at 0 and
                        // gives order 1. Whether the track is already a member is not checked.
                        int base = 0;

                        if (cursor.moveToFirst())
                            base =
                                    cursor.getInt(
                                            cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.PLAY_ORDER));

                        Logger.d("addTrackToFavorites", "Base Play Order=" + base);

                        final ContentValues values = new ContentValues();
                        values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + 1);
                        values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, trackId);
                        Uri newUri = Eon.instance.getContentResolver().insert(favoriteUri, values);
                        if (newUri != null) {
                            trackAdded = true;
                        }
                    } finally {
                        // The finally block closes the order cursor even when insert throws; the
                        // outer catch then prints the exception and trackAdded stays false.
                        cursor.close();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (trackAdded) {
            EonRepo.instance().forceReloadPlayList();
        }

        return trackAdded;
    }

    /**
     * Deletes every member row of the favorites playlist whose AUDIO_ID equals trackId, passing
     * the id as a bound argument, and has EonRepo reload only when at least one row was removed.
     * When no favorites playlist exists, nothing is created and false is returned.
     */
    @WorkerThread
    public static boolean removeTrackFromFavorite(int trackId) {
        Playlist alphaFavorite = getAlphaFavorites();
        int recordsDeleted = 0;
        if (alphaFavorite != null) {
            ContentResolver resolver = Eon.instance.getContentResolver();
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", alphaFavorite.getId());
            try {
                recordsDeleted =
                        resolver.delete(
                                uri,
                                MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?",
                                new String[]{Long.toString(trackId)});
                Logger.d("TAG", "tracks deleted=" + recordsDeleted);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (recordsDeleted > 0) {
            EonRepo.instance().forceReloadPlayList();
        }

        return recordsDeleted > 0;
    }
}
