/*
 * Holds the colors of one UI theme: accent, background, action bar background and text, body text
 * and divider, plus three auto flags, a name and the last legibility message. A preset is built
 * from its id, with colors looked up in AppSetting and the text and divider colors derived through
 * ColorUtils. fromCursor instead fills a theme from a database row. Both validate methods compare
 * color pairs with ColorUtils.areColorSimilar and leave a localized message, built with
 * Eon.instance, for getLegibilityIssue.
 */
package brisarix.github.io.musicplayer.preferences.core;

import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class Theme implements Serializable {

    /**
     * Preset ids are zero or negative, with LIGHT as 0. isUserTheme treats any positive id as a
     * stored user theme.
     */
    public static final int DARK = -1;
    public static final int BLACK = -2;
    public static final int TRANSPARENT = -3;
    public static final int CUSTOM = -4;
    public static final int UBUNTU = -5;
    public static final int LIGHT = 0;
    public static final int MID_NIGHT_BLUE = -6;
    public static final int PITCH_BLACK = -7;
    public static final int BROWN = -8;
    public static final int DEEP_PURPLE = -9;

    private String mThemeName;

    private int mThemeId;

    private boolean mIsAutoTextColor;

    private boolean mIsAutoActionBarTextColor;

    private boolean mIsAutoActionBarColor;

    private int mThemeColor;

    private int mThemeBackground;

    private String mLegibilityIssue;

    private int mActionBarBackground;

    private int mTextColor;

    private int mActionBarTextColor;

    private int mDividerColor;

    /**
     * Derives the remaining colors from the three looked-up ones. Text color is chosen for the
     * background, action bar text reuses the accent, and the divider is darkened from a light
     * action bar or lightened from a dark one. The auto flags stay false.
     */
    public Theme(Context context, int id) {
        mThemeId = id;
        mThemeColor = AppSetting.getAccentColor(id);
        mThemeBackground = AppSetting.getPrimaryBackgroundColor(id);
        mActionBarBackground = AppSetting.getSecondaryBackgroundColor(id);

        mTextColor = ColorUtils.getTextColorForBackground(mThemeBackground);
        mActionBarTextColor = mThemeColor;

        int color = mActionBarBackground;
        if (ColorUtils.isLightColor(color)) {
            mDividerColor = ColorUtils.darken(color, 0.1);
        } else {
            mDividerColor = ColorUtils.lighten(color, 1.1);
        }

        mThemeName = getThemeName(context);

        // This runs after the text color was derived from the real background color. Afterwards,
        // both background getters return this drawable resource id, not a color.
        if (id == TRANSPARENT) {
            mThemeBackground = R.drawable.transparent_bg;
        }
    }

    /**
     * Leaves every field at zero, false or null. fromCursor uses it and fills the fields one by
     * one.
     */
    public Theme() {
    }

    /**
     * Returns "N/A" for CUSTOM, for positive user ids and for any other id not listed below.
     */
    private String getThemeName(Context context) {
        switch (mThemeId) {
            case DARK:
                return context.getString(R.string.dark);
            case LIGHT:
                return context.getString(R.string.light);
            case BLACK:
                return context.getString(R.string.black_gray);
            case TRANSPARENT:
                return context.getString(R.string.select_transparent_button);
            case UBUNTU:
                return context.getString(R.string.ubuntu);
            case MID_NIGHT_BLUE:
                return context.getString(R.string.mid_night_blue);
            case PITCH_BLACK:
                return context.getString(R.string.black_label);
            case BROWN:
                return context.getString(R.string.dark_brown);
            case DEEP_PURPLE:
                return context.getString(R.string.purple);
            default:
                return "N/A";
        }
    }

    /**
     * The divider is not read from the row but derived from the action bar color, so it must be
     * set after setActionBarBackground. setActionBarTextColor runs before the auto flag is loaded,
     * so the flag is still false and the stored color is kept unchanged. A flag counts as true
     * only when its column holds 1.
     */
    public static Theme fromCursor(Cursor cursor) {
        Theme theme = new Theme();
        theme.setThemeId(cursor.getInt(cursor.getColumnIndex("theme_id")));
        theme.setThemeName(cursor.getString(cursor.getColumnIndex("theme_name")));
        theme.setThemeColor(cursor.getInt(cursor.getColumnIndex("theme_color")));
        theme.setThemeBackgroundColor(cursor.getInt(cursor.getColumnIndex("bg_color")));
        theme.setTextColor(cursor.getInt(cursor.getColumnIndex("text_color")));
        theme.setActionBarBackground(cursor.getInt(cursor.getColumnIndex("action_bar_color")));
        theme.setDividerColor(ColorUtils.lighten(theme.getActionBarBackground(), 1.2));
        theme.setActionBarTextColor(cursor.getInt(cursor.getColumnIndex("action_bar_text_color")));
        theme.setIsAutoTextColor(cursor.getInt(cursor.getColumnIndex("auto_text_color")) == 1);
        theme.setIsAutoActionBarTextColor(cursor.getInt(cursor.getColumnIndex("auto_action_bar_text_color")) == 1);
        theme.setIsAutoActionBarColor(cursor.getInt(cursor.getColumnIndex("auto_action_bar_color")) == 1);

        return theme;
    }

    /**
     * Checks background against body text first, then the action bar pair. It stops at the first
     * clash and fills the message with the names of both colors.
     */
    public boolean validate() {
        if (ColorUtils.areColorSimilar(mThemeBackground, mTextColor)) {
            mLegibilityIssue = String.format(Eon.instance
                    .getString(R.string.legibility_issue), Eon.instance
                    .getString(R.string.background), Eon.instance
                    .getString(R.string.text_color));
            return false;
        }

        if (ColorUtils.areColorSimilar(mActionBarBackground, mActionBarTextColor)) {
            mLegibilityIssue = String.format(Eon.instance
                            .getString(R.string.legibility_issue),
                    Eon.instance
                            .getString(R.string.action_bar_color),
                    Eon.instance
                            .getString(R.string.action_bar_text_color));
            return false;
        }
        return true;
    }

    /**
     * Tests a candidate action bar text color without storing it, and uses the preset wording of
     * the message.
     */
    public boolean validate(int actionBarTextColor) {
        if (ColorUtils.areColorSimilar(mActionBarBackground, actionBarTextColor)) {
            mLegibilityIssue = Eon.instance
                    .getString(R.string.legibility_issue_preset);
            return false;
        }
        return true;
    }

    public int getActionBarBackground() {
        return mActionBarBackground;
    }

    public int getActionBarTextColor() {
        return mActionBarTextColor;
    }

    public int getDividerColor() {
        return mDividerColor;
    }

    public String getLegibilityIssue() {
        return mLegibilityIssue;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getThemeBackground() {
        return mThemeBackground;
    }

    public int getThemeBackgroundColor() {
        return mThemeBackground;
    }

    public int getThemeColor() {
        return mThemeColor;
    }

    public int getThemeId() {
        return mThemeId;
    }

    public String getThemeName() {
        return mThemeName;
    }

    public boolean isAutoActionBarColor() {
        return mIsAutoActionBarColor;
    }

    public boolean isAutoActionBarTextColor() {
        return mIsAutoActionBarTextColor;
    }

    public boolean isAutoTextColor() {
        return mIsAutoTextColor;
    }

    /**
     * Only LIGHT, DARK, BLACK and TRANSPARENT count; the other presets and user themes do not.
     */
    public boolean isFreeTheme() {
        return mThemeId == LIGHT ||
                mThemeId == DARK ||
                mThemeId == BLACK ||
                mThemeId == TRANSPARENT;
    }

    public boolean isUserTheme() {
        return mThemeId > 0;
    }

    public void setActionBarBackground(int actionBarBackground) {
        this.mActionBarBackground = actionBarBackground;
    }

    /**
     * When the auto flag is set and the given color clashes with the action bar background, the
     * color is replaced by one picked for that background. Set the background and the flag before
     * calling this.
     */
    public void setActionBarTextColor(int actionBarTextColor) {
        if (mIsAutoActionBarTextColor && ColorUtils.areColorSimilar(mActionBarBackground,
                actionBarTextColor)) {
            mActionBarTextColor = ColorUtils.getTextColorForBackground(mActionBarBackground);
        } else {
            mActionBarTextColor = actionBarTextColor;
        }
    }

    public void setDividerColor(int dividerColor) {
        this.mDividerColor = dividerColor;
    }

    public void setIsAutoActionBarColor(boolean isAutoActionBarColor) {
        this.mIsAutoActionBarColor = isAutoActionBarColor;
    }

    public void setIsAutoActionBarTextColor(boolean isAutoActionBarTextColor) {
        this.mIsAutoActionBarTextColor = isAutoActionBarTextColor;
    }

    public void setIsAutoTextColor(boolean isAutoTextColor) {
        this.mIsAutoTextColor = isAutoTextColor;
    }

    public void setLegibilityIssue(String legibilityIssue) {
        this.mLegibilityIssue = legibilityIssue;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    /**
     * Writes the same field as setThemeBackgroundColor.
     */
    public void setThemeBackground(int themeBackground) {
        this.mThemeBackground = themeBackground;
    }

    public void setThemeBackgroundColor(int themeBackground) {
        this.mThemeBackground = themeBackground;
    }

    public void setThemeColor(int themeColor) {
        this.mThemeColor = themeColor;
    }

    public void setThemeId(int themeId) {
        this.mThemeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.mThemeName = themeName;
    }
}
