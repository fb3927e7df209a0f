/*
 * Thin static wrappers around Android calls that exist only from a given API level. Each wrapper
 * carries that level in @RequiresApi, so callers must check Build.VERSION.SDK_INT first. Two
 * overloads start a foreground service, one from the application and one from the playback
 * service.
 */
package brisarix.github.io.musicplayer.application;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;

public final class ApiModelHelper {

    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private ApiModelHelper() { }

    public static void noOp() {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(
            String id, CharSequence name, int importance) {

        return new NotificationChannel(id, name, importance);
    }

    @RequiresApi(api = 26)
    public static ComponentName startForegroundService(Eon app, Intent intent) {
        return app.startForegroundService(intent);
    }

    @RequiresApi(api = 26)
    public static ComponentName startForegroundService(AudioPlayerService app, Intent intent) {
        return app.startForegroundService(intent);
    }


    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static ShortcutInfo.Builder createShortcutBuilder(Context appContext, String shortcutId) {
        return new ShortcutInfo.Builder(appContext, shortcutId);
    }
}
