/*
 * Dialog that lets the user pick one of six font sizes. Tapping a size row shows only that row's
 * check mark and saves its index (0 tiny through 5 huge) at once. The choice is therefore stored
 * even if the dialog is closed without pressing apply. The apply button marks the app settings
 * dirty and closes the dialog. When the host is LookAndFeelPreferencesActivity, it also asks that
 * activity to handle the change.
 */
package brisarix.github.io.musicplayer.fonts;

import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.dialogs.AbsBaseDialog;
import brisarix.github.io.musicplayer.preferences.LookAndFeelPreferencesActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class FontSizesDialog extends AbsBaseDialog implements View.OnClickListener {

    /**
     * Check marks in size order, so an array index equals the saved font size index.
     */
    private View[] mCheckBoxes;

    public FontSizesDialog() {
    }

    public static FontSizesDialog newInstance() {
        return new FontSizesDialog();
    }

    /**
     * index must be 0 to 5; a stored value outside that range would throw here.
     */
    private void setChecked(int index) {
        for (View v : mCheckBoxes) {
            v.setVisibility(View.GONE);
        }
        mCheckBoxes[index].setVisibility(View.VISIBLE);
        AppSetting.saveSelectedFontSize(index);
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_font_sizes;
    }

    @Override
    protected void initUI(View view) {
        view.findViewById(R.id.size_tiny).setOnClickListener(this);
        view.findViewById(R.id.size_small).setOnClickListener(this);
        view.findViewById(R.id.size_normal).setOnClickListener(this);
        view.findViewById(R.id.size_large).setOnClickListener(this);
        view.findViewById(R.id.size_extra_large).setOnClickListener(this);
        view.findViewById(R.id.size_huge).setOnClickListener(this);
        view.findViewById(R.id.apply_button).setOnClickListener(this);
        mCheckBoxes = new View[]{
                view.findViewById(R.id.checkbox_tiny),
                view.findViewById(R.id.checkbox_small),
                view.findViewById(R.id.checkbox_normal),
                view.findViewById(R.id.checkbox_large),
                view.findViewById(R.id.checkbox_extra_large),
                view.findViewById(R.id.checkbox_huge)
        };
        // Restores the mark for the size saved earlier, which also writes that same index back.
        setChecked(AppSetting.getSelectedFontSize());
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.size_tiny:
                setChecked(0);
                break;
            case R.id.size_small:
                setChecked(1);
                break;
            case R.id.size_normal:
                setChecked(2);
                break;
            case R.id.size_large:
                setChecked(3);
                break;
            case R.id.size_extra_large:
                setChecked(4);
                break;
            case R.id.size_huge:
                setChecked(5);
                break;
            case R.id.apply_button:
                try {
                    AppSetting.setIsDirty(true);
                    dismissAllowingStateLoss();
                    if (getActivity() instanceof LookAndFeelPreferencesActivity) {
                        ((LookAndFeelPreferencesActivity) getActivity()).handleFontSizeChange();
                    }
                } catch (Exception e) {
                    // If notifying the activity fails, the dialog is dismissed again so it does
                    // not stay open.
                    e.printStackTrace();
                    dismissAllowingStateLoss();
                }
                break;
        }
    }
}
