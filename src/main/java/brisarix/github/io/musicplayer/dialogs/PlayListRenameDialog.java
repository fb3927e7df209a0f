/*
 * Shows a dialog that renames a MediaStore audio playlist passed in through the fragment
 * arguments. onCreate reads the playlist back from those arguments, and initUI fills the name
 * field and wires both buttons only when a playlist was found. The create button runs
 * renamePlayList, which updates the playlist row with the matching id through the application's
 * content resolver. A changed-row count above zero leads to a success message and a playlist
 * reload in EonRepo. A count of zero or a constraint exception leads to a failure message, and
 * after either message the dialog closes.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Playlist;

public class PlayListRenameDialog
    extends AbsBaseDialog
    implements View.OnClickListener {

  /**
   * Bundle key that newInstance writes and onCreate reads back.
   */
  private static final String KEY_SELECTED_PLAYLIST = "KEY_SELECTED_PLAYLIST";
  private Playlist mPlaylistToRename;
  private EditText mNewName;

  public static PlayListRenameDialog newInstance(Playlist playlist) {
    Bundle bundle = new Bundle();
    // Putting the playlist in the arguments bundle, rather than in a field, lets the fragment
    // framework restore it when the dialog is recreated.
    bundle.putSerializable(KEY_SELECTED_PLAYLIST, playlist);
    PlayListRenameDialog dialog = new PlayListRenameDialog();
    dialog.setArguments(bundle);
    return dialog;
  }
  @Override protected int getDialogLayout() {
    return R.layout.dialog_rename_playlist;
  }

  @Override protected void initUI(View view) {
    // Without a playlist argument no listeners are set and mNewName stays null, so neither button
    // does anything.
    if (mPlaylistToRename != null) {
      mNewName = (EditText) view.findViewById(R.id.playlist_name);
      mNewName.setText(mPlaylistToRename.getName());
      mNewName.requestFocus(mPlaylistToRename.getName().length());
      view.findViewById(R.id.create_button).setOnClickListener(this);
      view.findViewById(R.id.cancel_button).setOnClickListener(this);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel_button:
        dismiss();
        break;
      case R.id.create_button:
        renamePlayList();
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mPlaylistToRename = (Playlist) getArguments().getSerializable(KEY_SELECTED_PLAYLIST);
    }
  }

  @Override protected void releaseResources() {

  }

  public void onPlayListRenamed(Playlist playlist, String newName) {
    // getString and showMessage need an attached fragment, so the message is skipped once the
    // dialog is detached, but the reload below still runs.
    if (isAdded()) {
      showMessage(String.format(getString(R.string.update_to_label), playlist.getName(), newName),
          R.drawable.ic_info_outline_white_24dp);
    }
    EonRepo.instance().forceReloadPlayLists();
  }

  public void onPlayListRenameFailed(String errorMessage) {
    if (isAdded()) {
      showMessage(String.format(getString(R.string.failed_to_rename_playlist_label), errorMessage),
          R.drawable.ic_error_black_24dp);
    }
  }

  private void renamePlayList() {
    // Blank input is ignored: nothing is written and the dialog stays open so the user can type a
    // name.
    if (mNewName != null && mNewName.getText().length() > 0) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Audio.Playlists.NAME, mNewName.getText().toString());
      int numUpdated;
      try {
        // The selection "_id=?" with the playlist id as its only argument limits the update to
        // that one playlist row, and update returns how many rows changed.
        numUpdated = Eon.instance.getContentResolver().update(
            MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
            values,
            MediaStore.Audio.Playlists._ID + "=?",
            new String[]{String.valueOf(mPlaylistToRename.getId())});
      } catch (SQLiteConstraintException e) {
        // A constraint violation from the provider counts as zero rows updated, so it takes the
        // same failure path as a rename that matched nothing.
        numUpdated = 0;
      }
      if (numUpdated > 0) {
        notifySuccess(mNewName.getText().toString());
      } else {
        notifyFailure(getString(R.string.playlist_name_update_error_label));
      }
    }
  }

  private void notifySuccess(String newName) {
    // The callback runs before dismiss, while isAdded is still true, so its message is shown.
    onPlayListRenamed(mPlaylistToRename, newName);
    dismiss();
  }

  private void notifyFailure(String message) {
    onPlayListRenameFailed(message);
    dismiss();
  }
}
