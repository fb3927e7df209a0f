/*
 * Lays out the now-playing screen on top of MPFragmentMaterialBlur and, in portrait, decides from
 * the measured height of mMetaContainer whether to add the extra controls fragment. initUI resets
 * or restores the cached measurement and calls forceSquareArtwork. setupExtraControls posts a
 * runnable that measures once and stores the height in dp. onSaveInstanceState keeps that value
 * across recreation. In landscape the extra controls are always added.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class MPFragmentCenterSquareBlur extends MPFragmentMaterialBlur {

    private static final String TAG = MPFragmentCenterSquareBlur.class.getSimpleName();

    private static final String KEY_BLANK_SPACE = "KEY_BLANK_SPACE";

    /**
     * Container height in dp; -1 means it has not been measured yet and tells the posted runnable
     * to measure.
     */
    private float mAvailableBlankSpace;

    @BindView(R.id.meta_container)
    ViewGroup mMetaContainer;


    @Override
    protected void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        // Reset before restoring so a fresh fragment measures again. A bundle saved before the
        // measurement ran holds -1 and triggers it again.
        mAvailableBlankSpace = -1;
        if (savedInstanceState != null) {
            mAvailableBlankSpace = savedInstanceState.getFloat(KEY_BLANK_SPACE);
        }
        // The argument is true when the inflated layout contains the landscape_id view.
        forceSquareArtwork(view.findViewById(R.id.landscape_id) != null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(KEY_BLANK_SPACE, mAvailableBlankSpace);
    }

    @Override
    protected void setupExtraControls(Context context, boolean isLandscape, int viewPagerHeight) {
        if (isLandscape)
            addExtraControlsFragment(getControlsColor());
        else {
            if (mMetaContainer != null) {
                // Posted so getHeight is read after layout instead of during setup, when the
                // height can still be zero.
                mMetaContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAvailableBlankSpace == -1 && mMetaContainer != null) {
                            int titleContainerHeight = mMetaContainer.getHeight();
                            mAvailableBlankSpace = ViewUtils.convertPixelsToDp(titleContainerHeight, context);
                            Logger.d(getLogTag(), "titleContainerHeight=" + titleContainerHeight + " titleContainerHeightDp=" + mAvailableBlankSpace);
                        }

                        // Example: 150 dp hides the lyrics and overflow buttons and adds the extra
                        // controls with the favorite button. 80 dp shows both buttons and removes
                        // the extra controls fragment.
                        if (mAvailableBlankSpace > 100) {
                            if (mLyricsButton != null) {
                                mLyricsButton.setVisibility(View.GONE);
                            }
                            if (mOverFlowButton != null) {
                                mOverFlowButton.setVisibility(View.GONE);
                            }
                            addExtraControlsFragment(getControlsColor());
                            configureFavoriteButton();
                        } else {
                            if (mLyricsButton != null) {
                                mLyricsButton.setVisibility(View.VISIBLE);
                            }
                            if (mOverFlowButton != null) {
                                mOverFlowButton.setVisibility(View.VISIBLE);
                            }
                            removeExtraControlsFragment();
                        }
                    }
                });
            }
        }
    }


    @Override
    public void configExtraOptionsFragment(View rootView) {

    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
