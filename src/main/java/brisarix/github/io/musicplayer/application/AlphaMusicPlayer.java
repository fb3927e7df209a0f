/*
 * Application entry point that initializes the Google Mobile Ads SDK with APP_ID once per process,
 * before any activity starts.
 */
package brisarix.github.io.musicplayer.application;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class AlphaMusicPlayer extends Application {

    public static final String APP_ID = "YOUR_ADMOB_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        //initialize mobile ads
        MobileAds.initialize(this, APP_ID);
    }
}
