/*
 * Preference fragment whose screen is built entirely from the licences_preferences XML resource
 * when it is created; it keeps no state and handles no clicks itself.
 */
package brisarix.github.io.musicplayer.about;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import brisarix.github.io.musicplayer.R;

public class LicencesFragment extends PreferenceFragment {

    public LicencesFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.licences_preferences);
    }
}
