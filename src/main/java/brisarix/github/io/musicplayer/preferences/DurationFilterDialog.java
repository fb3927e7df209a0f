/*
 * Edits the minimum-duration filter: it shows the stored value in seconds and, on OK, saves it
 * back in milliseconds, reloading library data only when the value changed.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.AbsBaseDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.CustomFontEditText;

public class DurationFilterDialog extends AbsBaseDialog {

    private int mDurationFilter;

    public static DurationFilterDialog newInstance() {
        DurationFilterDialog dialog = new DurationFilterDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored value in milliseconds, captured once so the OK handler can tell whether anything
        // changed.
        mDurationFilter = AppSetting.getDurationFilterTime();
    }

    @Override
    protected void releaseResources() {}

    @Override
    protected void initUI(View rootView) {
        final CustomFontEditText input = rootView.findViewById(R.id.number_input);
        // Integer division drops the fraction: a stored 45500 shows as 45, and confirming 45 then
        // saves 45000 because it differs.
        input.setText(String.valueOf((AppSetting.getDurationFilterTime()) / 1000));
        rootView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty or non-numeric text throws here; the catch only prints the trace, so
                    // the dialog stays open and nothing is saved.
                    int seconds = Integer.parseInt(Objects.requireNonNull(input.getText()).toString());
                    if (mDurationFilter != (seconds * 1000)) {
                        AppSetting.saveDurationFilterTime(seconds * 1000);
                        EonRepo.instance().reloadData(true);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.duration_filter_fragment;
    }
}
