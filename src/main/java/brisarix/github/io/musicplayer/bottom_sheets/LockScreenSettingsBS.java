/*
 * Lets the user change lock screen settings: blurred background, artist image or album art as
 * background, and the custom lock screen switch. initUI copies the stored AppSetting values into
 * the controls. Every change then goes through onCheckedChanged, which writes AppSetting and asks
 * EonRepo to refresh the lock screen. Taps on a row's container toggle that row's control, which
 * in turn fires onCheckedChanged. The artist and album image options are kept mutually exclusive,
 * like a radio group that can also be left empty.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.CustomFontCheckBox;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;

/**
 * A bottom sheet dialog that lists different LSS for the app
 */
public class LockScreenSettingsBS extends AbsRoundedBottomSheetDialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    //Tag for debugging purposes
    private static final String TAG = "LockScreenSettingsBS";
    /**
     * These fields are filled, and their listeners wired, by LockScreenSettingsBS_ViewBinding.
     */
    @BindView(R.id.artist_image_bg_lock_screen)
    CustomFontCheckBox mArtistImageLockScreenBg;
    @BindView(R.id.album_image_bg_lock_screen)
    CustomFontCheckBox mAlbumArtAsLocScreenBG;
    @BindView(R.id.blur_bg_lock_screen)
    CustomFontCheckBox mBlurLockScreen;
    @BindView(R.id.cls_switch)
    SwitchCompat mCustomLockScreenSwitch;

    /**
     * Public no-argument constructor so the framework can re-create the fragment.
     */
    public LockScreenSettingsBS() {
    }

    public static LockScreenSettingsBS newInstance() {
        return new LockScreenSettingsBS();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.lock_screen_bottom_sheet;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initUI(View rootView) {
        //Start fresh
        mArtistImageLockScreenBg.setChecked(AppSetting.shouldUseArtistImageLockScreen());
        mBlurLockScreen.setChecked(AppSetting.shouldBlurLockScreenBackground());
        mAlbumArtAsLocScreenBG.setChecked(AppSetting.shouldUseAlbumImageLockScreen());
        mCustomLockScreenSwitch.setChecked(AppSetting.sUseCustomLockScreen);
    }

    /*Notice how I am temporarily removing listeners
    each time for checkedChangeListener, this is because
    the way I use these checkboxes as radio groups*/
    @OnCheckedChanged({R.id.artist_image_bg_lock_screen,
            R.id.blur_bg_lock_screen, R.id.album_image_bg_lock_screen,
            R.id.cls_switch})
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch saves the new value first and then calls updateLockScreen, so the refresh
        // reads the updated settings.
        switch (buttonView.getId()) {
            case R.id.blur_bg_lock_screen:
                AppSetting.setBlurLockScreenBackground(isChecked);
                EonRepo.instance().updateLockScreen();
                break;
            case R.id.album_image_bg_lock_screen:
                // Listeners are removed so that unchecking the other box below does not re-enter
                // this method and write its setting a second time.
                mAlbumArtAsLocScreenBG.setOnCheckedChangeListener(null);
                mArtistImageLockScreenBg.setOnCheckedChangeListener(null);

                AppSetting.setUseAlbumImageLockScreen(isChecked);
                // Only checking album art clears artist image; unchecking album art leaves artist
                // image as it is, so both may end up off.
                if (mArtistImageLockScreenBg.isChecked() && isChecked) {
                    mArtistImageLockScreenBg.setChecked(false);
                    AppSetting.setUseArtistImageLockScreen(false);
                }
                // Reattaching with this replaces the binding's anonymous listener, but both call
                // this same method, so later events behave the same.
                mAlbumArtAsLocScreenBG.setOnCheckedChangeListener(this);
                mArtistImageLockScreenBg.setOnCheckedChangeListener(this);
                EonRepo.instance().updateLockScreen();
                break;
            case R.id.artist_image_bg_lock_screen:
                mAlbumArtAsLocScreenBG.setOnCheckedChangeListener(null);
                mArtistImageLockScreenBg.setOnCheckedChangeListener(null);

                AppSetting.setUseArtistImageLockScreen(isChecked);
                // Mirror of the album branch: checking artist image clears album art in both the
                // checkbox and AppSetting.
                if (mAlbumArtAsLocScreenBG.isChecked() && isChecked) {
                    mAlbumArtAsLocScreenBG.setChecked(false);
                    AppSetting.setUseAlbumImageLockScreen(false);
                }

                mAlbumArtAsLocScreenBG.setOnCheckedChangeListener(this);
                mArtistImageLockScreenBg.setOnCheckedChangeListener(this);
                EonRepo.instance().updateLockScreen();
                break;
            case R.id.cls_switch:
                // The switch is independent of the image options and needs no listener juggling.
                AppSetting.setUseCustomLockScreen(isChecked);
                EonRepo.instance().updateLockScreen();
                break;
        }
    }

    /*Simulate the same behavior within the checkbox
    even if the user taps anywhere on the container*/
    @OnClick({R.id.custom_lock_screen_setting_container, R.id.album_image_bg_lock_screen_container,
            R.id.artist_image_bg_lock_screen_container, R.id.blur_bg_lock_screen_container, R.id.dismiss_properties_sheet})
    @Override
    public void onClick(View v) {
        // Container taps only flip the control's checked state; saving the setting happens in
        // onCheckedChanged, which the checked change triggers.
        switch (v.getId()) {
            case R.id.blur_bg_lock_screen_container:
                if (mBlurLockScreen.isChecked()) {
                    mBlurLockScreen.setChecked(false);
                } else {
                    mBlurLockScreen.setChecked(true);
                }
                break;
            case R.id.album_image_bg_lock_screen_container:
                if (mAlbumArtAsLocScreenBG.isChecked()) {
                    mAlbumArtAsLocScreenBG.setChecked(false);
                } else {
                    mAlbumArtAsLocScreenBG.setChecked(true);
                }
                break;
            case R.id.custom_lock_screen_setting_container:
                if (mCustomLockScreenSwitch.isChecked()) {
                    mCustomLockScreenSwitch.setChecked(false);
                } else {
                    mCustomLockScreenSwitch.setChecked(true);
                }
                break;
            case R.id.artist_image_bg_lock_screen_container:
                if (mArtistImageLockScreenBg.isChecked()) {
                    mArtistImageLockScreenBg.setChecked(false);
                } else {
                    mArtistImageLockScreenBg.setChecked(true);
                }
                break;
            case R.id.dismiss_properties_sheet:
                // Shares the dismiss button id used by the folder properties sheet.
                dismissAllowingStateLoss();
                break;
        }
    }
}
