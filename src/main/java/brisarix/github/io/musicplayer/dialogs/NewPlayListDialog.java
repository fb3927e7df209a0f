/*
 * Asks for a name and creates a MediaStore playlist holding the track ids passed to newInstance. A
 * click on view 2131296919 either creates the playlist or, in overwrite mode, deletes the playlist
 * with that name and recreates it. The cancel button leaves overwrite mode or closes the dialog.
 * The mOverWriteMode flag, switched by requestOverWrite and cancelOverwrite, decides which path
 * runs. A completed attempt goes through notifySuccess or notifyFailure, which show a message and
 * then dismiss.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class NewPlayListDialog extends AbsBaseDialog implements View.OnClickListener {
    private static final String TAG = "NewPlayListDialog";
    private static final String KEY_SELECTED_TRACKS = "KEY_SELECTED_TRACKS";

    /**
     * Track ids read from the arguments in onCreate; stays null if the dialog was created without
     * arguments.
     */
    private ArrayList<Integer> mSelectedTracks;
    /**
     * True while the overwrite prompt is shown; the same two buttons then mean confirm overwrite
     * and go back.
     */
    private boolean mOverWriteMode;

    private TextView mTitle;
    private TextView mMessage;
    private EditText mInput;

    /**
     * Restores the name-entry view; mInput keeps its text, so the user can edit the name and try
     * again.
     */
    private void cancelOverwrite() {
        mTitle.setText(getString(R.string.playlist_name));
        mInput.setVisibility(View.VISIBLE);
        mMessage.setVisibility(View.GONE);
        mOverWriteMode = false;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_rename_playlist;
    }

    private void initNewPlayList() {
        // Missing or empty input does nothing and leaves the dialog open.
        if (mInput != null && mInput.getText().length() > 0) {
            try {
                String playListName = mInput.getText().toString();
                long playListID = MediaStoreUtils.createNewPlayList(playListName);

                // A non-positive id is handled like the constraint exception below, as a name
                // clash: the dialog switches to the overwrite prompt instead of reporting failure.
                if (playListID > 0) {
                    int trackAdded = MediaStoreUtils.addTracksToPlaylist(mSelectedTracks, playListID);
                    Playlist playlist = new Playlist();
                    playlist.setId(playListID);
                    playlist.setName(playListName);
                    playlist.setType(Playlist.USER_CREATED);
                    notifySuccess(playlist, trackAdded);

                } else {
                    requestOverWrite(mInput.getText().toString());
                }
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
                requestOverWrite(mInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailure();
            }
        }
    }

    @Override
    protected void initUI(View rootView) {
        rootView.findViewById(2131296919).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_button).setOnClickListener(this);
        mInput = rootView.findViewById(R.id.playlist_name);
        mTitle = rootView.findViewById(R.id.title);
        mMessage = rootView.findViewById(R.id.message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                if (mOverWriteMode) {
                    cancelOverwrite();
                } else {
                    this.dismiss();
                }
                break;

            case 2131296919:
                if (mOverWriteMode) {
                    //Start overwriting
                    overWritePlayList(mInput.getText().toString());
                } else {
                    //Start creating a new one
                    initNewPlayList();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mSelectedTracks stays null and is passed on as is to
        // addTracksToPlaylist.
        if (getArguments() != null) {
            mSelectedTracks = getArguments().getIntegerArrayList(KEY_SELECTED_TRACKS);
        }
    }

    private void notifyFailure() {
        onFailedToCreateNewPlayList();
        dismiss();
    }

    private void notifySuccess(Playlist playlist, int numOfTracks) {
        onNewPlayListCreated(playlist, numOfTracks);
        dismiss();
    }

    private void onFailedToCreateNewPlayList() {
        if (isAdded()) {
            showMessage(
                    getString(R.string.playlist_creation_failed_label),
                    R.drawable.ic_error_black_24dp);
        }
    }

    private void onNewPlayListCreated(Playlist playlist, int numOfTracks) {
        if (isAdded()) {
            showMessage(String.format(
                    getString(R.string.song_added_to_label),
                    numOfTracks,
                    playlist.getName()),
                    R.drawable.ic_info_outline_white_24dp);
        }
        // The reload runs even when the fragment is no longer added, so the play-list data
        // refreshes whether or not the message could be shown.
        EonRepo.instance().forceReloadPlayLists();
    }

    private void overWritePlayList(String playListName) {
        // Deletes every playlist whose NAME equals the typed name; delete returns the number of
        // rows removed.
        long playListDeletionRet = Eon.instance.getContentResolver().delete(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Playlists.NAME + " =? ",
                new String[]{playListName});

        // When no row was deleted, recreating is not tried and failure is reported; after a
        // deletion, a non-positive new id is a failure too.
        if (playListDeletionRet > 0) {
            long playListID = MediaStoreUtils.createNewPlayList(playListName);
            if (playListID > 0) {
                int trackAdded = MediaStoreUtils.addTracksToPlaylist(mSelectedTracks, playListID);
                Playlist playlist = new Playlist();
                playlist.setId(playListID);
                playlist.setName(playListName);
                playlist.setType(Playlist.USER_CREATED);
                notifySuccess(playlist, trackAdded);
            } else {
                notifyFailure();
            }
        } else {
            notifyFailure();
        }
    }

    @Override
    protected void releaseResources() {

    }

    private void requestOverWrite(String playListName) {
        mTitle.setText(getString(R.string.overwrite));
        // The playlist name fills the overwrite_message format, so the prompt names the playlist
        // that would be replaced.
        mMessage.setText(String.format(getString(R.string.overwrite_message), playListName));
        mInput.setVisibility(View.GONE);
        mMessage.setVisibility(View.VISIBLE);
        mOverWriteMode = true;
    }

    /**
     * The list is stored in the fragment arguments so it survives the fragment being recreated;
     * onCreate reads it back under KEY_SELECTED_TRACKS.
     */
    public static NewPlayListDialog newInstance(ArrayList<Integer> selectedTracks) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(KEY_SELECTED_TRACKS, selectedTracks);
        NewPlayListDialog dialog = new NewPlayListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
