/*
 * Shows a swipeable pager whose pages come from AppsShowCaseAdapter, which is built with this
 * activity and its support fragment manager. onCreate uses mViewPager right after super.onCreate,
 * so the bound pager must exist by then, and releaseResources later detaches the adapter.
 */
package brisarix.github.io.musicplayer.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AppsShowCaseAdapter;
import brisarix.github.io.musicplayer.reusable.BaseActivity;

public class AppsShowCaseActivity extends BaseActivity {

    @BindView(R.id.pager) ViewPager mViewPager;

    @Override protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsShowCaseAdapter mAdapter = new AppsShowCaseAdapter(this,
                getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }

    @Override protected void releaseResources() {
        // Setting a null adapter makes the pager drop its pages and its reference to the adapter.
        mViewPager.setAdapter(null);
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_apps_show_case;
    }

}
