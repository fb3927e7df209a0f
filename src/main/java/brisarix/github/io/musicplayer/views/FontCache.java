/*
 * Loads and memoizes the typeface chosen in app settings, taken either from a user-supplied file
 * or from the app's assets, along with its bold and semibold variants. The regular typeface is
 * stored under a fixed key and each weight under its own name, all in one static map. Lookups
 * never check which font produced a cached entry, so clearCache must run after the selection
 * changes. A null typeface means the system font is in use.
 */
package brisarix.github.io.musicplayer.views;

import android.graphics.Typeface;

import java.util.HashMap;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class FontCache {

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    private static final String KEY_SELECTED_FONT = "KEY_SELECTED_FONT";

    public static final String DEFAULT_FONT = "Overpass-Regular.ttf";
    public static final String SYSTEM_FONT = "System";


    public static void clearCache() {
        fontCache.clear();
    }

    public static Typeface getTypeface() {

        if (AppSetting.useSystemFont()) {
            return null;
        }

        Typeface typeface =  fontCache.get(KEY_SELECTED_FONT);

        if (typeface  == null) {
            try {

                if (AppSetting.sSelectedFont.isUserFont()) {
                    typeface = Typeface.createFromFile(AppSetting.sSelectedFont.getFilePath());
                } else {
                    typeface = Typeface.createFromAsset(Eon.instance.getAssets(),
                            AppSetting.sSelectedFont.getFileName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // If loading threw, null is stored and returned. Because get cannot tell a stored null
            // from a missing key, the next call tries to load again.
            fontCache.put(KEY_SELECTED_FONT, typeface);
        }

        return typeface;
    }

    public static Typeface getBoldTypeface() {
        return getWeightTypeface("Bold");
    }

    public static Typeface getSemiBoldTypeface() {
        return getWeightTypeface("SemiBold");
    }

    /**
     * The selected font's file of that weight ("Font-Bold.ttf" beside "Font-Regular.ttf"); when it
     * has none, the regular typeface made bold. With the system font, the platform's bold.
     */
    private static Typeface getWeightTypeface(String weight) {
        Typeface regular = getTypeface();
        if (regular == null) {
            return Typeface.DEFAULT_BOLD;
        }
        Typeface typeface = fontCache.get(weight);
        if (typeface == null) {
            try {
                // The weight's asset name comes from text replacement; for example,
                // Overpass-Regular.ttf becomes Overpass-Bold.ttf. This reads from assets even when
                // a user font is selected.
                typeface = Typeface.createFromAsset(Eon.instance.getAssets(),
                        AppSetting.sSelectedFont.getFileName().replace("-Regular", "-" + weight));
            } catch (Exception e) {
                // If no such asset exists, Android synthesizes bold from the regular typeface, and
                // that result is cached for this weight name.
                typeface = Typeface.create(regular, Typeface.BOLD);
            }
            fontCache.put(weight, typeface);
        }
        return typeface;
    }

    public static boolean isUsingDefaultFont() {
        return (AppSetting.sSelectedFont != null && AppSetting.sSelectedFont.getFileName().equals(DEFAULT_FONT));
    }
}
