/*
 * Loads the device's artists from the media store, one Artist per row, for the artist list and
 * artist search. BaseLoader runs the query and calls itemFromCursor on each row. With folder
 * filtering on, that check walks a track cursor opened in the constructor and drops artists with
 * no track under a chosen folder. getAllItems and getItemCount close that cursor when they end.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class ArtistLoader extends BaseSearchLoader<Artist> {

    private static final String TAG = ArtistLoader.class.getSimpleName();
    /**
     * Track rows scanned by the folder check; null when the track query returned no cursor.
     */
    private final Cursor mTracksCursor;


    public ArtistLoader() {
        // The track cursor is queried once, here, and closed when the load or count ends. The
        // folder check therefore uses the tracks and settings as they were at construction, and
        // each loader serves one call.
        mTracksCursor = new TracksLoader().createBaseCursor();
    }

    @Override
    public List<Artist> getAllItems() {
        // Closes the track cursor whether the load returns or throws, so a later call on this
        // loader finds it closed.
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
        // Counts artist rows only; the folder check in itemFromCursor is not run, so artists it
        // would drop are counted.
        try {
            return super.getItemCount();
        } finally {
            if (mTracksCursor != null) {
                mTracksCursor.close();
            }
        }
    }

    protected String getLogTag() {
        return ArtistLoader.class.getSimpleName();
    }

    @Override
    protected String getFilteredSelection() {
        // Null adds no clause, so with the folder filter on the query still returns every artist
        // and filtering happens in itemFromCursor.
        return null;
    }

    @Override
    protected String getSearchSelection(String query) {
        String selectionPrefix = getFilteredSelection() == null ? "" : getFilteredSelection() + " AND ";
        // Escape single quotes so the query can't break out of the SQL literal
        String escapedQuery = query.replace("'", "''");

        String selection;
        // One character matches names starting with it, "a" giving LIKE'a%'; longer queries match
        // anywhere, "ab" giving LIKE'%ab%'.
        if (query.length() == 1) {
            selection = selectionPrefix + MediaStore.Audio.ArtistColumns.ARTIST + " LIKE'" + escapedQuery + "%'";
        } else {
            selection = selectionPrefix + MediaStore.Audio.ArtistColumns.ARTIST + " LIKE'%" + escapedQuery + "%'";
        }
        return selection;
    }

    @Override
    protected String getSelection() {
        // Null selects every artist while the folder filter is off.
        return null;
    }

    @Override
    protected String[] getProjection() {
        return Artist.ALL;
    }

    protected String getSortOrder() {
        return AppSetting.getArtistSortKey();
    }

    @Override
    protected Uri getTargetUri() {
        return MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected Artist itemFromCursor(Cursor cursor) {

        Artist artist = Artist.fromCursor(cursor);

        // Scans all tracks from the first row for one with this artist's id whose path contains a
        // filtered folder; the first hit keeps the artist, and no hit, no cursor or no tracks
        // drops it.
        if (AppSetting.sFolderFilterEnabled) {
            List<String> filteredDirs = AppSetting.sFilteredFolders;
            if (mTracksCursor != null && mTracksCursor.moveToFirst()) {
                boolean matchFound = false;
                do {
                    // trackAlbumId holds the track's ARTIST_ID, compared with the artist's id
                    // below.
                    long trackAlbumId = mTracksCursor.getLong(mTracksCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                    String trackPath = mTracksCursor.getString(mTracksCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    if (trackAlbumId == artist.getId()) {
                        for (String dir : filteredDirs) {
                            // Logs once per folder for every track of this artist, so output grows
                            // with tracks times folders.
                            Logger.d(TAG, "Dir=" + dir + " \nTrack Path=" + trackPath);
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
                    return artist;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        return artist;
    }


}
