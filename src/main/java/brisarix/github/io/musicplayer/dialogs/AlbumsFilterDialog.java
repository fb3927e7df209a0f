/*
 * Dialog for turning the album filter on or off and setting its track-count limit, both stored
 * through AppSetting. Flipping the switch saves the enabled state at once and enables or disables
 * the limit field to match. The positive button checks and saves the limit, reloads all albums
 * through EonRepo, and dismisses.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class AlbumsFilterDialog extends AbsBaseDialog {

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_albums_filter;
    }

    @Override
    protected void releaseResources() {

    }

    public static AlbumsFilterDialog newInstance() {
        Bundle bundle = new Bundle();
        AlbumsFilterDialog dialog = new AlbumsFilterDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initUI(View view) {
        final EditText mInputViewTrackLimit = view.findViewById(R.id.number_of_tracks);
        int limit = AppSetting.getTrackLimitForAlbumFilter();
        // A stored limit of zero or less leaves the field empty instead of showing it.
        if (limit > 0) {
            mInputViewTrackLimit.setText(String.valueOf(limit));
        }
        mInputViewTrackLimit.requestFocus();
        showSoftKeyboard(mInputViewTrackLimit);

        final SwitchCompat enableFilter = view.findViewById(R.id.filter_enable_switch);
        enableFilter.setChecked(AppSetting.isAlbumsFilterEnabled());

        // Sets the field's first state from the switch, which the listener below then keeps in
        // step.
        mInputViewTrackLimit.setEnabled(enableFilter.isChecked());

        enableFilter.setOnCheckedChangeListener((compoundButton, checked) -> {
            AppSetting.setAlbumsFilterEnabled(checked);

            if (checked) {
                mInputViewTrackLimit.setEnabled(true);
            } else {
                mInputViewTrackLimit.setEnabled(false);
            }
        });

        view.findViewById(R.id.positive_button).setOnClickListener(view1 -> {
            try {
                if (enableFilter.isChecked()) {
                    // Empty input while the filter is on shows both a toast and a snackbar, then
                    // returns without reloading or dismissing.
                    if (mInputViewTrackLimit.getText().length() <= 0) {
                        Toast.makeText(getActivity(), R.string.invalid_value, Toast.LENGTH_SHORT).show();
                        Snackbar.make(requireView(), R.string.invalid_value, Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    if (mInputViewTrackLimit.getText().length() > 0) {
                        // Entering "0" saves limit 0 and turns the filter off, because value > 0
                        // is false. A number too big for an int throws, so the reload is skipped
                        // but the dialog still closes.
                        int value = Integer.parseInt(mInputViewTrackLimit.getText().toString());
                        AppSetting.setTrackLimitForAlbumFilter(value);
                        AppSetting.setAlbumsFilterEnabled(value > 0);
                    }
                }

                // Runs even when the switch is off, so the album list reflects the switch change.
                EonRepo.instance().forceReloadAllAlbums();
            } catch (Exception e) {
                e.printStackTrace();
            }

            dismissAllowingStateLoss();
        });
    }
}
