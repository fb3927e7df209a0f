/*
 * Loads the tracks of one playlist chosen by id, on top of the TracksLoader query. User playlists
 * read the MediaStore playlist members table in play order. Recently added reads the audio table
 * newest first. Recently played and most played need setTrackIds before loading: getIdsFilter then
 * builds an IN selection and, as a side effect, the matching order clause in mSortOrder. That is
 * why getSelection must run before getSortOrder for the track order to hold.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.model.TrackPlayCount;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class PlayListTracksLoader extends TracksLoader {

    /**
     * Filled only by getIdsFilter. While it is null, recently played and most played fall back to
     * the saved playlist sort.
     */
    private String mSortOrder;
    private final long mPlayListId;
    private List<TrackPlayCount> mTrackIds;

    public PlayListTracksLoader(long playListId) {
        mPlayListId = playListId;
    }

    @Override
    protected Uri getTargetUri() {
        // A user playlist's members are read from the "external" volume for this playlist id. The
        // virtual playlists use the base track URI.
        if (isUserPlayList()) {
            return MediaStore.Audio.Playlists.Members.getContentUri(
                    "external",
                    mPlayListId);
        }
        return super.getTargetUri();
    }

    @Override
    protected String[] getProjection() {
        if (isUserPlayList()) {
            // Member queries add AUDIO_ID, the member _ID and PLAY_ORDER alongside the track
            // columns, and are read by Track.fromPlayListCursor.
            return new String[]{
                    MediaStore.Audio.Playlists.Members.AUDIO_ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ARTIST_ID,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.YEAR,
                    MediaStore.Audio.Playlists.Members._ID,
                    MediaStore.Audio.Playlists.Members.PLAY_ORDER
            };
        }
        return super.getProjection();
    }

    @Override
    protected String getSelection(boolean filter, String searchQuery) {
        // An id of -1, play next, create new, and recently or most played without ids all produce
        // a null selection.
        if (mPlayListId != -1) {
            if (isUserPlayList()
                    || mPlayListId == Playlist.RECENTLY_ADDED) {
                return super.getBaseTracksSelection(filter);
            } else if (mPlayListId == Playlist.RECENTLY_PLAYED
                    || mPlayListId == Playlist.MOST_PLAYED) {
                if (mTrackIds != null) {
                    return getIdsFilter(filter);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    protected String getSortOrder() {
        // Recently added is ordered by date added, newest first.
        if (mPlayListId == Playlist.RECENTLY_ADDED) {
            return MediaStore.Audio.Media.DATE_ADDED + " COLLATE NOCASE "
                    + " DESC";
        } else if (mPlayListId == Playlist.MOST_PLAYED
                || mPlayListId == Playlist.RECENTLY_PLAYED) {
            if (mSortOrder != null) {
                return mSortOrder;
            }
        } else if (isUserPlayList()) {
            return MediaStore.Audio.Playlists.Members.PLAY_ORDER + " ASC";
        }
        return AppSetting.getPlaylistSort();
    }

    @Override
    protected Track itemFromCursor(Cursor cursor) {
        if (isUserPlayList()) {
            return Track.fromPlayListCursor(cursor);
        }
        return super.itemFromCursor(cursor);
    }

    /**
     * Builds the selection from the ids in list order. For example, ids 5 and 9 give "_id IN (5,
     * 9) AND" plus the base selection, and the order "_id='5' DESC, _id='9' DESC". Each term is
     * true only for its own row, so row 5 comes first. An empty list returns null and leaves
     * mSortOrder as it was.
     */
    private String getIdsFilter(boolean filter) {
        if (mTrackIds != null && mTrackIds.size() > 0) {
            StringBuilder id = new StringBuilder();
            id.append("(");

            StringBuilder orderBy = new StringBuilder();

            int i = 0;
            while (i < mTrackIds.size()) {
                id.append(mTrackIds.get(i).getTrackId());

                orderBy.append(BaseColumns._ID);
                orderBy.append("=");
                orderBy.append("'");
                orderBy.append(mTrackIds.get(i).getTrackId());
                orderBy.append("' DESC");

                i++;
                if (i != mTrackIds.size()) {
                    id.append(", ");
                    orderBy.append(", ");
                }
            }
            id.append(")");
            // Keeps the tracks in the order of the given ids
            mSortOrder = orderBy.toString();
            return BaseColumns._ID + " IN " + id.toString() + " AND " + getBaseTracksSelection(filter);
        }
        return null;
    }

    @Override
    protected boolean abortOnEmptySelection() {
        return true;
    }

    @Override
    protected String getLogTag() {
        return PlayListTracksLoader.class.getSimpleName();
    }

    // Negative ids stand for the built-in virtual playlists
    private boolean isUserPlayList() {
        // Any id other than these five counts as a user playlist, including -1 and NOW_PLAYING.
        return mPlayListId != Playlist.RECENTLY_PLAYED
                && mPlayListId != Playlist.RECENTLY_ADDED
                && mPlayListId != Playlist.PLAY_NEXT
                && mPlayListId != Playlist.CREATE_NEW
                && mPlayListId != Playlist.MOST_PLAYED;
    }

    /**
     * Must be called before loading. The list reference is kept, and its order becomes the track
     * order.
     */
    public void setTrackIds(List<TrackPlayCount> trackPlayCounts) {
        mTrackIds = trackPlayCounts;
    }
}
