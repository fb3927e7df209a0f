/*
 * Shows the home-screen guide with cancel-on-touch turned off. initUI wires the view with id
 * 2131296919 to onClick. A click there saves the "don't show again" choice in AppSetting only when
 * the checkbox is ticked, then closes the dialog.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.CheckBox;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class GuideDialogHomeScreen extends AbsBaseDialog implements View.OnClickListener {
    private static final String TAG = "GuideDialogHomeScreen";

    public static GuideDialogHomeScreen newInstance() {
        GuideDialogHomeScreen dialog = new GuideDialogHomeScreen();
        dialog.setCancelOnTouch(false);
        return dialog;
    }

    private CheckBox mDontShowAgainCheckBox;

    @Override
    protected boolean changeBGColor() {
        return false;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.guide_dialog_homescreen;
    }

    @Override
    protected void initUI(View rootView) {
        mDontShowAgainCheckBox = rootView.findViewById(R.id.dont_show_again);
        // onClick matches this same id, so both places must change together or clicks will be
        // ignored.
        rootView.findViewById(2131296919).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131296919) {
            // An unticked box leaves the stored setting as it was, so an earlier true is never
            // reset here.
            if (mDontShowAgainCheckBox.isChecked()) {
                AppSetting.setDoNotShowHomeScreenGuide(true);
            }
            this.dismiss();
        }
    }

    @Override
    protected void releaseResources() {

    }
}
