/*
 * Holds which fragments are enabled and which one is selected.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

public class MainLoadResult {

    private List<FragmentItem> mEnabledFragments;

    private int mSelectedFragment;

    /**
     * Leaves the list null and the selection at 0 until set.
     */
    public MainLoadResult() {

    }

    public MainLoadResult(List<FragmentItem> allEnabledFragments, int selectedFragment) {
        mEnabledFragments = allEnabledFragments;
        mSelectedFragment = selectedFragment;
    }

    public List<FragmentItem> getEnabledFragments() {
        // A null list is replaced by an empty one kept in this object, so callers never get null
        // and additions to it stay here, even after setEnabledFragments(null).
        if (null == mEnabledFragments) {
            mEnabledFragments = new ArrayList<>();
        }
        return mEnabledFragments;
    }

    public void setEnabledFragments(List<FragmentItem> mEnabledFragments) {
        this.mEnabledFragments = mEnabledFragments;
    }

    public int getSelectedFragment() {
        return mSelectedFragment;
    }

    public void setSelectedFragment(int mSelectedFragment) {
        this.mSelectedFragment = mSelectedFragment;
    }

}
