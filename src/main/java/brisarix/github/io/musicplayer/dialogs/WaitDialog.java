/*
 * Shows a wait message that the user cannot dismiss, so whoever shows it has to close it when the
 * work ends; the message travels in the arguments and is set in initUI.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;

public class WaitDialog extends AbsBaseDialog {

    protected static final String KEY_MESSAGE = "KEY_MESSAGE";

    public static WaitDialog newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        WaitDialog waitDialog = new WaitDialog();
        waitDialog.setArguments(bundle);
        // With setCancelable(false) the back key and outside touches do not cancel the dialog.
        waitDialog.setCancelOnTouch(false);
        waitDialog.setCancelable(false);
        return waitDialog;
    }

    @Override
    protected void initUI(View view) {
        TextView message = view.findViewById(R.id.message);
        if (getArguments() != null) {
            String messageText = getArguments().getString(KEY_MESSAGE);
            // A null message falls back to the generic wait label; without arguments the layout's
            // own text stays.
            if (messageText != null) {
                message.setText(messageText);
            } else {
                message.setText(R.string.wait_label);
            }
        }
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_wait;
    }

    @Override
    protected void releaseResources() {}
}
