/*
 * Intro page of four on/off settings. initUI sets each switch from the current AppSetting value,
 * and onCheckedChanged writes a change back to the setting that matches the switch's id. Each
 * switch is therefore read and written through one getter and setter pair in AppSetting.
 */
package brisarix.github.io.musicplayer.startup;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

/**
 * Intro page: screen always on, album art download, system equalizer and system-style
 * notification switches.
 */
public class MiscSettingsFragment extends AbsBaseFragment {

    private static final String TAG = "MiscSettingsFragment";

    @BindView(R.id.screen_on_switch)
    SwitchCompat mScreenOnSwitch;

    @BindView(R.id.download_album_art_switch)
    SwitchCompat mDownloadAlbumArtSwitch;

    @BindView(R.id.system_equalizer_switch)
    SwitchCompat mSystemEqualizer;

    @BindView(R.id.system_style_notification)
    SwitchCompat mSystemStyleNotifications;

    public static MiscSettingsFragment newInstance() {
        return new MiscSettingsFragment();
    }

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {
        // Each switch is set from the stored value every time the page's UI is built, so it starts
        // from the current setting rather than a layout default.
        mScreenOnSwitch.setChecked(AppSetting.screenAlwaysOn());
        mDownloadAlbumArtSwitch.setChecked(AppSetting.autoDownloadAlbumArt());
        mSystemEqualizer.setChecked(AppSetting.useSystemEqualizer());
        mSystemStyleNotifications.setChecked(AppSetting.shouldUseDefaultNotificationStyle());
    }

    /**
     * The button's id is matched against the four switch ids, and any other id is ignored. A new
     * switch needs both a branch here and a line in initUI.
     */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int id = button.getId();
        if (id == R.id.screen_on_switch) {
            AppSetting.setScreenAlwaysOn(isChecked);
        } else if (id == R.id.download_album_art_switch) {
            AppSetting.setAutoDownloadAlbumArt(isChecked);
        } else if (id == R.id.system_equalizer_switch) {
            AppSetting.setUseSystemEqualizer(isChecked);
        } else if (id == R.id.system_style_notification) {
            AppSetting.setUseDefaultNotificationStyle(isChecked);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.misc_settings_fragment;
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
