/*
 * Supplies AbsSettingsActivity with its first fragment, a new FontsSettingsFragment each time it
 * is asked.
 */
package brisarix.github.io.musicplayer.preferences;

import androidx.fragment.app.Fragment;

/**
 * Hosts FontsSettingsFragment, the list of fonts to pick from.
 */
public class FontSettingsActivity extends AbsSettingsActivity {

    @Override
    protected Fragment createFragmentOne() {
        return FontsSettingsFragment.newInstance();
    }
}
