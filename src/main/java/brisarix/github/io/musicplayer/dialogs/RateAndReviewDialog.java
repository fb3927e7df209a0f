/*
 * Asks the user to rate the app and closes after each of its three buttons is pressed. Cancel
 * stores the current time as the last time a review was asked for. Never-again sets the do-not-ask
 * flag. The rate button opens the app's rating page through IntentUtils and sets the same flag
 * only if that call does not throw.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;

import java.util.Date;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.IntentUtils;

public class RateAndReviewDialog
    extends AbsBaseDialog implements View.OnClickListener {

  private static final String TAG = "RateAndReviewDialog";

  public static RateAndReviewDialog newInstance() {
    return new RateAndReviewDialog();
  }

  @Override protected int getDialogLayout() {
    return R.layout.dialog_rate_review;
  }

  @Override protected void initUI(View view) {
    view.findViewById(R.id.create_button).setOnClickListener(this);
    view.findViewById(R.id.cancel_button).setOnClickListener(this);
    view.findViewById(R.id.never_again_button).setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel_button:
        AppSetting.saveLastAskedForReview(new Date().getTime());
        // Unlike plain dismiss, this also works after the host has saved its state.
        dismissAllowingStateLoss();
        break;
      case R.id.never_again_button:
        AppSetting.setDontAskForReview(true);
        dismissAllowingStateLoss();
        break;
      case R.id.create_button:
        // Any exception is only printed, so the flag stays unset and the dialog still closes.
        try {
          IntentUtils.openAppRating(getActivity().getPackageName(), getActivity());
          AppSetting.setDontAskForReview(true);
        } catch (Exception e) {
          e.printStackTrace();
        }
        dismiss();
        break;
    }
  }

  @Override protected void releaseResources() {

  }
}
