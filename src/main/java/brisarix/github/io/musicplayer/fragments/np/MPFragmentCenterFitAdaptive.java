/*
 * Adaptive-color variant of the center-fit layout: after the superclass applies the generated
 * colors, the metadata panel's gradient is recolored from the new primary color to transparent.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;

public class MPFragmentCenterFitAdaptive extends MPFragmentMaterialAdaptive {

    @BindView(R.id.meta_container)
    LinearLayout mMetaContainer;

    @Override
    protected void setControlsColor(int primary, int secondary, int activeColor) {
        super.setControlsColor(primary, secondary, activeColor);

        // The container is bound optionally, so layouts without meta_container skip the recolor.
        if (mMetaContainer != null) {
            GradientDrawable background =
                    (GradientDrawable) mMetaContainer.getBackground().getCurrent();
            background.mutate();
            background.setColors(new int[]{primary, primary, Color.TRANSPARENT});
        }
    }
}
