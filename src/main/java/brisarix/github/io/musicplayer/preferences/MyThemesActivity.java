/*
 * Hosts the theme selection list and a button for creating a theme. createFragmentOne builds the
 * ThemeSelectionFragmentNew and keeps a reference, so color picker results that arrive at this
 * activity can be forwarded to it. The creator button opens CreateThemeActivity for a result on
 * premium builds and the purchase screen otherwise.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.util.AppType;

public class MyThemesActivity extends AbsSettingsActivity implements ColorPickerDialogListener {

    private static final String TAG = "MyThemesActivity";

    /**
     * Request code passed when launching CreateThemeActivity.
     */
    private static final int REQUEST_USER_THEME = 789;

    public static final int REQUEST_THEME_PRESET = 790;

    @BindView(R.id.theme_creator_button)
    View mThemeCreatorButton;

    private ThemeSelectionFragmentNew mThemeSelectionFragmentNew;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_themes;
    }

    @Nullable
    @Override
    protected Fragment createFragmentOne() {
        // The reference is kept for onColorSelected and cleared in releaseResources.
        mThemeSelectionFragmentNew = ThemeSelectionFragmentNew.newInstance(2);
        return mThemeSelectionFragmentNew;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        mThemeCreatorButton.setOnClickListener(target -> {
            if (AppType.isPremium()) {
                startActivityForResult(new Intent(MyThemesActivity.this, CreateThemeActivity.class), REQUEST_USER_THEME);
            } else {
                startActivity(new Intent(MyThemesActivity.this, PurchaseActivity.class));
            }
        });
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        mThemeSelectionFragmentNew = null;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Exceptions from forwarding, including a call after releaseResources has cleared the
        // reference, are printed instead of thrown.
        try {
            mThemeSelectionFragmentNew.onColorSelectedByUser(dialogId, color);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
