/*
 * Now-playing layout that fades its metadata panel from the primary control color to transparent.
 * On older Android releases it also paints mFakeStatusBar with the theme's status bar color.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class MPFragmentCenterFit extends MPFragmentSelectedTheme {

    @BindView(R.id.meta_container)
    ViewGroup mMetaContainer;

    @Override
    protected void setControlsColor(int primary, int secondary, int activeColor) {
        super.setControlsColor(primary, secondary, activeColor);

        if (mMetaContainer != null) {
            // The background must resolve to a GradientDrawable, or this cast throws. mutate keeps
            // the recolor from reaching other views that share the same drawable state.
            GradientDrawable background = (GradientDrawable) mMetaContainer.getBackground().getCurrent();
            background.mutate();
            // Three evenly spaced stops keep the panel solid for the first half, then fade it to
            // transparent over the second half.
            background.setColors(new int[]{primary, primary, Color.TRANSPARENT});
        }
    }

    @Override
    protected void setThemeColors(View rootView, ThemeConfig configs) {
        super.setThemeColors(rootView, configs);

        // LOLLIPOP_MR1 is API 22, so only API 22 and below get this coloring.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (mFakeStatusBar != null) {
                mFakeStatusBar.setBackgroundColor(configs.getStatusBarColor());
            }
        }
    }
}
