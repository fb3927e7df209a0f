// Stand-in for com.google.android.gms:play-services-ads (not served): only the members this app calls; no ad is ever loaded.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing, since this stand-in loads no ads. */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
