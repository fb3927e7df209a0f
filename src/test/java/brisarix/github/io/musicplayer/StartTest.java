/*
 * Writes test music and launches the app as the launcher would, expecting to end on the home
 * activity. It then switches to the Songs page, lets pending work finish and checks that each
 * expected song title appears among the visible texts. The screen-size qualifier and native
 * graphics mode give the views a size to lay out and draw into.
 */
package brisarix.github.io.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/** The start: the launcher's activity leads through the intro to the home screen, whose Songs page lists the device's songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launchShowsTheSongsOfTheMediaStore() throws Exception {
        HostLauncher.writeMusic();
        Activity activity = HostLauncher.launch();
        assertEquals(MainActivity.class, activity.getClass());

        ((MainActivity) activity).selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        // Idling lets the page's loading work deliver its rows before the texts are read.
        HostLauncher.idle(activity);
        List<String> texts = HostLauncher.visibleTexts(activity.getWindow().getDecorView());
        for (String title : new String[]{"Morning Tide", "Harbour Lights", "Neon Rain", "Last Exit"}) {
            assertTrue(title + " in " + texts, texts.contains(title));
        }
    }
}
