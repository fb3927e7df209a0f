/*
 * Attaches an equalizer, a bass boost and a virtualizer to one audio session and configures each
 * from the values EqualizerSettings has saved. attachTo records the session id and then builds the
 * three effects in turn. Each init method catches its own exceptions, so one effect failing does
 * not stop the others. The getters let other screens reuse these live effects. destroy releases
 * and clears them, and isAttached then reports false.
 */
package brisarix.github.io.musicplayer.equalizer;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.util.Log;

import java.util.List;

@SuppressWarnings("ALL")
public class AlphaEqualizer {

    private static final String TAG = AlphaEqualizer.class.getSimpleName();

    /**
     * Passed to every effect constructor here. The equalizer screen uses priority 0 when it has to
     * build its own fallback effects.
     */
    private static final int PRIORITY = 1000;

    private Equalizer mEqualizer;
    private BassBoost mBassBoost;
    private Virtualizer mVirtualizer;
    private final EqualizerSettings mEqualizerSettings;
    private final Context mContext;

    /**
     * Stored before any effect is created, so it holds the session id even if every constructor
     * below throws.
     */
    private int mAudioSessionId;

    public AlphaEqualizer(Context context) {
        mContext = context;
        mEqualizerSettings = new EqualizerSettings();
    }

    public AlphaEqualizer attachTo(int audioSessionId, boolean isEnabled) {
        mAudioSessionId = audioSessionId;
        initEqualizer(audioSessionId, isEnabled);
        initBassBoost(audioSessionId, isEnabled);
        initVirtualizer(audioSessionId, isEnabled);
        Log.d(TAG,"Attached to: " + audioSessionId);
        return this;
    }

    private void initEqualizer(int audioSessionId, boolean isEnabled) {
        try {
            mEqualizer = new Equalizer(PRIORITY, audioSessionId);
            int presetNumber = mEqualizerSettings.getCurrentPreset(mContext);
            // A saved preset index of zero or more takes precedence over the saved band levels. A
            // negative index means the custom band levels are applied instead.
            if (presetNumber >= 0) {
                mEqualizer.usePreset((short) presetNumber);
                Log.d(TAG,"Using preset: " + mEqualizer.getPresetName((short) presetNumber));
            } else {
                List<Band> bandList = mEqualizerSettings.getBandSettings(mContext);
                if (bandList != null && bandList.size() > 0) {
                    for (Band item : bandList) {
                        Log.d(TAG,"No: " + item.getNumber() + " Level: " + item.getLevel());
                        // The Equalizer API takes short values, so band numbers and levels are
                        // narrowed here.
                        mEqualizer.setBandLevel((short) item.getNumber(), (short) item.getLevel());
                    }
                    Log.d(TAG,"Band Setting is set");
                }
            }

            mEqualizer.setEnabled(isEnabled);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void initBassBoost(int audioSessionId, boolean isEnabled) {
        try {
            mBassBoost = new BassBoost(PRIORITY, audioSessionId);
            mBassBoost.setStrength((short) mEqualizerSettings.getBassBoostLevel(mContext));
            mBassBoost.setEnabled(isEnabled);
            Log.d(TAG,"Bass Boost set to : " + (int) mBassBoost.getRoundedStrength());
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void initVirtualizer(int audioSessionId, boolean isEnabled) {
        try {
            mVirtualizer = new Virtualizer(PRIORITY, audioSessionId);
            mVirtualizer.setStrength((short) mEqualizerSettings.getVirtualizerLevel(mContext));
            mVirtualizer.setEnabled(isEnabled);
            Log.d(TAG,"Virtualizer set to : " + (int) mVirtualizer.getRoundedStrength());
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Each field is set to null after release. This makes a second call do nothing and makes
     * isAttached return false.
     */
    public void destroy() {
        if (mEqualizer != null) {
            mEqualizer.release();
            mEqualizer = null;
            Log.d(TAG,"Equalizer Destroyed");
        }

        if (mBassBoost != null) {
            mBassBoost.release();
            mBassBoost = null;
            Log.d(TAG,"BassBoost Destroyed");
        }

        if (mVirtualizer != null) {
            mVirtualizer.release();
            mVirtualizer = null;
            Log.d(TAG,"Virtualizer Destroyed");
        }
    }

    public int getAudioSessionId() {
        return mAudioSessionId;
    }

    public BassBoost getBassBoost() {
        return mBassBoost;
    }

    public Equalizer getEqualizer() {
        return mEqualizer;
    }

    public Virtualizer getVirtualizer() {
        return mVirtualizer;
    }

    /**
     * Only the equalizer is checked. Bass boost or virtualizer may still be null when this returns
     * true.
     */
    public boolean isAttached() {
        return mEqualizer != null;
    }
}
