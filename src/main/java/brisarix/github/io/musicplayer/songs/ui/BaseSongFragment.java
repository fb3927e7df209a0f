/*
 * Shows the device's songs in a list and turns each list action into playback, playlist, ringtone,
 * tag-edit, share or delete work. SongsLoader loads songs in the background with a minimum
 * duration, a sort key and an optional folder filter, and the result goes back through
 * onSongListLoaded into one adapter that is created once and then updated in place. A toggle swaps
 * the normal controls for a multi-selection panel, and the panel's buttons act on the adapter's
 * selected items. Files whose path contains neither "emulated" nor "storage0" need a stored
 * SD-card tree grant. Without one, the action is parked in an mPending field, the system folder
 * picker opens, and onActivityResult resumes the action. Delete and tag-edit callbacks reload the
 * list.
 */
package brisarix.github.io.musicplayer.songs.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.DocumentFile;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.io.File;
import java.util.List;

import brisarix.github.io.musicplayer.BuildConfig;
import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
import brisarix.github.io.musicplayer.dialogs.CustomDialog;
import brisarix.github.io.musicplayer.dialogs.DeleteSongDialog;
import brisarix.github.io.musicplayer.dialogs.MetaTagEditDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.domian.PlaybackMode;
import brisarix.github.io.musicplayer.homescreen.MainActivity;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playlists.core.Playlist;
import brisarix.github.io.musicplayer.reusable.BaseFragment;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.songs.core.SongUtils;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;
import brisarix.github.io.musicplayer.util.StorageUtils;
import brisarix.github.io.musicplayer.views.DividerItemDecoration;

/**
 * One instance serves as the listener for the loader, the buttons, the adapter's per-song options
 * and the tag-edit and delete dialogs, which is why `this` is passed to each of them.
 */
