/*
 * Reads and writes ints and lists in the app's default SharedPreferences. Writes use apply, so
 * reads see them at once while the disk write happens later. A list is saved as one string, its
 * items joined with SEPARATOR, and read back by splitting on it; int lists use the same string
 * form and are parsed on reading.
 */
package brisarix.github.io.musicplayer.preferences.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ints and lists kept in the default shared preferences; a list is stored as one string of its
 * items joined by a separator.
 */
public class TinyDB {

    private static final String SEPARATOR = "\u201a\u2017\u201a";

    private final SharedPreferences mPreferences;

    public TinyDB(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        String joined = mPreferences.getString(key, "");
        // A missing key and an empty list both read back as an empty list, and so does a list of
        // one empty string, since it is saved as an empty string.
        if (TextUtils.isEmpty(joined)) {
            return new ArrayList<>();
        }
        // A new ArrayList is returned because Arrays.asList is fixed-size, so callers may add to
        // it.
        return new ArrayList<>(Arrays.asList(TextUtils.split(joined, SEPARATOR)));
    }

    public void putListString(String key, List<String> list) {
        mPreferences.edit().putString(key, TextUtils.join(SEPARATOR, list)).apply();
    }

    public void putListInt(String key, List<Integer> list) {
        mPreferences.edit().putString(key, TextUtils.join(SEPARATOR, list)).apply();
    }

    public ArrayList<Integer> getListInt(String key) {
        ArrayList<Integer> list = new ArrayList<>();
        for (String item : getListString(key)) {
            // Throws NumberFormatException if any stored item is not an integer, for example one
            // written under the same key by putListString.
            list.add(Integer.parseInt(item));
        }
        return list;
    }
}
