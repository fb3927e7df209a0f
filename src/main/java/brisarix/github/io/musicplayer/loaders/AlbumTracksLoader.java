/*
 * Loads the tracks of one album: TracksLoader's query narrowed to that album's id and sorted by
 * the album-track setting, with a helper that fetches only the first track.
 */
package brisarix.github.io.musicplayer.loaders;

import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class AlbumTracksLoader extends TracksLoader {

    private final long mAlbumId;

    public AlbumTracksLoader(long albumId) {
        mAlbumId = albumId;
    }

    @Override
    protected String getLogTag() {
        return AlbumTracksLoader.class.getSimpleName();
    }

    @Override
    protected String getFilteredSelection() {
        // Appends the album clause to the filter TracksLoader builds, so with the folder filter
        // on, both must hold.
        return super.getFilteredSelection() + " AND " + getSelection();
    }

    @Override
    protected String getSelection() {
        return MediaStore.Audio.Media.ALBUM_ID + "=" + mAlbumId;
    }

    @Override
    protected String getSortOrder() {
        return AppSetting.getAlbumTracksSort();
    }

    /**
     * Sets this loader's limit to 1, which stays set for later calls, and returns null when the
     * album has no rows. Must run off the main thread, since getAllItems throws there.
     */
    public Track getFirstTrack() {
        setLimit(1);
        List<Track> tracks = getAllItems();
        if (tracks != null && tracks.size() > 0) {
            return tracks.get(0);
        } else {
            return null;
        }
    }

}
