// Stand-in for com.google.android.gms:play-services-ads (not served): only the members this app calls; no ad is ever loaded.
package com.google.android.gms.ads;

/** Receives an ad view's load events; with this stand-in no ad loads, so onAdLoaded is never called. */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
