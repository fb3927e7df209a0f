/*
 * Lists the songs of a single playlist by storing the Playlist in the fragment arguments and
 * loading its songs through SongsLoader, with this fragment receiving the results.
 */
package brisarix.github.io.musicplayer.playlists.ui;

import android.os.Bundle;

import brisarix.github.io.musicplayer.playlists.core.Playlist;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;
import brisarix.github.io.musicplayer.songs.ui.BaseSongFragment;

public class PlayListFragment extends BaseSongFragment {

    public static PlayListFragment newInstance(Playlist playlist) {
        Bundle args = new Bundle();
        args.putSerializable(PlayListActivity.KEY_PLAYLIST, playlist);
        PlayListFragment fragment = new PlayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadSongs() {
        // If the arguments hold no playlist, nothing is loaded and the list stays empty.
        Playlist playlist = (Playlist) getArguments().getSerializable(PlayListActivity.KEY_PLAYLIST);
        if (playlist != null) {
            new SongsLoader(getActivity())
                    .setLoaderCallback(this)
                    .loadSongsForPlayList(playlist);
        }
    }
}
