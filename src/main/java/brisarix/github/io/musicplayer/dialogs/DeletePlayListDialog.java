/*
 * Confirms and then deletes one playlist from the device media store. newInstance puts the
 * playlist into the fragment arguments and onCreate reads it back. initUI fills the title and
 * wires the OK and Cancel buttons to onClick. OK runs doDelete, which removes the row by id and
 * reports the result as a message; on success it also asks EonRepo to reload the playlists. Both
 * outcomes dismiss the dialog.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Playlist;

public class DeletePlayListDialog extends AbsBaseDialog implements View.OnClickListener {

   private static final String TAG = "DeletePlayListDialog";

   private static final String KEY_PLAYLIST = "KEY_PLAYLIST";

   private Playlist mPlaylist;

   public static DeletePlayListDialog newInstance(Playlist playlist) {

      Bundle bundle = new Bundle();
      // The Playlist travels as a Serializable in the arguments bundle, which the framework
      // restores when it recreates the fragment.
      bundle.putSerializable(KEY_PLAYLIST, playlist);

      DeletePlayListDialog addToPlayListDialog = new DeletePlayListDialog();
      addToPlayListDialog.setArguments(bundle);

      return addToPlayListDialog;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Without arguments mPlaylist stays null and the title is left as the layout set it. On OK,
      // doDelete's catch turns the resulting exception into the failure message.
      if (getArguments() != null) {
         mPlaylist = (Playlist) getArguments().getSerializable(KEY_PLAYLIST);
      }
   }

   @Override
   protected void releaseResources() {

   }

   @Override
   protected void initUI(View view) {

      TextView title = view.findViewById(R.id.title);

      View ok = view.findViewById(R.id.ok_button);

      View cancel = view.findViewById(R.id.cancel_button);
      cancel.setOnClickListener(this);
      ok.setOnClickListener(this);

      if (mPlaylist != null) {
         title.setText(String.format(getString(R.string.f_confirm_delete), mPlaylist.getName()));
      }
   }

   private void doDelete(Context context) {
      try {
         // Deletes by the playlist's _id in the external playlists table. Zero rows deleted counts
         // as failure: the code throws, and the catch below reports it.
         int rowsDeleted = context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, "_id=?",
                 new String[]{String.valueOf(mPlaylist.getId())});
         if (rowsDeleted <= 0) {
            throw new RuntimeException("unknown error!");
         }
         // Tells observers of the playlists URI that it changed, so queries registered on it can
         // reload.
         context.getContentResolver().notifyChange(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null);
         notifySuccess();

      } catch (Exception e) {
         e.printStackTrace();
         notifyFailure();
      }
   }

   private void notifySuccess() {
      onPlayListDeleted(mPlaylist);
      dismiss();
   }

   private void notifyFailure() {
      onPlayListDeleteFailed();
      dismiss();
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.ok_button) {
         doDelete(v.getContext());
      } else if (v.getId() == R.id.cancel_button) {
         dismiss();
      }
   }

   private void onPlayListDeleted(Playlist playlist) {
      // isAdded guards getString and showMessage, which need an attached context. The repo reload
      // after this block runs either way.
      if (isAdded()) {
         String playListDeletedLabel = getString(R.string.delete_success_label);
         showMessage(String.format(playListDeletedLabel, playlist.getName()), R.drawable.ic_delete_white_24dp);
      }
      EonRepo.instance().forceReloadPlayLists();
   }

   private void onPlayListDeleteFailed() {
      if (isAdded()) {
         String deleteFailed = getString(R.string.delete_failed_label);
         showMessage(deleteFailed, R.drawable.ic_error_black_24dp);
      }
   }

   @Override
   protected int getDialogLayout() {
      return R.layout.dialog_delete;
   }
}
