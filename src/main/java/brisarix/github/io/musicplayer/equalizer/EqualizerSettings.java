/*
 * Holds equalizer state in memory (a preset index, a list of bands, and bass boost and virtualizer
 * levels) and persists it through TinyDB under four fixed keys. The update methods change only the
 * in-memory fields, and commit writes all four values at once. Each getter that takes a Context
 * re-reads its value from TinyDB and overwrites the matching field. Calling a getter before commit
 * therefore discards an unsaved update of that value. Bands are stored as a list of strings, which
 * getBandSettings parses back as number:level pairs.
 */
package brisarix.github.io.musicplayer.equalizer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.preferences.core.TinyDB;
import brisarix.github.io.musicplayer.util.Logger;

public class EqualizerSettings {

    private static final String TAG = "EqualizerSettings";
    private static final String KEY_EQUALIZER_SETTING = "KEY_EQUALIZER_SETTING";
    private static final String KEY_PRESET = "KEY_PRESET";
    private static final String KEY_BASS_BOOST_LEVEL = "KEY_BASS_BOOST_LEVEL";
    private static final String KEY_VIRTUALIZER_LEVEL = "KEY_VIRTUALIZER_LEVEL";

    /**
     * Replaced wholesale by updateBandSettings and refilled in place by getBandSettings; commit
     * serialises whatever it holds at that moment.
     */
    private List<Band> mBandList = new ArrayList<>();
    private int mPreset = 0;
    private int mBassBoostLevel = 0;
    private int mVirtualizerLevel = 0;

    EqualizerSettings() {
    }

    void updateBandSettings(int preset, List<Band> bandList) {
        mBandList = bandList;
        mPreset = preset;
    }

    void updateBassBoostLevel(int bassBoostLevel) {
        mBassBoostLevel = bassBoostLevel;
    }

    public void updateVirtualizerLevel(int virtualizerLevel) {
        mVirtualizerLevel = virtualizerLevel;
    }

    /**
     * Sets the level on every band whose number equals bandNum. Does nothing when the list is null
     * or empty, or holds no such band.
     */
    void updateBand(int bandNum, int bandLevel) {
        if (mBandList != null && mBandList.size() > 0) {
            for (Band b : mBandList) {
                if (b.getNumber() == bandNum) {
                    b.setLevel(bandLevel);
                    Log.d(TAG, "band: " + bandNum + " updated to: " + bandLevel);
                }
            }
        }
    }

    /**
     * If TinyDB cannot be created or read, the exception is printed and the last in-memory preset
     * is returned instead.
     */
    int getCurrentPreset(Context context) {
        try {
            TinyDB tinyDB = new TinyDB(context);
            mPreset = tinyDB.getInt(KEY_PRESET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPreset;
    }

    int getBassBoostLevel(Context context) {
        try {
            TinyDB tinyDB = new TinyDB(context);
            mBassBoostLevel = tinyDB.getInt(KEY_BASS_BOOST_LEVEL);
            Logger.d(TAG, "mBassBoostLevel=" + mBassBoostLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBassBoostLevel;
    }

    public int getVirtualizerLevel(Context context) {
        try {
            TinyDB tinyDB = new TinyDB(context);
            mVirtualizerLevel = tinyDB.getInt(KEY_VIRTUALIZER_LEVEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mVirtualizerLevel;
    }

    List<Band> getBandSettings(Context context) {
        try {
            // Clears the current list in place before reloading, so stored bands are not appended
            // to ones already held.
            if (mBandList != null && mBandList.size() > 0) {
                mBandList.clear();
            }
            TinyDB tinyDB = new TinyDB(context);
            List<String> bandSettings = tinyDB.getListString(KEY_EQUALIZER_SETTING);
            if (bandSettings != null && bandSettings.size() > 0) {
                for (String bs : bandSettings) {
                    // An entry "3:1500" becomes Band(3, 1500). Entries that do not split into
                    // exactly two parts are skipped. A non-numeric part throws, which lands in the
                    // catch and returns null.
                    String[] splits = bs.split(":");
                    if (splits.length == 2) {
                        Band b = new Band(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]));
                        mBandList.add(b);
                    }
                }
            } else {
                // Returns null rather than an empty list when no band entries are stored.
                return null;
            }
            return mBandList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    void commit(Context context) {
        try {
            List<String> bandSettings = new ArrayList<>();
            for (Band b : mBandList) {
                bandSettings.add(b.toString());
            }
            TinyDB tinyDB = new TinyDB(context);
            // All four values are written together, so the in-memory copies of the other three are
            // stored even if only one was updated.
            tinyDB.putInt(KEY_PRESET, mPreset);
            tinyDB.putListString(KEY_EQUALIZER_SETTING, bandSettings);
            tinyDB.putInt(KEY_BASS_BOOST_LEVEL, mBassBoostLevel);
            tinyDB.putInt(KEY_VIRTUALIZER_LEVEL, mVirtualizerLevel);
            Log.d(TAG, "commit complete, items " + bandSettings.size() + " preset " + mPreset + " BassBoost Level: " + mBassBoostLevel + " Virtualizer Level: " + mVirtualizerLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
