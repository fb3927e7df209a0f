/*
 * Base screen for the settings activities. It supplies the shared settings layout and paints its
 * panels and system bars from the current ThemeConfig. Every startActivity call is sent through
 * startActivityForResult, so returning from a child screen always lands in onActivityResult.
 * There, if AppSetting has been marked dirty, the activity is recreated so the changed settings
 * are redrawn.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.reusable.AbsPlayerActivity;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public abstract class AbsSettingsActivity extends AbsPlayerActivity {

    @Override
    protected boolean usesDynamicStatusBar() {
        return true;
    }

    @Override
    protected int getNavigationBarColor() {
        // The transparent theme forces a black navigation bar, and every other theme keeps the
        // parent's color.
        if(AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT){
            return Color.BLACK;
        }
        return super.getNavigationBarColor();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_settings;
    }

    @Override
    protected void applyTheme() {
        ThemeConfig themeConfigs = AppSetting.getThemeConfigs();

        // Under the transparent theme only the content and top bar get fixed dark grays, and the
        // app bar is left untouched. Every other theme takes its background, action bar and top
        // panel colors from the config.
        if(themeConfigs.getSelectedThemeId() == Theme.TRANSPARENT){
            View content = findViewById(R.id.content);
            // Each view is null-checked because subclasses supply their own layouts through
            // getLayoutResId, and those layouts may lack some of these ids.
            if (content != null) {
                content.setBackgroundColor(themeConfigs.getMaterialDarkerGray());
            }
            View topBar = findViewById(R.id.top_bar);
            if (topBar != null) {
                topBar.setBackgroundColor(themeConfigs.getMaterialDarkGray());
            }
        } else {
            int bgColor = themeConfigs.getPrimaryBackgroundColor();
            View content = findViewById(R.id.content);
            if (content != null) {
                content.setBackgroundColor(bgColor);
            }

            int actionBarColor = themeConfigs.getActionBarColor();
            View appBar = findViewById(R.id.appbar);
            if (appBar != null) {
                appBar.setBackgroundColor(actionBarColor);
            }

            int topPanelColor = themeConfigs.getTopPanelColor();
            View topBar = findViewById(R.id.top_bar);
            if (topBar != null) {
                topBar.setBackgroundColor(topPanelColor);
            }
        }

        int navBarColor = getNavigationBarColor();
        setNavigationBarColor(navBarColor, false);

        int statusBarColor = getStatusBarColor();
        setStatusBarColor(statusBarColor);
        applyThemeColors(themeConfigs);
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppSetting.isDirty()) {
            recreate();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // The request code 100 is never compared in onActivityResult, so any returning child
        // triggers the dirty-flag test.
        startActivityForResult(intent, 100);
    }
}
