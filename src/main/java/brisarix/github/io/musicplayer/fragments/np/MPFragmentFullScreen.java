/*
 * Gives the selected-theme now-playing screen white controls on top of the theme colors.
 * setThemeColors runs the parent coloring first. It then passes the accent color with white for
 * the normal and pressed control colors, and tints the play queue button white. getControlsColor
 * returns white so callers asking for the controls color get the same value.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class MPFragmentFullScreen extends MPFragmentSelectedTheme {

    private static final String TAG = MPFragmentFullScreen.class.getSimpleName();

    @BindView(R.id.play_queue_button)
    ImageView mPlayQueueButton;

    @Override
    protected void setThemeColors(View rootView, ThemeConfig themeConfig) {
        super.setThemeColors(rootView, themeConfig);
        setControlsColor(themeConfig.getAccentColor(), Color.WHITE,
                Color.WHITE);
        mPlayQueueButton.setColorFilter(Color.WHITE);
    }

    @Override
    protected int getControlsColor() {
        return Color.WHITE;
    }

    @Override
    @OnClick({R.id.play_queue_button})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
