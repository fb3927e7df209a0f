/*
 * A dialog fragment with no title bar, a transparent background inset 32 pixels, and a window
 * sized to full width and content height on each resume. Cancel-on-outside-touch defaults to true
 * and is read only in onCreateDialog, so setCancelOnTouch takes effect only if called before the
 * dialog is created.
 */
package brisarix.github.io.musicplayer.reusable;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class NoTitleDialogFragment extends DialogFragment {

    private boolean mCancelOnTouchOutSide = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(mCancelOnTouchOutSide);

        if (dialog.getWindow() != null) {
            // requestFeature has to run before content is added to the window, which is why the
            // title is removed here at creation time.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable inset = new InsetDrawable(back, 32);
            dialog.getWindow().setBackgroundDrawable(inset);
        }

        return dialog;

    }

    @Override
    public void onResume() {
        // getDialog can be null, so both it and its window are checked. The size is applied on
        // every resume, before super.onResume.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
        super.onResume();
    }

    public void setCancelOnTouch(boolean cancelOnTouchOutSide) {
        mCancelOnTouchOutSide = cancelOnTouchOutSide;
    }

    public void show(FragmentManager fm) {
        // The runtime class's simple name is the tag, so each subclass is shown under its own tag.
        super.show(fm, getClass().getSimpleName());
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
