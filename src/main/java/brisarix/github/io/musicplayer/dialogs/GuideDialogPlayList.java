/*
 * Play-list guide dialog whose checkbox and click handler are bound through ButterKnife
 * annotations, so initUI stays empty. A click on view 2131296919 saves the "don't show again"
 * choice when the box is ticked and closes the dialog.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class GuideDialogPlayList extends AbsBaseDialog implements View.OnClickListener {
    @BindView(R.id.dont_show_again)
    CheckBox mDontShowAgainCheckBox;

    public static GuideDialogPlayList newInstance() {
        return new GuideDialogPlayList();
    }

    @Override
    protected boolean changeBGColor() {
        return false;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.guide_dialog_play_list;
    }

    @Override
    protected void initUI(View rootView) {

    }

    @Override
    @OnClick(2131296919)
    public void onClick(View v) {
        if (v.getId() == 2131296919) {
            if (mDontShowAgainCheckBox.isChecked()) {
                AppSetting.setDoNotShowPlayListGuide(true);
            }
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
            // where plain dismiss would throw.
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void releaseResources() {

    }
}
