/*
 * Shows every playlist in a RecyclerView and handles play, rename, delete and search for them.
 * loadPlayLists asks PlaylistLoader for the lists, including the recently added, most played and
 * recently played ones. onPlayListsLoaded then builds a new adapter each time and registers a
 * MediaStore observer once. That observer reloads the lists whenever the playlists content changes
 * while the fragment is resumed, and onDestroy unregisters it. Rename and delete open dialogs only
 * for playlists whose type is 3; any other type gets a snackbar refusal.
 */
package brisarix.github.io.musicplayer.playlists.ui;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.dialogs.DeletePlayListDialog;
import brisarix.github.io.musicplayer.dialogs.PlayListRenameDialog;
import brisarix.github.io.musicplayer.domian.PlaybackMode;
import brisarix.github.io.musicplayer.homescreen.MainActivity;
import brisarix.github.io.musicplayer.playlists.core.Playlist;
import brisarix.github.io.musicplayer.playlists.core.PlaylistLoader;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;
import brisarix.github.io.musicplayer.views.DividerItemDecoration;

public class PlayListsFragment extends BaseFragment implements PlaylistLoader.PlayListsLoaderCallback, PlayListsAdapter.ExpandedPlayListOptionListener {
    private static final String TAG = PlayListsFragment.class.getSimpleName();
    private RecyclerView playlistsRecyclerView;
    private PlayListsAdapter mPlaylistAdapter;
    /**
     * Replaced wholesale on each load; the adapter is rebuilt around the new list instead of being
     * updated in place.
     */
    private List<Playlist> mPlaylistList;
    /**
     * Non-null only between the first successful load and onDestroy, which lets both registration
     * and unregistration run once.
     */
    private PlayListContentObserver mPlayListObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlists, container, false);
        getActivity().setTitle("Playlist");
        playlistsRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        playlistsRecyclerView.setHasFixedSize(true);
        playlistsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        return view;
    }

    private void setupAdapter() {
        // The adapter is picked by this string comparison; PlayListsNativeAdapter mixes ad rows
        // into the playlist rows.
        if ("free".equals("free")) {
            mPlaylistAdapter = new PlayListsNativeAdapter(getContext(), mPlaylistList, this);
        } else {
            mPlaylistAdapter = new PlayListsAdapter(getContext(), mPlaylistList, this);
        }
        playlistsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        playlistsRecyclerView.setAdapter(mPlaylistAdapter);
        registerPlayListObserver();
    }

    private void registerPlayListObserver() {
        // setupAdapter runs on every reload, so register the observer only once
        if (mPlayListObserver == null) {
            mPlayListObserver = new PlayListsFragment.PlayListContentObserver(new Handler());
            // notifyForDescendants is false, so only changes reported for this exact playlists URI
            // trigger a reload.
            getActivity().getContentResolver()
                    .registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                            false, mPlayListObserver);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so the resolver stops calling back into a destroyed fragment; clearing the
        // field keeps a second onDestroy from unregistering again.
        if (mPlayListObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(mPlayListObserver);
            mPlayListObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts once the view exists, because setupAdapter needs playlistsRecyclerView.
        loadPlayLists();
    }

    public void loadPlayLists() {
        // While a media scan runs, the load is skipped and the current list stays on screen; a
        // later observer change or call can reload it.
        if (!MainActivity.sScanInProgress) {
            new PlaylistLoader(getActivity())
                    .showRecentlyAdded(true)
                    .showMostPlayed(true)
                    .showRecentlyPlayed(true)
                    .setLoaderCallback(this)
                    .load();
        } else {
            Log.d(TAG, "Mediascan in progress, skipping...");
        }

    }

    @Override
    public void onPlayListsLoaded(List<Playlist> list) {
        // A result that arrives after the fragment has left its activity is dropped, so getContext
        // and the RecyclerView are only used while attached.
        if (isAdded()) {
            mPlaylistList = list;
            setupAdapter();
        }
    }

    @Override
    public void onPlayListsLoadingFailed(String error) {
        if (isAdded()) {
            showToast(error);
        }
    }

    @Override
    public void performSearch(String query) {
        // Searches before the first load, or while not resumed, are ignored and mSearchQuery is
        // left unchanged.
        if (isResumed() && mPlaylistAdapter != null) {
            mPlaylistAdapter.getFilter().filter(query);
            mSearchQuery = query;
        }
    }

    @Override
    public String getSearchHint() {
        return "Find Playlist";
    }

    @Override
    public String getFragmentName() {
        return "PlayLists";
    }

    @Override
    public String getFragmentSubTitle() {
        // Counts adapter rows, not playlists; with PlayListsNativeAdapter and 6 playlists this
        // reads "Total 7" because one ad row is included.
        return mPlaylistAdapter != null ? "Total " + mPlaylistAdapter.getItemCount() : "";
    }

    @Override
    public void onPlaylistPlayClicked(Playlist playlist) {
        if (isResumed()) {
            Log.d(TAG, "Play clicked");
            // No load callback is set; the loader is told to start playback in PLAYLIST mode
            // itself once the songs are loaded.
            new SongsLoader(getActivity())
                    .shouldPlayOnLoadComplete(true, PlaybackMode.PLAYLIST)
                    .loadSongsForPlayList(playlist);
        }
    }

    @Override
    public void onPlaylistRenameClicked(Playlist playlist) {
        if (isResumed()) {
            // Only type 3 playlists can be renamed; every other type falls through to the refusal
            // snackbar.
            if (playlist.getType() == 3) {
                PlayListRenameDialog playListRenameDialog = PlayListRenameDialog.newInstance();
                playListRenameDialog.setPlaylist(playlist);
                playListRenameDialog.setPlaylistNameListener(new PlayListRenameDialog.PlayListRenameListener() {
                    @Override
                    public void onPlayListNameUpdated(Playlist playlist, String newName) {
                        showSnackBar(playlist.getName() + " updated to " + newName);
                    }

                    @Override
                    public void onPlayListNameUpdateFailed(String error) {
                        showSnackBar("Failed to rename playlist, error: " + error);
                    }
                }).show(getActivity().getSupportFragmentManager(), null);
            } else {
                showSnackBar("Sorry can't rename " + playlist.getName());
            }
        }
    }

    @Override
    public void onPlaylistDeleteClicked(Playlist playlist) {
        if (isResumed()) {
            // Deletion uses the same type 3 rule as renaming.
            if (playlist.getType() == 3) {
                DeletePlayListDialog deletePlayListDialog = DeletePlayListDialog.newInstance();
                deletePlayListDialog.setPlaylist(playlist);
                deletePlayListDialog.setPlayListDeleteListener(new DeletePlayListDialog.PlayListDeleteListener() {
                    @Override
                    public void onPlayListDeleted(Playlist playlist) {
                        showSnackBar(playlist.getName() + " deleted successfully.");
                    }

                    @Override
                    public void onPlayListDeleteFailed() {
                        showSnackBar("Failed to delete playlist.");
                    }

                }).show(getActivity().getSupportFragmentManager(), null);
            } else {
                showSnackBar("Sorry can't delete " + playlist.getName());
            }
        }
    }

    private class PlayListContentObserver extends ContentObserver {
        PlayListContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Changes that arrive while the fragment is paused or detached are ignored rather than
            // queued, so no reload happens on return unless another change follows.
            if (isAdded() && isResumed()) {
                loadPlayLists();
            }
        }
    }
}
