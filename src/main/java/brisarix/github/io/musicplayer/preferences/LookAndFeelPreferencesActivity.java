/*
 * Settings screen for appearance. Each switch is filled from AppSetting and then given a listener
 * that writes the new value back. Some changes also set the dirty flag, recreate the activity, or
 * ask EonRepo to refresh the widget or notification. Several options are premium-only: for users
 * without premium, the switch is flipped back without firing its listener and PurchaseActivity is
 * opened instead. Row clicks go to onClick, which opens the matching activity, dialog or bottom
 * sheet.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.bottom_sheets.LockScreenSettingsBS;
import brisarix.github.io.musicplayer.fonts.FontSizesDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.views.AutoColorSemiBoldSwitch;

public class LookAndFeelPreferencesActivity extends AbsSettingsActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These are kept as fields, unlike the other switches, because the premium checks must later
     * reset them and re-attach their listeners.
     */
    private SwitchCompat mReleaseYearSwitch;
    private SwitchCompat mNumberOfSongsSwitch;
    private SwitchCompat mArtistAlbumCountSwitch;
    private SwitchCompat mArtistTracksCountSwitch;
    private AutoColorSemiBoldSwitch mDynamicWidgetSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.customize_look_feel));

        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.theme_and_color).setOnClickListener(this);
        findViewById(R.id.fonts).setOnClickListener(this);
        findViewById(R.id.animations).setOnClickListener(this);
        findViewById(R.id.select_compact_view).setOnClickListener(this);
        findViewById(R.id.media_player_skins).setOnClickListener(this);
        findViewById(R.id.home_screen).setOnClickListener(this);
        findViewById(R.id.fonts_size).setOnClickListener(this);
        findViewById(R.id.lock_screen_settings).setOnClickListener(this);

        SwitchCompat fullScreenSwitch = findViewById(R.id.full_screen_switch);
        fullScreenSwitch.setChecked(AppSetting.isAppFullscreen());
        fullScreenSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSetting.setAppFullscreen(isChecked);
            AppSetting.setIsDirty(true);

            // recreate reruns onCreate, so every control on this screen is rebuilt from the saved
            // settings, including the new full-screen value.
            recreate();
        });

        // Changing the extra mini-bar controls only saves the value and sets the dirty flag;
        // unlike full screen, it does not recreate this screen.
        SwitchCompat bottomBarExtraControlsSwitch = findViewById(R.id.bottom_bar_mp_controls);
        bottomBarExtraControlsSwitch.setChecked(AppSetting.showExtraMiniBarControls());
        bottomBarExtraControlsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSetting.setShowExtraMiniBarControls(isChecked);
            AppSetting.setIsDirty(true);
        });

        mDynamicWidgetSwitch = findViewById(R.id.adaptive_widget_switch);
        mDynamicWidgetSwitch.setChecked(AppSetting.adaptiveWidget);
        // An anonymous class is used rather than a lambda so that this, inside it, refers to the
        // listener itself and can be re-attached at the end of the revert.
        mDynamicWidgetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (AppType.isPremium()) {
                    AppSetting.setDynamicWidget(isChecked);
                    // The widget is refreshed right away, with this activity as context, so it
                    // picks up the new adaptive setting.
                    EonRepo.instance().updateWidget(LookAndFeelPreferencesActivity.this);
                } else {
                    // revert the switch silently, then re-attach this same listener
                    mDynamicWidgetSwitch.setOnCheckedChangeListener(null);
                    // For non-premium users the widget option is forced back to off; because the
                    // listener is detached, setChecked does not re-enter this method, and the
                    // saved value stays as it was.
                    mDynamicWidgetSwitch.setChecked(false);
                    mDynamicWidgetSwitch.setOnCheckedChangeListener(this);
                    startActivity(new Intent(LookAndFeelPreferencesActivity.this,
                            PurchaseActivity.class));
                }
            }
        });

        // The album and artist count switches share onCheckedChanged below, where each one sits
        // behind the same premium check.
        mReleaseYearSwitch = findViewById(R.id.release_year_switch);
        mNumberOfSongsSwitch = findViewById(R.id.number_of_songs_switch);

        // Initial values are set before the listeners attach; otherwise a non-premium user with a
        // saved on value would have PurchaseActivity opened while the screen is still being built.
        mReleaseYearSwitch.setChecked(AppSetting.shouldDisplayAlbumReleaseYear());
        mNumberOfSongsSwitch.setChecked(AppSetting.shouldDisplayAlbumNoOfSongs());
        mReleaseYearSwitch.setOnCheckedChangeListener(this);
        mNumberOfSongsSwitch.setOnCheckedChangeListener(this);

        mArtistAlbumCountSwitch = findViewById(R.id.artist_album_count_switch);
        mArtistTracksCountSwitch = findViewById(R.id.artist_track_count_switch);

        mArtistAlbumCountSwitch.setChecked(AppSetting.shouldDisplayArtistAlbumCount());
        mArtistTracksCountSwitch.setChecked(AppSetting.shouldDisplayArtistNoOfSongs());
        mArtistAlbumCountSwitch.setOnCheckedChangeListener(this);
        mArtistTracksCountSwitch.setOnCheckedChangeListener(this);

        boolean imageOnRightEnabled = AppSetting.shouldDisplayNotificationImageOnRight();
        SwitchCompat imageOnRightSwitch = findViewById(R.id.album_art_on_lef_switch);
        imageOnRightSwitch.setChecked(imageOnRightEnabled);
        // Each change saves the side and asks EonRepo to rebuild the notification so it shows at
        // once.
        imageOnRightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSetting.displayNotificationImageOnRight(isChecked);
            EonRepo.instance().updateNotification();
        });

        boolean notificationStylePref = AppSetting.shouldUseDefaultNotificationStyle();
        // The image-on-right switch is hidden while the system notification style is on, both here
        // and whenever the style switch below changes.
        imageOnRightSwitch.setVisibility(notificationStylePref ? View.GONE : View.VISIBLE);
        SwitchCompat systemStyleNotificationSwitch = findViewById(R.id.system_style_notification_switch);
        systemStyleNotificationSwitch.setChecked(notificationStylePref);
        // Visibility is updated before saving, and the notification is rebuilt after both, so it
        // reflects the style just saved.
        systemStyleNotificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            imageOnRightSwitch.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            AppSetting.setUseDefaultNotificationStyle(isChecked);
            EonRepo.instance().updateNotification();
        });

        boolean hideAlbumArtm = AppSetting.shouldHideListArt();
        SwitchCompat hideArtListSwitch = findViewById(R.id.hide_art_list_switch);
        hideArtListSwitch.setChecked(hideAlbumArtm);
        // Hiding list art only saves the value and sets the dirty flag.
        hideArtListSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSetting.hideListArt(isChecked);
            AppSetting.setIsDirty(true);
        });

        SwitchCompat bottomNavBarSwitch = findViewById(R.id.bottom_nav_switch);
        bottomNavBarSwitch.setChecked(AppSetting.bottomNavBar());
        bottomNavBarSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSetting.setBottomNavBar(isChecked);
        });

        // Premium users see no pro labels; for everyone else the labels stay visible.
        if (AppType.isPremium()) {
            findViewById(R.id.pro_label_1).setVisibility(View.GONE);
            findViewById(R.id.pro_label_2).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_look_and_feel_preferences;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each row id leads to one activity, dialog or bottom sheet, and back closes this screen;
        // ids not listed fall through with no effect.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.theme_and_color:
                startActivity(new Intent(this, ThemeSelectionActivity.class));
                break;
            case R.id.fonts:
                startActivity(new Intent(this, FontSettingsActivity.class));
                break;
            case R.id.animations:
                AnimationsDialog.newInstance().show(getSupportFragmentManager(),
                        null);
                break;
            case R.id.media_player_skins:
                startActivity(new Intent(this, MediaPlayerSkinsActivity.class));
                break;
            case R.id.home_screen:
                startActivity(new Intent(this, HomeScreenPreferences.class));
                break;
            case R.id.fonts_size:
                FontSizesDialog.newInstance()
                        .show(getSupportFragmentManager(), "FontSizesDialog");
                break;
            case R.id.lock_screen_settings:
                LockScreenSettingsBS.newInstance().show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Non-premium users get the release year switch put back to on, not off as with the
            // widget switch. The listener is detached so setChecked does not call back in, and the
            // saved value is left unchanged.
            case R.id.release_year_switch:
                if (AppType.isPremium()) {
                    AppSetting.setDisplayAlbumReleaseYear(isChecked);
                } else {
                    mReleaseYearSwitch.setOnCheckedChangeListener(null);
                    mReleaseYearSwitch.setChecked(true);
                    mReleaseYearSwitch.setOnCheckedChangeListener(this);

                    startActivity(new Intent(this, PurchaseActivity.class));
                }
                break;
            // The same revert-to-on and purchase flow is repeated for each of the three cases
            // below.
            case R.id.number_of_songs_switch:
                if (AppType.isPremium()) {
                    AppSetting.setDisplayAlbumNoOfSongs(isChecked);
                } else {
                    mNumberOfSongsSwitch.setOnCheckedChangeListener(null);
                    mNumberOfSongsSwitch.setChecked(true);
                    mNumberOfSongsSwitch.setOnCheckedChangeListener(this);

                    startActivity(new Intent(this, PurchaseActivity.class));
                }
                break;
            case R.id.artist_album_count_switch:
                if (AppType.isPremium()) {
                    AppSetting.setDisplayArtistAlbumCount(isChecked);
                } else {
                    mArtistAlbumCountSwitch.setOnCheckedChangeListener(null);
                    mArtistAlbumCountSwitch.setChecked(true);
                    mArtistAlbumCountSwitch.setOnCheckedChangeListener(this);

                    startActivity(new Intent(this, PurchaseActivity.class));
                }
                break;
            case R.id.artist_track_count_switch:
                if (AppType.isPremium()) {
                    AppSetting.setDisplayArtistNoOfSongs(isChecked);
                } else {
                    mArtistTracksCountSwitch.setOnCheckedChangeListener(null);
                    mArtistTracksCountSwitch.setChecked(true);
                    mArtistTracksCountSwitch.setOnCheckedChangeListener(this);

                    startActivity(new Intent(this, PurchaseActivity.class));
                }
                break;
        }
    }

    /**
     * Public hook that rebuilds this screen through recreate, rerunning onCreate so every switch
     * reloads from AppSetting.
     */
    public void handleFontSizeChange() {
        recreate();
    }
}
