/*
 * Now-playing screen that keeps the selected-theme behaviour and adds one step: on devices older
 * than Android M it also colors the fake status bar after the parent has applied the theme.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.os.Build;
import android.view.View;

import brisarix.github.io.musicplayer.util.ThemeConfig;

public class MPFragmentCircle extends MPFragmentSelectedTheme {

    private static final String TAG = MPFragmentCircle.class.getSimpleName();

    public MPFragmentCircle() {}

    @Override
    protected void setThemeColors(View view, ThemeConfig themeConfig) {
        super.setThemeColors(view, themeConfig);
        //Only change status bar color for older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The fake status bar may be absent from the inflated layout, so a null view is
            // skipped.
            if (mFakeStatusBar != null) {
                mFakeStatusBar.setBackgroundColor(themeConfig.getStatusBarColor());
            }
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
