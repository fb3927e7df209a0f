/*
 * Shows the player skins as swipeable preview pages and saves the one the user applies.
 * initDataSource builds a fixed skin list, hands it to a PlayerSkinsAdapter and opens the page
 * whose skin id matches the saved selection. initUI chooses the controls by host: inside
 * IntroActivity a "next" button drives the flow, while elsewhere a floating button applies and the
 * header is hidden. Applying reads the skin at the pager's current item from the adapter, so the
 * adapter and pager must both be set up before a click arrives. A skin that isn't allowed sends
 * the user to the purchase screen instead of being saved.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.model.NPSkin;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.startup.IntroActivity;
import brisarix.github.io.musicplayer.startup.IntroPageSwitchListener;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.CustomButton;

public class MediaPlayerSkinsFragment extends AbsBaseFragment implements View.OnClickListener {

    private static final String TAG = "MediaPlayerSkinsFragment";

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.page_header)
    View mPageHeader;

    @BindView(R.id.apply_button)
    CustomButton mApplyButton;

    @BindView(R.id.apply_np_skin_fab)
    FloatingActionButton mApplyFab;

    /**
     * Created in initDataSource, read by onClick and by the page listener, and detached from the
     * pager in releaseResources.
     */
    private PlayerSkinsAdapter mAdapter;

    @Override
    protected void initUI(View view, Bundle savedInstanceState) {
        // In the intro flow the visible button, labelled "next", both applies the skin and
        // advances the intro, so the floating button is hidden.
        if (getActivity() instanceof IntroActivity) {
            mApplyButton.setText(getString(R.string.next));
            mApplyFab.hide();
            mApplyButton.setVisibility(View.VISIBLE);
        } else {
            mApplyFab.show();
            mApplyButton.setVisibility(View.GONE);
            if (mPageHeader != null) {
                mPageHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initDataSource(FragmentActivity hostActivity, Bundle savedInstanceState) {
        // The order of ids here is the page order: ids 0, 1, 2, 10 land on pages 0, 1, 2, 3,
        // giving 16 pages in all.
        List<NPSkin> npSkins = new ArrayList<>();

        npSkins.add(new NPSkin(0));
        npSkins.add(new NPSkin(1));
        npSkins.add(new NPSkin(2));

        npSkins.add(new NPSkin(10));
        npSkins.add(new NPSkin(11));
        npSkins.add(new NPSkin(12));

        npSkins.add(new NPSkin(20));
        npSkins.add(new NPSkin(21));
        npSkins.add(new NPSkin(22));

        npSkins.add(new NPSkin(30));
        npSkins.add(new NPSkin(31));
        npSkins.add(new NPSkin(32));

        npSkins.add(new NPSkin(40));
        npSkins.add(new NPSkin(41));
        npSkins.add(new NPSkin(42));

        npSkins.add(new NPSkin(50));

        mAdapter = new PlayerSkinsAdapter(getChildFragmentManager(), npSkins);
        // Registered before the initial selection below, so page changes after this point update
        // the title; only a MediaPlayerSkinsActivity host gets its title updated.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (getActivity() instanceof MediaPlayerSkinsActivity) {
                    // Any exception while building the title is printed and the page change goes
                    // on.
                    try {
                        ((MediaPlayerSkinsActivity) getActivity()).updateTitle(mAdapter.getPageTitle(position).toString());
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(mAdapter);
        // Keeps two preview pages on each side of the current one alive, so nearby swipes don't
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(2);

        // Finds the saved skin's position: a saved id of 20 matches the seventh entry, so the
        // pager opens on index 6. If no id matches, the pager stays on page 0.
        for (NPSkin npSkin : npSkins) {
            if (npSkin.getId() == AppSetting.getThemeConfigs().getSelectedSkinId()) {
                mViewPager.setCurrentItem(npSkins.indexOf(npSkin));
                break;
            }
        }
    }

    @Override
    protected void setThemeColors(View view, ThemeConfig config) {
        super.setThemeColors(view, config);

        // The container is optional in the layout; when present it takes the theme's highlight
        // color as its background.
        View contentView = view.findViewById(R.id.content_container);
        if (contentView != null) {
            contentView.setBackgroundColor(config.getHighlightColor());
        }
    }

    @Override
    protected void releaseResources() {
        // The null check covers a view that was never bound.
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
        }
    }

    @OnClick({R.id.apply_button, R.id.apply_np_skin_fab})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_button:
            case R.id.apply_np_skin_fab:
                // Both buttons share one path: the skin on the current page is the one applied.
                // getSkinAt returns null for an out-of-range index, and then the click does
                // nothing.
                NPSkin selectedSkin = mAdapter.getSkinAt(mViewPager.getCurrentItem());
                if (selectedSkin != null) {
                    // A skin that isn't allowed is not saved; the purchase screen opens and this
                    // screen stays.
                    if (!selectedSkin.isAllowed()) {
                        startActivity(new Intent(getActivity(), PurchaseActivity.class));
                    } else {
                        // reInit is called only after the new id has been saved.
                        AppSetting.saveSelectedPlayerSkin(selectedSkin.getId());
                        AppSetting.reInit();

                        // In the intro flow the host moves to page 5 if it implements
                        // IntroPageSwitchListener; elsewhere the host activity is closed.
                        if (getActivity() instanceof IntroActivity) {
                            if (getActivity() instanceof IntroPageSwitchListener) {
                                ((IntroPageSwitchListener) getActivity()).onSwitchToPage(5);
                            }
                        } else if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_media_player_skins;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
