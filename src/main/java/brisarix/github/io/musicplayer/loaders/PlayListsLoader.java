/*
 * Lists the stored MediaStore playlists that have a name, sorted by name ignoring case, optionally
 * narrowed by a name search. onStartingLoad then appends virtual entries such as recently added or
 * create new, each enabled by its own setter. The plain, filtered and search selection hooks all
 * go through one getSelection in which only the search query matters.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.model.Playlist;

public class PlayListsLoader extends BaseSearchLoader<Playlist> {

    /**
     * Each flag defaults to false and enables one virtual playlist entry. They must be set before
     * loading.
     */
    private boolean mLoadCreateNew, mLoadRecentlyPlayed, mLoadPlayNext, mLoadRecentlyAdded, mLoadNowPlaying, mLoadMostPlayed;

    @Override
    protected Uri getTargetUri() {
        return MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getProjection() {
        return new String[]{
                MediaStore.Audio.Playlists._ID,
                MediaStore.Audio.Playlists.NAME
        };
    }

    @Override
    protected String getSelection() {
        return getSelection(false, null);
    }

    @Override
    protected String getFilteredSelection() {
        return getSelection(true, null);
    }

    @Override
    protected String getSearchSelection(String query) {
        return getSelection(false, query);
    }

    /**
     * The filter flag does not change the result. A null or empty query matches every named
     * playlist. A one-character query matches name prefixes, for example "r" gives NAME LIKE'r%'.
     * A longer query matches anywhere in the name, for example "rock" gives NAME LIKE'%rock%'.
     */
    protected String getSelection(boolean filter, String searchQuery) {
        if (searchQuery == null || searchQuery.isEmpty()) {
            return MediaStore.Audio.Playlists.NAME + " IS NOT NULL";
        } else {
            // Quotes are doubled so the query stays a single SQL literal
            String escapedQuery = searchQuery.replace("'", "''");
            // The length test uses the raw query, so a single quote, escaped to two characters, is
            // still treated as a prefix search.
            if (searchQuery.length() == 1) {
                return MediaStore.Audio.Playlists.NAME
                        + " LIKE'" + escapedQuery + "%'";
            } else {
                return MediaStore.Audio.Playlists.NAME
                        + " LIKE'%" + escapedQuery + "%'";
            }
        }
    }

    @Override
    protected Playlist itemFromCursor(Cursor cursor) {
        return Playlist.fromCursor(cursor);
    }

    @Override
    protected void onStartingLoad(List<Playlist> playlists) {
        // Entries go at the end of the given list in a fixed order: recently added, recently
        // played, most played, now playing, play next, create new. A null list gets nothing.
        if (playlists != null) {
            if (mLoadRecentlyAdded) {
                Playlist recentlyAddedPlayList = new Playlist();
                recentlyAddedPlayList.setName(Eon.instance.getString(R.string.recently_added_label));
                recentlyAddedPlayList.setType(Playlist.RECENTLY_ADDED);
                // The type and the id are both set to the same constant, which is how
                // PlayListTracksLoader tells virtual playlists apart from user ones.
                recentlyAddedPlayList.setId(Playlist.RECENTLY_ADDED);
                playlists.add(recentlyAddedPlayList);
            }

            if (mLoadRecentlyPlayed) {
                Playlist recentlyPlayed = new Playlist();
                recentlyPlayed.setName(Eon.instance.getString(R.string.recently_played_label));
                recentlyPlayed.setType(Playlist.RECENTLY_PLAYED);
                recentlyPlayed.setId(Playlist.RECENTLY_PLAYED);
                playlists.add(recentlyPlayed);
            }

            if (mLoadMostPlayed) {
                Playlist mostPlayed = new Playlist();
                mostPlayed.setName(Eon.instance.getString(R.string.most_played_label));
                mostPlayed.setType(Playlist.MOST_PLAYED);
                mostPlayed.setId(Playlist.MOST_PLAYED);
                playlists.add(mostPlayed);
            }

            if (mLoadNowPlaying) {
                Playlist nowPlaying = new Playlist();
                nowPlaying.setName(Eon.instance.getString(R.string.play_queue_label));
                nowPlaying.setType(Playlist.NOW_PLAYING);
                nowPlaying.setId(Playlist.NOW_PLAYING);
                playlists.add(nowPlaying);
            }

            if (mLoadPlayNext) {
                Playlist playNext = new Playlist();
                playNext.setName(Eon.instance.getString(R.string.next_play_label));
                playNext.setType(Playlist.PLAY_NEXT);
                playNext.setId(Playlist.PLAY_NEXT);
                playlists.add(playNext);
            }

            if (mLoadCreateNew) {
                Playlist createNewPlaylist = new Playlist();
                createNewPlaylist.setName(Eon.instance.getString(R.string.create_new_label));
                createNewPlaylist.setType(Playlist.CREATE_NEW);
                createNewPlaylist.setId(Playlist.CREATE_NEW);
                playlists.add(createNewPlaylist);
            }
        }
    }

    @Override
    protected String getLogTag() {
        return PlayListsLoader.class.getSimpleName();
    }

    @Override
    protected String getSortOrder() {
        return MediaStore.Audio.Playlists.NAME + " COLLATE NOCASE ASC";
    }

    public void setLoadCreateNew(boolean mLoadCreateNew) {
        this.mLoadCreateNew = mLoadCreateNew;
    }

    public void setLoadMostPlayed(boolean mLoadMostPlayed) {
        this.mLoadMostPlayed = mLoadMostPlayed;
    }

    public void setLoadNowPlaying(boolean mLoadNowPlaying) {
        this.mLoadNowPlaying = mLoadNowPlaying;
    }

    public void setLoadPlayNext(boolean mLoadPlayNext) {
        this.mLoadPlayNext = mLoadPlayNext;
    }

    public void setLoadRecentlyAdded(boolean mLoadRecentlyAdded) {
        this.mLoadRecentlyAdded = mLoadRecentlyAdded;
    }

    public void setLoadRecentlyPlayed(boolean mLoadRecentlyPlayed) {
        this.mLoadRecentlyPlayed = mLoadRecentlyPlayed;
    }
}
