/*
 * Pages over a list of NPSkin objects for the skins pager and makes one PlayerSkinFragment per
 * page from the skin's preview resource and allowed flag. The list is kept as passed, not copied,
 * so it is shared with the caller.
 */
package brisarix.github.io.musicplayer.preferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import brisarix.github.io.musicplayer.adapters.AbsBaseFragmentPagerAdapter;
import brisarix.github.io.musicplayer.model.NPSkin;

public class PlayerSkinsAdapter extends AbsBaseFragmentPagerAdapter {

    private List<NPSkin> mNPSkins;

    public PlayerSkinsAdapter(@NonNull FragmentManager fm, @NonNull List<NPSkin> npSkins) {
        super(fm);
        mNPSkins = npSkins;
    }

    @Override
    public Fragment getItem(int position) {
        NPSkin npSkin = mNPSkins.get(position);
        // A null entry yields no fragment.
        if (npSkin != null) {
            return PlayerSkinFragment.newInstance(npSkin.getPreviewRes(), npSkin.isAllowed());
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNPSkins.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index at or past the end gets the fallback title "Preview".
        if (mNPSkins != null && position < mNPSkins.size()) {
            return mNPSkins.get(position).getName();
        }
        return "Preview";
    }

    public NPSkin getSkinAt(int position) {
        // Returns null for an index at or past the end; the skins fragment's onClick treats that
        // as nothing to apply.
        if (mNPSkins != null && position < mNPSkins.size()) {
            return mNPSkins.get(position);
        }
        return null;
    }

    @Override
    protected String getTag() {
        return "PlayerSkinsAdapter";
    }
}
