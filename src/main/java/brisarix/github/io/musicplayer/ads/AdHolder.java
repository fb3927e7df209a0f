/*
 * Recycler view holder for a list row that shows a native express ad. The constructor finds the ad
 * view, attaches a listener that makes the view visible once an ad arrives, and builds one
 * request. bind then sends that same request each time the row is bound.
 */
package brisarix.github.io.musicplayer.ads;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import brisarix.github.io.musicplayer.R;

public class AdHolder extends RecyclerView.ViewHolder {

    NativeExpressAdView adView;
    AdRequest request;
    AdListener mAdListener;

    public AdHolder(View itemView) {
        super(itemView);
        adView = (NativeExpressAdView) itemView.findViewById(R.id.adView);
        mAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        };
        adView.setAdListener(mAdListener);
        request = new AdRequest.Builder().build();
    }

    public void bind() {
        adView.loadAd(request);
    }

}
