package brisarix.github.io.musicplayer.genre.ui;

import android.os.Bundle;
import android.util.Log;

import brisarix.github.io.musicplayer.albums.core.AlbumsLoader;
import brisarix.github.io.musicplayer.artist.ui.ArtistFragment;
import brisarix.github.io.musicplayer.genre.core.Genre;

/**
 * Reuses ArtistFragment's album screen and only changes which albums are loaded.
 */
public class GenreFragment extends ArtistFragment {

    private static final String TAG = GenreFragment.class.getSimpleName();

    public static GenreFragment newInstance(Genre genre) {

        Bundle args = new Bundle();
        args.putSerializable(GenreActivity.KEY_GENRE, genre);
        GenreFragment fragment = new GenreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadAlbums() {
        Log.d(TAG, "loading albums");
        // The fragment must be created through newInstance; the arguments bundle is read without a
        // null check.
        Genre genre = (Genre) getArguments().getSerializable(GenreActivity.KEY_GENRE);
        if (genre != null) {
            // Results come back through this fragment as the loader callback, using the inherited
            // sDurationFilter.
            new AlbumsLoader(getActivity(), sDurationFilter)
                    .byGenre(genre.getId())
                    .setLoaderCallback(this).load();

        } else {
            Log.d(TAG, "genre is null");
        }
    }
}
