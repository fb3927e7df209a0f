/*
 * Defines the shortcut action codes as an IntDef, so that ints annotated with NPAction are
 * lint-checked against these twelve values. SOURCE retention leaves only plain ints at runtime.
 * The codes run from 1 to 12, which keeps 0 free to mark an empty slot.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({NPAction.VOLUME,
        NPAction.FAVORITE,
        NPAction.LYRICS,
        NPAction.SHARE,
        NPAction.ADD_TO_PLAYLIST,
        NPAction.EQUALIZER,
        NPAction.OPEN_ALBUM,
        NPAction.OPEN_ARTIST,
        NPAction.SLEEP_TIMER,
        NPAction.PLAY_QUEUE,
        NPAction.ADD_FAVORITE,
        NPAction.REMOVE_FAVORITE}
)
@Retention(RetentionPolicy.SOURCE)
public @interface NPAction {
    int VOLUME = 1;
    int FAVORITE = 2;
    int LYRICS = 3;
    int SHARE = 4;
    int ADD_TO_PLAYLIST = 5;
    int EQUALIZER = 6;
    int OPEN_ALBUM = 7;
    int OPEN_ARTIST = 8;
    int SLEEP_TIMER = 9;
    int PLAY_QUEUE = 10;
    int ADD_FAVORITE = 11;
    int REMOVE_FAVORITE = 12;
}
