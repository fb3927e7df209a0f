/*
 * Hosts the screen-ordering settings fragment, shows a home-screen guide dialog on first creation
 * if it hasn't been shown, and on back press saves the fragment's settings and forces enabled
 * screens to reload when they changed.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.GuideDialogHomeScreen;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class ScreensSortActivity extends AbsSettingsActivity {

    /**
     * Set in createFragmentOne and kept so onBackPressed can reach the fragment; stays null until
     * that method runs.
     */
    private ScreensSortFragment mScreensSortFragment;

    @Override
    protected Fragment createFragmentOne() {
        mScreensSortFragment = ScreensSortFragment.newInstance();
        return mScreensSortFragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so the guide is not shown
        // again.
        if (savedInstanceState == null) {
            boolean guideShown = AppSetting.homeScreenGuideShown();
            if (!guideShown) {
                GuideDialogHomeScreen.newInstance().show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mScreensSortFragment != null) {
            mScreensSortFragment.saveFragmentSettings();
            // The fragment's dirty state is stored first, and the enabled screens reload only when
            // something changed.
            AppSetting.setIsDirty(mScreensSortFragment.isDirty());
            if (AppSetting.isDirty()) {
                EonRepo.instance().forceReloadEnabledFragments();
            }
        }
        // Runs after saving, so the settings are written before default back handling.
        super.onBackPressed();
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return true;
    }
}
