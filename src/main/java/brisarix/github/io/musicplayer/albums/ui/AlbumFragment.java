/*
 * Song list for a single album. The album travels in the fragment arguments under the key the
 * activity uses and is read back in onCreate. loadSongs then hands it to SongsLoader, sorted by
 * the saved album sort setting, with this fragment as the callback.
 */
package brisarix.github.io.musicplayer.albums.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;
import brisarix.github.io.musicplayer.songs.ui.BaseSongFragment;

public class AlbumFragment extends BaseSongFragment {

    private Album mAlbumToLoad;

    /**
     * Passing the album through arguments rather than a field lets it be restored when the system
     * recreates the fragment.
     */
    public static AlbumFragment newInstance(Album album) {
        Bundle args = new Bundle();
        args.putSerializable(AlbumActivity.KEY_ALBUM, album);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewType = 97;
        mAlbumToLoad = (Album) getArguments().getSerializable(AlbumActivity.KEY_ALBUM);
    }

    @Override
    protected void loadSongs() {
        // A missing album leaves the list unloaded, and no loader is started.
        if (mAlbumToLoad != null) {
            new SongsLoader(getActivity())
                    .setSortOrder(AppSetting.getAlbumSortColumn(getActivity()))
                    .setLoaderCallback(this)
                    .loadSongsForAlbum(mAlbumToLoad);
        }
    }
}
