/*
 * Entry screen with no layout of its own. It checks for the audio read permission and asks for it
 * if missing. Once the permission is granted, it starts the next activity and finishes. The
 * permission name depends on the platform level, and route picks the next activity from the
 * first-run and setup flags in AppSetting.
 */
package brisarix.github.io.musicplayer.startup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import brisarix.github.io.musicplayer.activities.DBConversionActivity;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

/**
 * Launcher: asks for the audio permission, then opens the intro, the database conversion, the
 * navigation bar choice or the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    private static final int REQUEST_AUDIO_PERMISSION = 4301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 13 (TIRAMISU) and later use the media-audio permission; older versions use the
        // external storage read permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            route();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_AUDIO_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_AUDIO_PERMISSION) {
            return;
        }
        // An empty result, as when the request is interrupted, is treated as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            route();
        } else {
            Logger.d(TAG, "Audio permission denied, closing.");
            finish();
        }
    }

    /**
     * Checks run in setup order and the first unmet one wins. For example, a user past the intro
     * with the conversion done but never asked about the navigation bar goes to
     * NavBarSelectionActivity.
     */
    private void route() {
        Class<?> next;
        if (AppSetting.isFirstRun()) {
            next = IntroActivity.class;
        } else if (!AppSetting.databaseConversionComplete()) {
            next = DBConversionActivity.class;
        } else if (!AppSetting.askedAboutNavBar()) {
            next = NavBarSelectionActivity.class;
        } else {
            next = MainActivity.class;
        }
        Logger.d(TAG, "Routing to " + next.getSimpleName());
        startActivity(new Intent(this, next));
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }
}
