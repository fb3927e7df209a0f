/*
 * Settings screen that shows a fixed licences layout under the legal title, telling the base
 * activity to use a static navigation bar but a dynamic status bar.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;

import brisarix.github.io.musicplayer.R;

public class LicencesPreferencesActivity extends AbsSettingsActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_licences_preferences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.legal_title));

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
