/*
 * Shows a read-only summary of app and device details and asks whether the user allows attaching
 * it. initUI fills the text views from the version string, theme config, premium flag,
 * folder-filter setting and android.os.Build. Clicking allow or deny first saves the "don't show
 * again" choice if it is ticked. It then stores the consent flag, sets RESULT_OK or
 * RESULT_CANCELED, and finishes the activity.
 */
package brisarix.github.io.musicplayer.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.AbsSettingsActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class UserInfoConsentActivity extends AbsSettingsActivity implements View.OnClickListener {
    private static final String TAG = "UserInfoConsentActivity";
    @BindView(R.id.app_version_value)
    TextView mAppVersion;
    @BindView(R.id.app_theme_value)
    TextView mAppTheme;
    @BindView(R.id.np_theme_value)
    TextView mNowPlayingTheme;
    @BindView(R.id.pro_lock_status_value)
    TextView mUpgradeStatus;
    @BindView(R.id.folder_filter_status_value)
    TextView mFolderFilterStatus;
    @BindView(R.id.device_value)
    TextView mDevice;
    @BindView(R.id.manufacturer_value)
    TextView mManufacturer;
    @BindView(R.id.android_version_value)
    TextView mAndroidVersion;
    @BindView(R.id.consent_checkbox)
    CheckBox mConsentCheckbox;
    @BindView(R.id.controls_bar)
    LinearLayout mControlsBar;

    public static UserInfoConsentActivity newInstance() {
        return new UserInfoConsentActivity();
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        setTitle(getString(R.string.bug_report_label));

        mAppVersion.setText(getString(R.string.version_name));
        mAppTheme.setText(AppSetting.getThemeConfigs().getSelectedThemeName());
        mNowPlayingTheme.setText(AppSetting.getThemeConfigs().getSelectedNPThemeName());
        // Boolean settings are shown through the localized yes and no strings rather than true or
        // false.
        mUpgradeStatus.setText(AppType.isPremium() ? getString(R.string.yes) :
                getString(R.string.no));
        mFolderFilterStatus.setText(AppSetting.sFolderFilterEnabled ? getString(R.string.yes) :
                getString(R.string.no));
        // The device model, manufacturer and Android release come straight from the system build
        // properties.
        mDevice.setText(android.os.Build.MODEL);
        mManufacturer.setText(android.os.Build.MANUFACTURER);
        mAndroidVersion.setText(Build.VERSION.RELEASE);
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected void applyThemeColors(ThemeConfig configs) {
        super.applyThemeColors(configs);
        // super runs first, then the controls bar takes the highlight color.
        mControlsBar.setBackgroundColor(configs.getHighlightColor());
    }

    /**
     * The binding attaches debounced listeners to both buttons, and they call this method.
     */
    @Override
    @OnClick({R.id.allow_button, R.id.deny_button})
    public void onClick(View clickTarget) {
        // The checkbox is honored for both answers, before the answer is recorded.
        if (mConsentCheckbox.isChecked()) {
            AppSetting.setDontShowConsentDialog(true);
        }

        // A click from any other id only goes through the checkbox step, and the activity stays
        // open.
        if (clickTarget.getId() == R.id.allow_button) {
            AppSetting.setHaveUserConsentToAttachInfo(true);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (clickTarget.getId() == R.id.deny_button) {
            AppSetting.setHaveUserConsentToAttachInfo(false);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.consent_activity;
    }
}
