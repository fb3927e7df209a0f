/*
 * Trampoline screen that reads its launch action, hands off to IntentUtils.openAppRating with
 * either this app's own package name or a fixed premium package name, and then closes itself.
 */
package brisarix.github.io.musicplayer.rate_review;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import brisarix.github.io.musicplayer.util.IntentUtils;

public class RateReviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any other action opens nothing. A missing action throws here and is caught below, so
            // in every case the code goes on to finish().
            if (getIntent().getAction().equals("action.open.subsetting.review")) {
                IntentUtils.openAppRating(getPackageName(), RateReviewActivity.this);
            } else if(getIntent().getAction().equals("action.open.subsetting.adfree")) {
                IntentUtils.openAppRating("example.musicplayer.premium", RateReviewActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
