/*
 * Narrows the album grid inherited from AlbumsFragment to one artist. It reads the Artist that
 * newInstance placed in the arguments and loads only that artist's albums, with the shared
 * duration filter.
 */
package brisarix.github.io.musicplayer.artist.ui;

import android.os.Bundle;

import brisarix.github.io.musicplayer.albums.core.AlbumsLoader;
import brisarix.github.io.musicplayer.albums.ui.AlbumsFragment;
import brisarix.github.io.musicplayer.artist.core.Artist;

public class ArtistFragment extends AlbumsFragment {

    /**
     * Create the fragment through this method rather than the constructor, or loadAlbums finds no
     * Artist in getArguments and loads nothing.
     */
    public static ArtistFragment newInstance(Artist artist) {
        Bundle args = new Bundle();
        args.putSerializable(ArtistActivity.KEY_ARTIST, artist);
        ArtistFragment fragment = new ArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadAlbums() {
        Artist artist = (Artist) getArguments().getSerializable(ArtistActivity.KEY_ARTIST);
        if (artist != null) {
            new AlbumsLoader(getActivity(), sDurationFilter)
                    .byArtist(artist.getId())
                    .setLoaderCallback(this)
                    .load();
        }
    }
}
