package brisarix.github.io.musicplayer.startup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import brisarix.github.io.musicplayer.adapters.AbsBaseFragmentPagerAdapter;
import brisarix.github.io.musicplayer.preferences.MediaPlayerSkinsFragment;
import brisarix.github.io.musicplayer.preferences.ScreensSortFragment;
import brisarix.github.io.musicplayer.preferences.ThemeSelectionFragmentNew;
import brisarix.github.io.musicplayer.util.Logger;

public class IntroPagerAdapter extends AbsBaseFragmentPagerAdapter {

    private static final String TAG = IntroPagerAdapter.class.getSimpleName();

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Logger.d(TAG, "getItem at=" + position);

        // Positions 0 to 5 are the intro pages in display order; callers switch by index
        // (WelcomeFragment jumps to 1, the list/grid page). Any other position falls back to the
        // welcome page.
        switch (position) {
            case 0:
                return WelcomeFragment.newInstance();
            case 1:
                return ListOrGridSelectionFragment.newInstance();
            case 2:
                return MiscSettingsFragment.newInstance();
            case 3:
                return ScreensSortFragment.newInstance();
            case 4:
                return new MediaPlayerSkinsFragment();
            case 5:
                return ThemeSelectionFragmentNew.newInstance(1);
            default:
                return WelcomeFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem, or the extra positions would repeat the
        // welcome page.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No page shows a title.
        return "";
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
