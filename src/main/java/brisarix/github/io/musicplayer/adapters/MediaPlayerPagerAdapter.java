/*
 * Supplies the pages of a view pager from a list of FragmentItem entries. A position whose item id
 * equals FRAGMENT_PLAY_QUEUE gets a new PlayQueueFragment, and every other position gets
 * AbsMPFragment.newInstance().
 */
package brisarix.github.io.musicplayer.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import brisarix.github.io.musicplayer.fragments.PlayQueueFragment;
import brisarix.github.io.musicplayer.fragments.np.AbsMPFragment;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/**
 * Pages of the sliding panel: the now-playing skin chosen in settings and the play queue.
 */
public class MediaPlayerPagerAdapter extends AbsBaseFragmentPagerAdapter {

    private static final String TAG = "MediaPlayerPagerAdapter";

    /**
     * Stored by reference. The page count and the kind of each page follow whatever this list
     * holds.
     */
    private final List<FragmentItem> mItems;

    public MediaPlayerPagerAdapter(FragmentManager fm, List<FragmentItem> items) {
        super(fm);
        mItems = items;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and the item decides only its kind. Any id other than
        // FRAGMENT_PLAY_QUEUE falls through to AbsMPFragment.
        if (mItems.get(position).getId() == FragmentItem.FRAGMENT_PLAY_QUEUE) {
            return PlayQueueFragment.newInstance();
        }
        return AbsMPFragment.newInstance();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
