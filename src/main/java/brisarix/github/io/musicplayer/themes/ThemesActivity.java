/*
 * Settings screen whose R.id.prefrenceFrame is filled with a ThemesFragment, replacing any
 * fragment already there.
 */
package brisarix.github.io.musicplayer.themes;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.settings.ui.BaseSettingsActivity;

public class ThemesActivity extends BaseSettingsActivity {

    @Override
    protected void loadFragment() {
        getFragmentManager().beginTransaction().replace(R.id.prefrenceFrame, new ThemesFragment()).commit();
    }

}
