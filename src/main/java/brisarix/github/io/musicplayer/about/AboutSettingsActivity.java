/*
 * Settings-style screen that, when asked to load its fragment, swaps an AboutFragment into the
 * prefrenceFrame container through one committed fragment transaction.
 */
package brisarix.github.io.musicplayer.about;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.settings.ui.BaseSettingsActivity;

public class AboutSettingsActivity extends BaseSettingsActivity {

    @Override
    protected void loadFragment() {
        getFragmentManager().beginTransaction()
                .replace(R.id.prefrenceFrame, new AboutFragment())
                .commit();
    }
}
