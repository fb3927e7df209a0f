// Stand-in for com.google.android.gms:play-services-ads (not served): only the members this app calls; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Ads start-up; this stand-in connects to no ad service and only logs the call. */
public final class MobileAds {
    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        Log.d(TAG, "initialize: ads are not served in this build, none will load");
    }
}
