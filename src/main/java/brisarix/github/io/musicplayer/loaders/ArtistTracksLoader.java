/*
 * Loads one artist's tracks by putting ARTIST_ID=<id> in front of TracksLoader's filter;
 * everything else comes from TracksLoader.
 */
package brisarix.github.io.musicplayer.loaders;

import android.provider.MediaStore;

public class ArtistTracksLoader extends TracksLoader {

    private long mArtistId;

    public ArtistTracksLoader(long artistId) {
        this.mArtistId = artistId;
    }

    @Override
    protected String getSelection() {
        // Artist id 42 gives ARTIST_ID=42; used alone when the folder filter is off.
        return MediaStore.Audio.Media.ARTIST_ID + "=" + mArtistId;
    }

    @Override
    protected String getFilteredSelection() {
        return getSelection() + " AND " + super.getFilteredSelection();
    }
}
