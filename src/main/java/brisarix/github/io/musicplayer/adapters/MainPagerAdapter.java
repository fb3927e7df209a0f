/*
 * Maps each FragmentItem in the given list to the page fragment for its id, so page order and
 * count follow the list and titles come from the items' names. The list is held as passed in, and
 * getFragments hands the same list back, which the tab subclass reads to pick each tab's icon.
 */
package brisarix.github.io.musicplayer.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import brisarix.github.io.musicplayer.fragments.AlbumsFragment;
import brisarix.github.io.musicplayer.fragments.ArtistsFragment;
import brisarix.github.io.musicplayer.fragments.FoldersFragment;
import brisarix.github.io.musicplayer.fragments.GenresFragment;
import brisarix.github.io.musicplayer.fragments.HomeFragment;
import brisarix.github.io.musicplayer.fragments.PlayListsFragment;
import brisarix.github.io.musicplayer.fragments.TracksFragment;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/**
 * Home-screen pages, one per enabled FragmentItem in its saved order, titled with the item's name.
 */
public class MainPagerAdapter extends AbsBaseFragmentPagerAdapter {

    private static final String TAG = "MainPagerAdapter";

    /**
     * Not copied: a change to the caller's list changes the pages, and getCount reads its size on
     * every call.
     */
    private final List<FragmentItem> mFragments;

    public MainPagerAdapter(FragmentManager fm, List<FragmentItem> fragments) {
        super(fm);
        mFragments = fragments;
    }

    /**
     * Ids outside 1 to 7 keep a page, showing the tracks.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment for the page's id; the pager decides when to ask.
        switch (mFragments.get(position).getId()) {
            case FragmentItem.FRAGMENT_ALBUMS:
                return AlbumsFragment.newInstance();
            case FragmentItem.FRAGMENT_ARTISTS:
                return new ArtistsFragment();
            case FragmentItem.FRAGMENT_PLAYLISTS:
                return new PlayListsFragment();
            case FragmentItem.FRAGMENT_GENRES:
                return new GenresFragment();
            case FragmentItem.FRAGMENT_FOLDERS:
                return new FoldersFragment();
            case FragmentItem.FRAGMENT_HOME:
                return HomeFragment.newInstance();
            default:
                return new TracksFragment();
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the same list as getItem, so each title belongs to its page.
        return mFragments.get(position).getName();
    }

    public List<FragmentItem> getFragments() {
        return mFragments;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
