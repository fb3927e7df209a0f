/*
 * Loads the device's albums from the media store, one Album per row, for the album list and album
 * search. BaseLoader runs the query with the selection, projection, sort order and URI given here,
 * then calls itemFromCursor on each row. When folder filtering is on, that check walks a track
 * cursor opened in the constructor and drops albums with no track under a chosen folder.
 * getAllItems and getItemCount both close that track cursor when they finish.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class AlbumLoader extends BaseSearchLoader<Album> {

    /**
     * Every track row the folder check scans; read only in itemFromCursor, and null when the track
     * query returned no cursor.
     */
    private final Cursor mTracksCursor;

    public AlbumLoader() {
        // The track cursor is queried once, here, and closed when the load or count ends. The
        // folder check therefore uses the tracks and settings as they were when this loader was
        // built, and each loader serves one call.
        mTracksCursor = new TracksLoader().createBaseCursor();
    }

    @Override
    public List<Album> getAllItems() {
        // The finally block closes the track cursor whether the load returns or throws, so a
        // second call on this loader finds it already closed.
        try {
            return super.getAllItems();
        } finally {
            if (mTracksCursor != null) {
                mTracksCursor.close();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows of the album query only; itemFromCursor is not run, so albums the folder
        // check would drop are still counted.
        try {
            return super.getItemCount();
        } finally {
            if (mTracksCursor != null) {
                mTracksCursor.close();
            }
        }
    }

    protected String getLogTag() {
        return AlbumLoader.class.getSimpleName();
    }

    @Override
    protected String getFilteredSelection() {
        // Null adds no clause. When the folder filter is on, getBaseSelection picks this in place
        // of getSelection, so the song-count filter is skipped and folder filtering happens row by
        // row in itemFromCursor.
        return null;
    }

    @Override
    protected String getSearchSelection(String query) {
        String selectionPrefix = getFilteredSelection() == null ? "" : getFilteredSelection() + " AND ";
        // Escape single quotes so the query can't break out of the SQL literal
        String escapedQuery = query.replace("'", "''");
        String selection;
        // One character matches titles starting with it, "b" giving LIKE'b%'; longer queries match
        // anywhere, "be" giving LIKE'%be%'.
        if (query.length() == 1) {
            selection = selectionPrefix + MediaStore.Audio.AlbumColumns.ALBUM + " LIKE'" + escapedQuery + "%'";
        } else {
            selection = selectionPrefix + MediaStore.Audio.AlbumColumns.ALBUM + " LIKE'%" + escapedQuery + "%'";
        }
        return selection;
    }

    @Override
    protected String getSelection() {
        // Keeps albums with at least the configured number of songs, a limit of 3 giving
        // NUMBER_OF_SONGS >= 3; used only while the folder filter is off.
        if (AppSetting.isAlbumsFilterEnabled()) {
            return MediaStore.Audio.Albums.NUMBER_OF_SONGS + " >= " + AppSetting.getTrackLimitForAlbumFilter();
        }
        return null;
    }

    @Override
    protected String[] getProjection() {
        // The id column differs by release: ALBUM_ID from Android Q, _ID before it.
        String idKey = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Audio.Albums.ALBUM_ID :
                MediaStore.Audio.Media._ID;

        return new String[]{
                idKey,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.FIRST_YEAR,
                MediaStore.Audio.Albums.LAST_YEAR,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS
        };
    }

    @Override
    protected String getSortOrder() {
        return AppSetting.getAlbumSortKey();
    }

    @Override
    protected Uri getTargetUri() {
        return MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected Album itemFromCursor(Cursor cursor) {
        Album album = Album.fromCursor(cursor);

        // Scans the track cursor from its first row for a track with this album's id whose path
        // contains any filtered folder; the first hit keeps the album. In the worst case each
        // album costs a full pass over all tracks.
        if (AppSetting.sFolderFilterEnabled) {
            List<String> filteredDirs = AppSetting.sFilteredFolders;
            // With no track cursor or no tracks, the album is dropped; BaseLoader skips null
            // items.
            if (mTracksCursor != null && mTracksCursor.moveToFirst()) {
                boolean matchFound = false;
                do {
                    long trackAlbumId = mTracksCursor.getLong(mTracksCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    String trackPath = mTracksCursor.getString(mTracksCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    if (trackAlbumId == album.id) {
                        for (String dir : filteredDirs) {
                            // A plain substring test: folder "/Music/Rock" also matches
                            // "/Music/Rockabilly/x.mp3".
                            if (trackPath.contains(dir)) {
                                matchFound = true;
                                break;
                            }
                        }
                    }
                    if (matchFound) {
                        break;
                    }
                } while (mTracksCursor.moveToNext());
                if (matchFound) {
                    return album;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        return album;
    }
}
