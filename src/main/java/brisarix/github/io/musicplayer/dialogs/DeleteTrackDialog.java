/*
 * Asks the user to confirm deleting one or more tracks. The decision goes to a DeleteListener on
 * the host activity or parent fragment; the dialog itself deletes nothing. Track ids travel in the
 * arguments as an integer list. The single-track factory also stores the adapter position; the
 * list factory does not, so onCreate reads -1. On OK, the ids and the position go to
 * didConfirmDelete.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.interfaces.DeleteListener;

public class DeleteTrackDialog extends AbsListenerDialog<DeleteListener> implements View.OnClickListener {

   private static final String TAG = "DeleteTrackDialog";

   private static final String KEY_SELECTED_TRACKS = "KEY_SELECTED_TRACKS";

   private static final String KEY_ADAPTER_POSITION = "KEY_ADAPTER_POSITION";

   @BindView(R.id.title)
   TextView mTitle;

   private ArrayList<Integer> mSelectedTracks;

   /**
    * Row index of the single track in the caller's list, or -1 when the dialog was built from a
    * list of tracks.
    */
   private int mTrackAdapterPosition;

   public static DeleteTrackDialog newInstance(ArrayList<Integer> selectedTracks) {

      Bundle bundle = new Bundle();
      bundle.putIntegerArrayList(KEY_SELECTED_TRACKS, selectedTracks);

      DeleteTrackDialog addToPlayListDialog = new DeleteTrackDialog();
      addToPlayListDialog.setArguments(bundle);

      return addToPlayListDialog;
   }

   /**
    * Wraps one id in a one-element list, so the listener always gets a list whatever the entry
    * point.
    */
   public static DeleteTrackDialog newInstance(int trackId, int adapterPosition) {

      ArrayList<Integer> selectedTracks = new ArrayList<>();
      selectedTracks.add(trackId);

      Bundle bundle = new Bundle();
      bundle.putIntegerArrayList(KEY_SELECTED_TRACKS, selectedTracks);
      bundle.putInt(KEY_ADAPTER_POSITION, adapterPosition);

      DeleteTrackDialog addToPlayListDialog = new DeleteTrackDialog();
      addToPlayListDialog.setArguments(bundle);

      return addToPlayListDialog;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      if (getArguments() != null) {
         mSelectedTracks = getArguments().getIntegerArrayList(KEY_SELECTED_TRACKS);
         // The default -1 applies to the list factory, which never puts this key.
         mTrackAdapterPosition = getArguments().getInt(KEY_ADAPTER_POSITION, -1);
      }
   }

   @Override
   protected void releaseResources() {
      super.releaseResources();
      mSelectedTracks = null;
   }

   @Override
   protected void initUI(View view) {
      // A null or empty list only shows an error toast; the title keeps whatever the layout holds.
      if (mSelectedTracks == null || mSelectedTracks.size() <= 0) {
         showToast(getString(R.string.error));
      } else {
         String title = String.format(getString(R.string.confirm_delete_songs), getString(R.string.selected));
         mTitle.setText(title);
      }
   }

   /**
    * The activity wins over the parent fragment when both implement DeleteListener. A null result
    * means the confirmation goes nowhere, and onClick allows for that.
    */
   @Override
   protected DeleteListener createListener() {
      if (getActivity() instanceof DeleteListener) {
         return ((DeleteListener) getActivity());
      }
      if (getParentFragment() instanceof DeleteListener) {
         return ((DeleteListener) getParentFragment());
      }
      return null;
   }

   @Override
   protected Class<DeleteListener> getListenerClass() {
      return DeleteListener.class;
   }

   @Override
   @OnClick({R.id.ok_button, R.id.cancel_button})
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.cancel_button:
            dismiss();
            break;

         case R.id.ok_button:
            if (getListener() != null) {
               getListener().didConfirmDelete(mSelectedTracks, mTrackAdapterPosition);
            }
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
            break;
      }
   }

   @Override
   protected int getDialogLayout() {
      return R.layout.dialog_delete;
   }
}
