/*
 * Now-playing layout that decides whether an extra controls fragment fits in the metadata area.
 * initUI resets or restores the measured free space and forces square artwork. setupExtraControls
 * later measures the metadata container once, in dp. If there is room it adds the controls and
 * hides the lyrics and overflow buttons; otherwise it removes the controls and shows those
 * buttons. The measured value survives recreation through the saved instance state.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class MPFragmentCenterSquare extends MPFragmentSelectedTheme {

    @BindView(R.id.meta_container)
    ViewGroup mMetaContainer;

    private static final String TAG =
            "MPFragmentCenterSquare";

    private static final String KEY_BLANK_SPACE =
            "KEY_BLANK_SPACE";

    /**
     * Height of the metadata container in dp, where -1 means not yet measured; it is saved across
     * recreation so the measurement happens once.
     */
    private float mAvailableBlankSpace;

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {
        super.initUI(rootView, savedInstanceState);

        // Reset to the unmeasured value before any saved value is applied.
        mAvailableBlankSpace = -1;

        if (savedInstanceState != null) {
            mAvailableBlankSpace = savedInstanceState.getFloat(KEY_BLANK_SPACE);
        }

        // The landscape layout is recognized by the presence of a view with id landscape_id.
        boolean landscapeMode = rootView.findViewById(R.id.landscape_id) != null;
        forceSquareArtwork(landscapeMode);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putFloat(KEY_BLANK_SPACE, mAvailableBlankSpace);
    }

    @Override
    protected void setupExtraControls(final Context context, boolean twoPanelMode, final int state) {
        // In two-panel mode the controls are added without any space check.
        if (twoPanelMode) {
            addExtraControlsFragment(getControlsColor());
        } else {
            //Since the controls are based on height sensitive views,
            //we check to see if we have enough space and then only add them
            if (mMetaContainer != null) {
                // Posted so the height is read on a later turn of the UI thread, after the
                // container has had a chance to be laid out. The field is checked again inside the
                // runnable because it may have changed by then.
                mMetaContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        //Measure the available space only once
                        if (mAvailableBlankSpace == -1 && mMetaContainer != null) {
                            int heightInPx = mMetaContainer.getHeight();
                            // Stored in dp, so the threshold below compares against a
                            // density-independent size.
                            mAvailableBlankSpace = ViewUtils.convertPixelsToDp(heightInPx, context);

                            Logger.d(getLogTag(),
                                    "titleContainerHeight=" + heightInPx + " titleContainerHeightDp=" + mAvailableBlankSpace);
                        }


                        // The comparison is strict: 120 dp adds the controls, while exactly 100 dp
                        // shows the buttons and removes the controls.
                        if (mAvailableBlankSpace > 100 /*Magic number*/) {
                            //Hide Lyrics button
                            if (mLyricsButton != null) {
                                mLyricsButton.setVisibility(View.GONE);
                            }

                            //Hide Extra Options button
                            if (mOverFlowButton != null) {
                                mOverFlowButton.setVisibility(View.GONE);
                            }

                            //Add the controls
                            addExtraControlsFragment(getControlsColor());

                            //Handle Favorite button click here too
                            configureFavoriteButton();
                        } else {
                            //Show Lyrics button
                            if (mLyricsButton != null)
                                mLyricsButton.setVisibility(View.VISIBLE);

                            //Show Extra Options button
                            if (mOverFlowButton != null)
                                mOverFlowButton.setVisibility(View.VISIBLE);

                            //Remove the controls
                            removeExtraControlsFragment();
                        }
                    }
                });
            }
        }
    }

    /**
     * Empty override: the inherited behavior for this hook does not run for this layout.
     */
    @Override
    public void configExtraOptionsFragment(View rootView) {
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void setThemeColors(View rootView, ThemeConfig configs) {
        super.setThemeColors(rootView, configs);

        // Applies only up to API 22 (LOLLIPOP_MR1).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (mFakeStatusBar != null) {
                mFakeStatusBar.setBackgroundColor(configs.getStatusBarColor());
            }
        }
    }
}
