/*
 * Runs a combined search over tracks, albums, artists, playlists, genres and file paths. It
 * returns one flat list in which each non-empty group is preceded by a Section holding its label
 * and count. The stages run in sequence, and the active loader is kept in mLoader so cancel can
 * stop it. Between stages the cancel flag is checked, and a canceled search returns an emptied
 * list, or null from inside the file scan. The query and filters are fixed at construction.
 */
package brisarix.github.io.musicplayer.loaders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Section;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.model.TrackFileWrapper;
import brisarix.github.io.musicplayer.util.Logger;

public class SearchLoader {
    private static final String TAG = SearchLoader.class.getSimpleName();

    /**
     * Replaced by each stage, so cancel always targets the loader most recently started.
     */
    private BaseLoader<?> mLoader;
    private boolean mCanceled;

    private final String mSearchQuery;
    private final boolean mTracksFilter, mAlbumsFilter, mArtistsFilter,
            mPlaylistsFilter, mGenreFilter, mFilesFilter;

    public SearchLoader(String query,
                        boolean tracksFilter,
                        boolean albumsFilter,
                        boolean artistsFilter,
                        boolean playlistsFilter,
                        boolean genresFilter,
                        boolean filesFilter) {

        mSearchQuery = query;
        mTracksFilter = tracksFilter;
        mAlbumsFilter = albumsFilter;
        mArtistsFilter = artistsFilter;
        mPlaylistsFilter = playlistsFilter;
        mGenreFilter = genresFilter;
        mFilesFilter = filesFilter;
    }

    /**
     * A loader created after cancel is still started; the flag is only noticed at the next check
     * after that stage.
     */
    public void cancel() {
        if (mLoader != null) {
            mLoader.cancel();
        }
        mCanceled = true;
    }

