/*
 * Theme picker screen built on the shared settings activity, which takes its layout and first
 * fragment from here. It wires an optional close button and a button that opens MyThemesActivity.
 * Colors chosen in the color picker dialog are passed on to the theme fragment. That fragment is
 * stored in createFragmentOne, and any exception raised while passing a color on is printed, not
 * thrown.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

import brisarix.github.io.musicplayer.R;

public class ThemeSelectionActivity extends AbsSettingsActivity implements
        ColorPickerDialogListener {
    private static final String TAG = ThemeSelectionActivity.class.getSimpleName();
    private ThemeSelectionFragmentNew mThemeSelectionFragment;

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_themes_new;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        View closeBtn = findViewById(R.id.close_btn);
        // Only the close button is null-checked, so layouts without it still work; the my themes
        // button below must exist in the layout.
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        findViewById(R.id.my_themes_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ThemeSelectionActivity.this, MyThemesActivity.class));
            }
        });
    }

    @Override
    protected Fragment createFragmentOne() {
        // The fragment opens in its preset-themes mode and is kept so picker results can reach it.
        mThemeSelectionFragment = ThemeSelectionFragmentNew.newInstance(ThemeSelectionFragmentNew.REQUEST_THEME_PRESETS);
        return mThemeSelectionFragment;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        try {
            mThemeSelectionFragment.onColorSelectedByUser(dialogId, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A dismissed dialog needs no action here.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
