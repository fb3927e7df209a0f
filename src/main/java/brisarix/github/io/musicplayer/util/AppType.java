/*
 * Answers two questions from the application instance. Both return false before Eon.instance is
 * set, so calls made that early read as not premium and no reset.
 */
package brisarix.github.io.musicplayer.util;

import android.content.pm.ApplicationInfo;

import brisarix.github.io.musicplayer.application.Eon;

/**
 * Premium state from the billing check, and whether this build may consume (reset) purchases.
 */
public class AppType {

    public static boolean isPremium() {
        return Eon.instance != null && Eon.hasPurchased();
    }

    /**
     * Only debuggable builds may consume owned purchases; this never grants premium.
     */
    public static boolean allowPaymentReset() {
        // Reads FLAG_DEBUGGABLE from the app's own application info.
        return Eon.instance != null
                && (Eon.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
