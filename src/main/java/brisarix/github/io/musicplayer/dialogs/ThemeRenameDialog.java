/*
 * Asks for a new theme name, prefilled with the existing one, and hands a non-empty result to the
 * hosting CreateThemeActivity through onInputDone. The existing name travels in the arguments
 * bundle from newInstance to onCreate, and initUI then fills and focuses the text field and wires
 * both buttons to onClick.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.CreateThemeActivity;

public class ThemeRenameDialog extends AbsBaseDialog
        implements
        View.OnClickListener {

    private static final String KEY_THEME_NAME = "KEY_THEME_NAME";
    private EditText mNewName;
    private String mExistingName;

    public static ThemeRenameDialog newInstance(String existingName) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THEME_NAME, existingName);
        ThemeRenameDialog themeRenameDialog = new ThemeRenameDialog();
        themeRenameDialog.setArguments(bundle);
        return themeRenameDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields an empty string, so mExistingName is null only when there are
            // no arguments at all.
            mExistingName = getArguments().getString(KEY_THEME_NAME, "");
        }
    }

    @Override
    protected void initUI(View view) {
        mNewName = view.findViewById(R.id.playlist_name);
        if (mExistingName != null) {
            mNewName.setText(mExistingName);
            mNewName.requestFocus();
        }
        view.findViewById(R.id.ok_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_button:
                // Empty input, or a host that is not CreateThemeActivity, closes the dialog
                // without reporting anything; text of only spaces counts as non-empty and is
                // passed on.
                if (mNewName.getText().length() > 0) {
                    if (getActivity() instanceof CreateThemeActivity) {
                        ((CreateThemeActivity) getActivity()).onInputDone(mNewName.getText().toString());
                    }
                }
                dismiss();
                break;
            case R.id.cancel_button:
                dismiss();
                break;
        }
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_rename_theme;
    }
}
