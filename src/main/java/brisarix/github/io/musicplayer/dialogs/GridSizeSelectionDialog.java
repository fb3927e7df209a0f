/*
 * Lets the user pick a grid size on a seek bar from 0 to 10, where 0 shows as "auto fit". The
 * choice goes to a SeekBarProgressListener on the host activity or parent fragment. The bar starts
 * at the value given to newInstance, and the label next to it follows each change. The positive
 * button sends the current progress and dismisses the dialog.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.interfaces.SeekBarProgressListener;

public class GridSizeSelectionDialog extends AbsListenerDialog<SeekBarProgressListener> implements View.OnClickListener {

   private static final String KEY_EXISTING_VALUE = "KEY_EXISTING_VALUE";

   @BindView(R.id.interval_seek)
   SeekBar mSeekBar;

   private int mExistingValue;

   public static GridSizeSelectionDialog newInstance(int existingValue) {
      Bundle bundle = new Bundle();
      bundle.putInt(KEY_EXISTING_VALUE, existingValue);

      GridSizeSelectionDialog searchDialog = new GridSizeSelectionDialog();
      searchDialog.setArguments(bundle);

      return searchDialog;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      if (getArguments() != null) {
         // The value passed to newInstance sets where the bar starts; a missing key gives 0, which
         // is auto fit.
         mExistingValue = getArguments().getInt(KEY_EXISTING_VALUE);
      }
   }

   @Override
   protected void initUI(View view) {

      // Max is set before progress because SeekBar clamps progress to its current max. An existing
      // value of 12 therefore starts the bar at 10.
      mSeekBar.setMax(getMaxSeekBarValue());

      final TextView selectedInterval = view.findViewById(R.id.selected_interval);

      TextView title = view.findViewById(R.id.title);

      title.setText(getString(R.string.grid_size));
      mSeekBar.setProgress(getCurrentSeekBarValue());
      selectedInterval.setText(getSelectedValueMessage(mSeekBar.getProgress()));

      mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            selectedInterval.setText(getSelectedValueMessage(progress));
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {

         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {

         }
      });
   }

   private String getSelectedValueMessage(int progress) {
      // 0 maps to the auto-fit string and any other value prints as a number, so 4 shows as "4".
      return (progress == 0) ? getString(R.string.auto_fit) : String.valueOf(progress);
   }


   @Override
   protected SeekBarProgressListener createListener() {
      // The activity wins over the parent fragment. A null listener means the choice is dropped,
      // yet the dialog still closes.
      if (getActivity() instanceof SeekBarProgressListener) {
         return ((SeekBarProgressListener) getActivity());
      }
      if (getParentFragment() instanceof SeekBarProgressListener) {
         return ((SeekBarProgressListener) getParentFragment());
      }
      return null;
   }

   @Override
   protected Class<SeekBarProgressListener> getListenerClass() {
      return SeekBarProgressListener.class;
   }

   @Override
   @OnClick(R.id.positive_button)
   public void onClick(View v) {
      if (v.getId() == R.id.positive_button) {
         if (validateSelectedValue(mSeekBar.getProgress())) {
            if (getListener() != null) {
               getListener().onSeekBarValueSelected(mSeekBar.getProgress());
            }
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss();
         } else {
            showToast(getString(R.string.invalid_value));
         }
      }
   }

   private int getCurrentSeekBarValue() {
      return mExistingValue;
   }

   private int getMaxSeekBarValue() {
      return 10;
   }


   private boolean validateSelectedValue(int progress) {
      return progress >= 0;
   }

   @Override
   protected int getDialogLayout() {
      return R.layout.dialog_number_picker;
   }
}
