/*
 * Maps the shortcut type carried by the launching intent to a PlaybackHandler action and hands it
 * to EonRepo. It finishes within onCreate, so no window is drawn. The mapping is a fixed switch,
 * and any type it does not list maps to 0, meaning nothing is sent.
 */
package brisarix.github.io.musicplayer.shortcuts;

import android.app.Activity;
import android.os.Bundle;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.audio_playback.PlaybackHandler;
import brisarix.github.io.musicplayer.util.Logger;

/**
 * Runs a launcher shortcut's player action through the player service, then closes without
 * showing anything.
 */
public class HeadlessActivity extends Activity {

    private static final String TAG = "HeadlessActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0 and goes through the same mapping.
        int shortcutType = getIntent().getIntExtra(EonShortcutManager.KEY_SHORTCUT_TYPE, 0);
        int action = actionFor(shortcutType);
        Logger.d(TAG, "shortcutType=" + shortcutType + ", action=" + action);
        // 0 is the no-action value returned by the default branch.
        if (action != 0) {
            // EonRepo keeps the action until the service is bound and the queue restored.
            EonRepo.instance().handleAction(action, null);
        }
        // finish runs whether or not an action was sent, so the activity never stays open.
        finish();
    }

    private static int actionFor(int shortcutType) {
        // Four shortcut types, one action each; a new shortcut type needs a case here, or it falls
        // to the default and is dropped.
        switch (shortcutType) {
            case EonShortcutManager.SHORTCUT_SHUFFLE:
                return PlaybackHandler.SHUFFLE_ALL;
            case EonShortcutManager.SHORTCUT_FAVORITES:
                return PlaybackHandler.PLAY_FAVORITES;
            case EonShortcutManager.SHORTCUT_RECENT:
                return PlaybackHandler.PLAY_RECENTLY_ADDED;
            case EonShortcutManager.SHORTCUT_MOST_PLAYED:
                return PlaybackHandler.PLAY_FREQUENTLY_PLAYED;
            default:
                return 0;
        }
    }
}
