/*
 * Settings activity that hosts MediaPlayerSkinsFragment as its first fragment inside the skins
 * layout, sets a default title during initUI, and lets callers change that title later through
 * updateTitle. The navigation bar is kept static.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.R;

public class MediaPlayerSkinsActivity extends AbsSettingsActivity {

    TextView mTitle;

    @Override
    protected Fragment createFragmentOne() {
        return new MediaPlayerSkinsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_media_player_skins_new;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        setTitle(getString(R.string.default_square));
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }

    /**
     * Public so other code can replace the default title set in initUI.
     */
    public void updateTitle(String title) {
        setTitle(title);
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }
}