    public List<Object> getAllItems() {
        List<Object> mItems = new ArrayList<>();

        Logger.d(TAG, "searching for= " + mSearchQuery);

        try {
            // A null or empty query returns an empty list without running any loader.
            if (mSearchQuery != null && !mSearchQuery.isEmpty()) {
                List<Track> searchedTracks = null;
                if (mTracksFilter) {
                    mLoader = new TracksLoader();
                    ((TracksLoader) mLoader).setSearchQuery(mSearchQuery);
                    // mLoader is typed with a wildcard, so each stage casts the result to its own
                    // model list.
                    searchedTracks = (List<Track>) mLoader.getAllItems();
                    Logger.d(TAG, "Found " + searchedTracks.size() + " tracks for " + mSearchQuery);
                    // Empty groups get no Section header, so absent categories leave no trace in
                    // the output.
                    if (searchedTracks.size() > 0) {
                        mItems.add(new Section(Eon.instance.getString(R.string.fragment_songs), searchedTracks.size()));
                        mItems.addAll(searchedTracks);
                    }
                }

                if (mCanceled) {
                    // On cancel, the output and this stage's list are both emptied, so callers get
                    // an empty list rather than partial results.
                    clearData(mItems, searchedTracks);
                    Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                    return mItems;
                }


                List<Album> searchedAlbums = null;
                if (mAlbumsFilter) {
                    mLoader = new AlbumLoader();
                    ((AlbumLoader) mLoader).setSearchQuery(mSearchQuery);
                    searchedAlbums = (List<Album>) mLoader.getAllItems();
                    if (searchedAlbums.size() > 0) {
                        mItems.add(new Section(Eon.instance.getString(R.string.fragment_albums), searchedAlbums.size()));
                        mItems.addAll(searchedAlbums);
                    }
                }

                if (mCanceled) {
                    clearData(mItems, searchedAlbums);
                    Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                    return mItems;
                }


                List<Artist> searchedArtists = null;
                if (mArtistsFilter) {
                    mLoader = new ArtistLoader();
                    ((ArtistLoader) mLoader).setSearchQuery(mSearchQuery);
                    searchedArtists = (List<Artist>) mLoader.getAllItems();
                    if (searchedArtists.size() > 0) {
                        mItems.add(new Section(Eon.instance.getString(R.string.fragment_artists), searchedArtists.size()));
                        mItems.addAll(searchedArtists);
                    }
                }

                if (mCanceled) {
                    clearData(mItems, searchedArtists);
                    Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                    return mItems;
                }


                List<Playlist> searchedPlaylists = null;
                if (mPlaylistsFilter) {
                    mLoader = new PlayListsLoader();
                    ((PlayListsLoader) mLoader).setSearchQuery(mSearchQuery);
                    searchedPlaylists = (List<Playlist>) mLoader.getAllItems();
                    if (searchedPlaylists.size() > 0) {
                        mItems.add(new Section(Eon.instance.getString(R.string.fragment_playlists), searchedPlaylists.size()));
                        mItems.addAll(searchedPlaylists);
                    }
                }

                if (mCanceled) {
                    clearData(mItems, searchedPlaylists);
                    Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                    return mItems;
                }


                List<Genre> searchedGenres = null;
                if (mGenreFilter) {
                    mLoader = new GenreLoader();
                    ((GenreLoader) mLoader).setSearchQuery(mSearchQuery);
                    searchedGenres = (List<Genre>) mLoader.getAllItems();
                    if (searchedGenres.size() > 0) {
                        mItems.add(new Section(Eon.instance.getString(R.string.fragment_genres), searchedGenres.size()));
                        mItems.addAll(searchedGenres);
                    }
                }

                if (mCanceled) {
                    clearData(mItems, searchedGenres);
                    Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                    return mItems;
                }


                // The file stage reuses the track results when that stage found any. Otherwise it
                // runs a fresh track search. It then keeps tracks whose file path contains the
                // query ignoring case, so "live" matches "/Music/Live/a.mp3".
                if (mFilesFilter) {
                    mLoader = new TracksLoader();
                    ((TracksLoader) mLoader).setSearchQuery(mSearchQuery);
                    List<TrackFileWrapper> fileWrappers = new ArrayList<>();

                    if (searchedTracks == null || searchedTracks.size() == 0) {
                        searchedTracks = (List<Track>) mLoader.getAllItems();
                    }

                    if (mCanceled) {
                        clearData(mItems, searchedTracks);
                        Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                        return mItems;
                    }

                    for (Track track : searchedTracks) {
                        // Unlike every other cancel point, this one returns null, so callers must
                        // accept a null result.
                        if (mCanceled) {
                            clearData(mItems, fileWrappers);
                            Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                            return null;
                        }

                        if (track.getFilePath() != null
                                && track.getFilePath().toLowerCase().contains(mSearchQuery.toLowerCase())) {
                            File file = new File(track.getFilePath());
                            fileWrappers.add(new TrackFileWrapper(file, track));
                        }
                    }

                    if (fileWrappers.size() > 0) {
                        mItems.add(new Section(Eon.instance.getString(R.string.files), fileWrappers.size()));
                        mItems.addAll(fileWrappers);
                    }

                    if (mCanceled) {
                        // Passing null empties only the output list.
                        clearData(mItems, null);
                        Logger.d(TAG, "mCanceled=" + mCanceled + " Cancelling task for=" + mSearchQuery);
                        return mItems;
                    }
                }
            }
        } catch (Exception e) {
            // After an exception, the sections gathered so far are still returned.
            e.printStackTrace();
        }

        Logger.d(TAG, "mCanceled=" + mCanceled + " Task succeeded for=" + mSearchQuery);
        return mItems;
    }

    /**
     * Both lists are cleared in place, so any reference to them held elsewhere sees them empty.
     */
    private void clearData(List<Object> mItems, List<?> listToClear) {
        if (mItems != null && mItems.size() > 0) {
            mItems.clear();
        }

        if (listToClear != null
                && listToClear.size() > 0) {
            listToClear.clear();
        }
    }
}
