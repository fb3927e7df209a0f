/*
 * Lets the user build or edit a colour theme from five colours, three of which can instead be
 * derived from the others. Picker buttons open ColorPickerDialog instances, and their ids route
 * each result through onColorSelected into a colour field and its preview tint. The auto-adjust
 * switches hide the matching picker button. On save the fields are checked, createTheme turns them
 * into a Theme (reusing mExistingTheme when one was loaded), and the theme's own validate chooses
 * between a legibility warning and the rename dialog, after which onInputDone stores the theme
 * through EonRepo and closes. State survives recreation as one serialized Theme under
 * KEY_NEW_THEME.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.ThemeRenameDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.reusable.BaseDialogActivity;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Logger;

public class CreateThemeActivity extends BaseDialogActivity implements View.OnClickListener, ColorPickerDialogListener {

    /**
     * Intent extra holding the id of the theme to edit; it is read only in edit mode, where 0
     * means no id was passed.
     */
    public static final String KEY_THEME_ID         = "KEY_THEME_ID";
    /**
     * Dialog ids given to each ColorPickerDialog; onColorSelected compares against them to decide
     * which colour field and preview get the picked value, so each must stay distinct.
     */
    private static final int REQUEST_THEME_COLOR    = 1;
    private static final int REQUEST_BG_COLOR       = 2;
    private static final int REQUEST_ACTION_BAR_COLOR = 3;
    private static final int REQUEST_TEXT_COLOR     = 4;
    private static final int REQUEST_ACTION_BAR_TEXT_COLOR = 5;

    private static final String TAG = CreateThemeActivity.class.getSimpleName();
    private static final String KEY_NEW_THEME = "KEY_NEW_THEME";

    private View                                mSelectTextColor;
    private View                                mSelectActionBarColor;
    private View                                mSelectActionBarTextColor;

    /**
     * Picked colours, where 0 means "not chosen yet" and is the value the save checks test for.
     * They change only through onColorSelected or restoreUiState.
     */
    private int                                 mThemeColor;
    private int                                 mBGColor;
    private int                                 mActionBarColor;
    private int                                 mTextColor;
    private int                                 mActionBarTextColor;

    private SwitchCompat                        mAutoAdjustTextColor;
    private SwitchCompat                        mAutoAdjustActionBarColor;
    private SwitchCompat                        mAutoAdjustActionBarTextColor;

    /**
     * Theme built by the last save or createTheme call; onInputDone sets this object's name and
     * then writes it to the repository.
     */
    private Theme                               mNewTheme;
    /**
     * Theme loaded for editing or restored from saved state; when it is set, createTheme writes
     * into this same object instead of a new one.
     */
    private Theme                               mExistingTheme;

    private ImageView                           mThemeColorPreview;
    private ImageView                           mBGColorPreview;
    private ImageView                           mActionBarColorPreview;
    private ImageView                           mTextColorPreview;
    private ImageView                           mActionBarTextColorPreview;

    /**
     * Closing a colour picker without a choice needs no handling, because the colour fields are
     * only changed in onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {}

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        mThemeColorPreview          = findViewById(R.id.theme_color_preview);
        mBGColorPreview             = findViewById(R.id.bg_color_preview);
        mActionBarColorPreview      = findViewById(R.id.action_bar_color_preview);
        mTextColorPreview           = findViewById(R.id.text_color_preview);
        mActionBarTextColorPreview  = findViewById(R.id.action_bar_text_color_preview);

        findViewById(R.id.save_button).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);

        findViewById(R.id.select_theme_color).setOnClickListener(this);
        findViewById(R.id.select_theme_bg_color).setOnClickListener(this);

        mSelectTextColor            = findViewById(R.id.select_text_color);
        mSelectActionBarColor       = findViewById(R.id.select_action_bar_color);
        mSelectActionBarTextColor   = findViewById(R.id.select_action_bar_text_color);

        mSelectTextColor.setOnClickListener(this);
        mSelectActionBarColor.setOnClickListener(this);
        mSelectActionBarTextColor.setOnClickListener(this);

        mAutoAdjustActionBarColor       = findViewById(R.id.auto_adjust_actionbar_color_switch);
        mAutoAdjustTextColor            = findViewById(R.id.auto_adjust_text_color_switch);
        mAutoAdjustActionBarTextColor   = findViewById(R.id.auto_adjust_actionbar_text_color_switch);

        // Each switch is checked before its listener is attached, so this first setChecked does
        // not change picker visibility; the starting visibility comes from the layout. Later
        // setChecked calls, as in restoreUiState, do fire the listener when the state flips.
        mAutoAdjustActionBarColor.setChecked(true);
        mAutoAdjustActionBarColor.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Auto mode hides the manual picker because createTheme ignores mActionBarColor
                // while this switch is on.
                if (isChecked) {
                    mSelectActionBarColor.setVisibility(View.GONE);
                } else {
                    mSelectActionBarColor.setVisibility(View.VISIBLE);
                }
            }
        });

        mAutoAdjustTextColor.setChecked(true);
        mAutoAdjustTextColor.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSelectTextColor.setVisibility(View.GONE);
                } else {
                    mSelectTextColor.setVisibility(View.VISIBLE);
                }
            }
        });

        mAutoAdjustActionBarTextColor.setChecked(true);
        mAutoAdjustActionBarTextColor.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSelectActionBarTextColor.setVisibility(View.GONE);
                } else {
                    mSelectActionBarTextColor.setVisibility(View.VISIBLE);
                }
            }
        });

        // 790 is the request code used when an existing theme is opened for editing
        if (savedInstanceState == null && getRequestCode() == 790) {
            Logger.d(TAG, "Starting in edit mode.");
            // The default is 0 when the extra is absent, which skips loading entirely.
            int themeId = getIntent().getIntExtra(KEY_THEME_ID,0);
            if (themeId != 0) {
                mExistingTheme = EonRepo.instance().getTheme(themeId);
                if (mExistingTheme != null) {
                    restoreUiState(mExistingTheme);
                    //Refresh Previews
                    updatePreviews();
                }
            }
        } else if (savedInstanceState != null) {
            // After recreation the serialized theme becomes both the working copy and the theme
            // being edited, so later createTheme calls keep updating that one object rather than
            // creating another.
            mNewTheme = (Theme) savedInstanceState.getSerializable(KEY_NEW_THEME);
            mExistingTheme = mNewTheme;
            if (mNewTheme != null) {
                restoreUiState(mNewTheme);
                //Refresh Previews
                updatePreviews();
            }
        }
    }

    /**
     * Copies the theme's stored colours into the fields and sets the switches. For auto-adjusted
     * entries the stored colour is the derived one, so the field and its preview show that derived
     * value. Switch changes here trigger the visibility listeners: isAutoTextColor false flips the
     * switch from its default true and shows the text colour picker.
     */
    private void restoreUiState(Theme existingTheme) {
        mThemeColor         = existingTheme.getThemeColor();
        mBGColor            = existingTheme.getThemeBackgroundColor();
        mActionBarColor     = existingTheme.getActionBarBackground();
        mTextColor          = existingTheme.getTextColor();
        mActionBarTextColor = existingTheme.getActionBarTextColor();

        mAutoAdjustActionBarColor.setChecked(existingTheme.isAutoActionBarColor());
        mAutoAdjustTextColor.setChecked(existingTheme.isAutoTextColor());
        mAutoAdjustActionBarTextColor.setChecked(existingTheme.isAutoActionBarTextColor());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Built from the current fields on every save, so changes made since an earlier save
        // are kept. When an existing theme is loaded, createTheme writes them into that object.
        mNewTheme = createTheme();
        outState.putSerializable(KEY_NEW_THEME, mNewTheme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.select_theme_color: {
                ColorPickerDialog.newBuilder().setDialogId(REQUEST_THEME_COLOR).show(this);
                break;
            }

            case R.id.select_theme_bg_color: {
                ColorPickerDialog.newBuilder().setDialogId(REQUEST_BG_COLOR).show(this);
                break;
            }

            case R.id.select_action_bar_color: {
                ColorPickerDialog.newBuilder().setDialogId(REQUEST_ACTION_BAR_COLOR).show(this);
                break;
            }

            case R.id.select_text_color: {
                ColorPickerDialog.newBuilder().setDialogId(REQUEST_TEXT_COLOR).show(this);
                break;
            }

            case R.id.select_action_bar_text_color: {
                ColorPickerDialog.newBuilder().setDialogId(REQUEST_ACTION_BAR_TEXT_COLOR).show(this);
                break;
            }

            case R.id.save_button: {
                // The checks run in order and stop at the first failure with a single snackbar
                // message. Theme colour and background are always required; text, action bar and
                // action bar text colours are required only when their auto switch is off.
                if (mThemeColor == 0) {
                    showSnackBar(getString(R.string.error_bg_color));
                    return;
                }

                if (mBGColor == 0) {
                    showSnackBar(getString(R.string.select_bg_color));
                    return;
                }

                if (!mAutoAdjustTextColor.isChecked() && mTextColor == 0) {
                    showSnackBar(getString(R.string.select_text_color));
                    return;
                }

                if (!mAutoAdjustActionBarColor.isChecked() && mActionBarColor == 0) {
                    showSnackBar(getString(R.string.select_action_bar_color));
                    return;
                }

                if (!mAutoAdjustActionBarTextColor.isChecked() && mActionBarTextColor == 0) {
                    showSnackBar(getString(R.string.select_action_bar_text_color));
                    return;
                }

                mNewTheme = createTheme();
                // A failed validate shows getLegibilityIssue in a QuestionDialog and leaves the
                // activity open without saving, so the user can change colours and press save
                // again.
                if (mNewTheme.validate()) {
                    saveTheme(mNewTheme);
                } else {
                    QuestionDialog.newInstance(
                            getString(R.string.legibility_issues_title),
                            mNewTheme.getLegibilityIssue(),
                            false, null, null)
                            .show(getSupportFragmentManager());
                }
                break;
            }

            case R.id.cancel_button: {
                finish();
                break;
            }
        }
    }

    /**
     * Saving is deferred: this only asks for a name, prefilled with the theme's current name, and
     * the write happens in onInputDone.
     */
    protected void saveTheme(final Theme newTheme) {
        ThemeRenameDialog.newInstance(newTheme.getThemeName()).show(getSupportFragmentManager());
    }

    /**
     * Completes the save with the entered name. updateTheme gets the object mNewTheme points to,
     * which for an edited theme is mExistingTheme itself.
     */
    public void onInputDone(String textInput) {
        mNewTheme.setThemeName(textInput);
        EonRepo.instance().updateTheme(mNewTheme);
        // When the edited theme is the currently selected one, AppSetting.reInit runs so the
        // active settings take up the new colours; a new theme with no mExistingTheme skips this.
        if (mExistingTheme != null && mExistingTheme.getThemeId() == AppSetting.getThemeConfigs().getSelectedThemeId()) {
            AppSetting.reInit();
        }
        finish();
    }

    /**
     * Writes the fields into a Theme, reusing mExistingTheme so an edit keeps that object's other
     * data, such as its id. The auto flags are stored next to the colours so restoreUiState can
     * set the switches back.
     */
    private Theme createTheme() {
        Theme newTheme = mExistingTheme != null ? mExistingTheme : new Theme();
        newTheme.setThemeColor(mThemeColor);
        newTheme.setThemeBackgroundColor(mBGColor);

        if (mAutoAdjustActionBarColor.isChecked()) {
            // The auto action bar colour is the background colour passed through
            // ColorUtils.lighten with factor 1.5, so changing the background also changes the
            // action bar.
            newTheme.setActionBarBackground(ColorUtils.lighten(mBGColor, 1.5));
            newTheme.setIsAutoActionBarColor(true);
        } else {
            newTheme.setActionBarBackground(mActionBarColor);
            newTheme.setIsAutoActionBarColor(false);
        }

        if (mAutoAdjustTextColor.isChecked()) {
            //Automatically adjust text color
            newTheme.setTextColor(ColorUtils.getTextColorForBackground(mBGColor));
            newTheme.setIsAutoTextColor(true);
        } else {
            //Use custom text color
            newTheme.setTextColor(mTextColor);
            newTheme.setIsAutoTextColor(false);
        }

        if (mAutoAdjustActionBarTextColor.isChecked()) {
            //Automatically adjust action bar text color
            newTheme.setIsAutoActionBarTextColor(true);
            // Auto action bar text takes the theme colour set just above, which is mThemeColor.
            newTheme.setActionBarTextColor(newTheme.getThemeColor());
        } else {
            //Use custom action bar text color
            newTheme.setIsAutoActionBarTextColor(false);
            newTheme.setActionBarTextColor(mActionBarTextColor);
        }

        return newTheme;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Each picker id updates one field and tints its preview; an id outside the five constants
        // is ignored.
        if (dialogId == REQUEST_THEME_COLOR) {
            mThemeColor = color;
            mThemeColorPreview.setColorFilter(color);
        } else if (dialogId == REQUEST_BG_COLOR) {
            mBGColor = color;
            mBGColorPreview.setColorFilter(color);
        } else if (dialogId == REQUEST_ACTION_BAR_COLOR) {
            mActionBarColor= color;
            mActionBarColorPreview.setColorFilter(color);
        } else if (dialogId == REQUEST_TEXT_COLOR) {
            mTextColor = color;
            mTextColorPreview.setColorFilter(color);
        } else if (dialogId == REQUEST_ACTION_BAR_TEXT_COLOR) {
            mActionBarTextColor = color;
            mActionBarTextColorPreview.setColorFilter(color);
        }
    }

    /**
     * Re-tints all five previews from the fields. It is called only after a theme is restored,
     * since a fresh theme has every field at 0 and its previews keep their layout appearance.
     */
    private void updatePreviews() {
        mThemeColorPreview.setColorFilter(mThemeColor);
        mBGColorPreview.setColorFilter(mBGColor);
        mActionBarColorPreview.setColorFilter(mActionBarColor);
        mTextColorPreview.setColorFilter(mTextColor);
        mActionBarTextColorPreview.setColorFilter(mActionBarTextColor);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_theme;
    }
}
