/*
 * Base class for fragments that filter media by duration and by folder. onCreate takes a snapshot
 * of the duration filter, the folder-filter switch and the folder list from AppSetting. Each
 * onResume compares that snapshot with the current settings and sets mDurationFilterChanged or
 * mFolderFilterChanged when they differ, so subclasses can react. This class clears those flags
 * only in onCreate, so once set they stay set unless a subclass resets them. It also supplies fade
 * animations, toast and snackbar helpers, and abstract hooks for a title, a subtitle, a search
 * hint and running a search.
 */
package brisarix.github.io.musicplayer.reusable;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.List;

import brisarix.github.io.musicplayer.settings.core.AppSetting;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Six consecutive int codes, 95 to 100, one for each kind of list view.
     */
    public static final int VIEW_PLAYLISTS = 95;
    public static final int VIEW_PLAYLIST = 96;
    public static final int VIEW_ALBUM = 97;
    public static final int VIEW_ARTIST = 98;
    public static final int VIEW_GENRE = 99;
    public static final int VIEW_SONGS = 100;

    protected boolean mDurationFilterChanged;

    protected boolean mFolderFilterEnabled;
    protected boolean mFolderFilterChanged;
    /**
     * Stays null when the folder filter was off at onCreate. It is loaded once onResume sees the
     * filter switched on.
     */
    protected List<String> mFilteredFolders;

    /**
     * Per-instance copy of the duration filter time, compared with AppSetting on every resume.
     */
    protected int sDurationFilter;

    protected int mViewType;

    protected String mSearchQuery;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sDurationFilter = AppSetting.getDurationFilterTime(getActivity());
        mFolderFilterEnabled = AppSetting.isFolderFilterEnabled(getActivity());
        // The folder list is fetched only when filtering is on, which is why mFilteredFolders can
        // be null.
        if (mFolderFilterEnabled) {
            mFilteredFolders = AppSetting.getFilterFoldersList(getActivity());
        }
        mFolderFilterChanged = false;
        mDurationFilterChanged = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Check if User enabled/disabled folder filter
        if (AppSetting.isFolderFilterEnabled(getActivity()) != mFolderFilterEnabled) {
            mFolderFilterEnabled = AppSetting.isFolderFilterEnabled(getActivity());
            mFilteredFolders = AppSetting.getFilterFoldersList(getActivity());
            mFolderFilterChanged = true;
        } else if (mFolderFilterEnabled) {
            //Change only when filtered paths list has something different as compared to fragment's list
            List<String> newFilterList = AppSetting.getFilterFoldersList(getActivity());
            // Lists are compared entry by entry; any difference replaces the stored list.
            if (!mFilteredFolders.equals(newFilterList)) {
                mFilteredFolders = newFilterList;
                mFolderFilterChanged = true;
            }
            // Skipped for an empty stored list, so get(0) is never called on it; after a
            // change this compares the new list with itself.
            if (mFilteredFolders.size() > 0 && !mFilteredFolders.get(0).equals(newFilterList.get(0))) {
                mFilteredFolders = newFilterList;
                mFolderFilterChanged = true;
            }
        }
        //Update on change
        if (sDurationFilter != AppSetting.getDurationFilterTime(getActivity())) {
            // The setting is read again rather than reusing the value just compared. The flag
            // records that a change happened at some point since onCreate.
            sDurationFilter = AppSetting.getDurationFilterTime(getActivity());
            mDurationFilterChanged = true;
        }
        Log.d(TAG, "mDurationFilterChanged " + mDurationFilterChanged);
        Log.d(TAG, "mFolderFilterChanged " + mFolderFilterChanged);
    }

    /**
     * Alpha goes from 1 to 0 at an accelerating pace. setFillAfter keeps the view transparent
     * after the animation ends, until another animation replaces it.
     */
    protected Animation getFadeOutAnimation(long duration) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Mirror of the fade-out: alpha goes from 0 to 1 and is held at full opacity after the
     * animation ends.
     */
    protected Animation getFadeInAnimation(long duration) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(duration);
        return animation;
    }

    protected void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when the fragment has no view, because Snackbar needs a view to attach to.
     */
    protected void showSnackBar(String text) {
        if (getView() != null) {
            Snackbar.make(getView(), text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public abstract String getFragmentName();

    public abstract String getFragmentSubTitle();

    public abstract String getSearchHint();

    public abstract void performSearch(String query);

    /**
     * Returns null until a subclass assigns mSearchQuery, since this class never sets it.
     */
    public String getSearchQuery() {
        return mSearchQuery;
    }
}
