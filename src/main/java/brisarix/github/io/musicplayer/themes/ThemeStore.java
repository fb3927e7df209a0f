/*
 * Supplies the fixed list of themes offered for selection and maps the stored theme preference
 * back to a style resource. The ids THEME_LIGHT, THEME_DARK and THEME_TRANSPARENT link the two
 * sides: each Theme in the list carries one as its name, and getTheme switches on the same values
 * when reading the preference.
 */
package brisarix.github.io.musicplayer.themes;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.settings.core.AppSetting;

public class ThemeStore {

    private static final String TAG = ThemeStore.class.getSimpleName();

    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;
    public static final int THEME_TRANSPARENT = 3;

    public static final String KEY_SELECTED_THEME = "KEY_SELECTED_THEME";

    /**
     * Never returns null; any exception while building the list yields an empty list instead,
     * which leaves the themes screen with no items.
     */
    public static List<Theme> getThemes (Context context) {
        List<Theme> themes;
        try {
            themes = createThemes(context);
        } catch (Exception e) {
            themes = new ArrayList<>();
        }
        return themes;
    }

    private static List<Theme> createThemes(Context context) {
        List<Theme> themes = new ArrayList<>();
        themes.add(new Theme("Light", THEME_LIGHT, R.style.Light, R.drawable.light));
        themes.add(new Theme("Dark", THEME_DARK, R.style.Dark, R.drawable.dark));
        themes.add(new Theme("Transparent", THEME_TRANSPARENT, R.style.Transparent, R.drawable.trans));
        return themes;
    }

    /**
     * Returns a style resource id rather than the stored number, e.g. a stored 3 gives
     * R.style.Transparent.
     */
    public static int getSelectedTheme (Context context) {
        int theme = getTheme(AppSetting.getThemePreference(context));
        Log.d(TAG, "Selected theme: " + theme);
        return theme;
    }

    /**
     * Any value outside 1 to 3 falls back to R.style.Dark.
     */
    private static int getTheme (int theme) {
        int selectedTheme;

        switch (theme) {

            case THEME_LIGHT:
                selectedTheme = R.style.Light;
                break;
            case THEME_DARK:
                selectedTheme = R.style.Dark;
                break;
            case THEME_TRANSPARENT:
                selectedTheme = R.style.Transparent;
                break;
            default:
                selectedTheme = R.style.Dark;
                break;
        }
        return selectedTheme;
    }
}
