/*
 * Settings screen that fills its preference frame with a new ScreensSortFragment when
 * BaseSettingsActivity asks it to load its fragment.
 */
package brisarix.github.io.musicplayer.settings.ui;

import brisarix.github.io.musicplayer.R;

public class ScreensSortActivity extends BaseSettingsActivity {

    @Override
    protected void loadFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.prefrenceFrame, ScreensSortFragment.newInstance())
                .commit();
    }
}
