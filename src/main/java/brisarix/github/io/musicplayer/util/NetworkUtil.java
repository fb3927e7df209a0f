package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Connectivity checks, and whether the network choice in settings allows downloads now.
 */
public class NetworkUtil {

    public static boolean isDeviceOnline(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Online, and on Wi-Fi or Ethernet when the setting is Wi-Fi only.
     */
    public static boolean currentNetworkAllowed() {
        NetworkInfo info = getActiveNetwork(Eon.instance);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (AppSetting.getNetworkChoice() == AppSetting.Network.WIFI_ONLY) {
            return info.getType() == ConnectivityManager.TYPE_WIFI
                    || info.getType() == ConnectivityManager.TYPE_ETHERNET;
        }
        return true;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }
}
