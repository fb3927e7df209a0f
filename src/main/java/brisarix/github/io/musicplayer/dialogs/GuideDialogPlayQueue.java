/*
 * Shows a one-screen guide to the play queue with a "don't show again" check box. OK records the
 * opt-out in AppSetting when the box is ticked, then closes the dialog. changeBGColor returns
 * false, which declines the background change that the base dialog makes optional.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.CheckBox;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class GuideDialogPlayQueue extends AbsBaseDialog implements View.OnClickListener {

   CheckBox mDontShowAgainCheckBox;

   public static GuideDialogPlayQueue newInstance() {
      GuideDialogPlayQueue mGuideDialog = new GuideDialogPlayQueue();
      return mGuideDialog;
   }

   @Override
   protected void releaseResources() {

   }

   @Override
   protected boolean changeBGColor() {
      return false;
   }

   @Override
   protected void initUI(View view) {

      // Looked up with findViewById rather than bound, so it is set only once initUI has run.
      // onClick relies on that.
      mDontShowAgainCheckBox = view.findViewById(R.id.dont_show_again);

      View mOkButton = view.findViewById(R.id.ok_button);

      mOkButton.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.ok_button) {
         // Only a ticked box writes the setting. Since false is never written here, an earlier
         // opt-out stays in place.
         if (mDontShowAgainCheckBox.isChecked()) {
            AppSetting.setDoNotShowPlayQueueGuide(true);
         }
         dismiss();
      }
   }

   @Override
   protected int getDialogLayout() {
      return R.layout.guide_dialog_play_queue;
   }
}
