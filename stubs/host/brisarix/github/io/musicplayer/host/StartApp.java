// The start command (README): the app under Robolectric as the launcher starts it; prints what the screen shows and saves a screenshot.
package brisarix.github.io.musicplayer.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        HostLauncher.writeMusic();
        Activity activity = HostLauncher.launch();
        View root = activity.getWindow().getDecorView();
        print(activity);
        if (activity instanceof MainActivity) {
            // the user opens the Songs page
            ((MainActivity) activity).selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
            HostLauncher.idle(activity);
            print(activity);
        }
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File(System.getProperty("user.dir"), "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png);
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getName() + " shows:");
        for (String text : HostLauncher.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
