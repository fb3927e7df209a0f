/*
 * Builds the whole UI color palette once, in the constructor, from a theme id and a now-playing
 * skin, and exposes it through getters. Positive ids load a saved Theme from EonRepo and take its
 * colors as given; other ids build a stock Theme but read the base colors from AppSetting. Derived
 * colors are worked out in dependency order (background and accent, then status bar, highlight,
 * bottom-nav contrast, pop-up menu, main contrast and divider), so moving a step can make it read
 * a field that is still unset.
 */
package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.NPSkin;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;

/**
 * This class creates a configration for app's look and feel according to current themes/skins
 */

public class ThemeConfig {

    private static final String TAG = "ThemeConfig";

    private final int mMaterialDarkerGray;
    private final int mMaterialDarkGray;
    private final int mAccentColor;
    private final int mPrimaryBackgroundColor;
    private final int mPrimaryBackgroundDarkColor;
    private final int mSecondaryBackgroundColor;
    private final int mActionBarColor;
    private final int mMainTextColor;
    /**
     * Not final because it is assigned inside reCreateMainContrastColor, and Java only lets final
     * fields be assigned directly in the constructor.
     */
    private int mMainContrastColor;
    private final int mHeaderTextColor;
    private final int mLightTransparentColor;
    private final int mMediumTransparentColor;
    private final int mHighTransparentColor;
    private final int mSelectedThemeId;
    private final int mPrimaryNavBarColor;
    private final int mTopPanelColor;
    /**
     * Not final because the pre-Marshmallow check can overwrite the value chosen first.
     */
    private int mStatusBarColor;
    private final int mHighlightColor;
    private final int mBottomNavContrastColor;
    private final int mTransparent2;
    private final int mTransparent3;
    private final int mMutatedAccentColor;
    private final int mMenuPopUpColor;

    /**
     * Stays at the int default 0 for the transparent theme, since the constructor assigns it only
     * for other themes.
     */
    public int mDividerColor;

    public final int mArtworkBGColor;

    /**
     * Null when a positive id has no matching theme in EonRepo.
     */
    private final Theme mSelectedTheme;
    private final NPSkin mSelectedNPSkin;

    public ThemeConfig(Context context, int selectedThemeId, NPSkin npSkin) {
        mSelectedThemeId = selectedThemeId;
        mMaterialDarkerGray = ContextCompat.getColor(context, R.color.dark_background);
        mMaterialDarkGray = ContextCompat.getColor(context, R.color.dark_foreground);

        // Only set for positive ids, so stock ids still take the AppSetting branch below even
        // though mSelectedTheme is built for them.
        Theme theme = null;
        if (mSelectedThemeId > 0) {
            theme = EonRepo.instance().getTheme(mSelectedThemeId);
            mSelectedTheme = theme;
        } else {
            //stock
            mSelectedTheme = new Theme(context, selectedThemeId);
        }

        mSelectedNPSkin = npSkin;

        // The null branch covers both stock ids and a positive id that EonRepo could not resolve.
        if (theme != null) {
            mPrimaryBackgroundColor = theme.getThemeBackgroundColor();
            mAccentColor = theme.getThemeColor();
            mActionBarColor = (theme.getActionBarBackground());
            mMainTextColor = theme.getTextColor();
            mHeaderTextColor = theme.getActionBarTextColor();
        } else {
            //stock
            //fallback to preferences
            mPrimaryBackgroundColor = AppSetting.getPrimaryBackgroundColor();
            mAccentColor = AppSetting.getAccentColor();

            // stock theme -2 uses a fixed black action bar
            if (selectedThemeId == Theme.BLACK) {
                mActionBarColor = ContextCompat.getColor(context,
                        R.color.black_foreground);
            } else {
                mActionBarColor = AppSetting.getSecondaryBackgroundColor();
            }
            // In the fallback, the main text color is picked to be readable on the action bar, not
            // on the primary background.
            mMainTextColor = ColorUtils.getTextColorForBackground(mActionBarColor);

            // The accent is used as header text unless it would blend into the action bar, in
            // which case a readable text color for that bar is used.
            boolean areColorSimilar = ColorUtils.areColorSimilar(mActionBarColor, mAccentColor);
            if (areColorSimilar) {
                mHeaderTextColor = ColorUtils.getTextColorForBackground(mActionBarColor);
            } else {
                mHeaderTextColor = mAccentColor;
            }

        }

        mLightTransparentColor = ContextCompat.getColor(context,
                R.color.transparent_4);

        mTransparent2 = ContextCompat.getColor(context,
                R.color.transparent_2);

        mTransparent3 = ContextCompat.getColor(context,
                R.color.transparent_3);

        mMediumTransparentColor = ContextCompat.getColor(context,
                R.color.transparent_6);

        mHighTransparentColor = ContextCompat.getColor(context,
                R.color.trans);

        // Both are derived from the primary background: the dark variant uses ColorUtils' default
        // darkening, and the secondary variant is lightened by a factor of 1.2.
        mPrimaryBackgroundDarkColor = ColorUtils.darken(mPrimaryBackgroundColor);
        mSecondaryBackgroundColor = ColorUtils.lighten(mPrimaryBackgroundColor, 1.2);

        // stock theme -3 is the transparent theme
        if (selectedThemeId == Theme.TRANSPARENT
                && npSkin.isTransparentCompatible()) {
            mPrimaryNavBarColor = Color.TRANSPARENT;
        } else if (npSkin.hasCustomNavBarColor()) {
            mPrimaryNavBarColor = npSkin.getCustomNavBarColor();
        } else {
            mPrimaryNavBarColor = mPrimaryBackgroundColor;
        }

        // Theme 0 gets a white top panel and a status bar only slightly darker than the background
        // (factor 0.99).
        if (selectedThemeId == 0) {
            mTopPanelColor = Color.WHITE;
            mStatusBarColor = ColorUtils.darken(mPrimaryBackgroundColor, 0.99);
        } else if (selectedThemeId == Theme.TRANSPARENT) {
            mTopPanelColor = mActionBarColor;
            mStatusBarColor = ContextCompat.getColor(context,
                    R.color.transparent_4);
        } else {
            mTopPanelColor = mActionBarColor;
            mStatusBarColor = ColorUtils.darken(mTopPanelColor);
        }

        // Before Android M the status bar icons cannot be switched to dark, so a light status bar
        // is swapped for a much darker shade of the background (factor 0.65).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            boolean isLightColor = ColorUtils.isLightColor(mStatusBarColor);
            if (isLightColor) {
                mStatusBarColor = ColorUtils.darken(mPrimaryBackgroundColor, 0.65);
            }
        }

