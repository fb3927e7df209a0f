/*
 * Supplies AbsPlayerActivity with the activity_equalizer layout and the equalizer fragment as its
 * first fragment. It returns false from both dynamic nav-bar and status-bar hooks.
 */
package brisarix.github.io.musicplayer.equalizer;

import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.AbsPlayerActivity;

/**
 * Hosts the in-app equalizer, EqualizerFragmentNew.
 */
public class EqualizerActivity extends AbsPlayerActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_equalizer;
    }

    @Override
    protected Fragment createFragmentOne() {
        return EqualizerFragmentNew.newInstance();
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return false;
    }
}
