/*
 * Adds icon tabs to the home pager: each page's tab is a TabItemView with the icon for its
 * FragmentItem id, created once and cached by position. The tab at the active position is tinted
 * with the active colour, all others with that colour adjusted to half alpha. setActive and
 * setActiveColor retint every cached tab, so they must be called when the page or the colour
 * changes.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.hold1.pagertabsindicator.PagerTabsIndicator;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.views.TabItemView;

/**
 * Home-screen pages shown with icon tabs; the active tab's icon takes the active colour, the others
 * a faded one.
 */
public class MainPagerTabAdapter extends MainPagerAdapter implements PagerTabsIndicator.TabViewProvider {

    private final Context mContext;
    /**
     * Keyed by page position; setActive only reaches tabs that getTabView has already created.
     */
    private final SparseArray<TabItemView> mTabViews = new SparseArray<>();
    /**
     * Starts from the theme's header text colour until setActiveColor changes it.
     */
    private int mActiveColor = AppSetting.getThemeConfigs().getHeaderTextColor();
    /**
     * 0 by default, so the first tab is active until setActive is called.
     */
    private int mActivePosition;

    public MainPagerTabAdapter(Context context, FragmentManager fm, List<FragmentItem> fragments) {
        super(fm, fragments);
        mContext = context;
    }

    @Override
    public View getTabView(int position) {
        TabItemView tabView = mTabViews.get(position);
        if (tabView == null) {
            // Created on the first request for a position and reused on later ones; tint is
            // applied on every request.
            tabView = new TabItemView(mContext, getTabIcon(getFragments().get(position).getId()));
            mTabViews.put(position, tabView);
        }
        tint(tabView, position);
        return tabView;
    }

    public void setActive(int position) {
        mActivePosition = position;
        for (int i = 0; i < mTabViews.size(); i++) {
            tint(mTabViews.valueAt(i), mTabViews.keyAt(i));
        }
    }

    public void setActiveColor(int color) {
        mActiveColor = color;
        setActive(mActivePosition);
    }

    private void tint(TabItemView tabView, int position) {
        // Inactive tabs take ColorUtils.adjustAlpha(mActiveColor, 0.5f), so they follow any change
        // of the active colour.
        tabView.setIconColor(position == mActivePosition ? mActiveColor : ColorUtils.adjustAlpha(mActiveColor, 0.5f));
    }

    private static int getTabIcon(int fragmentId) {
        switch (fragmentId) {
            case FragmentItem.FRAGMENT_ALBUMS:
                return R.drawable.round_album_black_24;
            case FragmentItem.FRAGMENT_ARTISTS:
                return R.drawable.round_person_black_24;
            case FragmentItem.FRAGMENT_PLAYLISTS:
                return R.drawable.round_queue_music_black_24;
            case FragmentItem.FRAGMENT_GENRES:
                return R.drawable.round_graphic_eq_black_24;
            case FragmentItem.FRAGMENT_FOLDERS:
                return R.drawable.round_folder_black_24;
            case FragmentItem.FRAGMENT_HOME:
                return R.drawable.round_home_black_24;
            default:
                // Ids without a case get the audio-track icon, matching the TracksFragment that
                // getItem returns for them.
                return R.drawable.round_audiotrack_black_24;
        }
    }
}
