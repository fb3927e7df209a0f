/*
 * Remembers one search: the query, its results, and which of six category filters were on, so a
 * caller can tell whether the stored results still fit a new request. needsReload compares only
 * the query text, while isValid compares the query and all six filters.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

public class SearchLoadResult {

    private String query;

    private List<Object> results;

    /**
     * Each flag records whether that category was enabled when these results were made; isValid
     * compares them one by one.
     */
    private boolean mTracksFilter;
    private boolean mAlbumsFilter;
    private boolean mArtistsFilter;
    private boolean mPlaylistsFilter;
    private boolean mGenreFilter;
    private boolean mFilesFilter;

    public SearchLoadResult(String query, List<Object> results, boolean tracksEnabled,
                            boolean albumsEnabled, boolean artistsEnabled, boolean playlistsEnabled,
                            boolean genreEnabled, boolean filesEnabled) {
        this.query = query;
        this.results = results;
        mTracksFilter = tracksEnabled;
        mAlbumsFilter = albumsEnabled;
        mArtistsFilter = artistsEnabled;
        mPlaylistsFilter = playlistsEnabled;
        mGenreFilter = genreEnabled;
        mFilesFilter = filesEnabled;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<Object> getResults() {
        return results;
    }

    public void setResults(List<Object> results) {
        this.results = results;
    }

    public boolean isTracksFilter() {
        return mTracksFilter;
    }

    public void setTracksFilter(boolean tracksFilter) {
        mTracksFilter = tracksFilter;
    }

    public boolean isAlbumsFilter() {
        return mAlbumsFilter;
    }

    public void setAlbumsFilter(boolean albumsFilter) {
        mAlbumsFilter = albumsFilter;
    }

    public boolean isArtistsFilter() {
        return mArtistsFilter;
    }

    public void setArtistsFilter(boolean artistsFilter) {
        mArtistsFilter = artistsFilter;
    }

    public boolean isPlaylistsFilter() {
        return mPlaylistsFilter;
    }

    public void setPlaylistsFilter(boolean playlistsFilter) {
        mPlaylistsFilter = playlistsFilter;
    }

    public boolean isGenreFilter() {
        return mGenreFilter;
    }

    public void setGenreFilter(boolean genreFilter) {
        mGenreFilter = genreFilter;
    }

    public boolean isFilesFilter() {
        return mFilesFilter;
    }

    public void setFilesFilter(boolean filesFilter) {
        mFilesFilter = filesFilter;
    }

    public boolean needsReload(String query) {
        // True when no query is stored or the text differs; e.g. stored "rock" with "rock" gives
        // false, with "Rock" gives true, and a stored null gives true even for a null argument.
        return null == this.query || !this.query.equals(query);
    }

    public boolean isValid(String query, boolean tracksFilter, boolean albumsFilter, boolean artistsFilter,
                           boolean playlistsFilter, boolean genreFilter, boolean filesFilter) {
        // True only when a query is stored, equals the argument and every flag matches; a stored
        // null always gives false. E.g. stored "rock" with only tracks on: ("rock", tracks on) is
        // true, ("rock", tracks and albums on) is false.
        return !(null == this.query && null != query) &&
                (null != this.query &&
                        this.query.equals(query) &&
                        tracksFilter == mTracksFilter &&
                        albumsFilter == mAlbumsFilter &&
                        artistsFilter == mArtistsFilter &&
                        playlistsFilter == mPlaylistsFilter &&
                        genreFilter == mGenreFilter &&
                        filesFilter == mFilesFilter);
    }

    @Override
    public String toString() {
        // Reports 0 results when the list is null.
        return "Query=" + this.query + " Have " + (null != results ? results.size() : 0) + " results.";
    }

}
