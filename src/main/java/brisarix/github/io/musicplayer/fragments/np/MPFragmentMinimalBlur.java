/*
 * Adds to the blurred now-playing screen an up arrow that reveals a hidden bottom panel, and a
 * time divider that follows the control color. setControlsColor runs the parent coloring first and
 * then tints both views with the same controls color. onClick sends up_arrow clicks to
 * showControlsPanel and passes every other view id to the parent handler.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import brisarix.github.io.musicplayer.R;

public class MPFragmentMinimalBlur extends MPFragmentMaterialBlur {

    private static final String TAG = MPFragmentMinimalBlur.class.getSimpleName();

    @BindView(R.id.up_arrow)
    ImageView mUpArrow;

    @BindView(R.id.time_divider)
    TextView mTimeDivider;

    @BindView(R.id.bottom_second_panel)
    View mBottomHiddenPanel;


    @Override
    protected void setControlsColor(int adaptiveColor, int controlsColor,
                                    int controlsColorPressed) {
        super.setControlsColor(adaptiveColor, controlsColor, controlsColorPressed);
        // The up arrow is optional in the layout, so it is tinted only when bound.
        if (mUpArrow != null) {
            mUpArrow.setColorFilter(controlsColor);
        }
        mTimeDivider.setTextColor(controlsColor);
    }

    @Override
    @Optional
    @OnClick({R.id.up_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_arrow: {
                // Shows mBottomHiddenPanel, with the arrow that triggered it also passed in.
                showControlsPanel(mBottomHiddenPanel, mUpArrow);
                break;
            }
            default: {
                super.onClick(view);
            }
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
