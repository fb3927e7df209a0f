/*
 * Hosts the full media player screen as its single fragment: BaseSingleFragmentActivity calls
 * createFragmentOne to get a new MediaPlayerFragment to show.
 */
package brisarix.github.io.musicplayer.playback.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.reusable.BaseSingleFragmentActivity;

/**
 * Single Activity: Renders only one Fragment
 */

public class MediaPlayerActivity extends BaseSingleFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return MediaPlayerFragment.newInstance();
    }
}
