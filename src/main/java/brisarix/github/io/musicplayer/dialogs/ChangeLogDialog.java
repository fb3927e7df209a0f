/*
 * Supplies the change-log layout to AbsBaseDialog and wires its positive button, so that
 * confirming records in AppSetting that the change log was shown and then closes the dialog.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class ChangeLogDialog extends AbsBaseDialog {

  public static ChangeLogDialog newInstance() {
    return new ChangeLogDialog();
  }

  @Override
  protected int getDialogLayout() {
    return R.layout.dialog_change_log;
  }

  @Override
  protected void initUI(View v) {
    View confirmButton = v.findViewById(R.id.positive_button);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // The flag is set before dismissing, and in this class only this button sets it.
        AppSetting.setChangeLogDisplayed(true);
        ChangeLogDialog.this.dismiss();
      }
    });
  }

  /**
   * The dialog holds nothing of its own, so there is nothing to free.
   */
  @Override
  protected void releaseResources() {
  }
}