public class BaseSongFragment extends BaseFragment implements
        SongsLoader.SongsLoaderCallback,
        View.OnClickListener,
        SongsAdapter.ExpandedSongOptionsListener,
        MetaTagEditDialog.MetaTagEditListener,
        DeleteSongDialog.SongDeleteListener {

    private static final String TAG = BaseSongFragment.class.getSimpleName();
    /**
     * Passed to requestPermissions when the storage write permission is missing in
     * onOptionEditClicked.
     */
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 843;
    /**
     * Sent with the folder-picker intent; onActivityResult uses it to pick the branch that stores
     * the tree grant and resumes the parked action.
     */
    private static final int REQUEST_SDCARD_PERMISSION = 664;
    /**
     * Sent with the write-settings screen intent; onActivityResult then checks the grant again and
     * sets the parked ringtone.
     */
    public static final int SET_RINGTONE_REQUEST_CODE = 333;

    /**
     * The two containers are kept in opposite states: controls expanded in normal mode, selection
     * panel expanded in multi-selection mode.
     */
    protected ExpandableLinearLayout mControlsContainer;
    protected ExpandableLinearLayout mMultiSelectionContainer;

    protected PlaybackMode mPlaybackMode;
    /**
     * Stays null until the first load finishes, so null checks here mean "no songs loaded yet". It
     * holds either SongsAdapter or its SongsNativeAdapter subtype.
     */
    protected SongsAdapter mSongsNativeAdapter;


    protected RecyclerView mRecyclerView;
    protected FastOutSlowInInterpolator mFastOutSlowInInterpolator;
    /**
     * Actions parked while the user grants SD-card or settings access. onActivityResult checks
     * mPendingTagEdit, then mPendingDelete, then mPendingDeleteList, and runs only the first one
     * that is non-null.
     */
    protected Song mPendingDelete, mPendingTagEdit, mPendingForRingTone;
    protected List<Song> mPendingDeleteList;

    /**
     * initUI looks up its views by id, so any layout returned here, including one from a subclass,
     * must contain all of those ids, or setOnClickListener fails on a null view.
     */
    public int getResLayoutId() {
        return R.layout.fragment_songs_new;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewType is an inherited field; showSortDialog passes it to the sort dialog.
        mViewType = 100;
        mPlaybackMode = PlaybackMode.SONGS;
        mFastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        // Read only once, at creation. loadSongs uses this value until the fragment is created
        // again.
        mFolderFilterEnabled = AppSetting.isFolderFilterEnabled(getActivity());
        Log.d(TAG, "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getResLayoutId(), container, false);
        initUI(view);
        Log.d(TAG, "onCreateView");
        return view;
    }

    private void initUI(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Content changes do not resize the RecyclerView, so setting this lets it skip relayout of
        // itself when the adapter updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        mControlsContainer = (ExpandableLinearLayout) view.findViewById(R.id.controls_container);
        mMultiSelectionContainer = (ExpandableLinearLayout) view.findViewById(R.id.multi_selection_container);

        // Every button is routed to the single onClick below, which switches on the view id.
        view.findViewById(R.id.multi_selection_button).setOnClickListener(this);
        view.findViewById(R.id.multi_selection_back_button).setOnClickListener(this);

        view.findViewById(R.id.sort_button).setOnClickListener(this);
        view.findViewById(R.id.multi_selection_play_button).setOnClickListener(this);
        view.findViewById(R.id.multi_selection_add_to_playlist).setOnClickListener(this);
        view.findViewById(R.id.multi_selection_delete_button).setOnClickListener(this);
        view.findViewById(R.id.multi_selection_shuffle_button).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
        // The adapter field outlives a recreated view, so the first load runs only while no
        // adapter exists. Later reloads come from onResume, sorting and the dialog callbacks.
        if (mSongsNativeAdapter == null) {
            loadSongs();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // These inherited flags are set outside this class. Clearing them after the reload means
        // one settings change causes exactly one reload.
        if (mFolderFilterChanged || mDurationFilterChanged) {
            Log.d(TAG, "Folder filter/duration filter setting changed, reloading songs");
            loadSongs();
            mFolderFilterChanged = false;
            mDurationFilterChanged = false;
        }
    }

    /**
     * The first call builds the adapter, choosing the native-ad subtype for the "free" flavor, and
     * attaches it. Later calls only swap the list, so the same adapter and its selection or filter
     * state stay attached.
     */
    protected void setupAdapter(List<Song> songs) {
        if (mSongsNativeAdapter == null) {
            Log.d(TAG, "Build flavor: " + BuildConfig.FLAVOR);
            if ("free".equals(BuildConfig.FLAVOR)) {
                mSongsNativeAdapter = new SongsNativeAdapter(getContext(), songs, this);
            } else {
                mSongsNativeAdapter = new SongsAdapter(getContext(), songs, this);
            }
            mRecyclerView.setAdapter(mSongsNativeAdapter);
        } else {
            mSongsNativeAdapter.updateList(songs);
        }
    }

    /**
     * Loading is skipped completely while MainActivity reports a media scan in progress. The
     * duration filter and sort key are read again on each call, so a changed sort shows up on the
     * next load. Results arrive asynchronously in onSongListLoaded or onLoadingFailed.
     */
    protected void loadSongs() {
        if (!MainActivity.sScanInProgress) {
            // The folder list is passed only when filtering was enabled at creation; otherwise
            // every folder is included.
            if (mFolderFilterEnabled) {
                new SongsLoader(getActivity())
                        .setMinimumDuration(AppSetting.getDurationFilterTime(getActivity()))
                        .setSortOrder(AppSetting.getSongSortKey(getActivity()))
                        .setFoldersFilter(mFilteredFolders)
                        .setLoaderCallback(this)
                        .loadAsync();
            } else {
                new SongsLoader(getActivity())
                        .setMinimumDuration(AppSetting.getDurationFilterTime(getActivity()))
                        .setSortOrder(AppSetting.getSongSortKey(getActivity()))
                        .setLoaderCallback(this)
                        .loadAsync();
            }
        } else {
            Log.d(TAG, "MediaScan in progress, skipping...");
        }
    }

    /**
     * Acts only in multi-selection mode. An empty or null selection leaves playback alone but
     * still exits selection mode.
     */
    protected void playCheckedSongs() {
        if (mSongsNativeAdapter.isInMultiSelectionMode()) {
            List<Song> selected = mSongsNativeAdapter.getSelectedItems();
            if (selected != null && selected.size() > 0) {
                // Replaces the play queue with the selected songs in this fragment's playback mode
                // and starts the first of them.
                PlayListManager.getInstance(getActivity())
                        .updatePlaylist(selected, mPlaybackMode)
                        .startPlayingFirstSong();
            }
            disableMultiSelectionMode();
        }
    }

    @Override
    public void onSongListForAlbumLoaded(Album album, List<Song> list, long totalDuration) {
        Log.d(TAG, "onSongListForAlbumLoaded: " + list.size());
        // Loads finish asynchronously and may arrive after the fragment is detached, when
        // getContext returns null. The isAdded guard avoids building an adapter in that state.
        if (isAdded()) {
            setupAdapter(list);
        }
    }


    @Override
    public void onSongListLoaded(List<Song> list, long totalDuration) {
        Log.d(TAG, "onSongListLoaded: " + list.size());
        // Same detach guard as above. The result is dropped and only logged when the fragment is
        // not attached.
        if (isAdded()) {
            setupAdapter(list);
            if (PlayListManager.getInstance(getActivity()).getPlaybackMode() == PlaybackMode.SONGS) {
            }
        } else {
            Log.d(TAG, "Fragment is not added skipping...");
        }
    }

    @Override
    public void onLoadingFailed(String error) {
        // The toast needs an attached fragment, so errors that arrive after detach are dropped
        // silently.
        if (isAdded()) {
            showToast(error);
        }
    }

    @Override
    public void performSearch(String query) {
        // Queries that arrive before the first load has built an adapter are ignored and not
        // stored in mSearchQuery. The filtering itself runs asynchronously through the adapter's
        // Filter.
        if (isAdded()) {
            if (mSongsNativeAdapter != null) {
                Log.d(TAG, "Searching for: " + query);
                mSongsNativeAdapter.getFilter().filter(query);
                mSearchQuery = query;
            }
        } else {
            Log.d(TAG, "is not added");
        }
    }

    @Override
    public String getSearchHint() {
        return "Find a Song";
    }

    @Override
    public String getFragmentName() {
        return "Songs";
    }

    @Override
    public String getFragmentSubTitle() {
        // Empty until the adapter exists, and after that it is the adapter's current item count.
        return mSongsNativeAdapter != null ? "Total " + mSongsNativeAdapter.getItemCount() : "";
    }

    /**
     * Checking isExpanded before each toggle matters because toggle flips the current state;
     * toggling blindly could collapse a panel that should open. The method does nothing before
     * songs are loaded.
     */
    private void startMultiSelectionMode() {
        if (mSongsNativeAdapter != null) {
            if (mControlsContainer != null && mControlsContainer.isExpanded()) {
                mControlsContainer.toggle();
            }
            if (mMultiSelectionContainer != null && !mMultiSelectionContainer.isExpanded()) {
                mMultiSelectionContainer.toggle();
            }
            mSongsNativeAdapter.setMultiSelectMode(true);
        }
    }

    /**
     * Reverses startMultiSelectionMode with animated toggles: the panel collapses with duration
     * 300 and the controls expand with duration 600. It expects a non-null adapter.
     */
    private void disableMultiSelectionMode() {
        if (mMultiSelectionContainer != null && mMultiSelectionContainer.isExpanded()) {
            mMultiSelectionContainer.toggle(300, mFastOutSlowInInterpolator);
        }
        if (mControlsContainer != null && !mControlsContainer.isExpanded()) {
            mControlsContainer.toggle(600, mFastOutSlowInInterpolator);
        }
        mSongsNativeAdapter.setMultiSelectMode(false);
    }

    /**
     * Returns true only when the selection panel was open and has now been closed, so a caller can
     * tell whether the call did anything.
     */
    public boolean closeMultiSelection() {
        boolean hasClosed = false;
        if (mMultiSelectionContainer != null && mMultiSelectionContainer.isExpanded()) {
            disableMultiSelectionMode();
            hasClosed = true;
        }
        return hasClosed;
    }

    /**
     * One song outside the paths treated as internal sends the whole batch through the SD-card
     * flow. For example, with "/storage/emulated/0/a.mp3" and "/storage/sdcard1/b.mp3", the second
     * path contains neither marker, so shouldAskForPermission becomes true. On versions below
     * KitKat with such a song, no branch runs and nothing is shown.
     */
    protected void deleteSongs() {
        if (mSongsNativeAdapter.isInMultiSelectionMode()) {
            List<Song> toDelete = mSongsNativeAdapter.getSelectedItems();
            if (toDelete != null && toDelete.size() > 0) {
                boolean shouldAskForPermission = false;
                for (Song song : toDelete) {
                    if (!song.getFilePath().contains("emulated") && !song.getFilePath().contains("storage0")) {
                        shouldAskForPermission = true;
                        break;
                    }
                }
                if (shouldAskForPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startDeleteMultipleApi21(toDelete);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        showSnackBar("Sorry Android version on your device does not allow modification" +
                                " to files on SD Card.");
                    }
                } else {
                    // Every selected path is internal, so the confirmation dialog opens straight
                    // away without any tree grant.
                    DeleteSongDialog deleteSongDialog = DeleteSongDialog.newInstance();
                    deleteSongDialog.setSongDeleteListener(this);
                    deleteSongDialog.setSongsList(toDelete);
                    deleteSongDialog.show(getActivity().getSupportFragmentManager(), null);
                }
            }
        }
    }

    /**
     * Only the first song's file is checked against the stored tree grant, and that result decides
     * for the whole list.
     */
    private void startDeleteMultipleApi21(List<Song> toDelete) {
        boolean hasSdcardPermission = hasSdcardPermission(toDelete.get(0));
        if (hasSdcardPermission) {
            DeleteSongDialog deleteSongDialog = DeleteSongDialog.newInstance();
            deleteSongDialog.setSongDeleteListener(this);
            deleteSongDialog.setSongsList(toDelete);
            deleteSongDialog.show(getActivity().getSupportFragmentManager(), null);
        } else {
            // The other parked fields are cleared so that onActivityResult resumes this list
            // delete and not an older single delete or tag edit.
            mPendingDelete = null;
            mPendingTagEdit = null;
            mPendingDeleteList = toDelete;
            showSDCardPermissionDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sort_button:
                showSortDialog();
                break;
            case R.id.multi_selection_button:
                startMultiSelectionMode();
                break;
            case R.id.multi_selection_shuffle_button:
                shufflePlayList();
                break;
            case R.id.multi_selection_back_button:
                // The back button only leaves selection mode if the panel is actually open.
                if (mMultiSelectionContainer.isExpanded()) {
                    disableMultiSelectionMode();
                }
                break;
            case R.id.multi_selection_play_button:
                playCheckedSongs();
                break;
            case R.id.multi_selection_add_to_playlist:
                showAddToPlayListDialog();
                break;
            case R.id.multi_selection_delete_button:
                deleteSongs();
                break;
        }
    }

    /**
     * Works on the current selection and opens nothing when no song is selected. Both success
     * callbacks switch the adapter out of selection mode, but only the multi-song one shows a
     * snackbar.
     */
    private void showAddToPlayListDialog() {
        List<Song> selectedSongs = mSongsNativeAdapter.getSelectedItems();
        if (selectedSongs != null && selectedSongs.size() > 0) {
            AddToPlayListDialog addToPlayListDialog = AddToPlayListDialog.newInstance();
            addToPlayListDialog.setSongList(selectedSongs);
            addToPlayListDialog.setAddToPlayListListener(new AddToPlayListDialog.AddToPlayListListener() {
                @Override
                public void onSongAddedToPlayList(Playlist playlist, Song song) {
                    if (mSongsNativeAdapter != null) {
                        mSongsNativeAdapter.setMultiSelectMode(false);
                    }
                }

                @Override
                public void onSongsAddedToPlayList(Playlist playlist, List<Song> songs) {
                    showSnackBar(songs.size() + " songs added to " + playlist.getName());
                    if (mSongsNativeAdapter != null) {
                        mSongsNativeAdapter.setMultiSelectMode(false);
                    }
                }

                @Override
                public void onAddSongToPlayListFailed(String playListName, Song song) {
                    showSnackBar("Failed to add songs to " + playListName);
                }
            }).showPlayQueue(true)
                    .showPlayNext(false)
                    .showCreateNew(true)
                    .show(getActivity().getSupportFragmentManager(), null);
        }
    }

    /**
     * Shuffles every song in the adapter, not just the selection. The queue is replaced first,
     * then shuffle is switched on, then the first song starts playing.
     */
    protected void shufflePlayList() {
        if (mSongsNativeAdapter != null) {
            List<Song> songs = mSongsNativeAdapter.getItems();
            PlayListManager
                    .getInstance(getActivity())
                    .updatePlaylist(songs, mPlaybackMode)
                    .turnOnShuffle();
            PlayListManager.getInstance(getActivity()).startPlayingFirstSong();
        }
    }

    /**
     * Deletes the selected songs through a dialog with an inline listener. Unlike deleteSongs it
     * makes no SD-card grant check, and its callbacks only show snackbars without reloading the
     * list.
     */
    protected void showDeleteMultipleDialog() {
        if (mSongsNativeAdapter.isInMultiSelectionMode()) {
            List<Song> toDelete = mSongsNativeAdapter.getSelectedItems();
            if (toDelete != null && toDelete.size() > 0) {
                DeleteSongDialog deleteSongDialog = DeleteSongDialog.newInstance();
                deleteSongDialog.setSongsList(toDelete);
                deleteSongDialog.setSongDeleteListener(new DeleteSongDialog.SongDeleteListener() {
                    @Override
                    public void onSongDeleted(Song song) {

                    }

                    @Override
                    public void onSongsDeleted(int numberOfDeletedSongs) {
                        showSnackBar("Deleted " + numberOfDeletedSongs + " songs.");
                    }

                    @Override
                    public void onSongDeleteFailed() {
                        showSnackBar("Failed to delete songs");
                    }
                });
                deleteSongDialog.show(getActivity().getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Reloads only after the sort setting changes, and only while the fragment is attached. A
     * cancel leaves the list as it is.
     */
    private void showSortDialog() {
        SortDialogNew sortDialogNew = SortDialogNew.newInstance();
        sortDialogNew.setView(mViewType);
        sortDialogNew.setSortListener(new SortDialogNew.SortSettingListener() {
            @Override
            public void onSortSettingUpdated() {
                if (isAdded()) {
                    loadSongs();
                }
            }

            @Override
            public void onSortCanceled() {

            }
        }).show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode + " result code: " + resultCode);
        // The grant is checked directly and resultCode is not read. On versions below Marshmallow
        // this branch always reports a denial, but there this request code is never sent from this
        // class.
        if (requestCode == SET_RINGTONE_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(getActivity())) {
                if (mPendingForRingTone != null) {
                    setSelectedSongAsRingTone(mPendingForRingTone);
                }
            } else {
                showSnackBar("Failed to set ringtone, Permission denied.");
            }
        } else if (requestCode == REQUEST_SDCARD_PERMISSION) {
            // The picked tree URI gets a persistable write grant and is saved, so
            // hasSdcardPermission can find it on later calls. Parked fields are not cleared here,
            // and only the first non-null one, in the order tag edit, single delete, list, is
            // resumed.
            if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Uri uriTree = data.getData();
                getActivity().getContentResolver().takePersistableUriPermission(
                        uriTree,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                AppSetting.saveSDCardTreeUri(getActivity(), uriTree.toString());
                Log.d(TAG, "done takePersistableUriPermission for " + uriTree.toString());
                if (mPendingTagEdit != null) {
                    MetaTagEditDialog metaTagEditDialog = MetaTagEditDialog.newInstance();
                    metaTagEditDialog.setSong(mPendingTagEdit);
                    metaTagEditDialog.setMetaTagEditListener(this);
                    metaTagEditDialog.show(getActivity().getSupportFragmentManager(), null);
                } else if (mPendingDelete != null) {
                    DeleteSongDialog deleteSongDialog = DeleteSongDialog.newInstance();
                    deleteSongDialog.setSong(mPendingDelete);
                    deleteSongDialog.setSongDeleteListener(this);
                    deleteSongDialog.show(getActivity().getSupportFragmentManager(), null);
                } else if (mPendingDeleteList != null) {
                    DeleteSongDialog deleteSongDialog = DeleteSongDialog.newInstance();
                    deleteSongDialog.setSongsList(mPendingDeleteList);
                    deleteSongDialog.setSongDeleteListener(this);
                    deleteSongDialog.show(getActivity().getSupportFragmentManager(), null);
                }
            }
        }
    }

    /**
     * Flags the file's MediaStore entry as a ringtone, inserting a ringtone-only entry when none
     * exists, and makes it the default ringtone.
     * Only SQLiteException is caught and turned into a message.
     */
    private void setSelectedSongAsRingTone(Song selected) {
        try {
            File ringtoneFile = new File(selected.getFilePath());
            ContentValues content = new ContentValues();
            content.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            content.put(MediaStore.MediaColumns.TITLE, selected.getSongTitle());
            content.put(MediaStore.Audio.Media.ALBUM, selected.getAlbumName());
            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            content.put(MediaStore.Audio.Media.ARTIST, selected.getArtistName());
            content.put(MediaStore.Audio.Media.DURATION, selected.getDuration());
            content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            content.put(MediaStore.Audio.Media.IS_ALARM, false);
            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // The content URI is chosen from the file path, so the query and the insert target the
            // same volume as the file.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());

            // An existing row for the same file path is kept and only flagged as a ringtone, so no
            // duplicate row is created and the song stays in the music library.
            Cursor cursor = getActivity().getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                    new String[]{ringtoneFile.getAbsolutePath()}, null);

            Uri newUri;
            // Column 0 is _ID, because the projection asks for that column alone.
            if (cursor != null && cursor.moveToFirst()) {
                newUri = ContentUris.withAppendedId(uri, cursor.getLong(0));
                // An existing row gets only the ringtone flag. The full values above are used only
                // when a new row is inserted.
                ContentValues ringtoneFlag = new ContentValues();
                ringtoneFlag.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                getActivity().getContentResolver().update(newUri, ringtoneFlag, null, null);
            } else {
                newUri = getActivity().getContentResolver().insert(uri, content);
            }
            // Closed after both branches, including when moveToFirst found no row.
            if (cursor != null) {
                cursor.close();
            }

            RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, newUri);

            showSnackBar(selected.getSongTitle() + " is set as ringtone.");

            // Clearing the parked song stops a later return from the settings screen from applying
            // it again.
            if (mPendingForRingTone != null) {
                mPendingForRingTone = null;
            }
        } catch (SQLiteException e) {
            showSnackBar("Failed to set ringtone because of an error.");
        }
    }

    /**
     * Replaces the queue with the list the adapter passes and starts playing at index selected in
     * it, always in SONGS mode.
     */
    @Override
    public void onOptionPlayClicked(List<Song> songs, int selected) {
        PlayListManager.getInstance(getActivity())
                .updatePlaylist(songs, PlaybackMode.SONGS)
                .setCurrent(selected)
                .startPlaying();
    }

    /**
     * From Marshmallow on, writing the default ringtone needs the WRITE_SETTINGS grant. Without
     * it, the song is parked and the app's settings page is opened. onActivityResult finishes the
     * job once the grant is present.
     */
    @Override
    public void onOptionSetAsRingToneClicked(Song selected) {
        if (selected != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getActivity())) {
                    setSelectedSongAsRingTone(selected);
                } else {
                    mPendingForRingTone = selected;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivityForResult(intent, SET_RINGTONE_REQUEST_CODE);
                }
            } else {
                setSelectedSongAsRingTone(selected);
            }
        }
    }

    /**
     * Unlike the multi-selection add, play-next is offered here, and both outcomes for the single
     * song show a snackbar.
     */
    @Override
    public void onOptionAddToPlayListClicked(Song selected) {
        if (selected != null) {
            AddToPlayListDialog addToPlayListDialog = AddToPlayListDialog.newInstance();
            addToPlayListDialog.setSong(selected);
            addToPlayListDialog.setAddToPlayListListener(new AddToPlayListDialog.AddToPlayListListener() {
                @Override
                public void onSongAddedToPlayList(Playlist playlist, Song song) {
                    showSnackBar(song.getSongTitle() + " added to " + playlist.getName());
                }

                @Override
                public void onSongsAddedToPlayList(Playlist playlist, List<Song> songs) {

                }

                @Override
                public void onAddSongToPlayListFailed(String name, Song song) {
                    showSnackBar("Failed to add " + song.getSongTitle() + " to " + name);
                }
            }).showPlayQueue(true)
                    .showPlayNext(true)
                    .showCreateNew(true)
                    .show(getActivity().getSupportFragmentManager(), null);
        }
    }

    /**
     * The genre is looked up and set on the song before any dialog opens, so the editor shows it.
     * Without the storage write permission, the song is parked in mPendingTagEdit and the
     * permission is requested with REQUEST_WRITE_STORAGE_PERMISSION.
     */
    @Override
    public void onOptionEditClicked(Song selectedSong) {
        selectedSong.setGenre(SongUtils.getGenreOfSong(getActivity(), selectedSong));
        int permissionResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            mPendingTagEdit = selectedSong;
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, REQUEST_WRITE_STORAGE_PERMISSION);
        } else {
            // Paths containing "emulated" or "storage0" open the editor directly. Other paths need
            // the tree grant from Lollipop on, get a message on KitKat, and get no response below
            // KitKat.
            if (selectedSong.getFilePath().contains("emulated") || selectedSong.getFilePath().contains("storage0")) {
                MetaTagEditDialog editDialog = MetaTagEditDialog.newInstance();
                editDialog.setSong(selectedSong);
                editDialog.setMetaTagEditListener(this);
                editDialog.show(getActivity().getSupportFragmentManager(), null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startEditTagApi21(selectedSong);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                showSnackBar("Sorry Android version on your device does not allow modification" +
                        " to files on SD Card.");
            }
        }
    }

    /**
     * Unlike the delete starters, the other parked fields are not cleared here. onActivityResult
     * checks mPendingTagEdit first, so the tag edit is the action that resumes.
     */
    private void startEditTagApi21(Song selectedSong) {
        boolean hasSdcardPermission = hasSdcardPermission(selectedSong);

        if (hasSdcardPermission) {
            MetaTagEditDialog editDialog = MetaTagEditDialog.newInstance();
            editDialog.setSong(selectedSong);
            editDialog.setMetaTagEditListener(this);
            editDialog.show(getActivity().getSupportFragmentManager(), null);
        } else {
            mPendingTagEdit = selectedSong;
            showSDCardPermissionDialog();
        }
    }

    /**
     * Returns true only when a tree URI has been saved and StorageUtils resolves the song's file
     * inside it to a writable DocumentFile. With no saved URI the result is false.
     */
    private boolean hasSdcardPermission(Song selectedSong) {
        boolean hasSdcardPermission = false;
        String uriString = AppSetting.getSDCardTreeUri(getActivity());
        Uri treeUri = null;
        if (uriString != null) {
            treeUri = Uri.parse(uriString);
        }
        if (treeUri != null) {
            // If treeUri is Null it means user has not set path for SDCard
            DocumentFile documentFile = StorageUtils.getDocumentFile(getActivity(), treeUri,
                    new File(selectedSong.getFilePath()));
            if (documentFile != null && documentFile.canWrite()) {
                hasSdcardPermission = true;
            }
        }
        return hasSdcardPermission;
    }

    private void showSDCardPermissionDialog() {
        final Dialog dialog = new CustomDialog(getContext(), 200);
        dialog.setContentView(R.layout.dialog_permission);

        // Canceling only dismisses the dialog and explains the situation. Any parked action stays
        // in its field.
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSnackBar("Do not have permission to modify SDCard content.");
            }
        });

        dialog.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            // ACTION_OPEN_DOCUMENT_TREE exists only from Lollipop on. Callers reach this dialog
            // only on those versions, which is why the target API is declared. The picked tree
            // comes back in onActivityResult.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                startActivityForResult(intent, REQUEST_SDCARD_PERMISSION);
            }
        });
        dialog.show();
    }


    @Override
    public void onOptionSendClicked(Song selected) {
        if (selected != null) {
            Uri uri = Uri.parse("file://" + selected.getFilePath());
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("audio/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(share);
        }
    }

    /**
     * Uses the same path routing as tag editing but skips the storage permission check. A null
     * song is ignored.
     */
    @Override
    public void onOptionDeleteClicked(Song selectedSong) {
        if (selectedSong != null) {
            if (selectedSong.getFilePath().contains("emulated") || selectedSong.getFilePath().contains("storage0")) {
                DeleteSongDialog deleteSongDialog = DeleteSongDialog.newInstance();
                deleteSongDialog.setSong(selectedSong);
                deleteSongDialog.setSongDeleteListener(this);
                deleteSongDialog.show(getActivity().getSupportFragmentManager(), null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startDeleteSingleApi21(selectedSong);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                showSnackBar("Sorry Android version on your device does not allow modification" +
                        " to files on SD Card.");
            }
        }
    }

    /**
     * On a missing grant, the single song is parked and the list delete and tag edit are cleared,
     * so only this delete resumes after the folder picker.
     */
    private void startDeleteSingleApi21(Song selectedSong) {
        boolean hasSdcardPermission = hasSdcardPermission(selectedSong);
        if (hasSdcardPermission) {
            DeleteSongDialog deleteSongDialog = DeleteSongDialog.newInstance();
            deleteSongDialog.setSong(selectedSong);
            deleteSongDialog.setSongDeleteListener(this);
            deleteSongDialog.show(getActivity().getSupportFragmentManager(), null);
        } else {
            mPendingDeleteList = null;
            mPendingTagEdit = null;
            mPendingDelete = selectedSong;
            showSDCardPermissionDialog();
        }
    }

    /**
     * The new tag values are not read here; the list reloads instead so the rows show what is now
     * stored.
     */
    @Override
    public void onMetaTagUpdatedSuccessfully(String newTitle, String newArtist, String newAlbum) {
        if (isAdded()) {
            showSnackBar("Tags updated successfully.");
            loadSongs();
        }
    }

    @Override
    public void onMetaTagUpdateFailed() {
        showSnackBar("Failed to update tags, Try again!");
    }

    /**
     * Reloads so the deleted song drops out of the list, but only while the fragment is attached.
     */
    @Override
    public void onSongDeleted(Song song) {
        if (isAdded()) {
            showSnackBar(song.getSongTitle() + " deleted successfully");
            loadSongs();
        }
    }

    /**
     * Same as the single-song case, with the count coming from the delete dialog.
     */
    @Override
    public void onSongsDeleted(int numberOfDeletedSongs) {
        if (isAdded()) {
            showSnackBar("Deleted " + numberOfDeletedSongs + " successfully");
            loadSongs();
        }
    }

    @Override
    public void onSongDeleteFailed() {
        // Nothing was deleted, so there is no reload and only a message is shown.
        if (isAdded()) {
            showSnackBar("Failed to delete song.");
        }
    }
}
