/*
 * Runs the first-run intro in a ViewPager with swiping turned off. Pages move only through
 * onSwitchToPage, which is called by the floating next button or by pages through
 * IntroPageSwitchListener, and through back. A switch asked for while on the screens-sort page
 * first saves its changes and has EonRepo reload the enabled screens. Colours picked in the colour
 * picker dialog are passed on to the themes page.
 */
package brisarix.github.io.musicplayer.startup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.ScreensSortFragment;
import brisarix.github.io.musicplayer.preferences.ThemeSelectionFragmentNew;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomViewPager;

/**
 * First-run intro: the pages of IntroPagerAdapter, moved by the pages' own buttons or the next
 * button on the pages that have none.
 */
public class IntroActivity extends BaseActivity implements IntroPageSwitchListener, ColorPickerDialogListener {

    private static final String TAG = "IntroActivity";

    /**
     * Page indexes in IntroPagerAdapter's order; changing that order means changing these.
     */
    private static final int PAGE_SCREENS_SORT = 3;
    private static final int PAGE_THEMES = 5;

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;

    @BindView(R.id.fab)
    CustomButton mFloatingActionButton;

    private IntroPagerAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_intro;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        mAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        // With paging off, the user cannot swipe past a page's own choice; only code moves the
        // pager.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton(position);
            }
        });
        // Next always targets the page after the current one, and onSwitchToPage ignores it past
        // the last page.
        mFloatingActionButton.setOnClickListener(v -> onSwitchToPage(mViewPager.getCurrentItem() + 1));
        // Set once for the start page, since the listener fires only on later changes.
        updateNextButton(mViewPager.getCurrentItem());
    }

    /**
     * Example: position 0 or 4 hides the button, while positions 1 to 3 show it.
     */
    private void updateNextButton(int position) {
        // Welcome, skins and themes carry their own buttons.
        mFloatingActionButton.setVisibility(position >= 1 && position <= PAGE_SCREENS_SORT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSwitchToPage(int page) {
        Logger.d(TAG, "onSwitchToPage " + page);
        // Saving happens whenever a switch is asked for while on page 3, in either direction or
        // even out of range, and before the move, but only if the fragment reports changes. The
        // reload makes the new screen order take effect.
        if (mViewPager.getCurrentItem() == PAGE_SCREENS_SORT) {
            Fragment fragment = mAdapter.getFragmentAt(PAGE_SCREENS_SORT);
            if (fragment instanceof ScreensSortFragment && ((ScreensSortFragment) fragment).isDirty()) {
                ((ScreensSortFragment) fragment).saveFragmentSettings();
                EonRepo.instance().forceReloadEnabledFragments();
            }
        }
        // Out-of-range targets, such as one past the last page, are ignored.
        if (page >= 0 && page < mAdapter.getCount()) {
            mViewPager.setCurrentItem(page, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps one page left; on the first page it leaves as usual.
        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // If the adapter gives anything other than the themes fragment here, the colour is
        // dropped.
        Fragment fragment = mAdapter.getFragmentAt(PAGE_THEMES);
        if (fragment instanceof ThemeSelectionFragmentNew) {
            ((ThemeSelectionFragmentNew) fragment).onColorSelectedByUser(dialogId, color);
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    protected void releaseResources() {
        // mViewPager may be null if the views were never bound.
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
        }
    }
}