        double differenceBetweenBgAndActionbarColor = ColorUtils.getColorDifference(mActionBarColor,
                mPrimaryBackgroundColor);

        Logger.d(TAG, "differenceBetweenBgAndActionbarColor=" +
                differenceBetweenBgAndActionbarColor);

        // When the action bar stands out from the background by more than 60 in
        // ColorUtils.getColorDifference terms, highlights come from the background: kept as-is if
        // light, lightened by 1.2 if dark.
        if (differenceBetweenBgAndActionbarColor > 60) {
            if (ColorUtils.isLightColor(mPrimaryBackgroundColor)) {
                mHighlightColor = mPrimaryBackgroundColor;
            } else {
                mHighlightColor = ColorUtils.lighten(mPrimaryBackgroundColor, 1.2);
            }
        } else {
            // With close colors, theme 0 still highlights with the background while other themes
            // reuse the action bar color.
            if (selectedThemeId == 0) {
                mHighlightColor = mPrimaryBackgroundColor;
            } else {
                mHighlightColor = mActionBarColor;
            }
        }

        double differenceBetweenBgAndAccentColor = ColorUtils.getColorDifference(mAccentColor,
                mPrimaryBackgroundColor);

        Logger.d(TAG, "differenceBetweenBgAndAccentColor=" +
                differenceBetweenBgAndAccentColor);

        // The accent marks the bottom navigation only if it differs enough from the background.
        // Otherwise a text color readable on the highlight is used.
        if (differenceBetweenBgAndAccentColor > 60) {
            mBottomNavContrastColor = mAccentColor;
        } else {
            mBottomNavContrastColor = ColorUtils.getTextColorForBackground(mHighlightColor);
        }

        if (selectedThemeId == Theme.TRANSPARENT) {
            mMenuPopUpColor = ContextCompat.getColor(context,
                    R.color.trans);
        } else {
            // Must come after mHighlightColor is set, because the pop-up menu is the highlight
            // lightened by 1.3.
            mMenuPopUpColor = ColorUtils.lighten(mHighlightColor, 1.3);
        }

        // Reads the background and accent through their getters, so it must run after both are
        // assigned.
        reCreateMainContrastColor();

        // Depends on mHighlightColor. A dark highlight gets a lighter divider and a light one a
        // slightly darker divider, so the line stays visible either way.
        if (getSelectedThemeId() != Theme.TRANSPARENT) {
            if (ColorUtils.isDarkColor(getHighlightColor())) {
                mDividerColor = ColorUtils.lighten(getHighlightColor(), 1.2);
            } else {
                mDividerColor = ColorUtils.darken(getHighlightColor(), 0.94);
            }
        }

