/*
 * Contributors screen for translations that gives the shared settings activity its layout and sets
 * the title after the base setup runs.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;

import brisarix.github.io.musicplayer.R;

public class TranslationsPreferencesActivity extends AbsSettingsActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_translations_preferences;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        setTitle(getString(R.string.contributors));
    }

}
