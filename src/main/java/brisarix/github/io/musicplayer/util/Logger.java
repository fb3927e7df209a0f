package brisarix.github.io.musicplayer.util;

import android.util.Log;

/**
 * App-wide logging facade over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