        // Theme 0 and the custom theme both use the background darkened by 0.97. Other
        // non-transparent themes reuse the top panel color.
        if (selectedThemeId == 0) {
            mArtworkBGColor = ColorUtils.darken(mPrimaryBackgroundColor, 0.97);
        } else if (selectedThemeId == Theme.TRANSPARENT) {
            mArtworkBGColor = Color.DKGRAY;
        } else if (selectedThemeId == Theme.CUSTOM) {
            mArtworkBGColor = ColorUtils.darken(mPrimaryBackgroundColor, 0.97);
        } else {
            mArtworkBGColor = mTopPanelColor;
        }

        // Alpha 35 out of 255 keeps the accent's RGB at about 14% opacity, e.g. 0xFF2196F3 becomes
        // 0x232196F3.
        mMutatedAccentColor = androidx.core.graphics.ColorUtils.setAlphaComponent(mAccentColor, 35);

    }


    /**
     * Uses the accent for contrast elements unless it is too close to the background, in which
     * case a text color readable on the background is used.
     */
    private void reCreateMainContrastColor() {
        boolean areColorSimilar = ColorUtils.areColorSimilar(getPrimaryBackgroundColor(), getAccentColor());
        if (areColorSimilar) {
            mMainContrastColor = ColorUtils.getTextColorForBackground(getPrimaryBackgroundColor());
        } else {
            mMainContrastColor = getAccentColor();
        }

    }


    public int getSelectedSkinId() {
        return mSelectedNPSkin.getId();
    }

    /**
     * Only theme 0 lets the skin invert the status bar when the panel opens. Every other theme
     * returns false.
     */
    public boolean invertStatusBarOnOpenPanel() {
        if (mSelectedNPSkin != null && mSelectedThemeId == 0) {
            return mSelectedNPSkin.invertStatusBarColorOnOpen();
        }
        return false;
    }

    public boolean invertNavBarOnOpenPanel() {
        if (mSelectedNPSkin != null) {
            return mSelectedNPSkin.invertNavBarOnOpenPanel();
        }
        return false;
    }

    /**
     * The transparent theme always reports type 3, whatever the skin says. Without a skin the type
     * is 0.
     */
    public int getAdaptiveBGType() {
        if (mSelectedThemeId == Theme.TRANSPARENT) {
            return 3;
        } else if (mSelectedNPSkin != null) {
            return mSelectedNPSkin.getAdaptiveBGType();
        }
        return 0;
    }

    public boolean isCustomTheme() {
        return mSelectedTheme != null && mSelectedTheme.isUserTheme();
    }

    /**
     * Falls back to the numeric id as text when no Theme object is held.
     */
    public String getSelectedThemeName() {
        if (mSelectedTheme != null) {
            return mSelectedTheme.getThemeName();
        }
        return String.valueOf(mSelectedThemeId);
    }

    public String getSelectedNPThemeName() {
        if (mSelectedNPSkin != null) {
            return mSelectedNPSkin.getName();
        }
        return "N/A";
    }

    public int getAccentColor() {
        return mAccentColor;
    }

    public int getActionBarColor() {
        return mActionBarColor;
    }

    public int getBottomNavContrastColor() {
        return mBottomNavContrastColor;
    }

    public int getDividerColor() {
        return mDividerColor;
    }

    public int getHeaderTextColor() {
        return mHeaderTextColor;
    }

    public int getHighTransparentColor() {
        return mHighTransparentColor;
    }

    public int getHighlightColor() {
        return mHighlightColor;
    }

    public int getLightTransparentColor() {
        return mLightTransparentColor;
    }

    public int getMainContrastColor() {
        return mMainContrastColor;
    }

    public int getMainTextColor() {
        return mMainTextColor;
    }

    public int getMaterialDarkGray() {
        return mMaterialDarkGray;
    }

    public int getMaterialDarkerGray() {
        return mMaterialDarkerGray;
    }

    public int getMediumTransparentColor() {
        return mMediumTransparentColor;
    }

    public int getMenuPopUpColor() {
        return mMenuPopUpColor;
    }

    public int getMutatedAccentColor() {
        return mMutatedAccentColor;
    }

    public int getPrimaryBackgroundColor() {
        return mPrimaryBackgroundColor;
    }

    public int getPrimaryBackgroundDarkColor() {
        return mPrimaryBackgroundDarkColor;
    }

    public int getPrimaryNavBarColor() {
        return mPrimaryNavBarColor;
    }

    public int getSecondaryBackgroundColor() {
        return mSecondaryBackgroundColor;
    }

    public int getSelectedThemeId() {
        return mSelectedThemeId;
    }

    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    public int getTopPanelColor() {
        return mTopPanelColor;
    }

    public int getTransparent2() {
        return mTransparent2;
    }

    public int getTransparent3() {
        return mTransparent3;
    }

}
