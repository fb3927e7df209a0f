/*
 * Checks that the built app's resources and manifest reach the Robolectric runtime: the app name
 * string resolves, and exactly one activity in this package answers the launcher intent.
 */
package brisarix.github.io.musicplayer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The build: aapt's resources and the manifest reach the Android host. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void resourcesAndLauncherComeFromTheBuild() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("Eon Music Player", context.getString(R.string.app_name));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Restricting the intent to the app's package keeps other activities out, so a count of
        // one means the manifest declares exactly one launcher entry.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("brisarix.github.io.musicplayer.startup.SplashActivity", found.get(0).activityInfo.name);
    }
}
