/*
 * Drives the equalizer screen. It shows up to five band sliders, a preset spinner, bass boost and
 * virtualizer dials and an enable switch, and writes every change both to the live effects and to
 * EqualizerSettings. setupEq first tries to reuse the effects of the active AlphaEqualizer from
 * EonRepo. If none is available, it creates a private MediaPlayer session and builds its own
 * effects on that. updateUI then copies saved or live values into the controls and sets
 * mInitialized last. Slider, dial and spinner listeners convert between control positions and
 * effect units, and onPause commits the settings.
 */
package brisarix.github.io.musicplayer.equalizer;

import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.views.Croller;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.VerticalDottedSeekbar;

@SuppressWarnings("ALL")
public class EqualizerFragmentNew extends AbsBaseFragment implements CompoundButton.OnCheckedChangeListener, VerticalDottedSeekbar.ProgressListener {

    private static final String TAG = EqualizerFragmentNew.class.getSimpleName();

    /**
     * If the device reports more bands than this, only the first five get sliders, but updateBands
     * still reads and saves every band.
     */
    private static final int MAX_SLIDERS = 5; // Must match the XML layout

    private Equalizer mEqualizer;
    private BassBoost mBassBoost;
    private Virtualizer mVirtualizer;

    private VerticalDottedSeekbar mSeekBars[];
    private CustomFontTextView mSeekBarBottomLabels[];
    private int mNumberOfBands;
    private int mMinimumRangeLevel;
    private int mMaximumRangeLevel;
    private Croller mBassBoostCroler;
    private Croller mVirtualizerCroler;
    private Spinner mPresetsSpinner;
    private PresetAdapter mAdapter;
    private LinearLayout mErrorContainer;
    /**
     * True only when setupEq created its own equalizer. onDestroy uses it to decide whether this
     * fragment owns and must release the effects.
     */
    private boolean mIsUsingGenericEqulizer;
    // Fallback player that only supplies a session id; released in onDestroy.
    private MediaPlayer mSessionPlayer;
    private EqualizerSettings mEqualizerSettings;
    /**
     * -1 means no preset, that is, custom levels. Spinner position is always this value plus one
     * because position 0 holds the placeholder entry.
     */
    private int mCurrentPreset;
    /**
     * Keeps the spinner listener from acting on the selection event that updateSpinner causes
     * while the screen is still being set up.
     */
    private boolean mInitialized;

    // Whether the current slider change comes from the user
    private boolean mFromUser;

    public static EqualizerFragmentNew newInstance() {
        return new EqualizerFragmentNew();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSeekBars = new VerticalDottedSeekbar[MAX_SLIDERS];
        mSeekBarBottomLabels = new CustomFontTextView[MAX_SLIDERS];
        mNumberOfBands = 0;
        mEqualizerSettings = new EqualizerSettings();
        // Read once per fragment creation. After that it changes only through spinner selection.
        mCurrentPreset = mEqualizerSettings.getCurrentPreset(getActivity());
        mFromUser = false;
    }

    @Override
    protected void initUI(final View rootView, Bundle bundle) {

        SwitchCompat enableSwitch = rootView.findViewById(R.id.enable_switch);

        mSeekBars[0] = rootView.findViewById(R.id.seek1);
        mSeekBars[1] = rootView.findViewById(R.id.seek2);
        mSeekBars[2] = rootView.findViewById(R.id.seek3);
        mSeekBars[3] = rootView.findViewById(R.id.seek4);
        mSeekBars[4] = rootView.findViewById(R.id.seek5);

        mSeekBarBottomLabels[0] = rootView.findViewById(R.id.seek1_label_bottom);
        mSeekBarBottomLabels[1] = rootView.findViewById(R.id.seek2_label_bottom);
        mSeekBarBottomLabels[2] = rootView.findViewById(R.id.seek3_label_bottom);
        mSeekBarBottomLabels[3] = rootView.findViewById(R.id.seek4_label_bottom);
        mSeekBarBottomLabels[4] = rootView.findViewById(R.id.seek5_label_bottom);

        mBassBoostCroler = rootView.findViewById(R.id.croller_bass);

        mBassBoostCroler.setLabel(getString(R.string.equalizer_bass));

        mBassBoostCroler.setOnProgressChangedListener(new Croller.onProgressChangedListener() {

            @Override
            public void onProgressChanged(int progress) {
                try {
                    // hasControl is false when a higher-priority client owns the effect. The dial
                    // change is then neither applied nor saved.
                    if (mBassBoost != null && mBassBoost.hasControl()) {
                        mBassBoost.setEnabled(progress > 0);
                        // Dial progress is scaled by ten. For example, progress 50 gives strength
                        // 500, and updateBassBoost divides that back to 50.
                        mBassBoost.setStrength((short) (progress * 10));
                        mEqualizerSettings.updateBassBoostLevel((short) (progress * 10));
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });

        mVirtualizerCroler = rootView.findViewById(R.id.croller_virtualizer);

        mVirtualizerCroler.setLabel(getString(R.string.equalizer_virtualizer));

        mVirtualizerCroler.setOnProgressChangedListener(new Croller.onProgressChangedListener() {

            @Override
            public void onProgressChanged(int progress) {
                try {
                    if (mVirtualizer != null && mVirtualizer.hasControl()) {
                        mVirtualizer.setEnabled(progress > 0);
                        // Uses the same ×10 scaling as the bass dial: progress 30 is stored as
                        // 300.
                        mVirtualizer.setStrength((short) (progress * 10));
                        mEqualizerSettings.updateVirtualizerLevel((short) (progress * 10));
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });

        // Set before the listener is attached, so restoring the saved state does not trigger
        // onCheckedChanged.
        enableSwitch.setChecked(AppSetting.isEqualizerEnabled());

        enableSwitch.setOnCheckedChangeListener(this);

        View backButton = rootView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                getActivity().finish();
            }
        });

        mPresetsSpinner = rootView.findViewById(R.id.preset_selection_spinner);

        mErrorContainer = rootView.findViewById(R.id.error_container);
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle bundle) {
        setupEq();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved slider, dial and preset changes reach persistent storage only here.
        mEqualizerSettings.commit(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Effects borrowed from AlphaEqualizer are left alone, because their owner releases them
        // through destroy.
        if (mIsUsingGenericEqulizer) {
            try {
                if (mEqualizer != null) mEqualizer.release();
                if (mBassBoost != null) mBassBoost.release();
                if (mVirtualizer != null) mVirtualizer.release();
                if (mSessionPlayer != null) mSessionPlayer.release();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    private void setupEq() {

        try {

            int audioSessionId = -1;
            AlphaEqualizer equalizer = EonRepo
                    .instance().getActiveEqualizer();

            if (equalizer != null) {
                mEqualizer = equalizer.getEqualizer();
                audioSessionId = equalizer.getAudioSessionId();
            }

            // Reached when there is no active AlphaEqualizer or it has no equalizer. A throwaway
            // MediaPlayer supplies a session so the controls can still read ranges and presets.
            if (mEqualizer == null) {
                mIsUsingGenericEqulizer = true;
                mSessionPlayer = new MediaPlayer();
                audioSessionId = mSessionPlayer.getAudioSessionId();
                mEqualizer = new Equalizer(0, audioSessionId);
                mEqualizer.setEnabled(AppSetting.isEqualizerEnabled());
                // Restores the saved preset on the private equalizer. Custom band levels are not
                // applied to it here.
                if (mCurrentPreset != -1) {
                    mEqualizer.usePreset((short) mCurrentPreset);
                }
            }

            if (mEqualizer != null) {

                // Setup seekbar (rows)
                mNumberOfBands = mEqualizer.getNumberOfBands();

                // Index 0 holds the minimum level and index 1 the maximum. The slider conversions
                // below scale by the span between them.
                final short bandLevelRange[] = mEqualizer.getBandLevelRange();
                mMinimumRangeLevel = bandLevelRange[0];
                mMaximumRangeLevel = bandLevelRange[1];

                for (int i = 0; i < mNumberOfBands && i < MAX_SLIDERS; i++) {
                    int range[] = mEqualizer.getBandFreqRange((short) i);
                    mSeekBars[i].setProgressListener(this);
                    // Each label shows the lower bound of the band's frequency range, formatted by
                    // milliHzToString.
                    mSeekBarBottomLabels[i].setText(milliHzToString(range[0]));
                }
                // Hide the unused seekbars
                for (int i = mNumberOfBands; i < MAX_SLIDERS; i++) {
                    mSeekBars[i].setVisibility(View.GONE);
                    mSeekBarBottomLabels[i].setVisibility(View.GONE);
                }

                // BassBoost additional
                if (equalizer != null && equalizer.getBassBoost() != null) {
                    mBassBoost = equalizer.getBassBoost();
                } else {
                    mBassBoost = new BassBoost(0, audioSessionId);
                }

                // Virtualizer addtional
                if (equalizer != null && equalizer.getVirtualizer() != null) {
                    mVirtualizer = equalizer.getVirtualizer();
                } else {
                    mVirtualizer = new Virtualizer(0, audioSessionId);
                }

                // Setup on UI
                updateUI();
            }
        } catch (Exception err) {
            err.printStackTrace();
            // Any setup failure slides the error container into view instead of leaving
            // half-configured controls.
            mErrorContainer.animate().translationY(0f).start();
        }
    }

    private void updateUI() {
        updateSliders();
        updateSpinner();
        updateBassBoost();
        updateVirtualizer();
        // Set last, so spinner events fired during updateSpinner are ignored.
        mInitialized = true;
    }

    public void updateSliders() {
        // Load saved band levels
        List<Band> bandList = mEqualizerSettings.getBandSettings(getActivity());
        // In case we don't have saved bands from a previous session, do a
        // full update based on actual equalizer setting and persist the results
        if (bandList != null && bandList.size() > 0) {
            Logger.d(TAG, "bandsList=" + bandList.size());

            for (int i = 0; i < mSeekBars.length && i < bandList.size(); i++) {
                int level = bandList.get(i).getLevel();
                // Maps a level to a 0–100 position centred on 50. For example, with range
                // -1500..1500 and level 300: 300*100/3000+50 = 60.
                int verticleSeekprog = (level * 100) / (mMaximumRangeLevel - mMinimumRangeLevel) + 50;
                Logger.d(TAG, "verticleSeekprog=" + verticleSeekprog + " for i=" + i);

                final VerticalDottedSeekbar verticalDottedSeekbar = mSeekBars[i];
                final int pos = verticleSeekprog;
                // Posted to the seekbar's queue so the progress is applied after the view is ready
                // rather than immediately.
                verticalDottedSeekbar.post(new Runnable() {
                    @Override
                    public void run() {
                        verticalDottedSeekbar.setProgress(pos);
                    }
                });
            }
        } else {
            // No saved bands, so the sliders are filled from the equalizer's current levels, and
            // those levels are then saved.
            updateBands();
        }
    }

    private void updateBands() {
        Logger.d(TAG, "updateBands");
        // Update seekbar based on Equalizer
        List<Band> bandList = new ArrayList<>();
        for (int i = 0; i < mNumberOfBands; i++) {
            short value = mEqualizer != null ? mEqualizer.getBandLevel((short) i) : 0;
            // A level of 0 maps to the centre position 50, whatever the range is.
            int seekProgress = (value * 100) / (mMaximumRangeLevel - mMinimumRangeLevel) + 50;
            // The bounds check keeps extra bands out of the five-slot array while still recording
            // them in bandList.
            if (i < MAX_SLIDERS) {
                mSeekBars[i].setProgress(seekProgress);
            }
            bandList.add(new Band(i, value));
        }
        if (bandList.size() > 0) {
            // Saved together with the current preset number, so the stored band levels follow
            // whichever preset was just applied.
            mEqualizerSettings.updateBandSettings(mCurrentPreset, bandList);
        }
    }

    public void updateBassBoost() {

        if (mBassBoost != null) {
            int level = (int) (mEqualizerSettings.getBassBoostLevel(getActivity())
                    / 1000.0f * 100.0f);
            mBassBoostCroler.setProgress(level);
        } else {
            mBassBoostCroler.setProgress(0);
        }
    }

    private void updateVirtualizer() {

        if (mVirtualizer != null) {
            int level = (int) (mEqualizerSettings.getVirtualizerLevel(getActivity())
                    / 1000.0f * 100.0f);
            mVirtualizerCroler.setProgress(level);
        } else {
            mVirtualizerCroler.setProgress(0);
        }
    }

    /**
     * Joins both ends of a band's frequency range. For example, {60000, 230000} gives
     * "60Hz-230Hz".
     */
    public String formatBandLabel(int[] band) {
        return milliHzToString(band[0]) + "-" + milliHzToString(band[1]);
    }

    private void updateSpinner() {

        final List<Preset> presets = new ArrayList<>();

        // Number -1 stands for "no preset" and occupies position 0, which is why positions are
        // offset by one from preset numbers.
        presets.add(new Preset(-1, getString(R.string.equalizer_preset_label)));

        short numPresets = mEqualizer.getNumberOfPresets();
        for (short i = 0; i < numPresets; i++) {
            presets.add(new Preset(i, mEqualizer.getPresetName(i)));
        }

        mAdapter = new PresetAdapter(getActivity(), presets);

        mPresetsSpinner.setAdapter(mAdapter);

        mPresetsSpinner.setSelection(mCurrentPreset + 1);

        mAdapter.notifyDataSetChanged();

        mPresetsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Events before mInitialized is set come from the programmatic setSelection above
                // and are only logged.
                if (mInitialized) {
                    try {
                        mFromUser = false;
                        Logger.d(TAG, "mPresetsSpinner onItemSelected() preset selected : " + presets.get(position).getNumber()
                                + " name: " + presets.get(position).getName());
                        mCurrentPreset = presets.get(position).getNumber();
                        // Choosing the placeholder keeps the equalizer's current levels.
                        // updateBands then saves those levels under preset -1.
                        if (mEqualizer != null && presets.get(position).getNumber() != -1) {
                            mEqualizer.usePreset((short) presets.get(position).getNumber());
                        }
                        // Refreshes the sliders from the equalizer so they show the preset's
                        // levels, and saves them.
                        updateBands();
                    } catch (Exception err) {
                        err.printStackTrace();
                        showAlerter(getString(R.string.preset_error), R.drawable.ic_error_black_24dp);
                    }
                } else {
                    Logger.d(TAG, "EQ is not initialized.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public String milliHzToString(int milliHertz) {
        // Input is in millihertz, and results are truncated. 60000 gives "60Hz", 14000000 gives
        // "14kHz", and anything below 1000 gives an empty string.
        if (milliHertz < 1000) {
            return "";
        } else if (milliHertz < 1000000) {
            return (milliHertz / 1000) + "Hz";
        } else {
            return (milliHertz / 1000000) + "kHz";
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.enable_switch) {
            try {
                if (mEqualizer != null) mEqualizer.setEnabled(isChecked);
                AppSetting.setEqualizerEnabled(isChecked);
                // Saves the flag first, then asks EonRepo to refresh, so the shared equalizer can
                // pick up the new setting.
                EonRepo.instance().updateEqualizer();
            } catch (Exception err) {
                err.printStackTrace();
                mErrorContainer.animate().translationY(0f).start();
            }
        }
    }

    @Override
    public void onProgressChanged(VerticalDottedSeekbar seekbar, int progress, boolean fromUser) {
        Logger.d(TAG, "onProgressChanged progress: " + progress);

        mFromUser = fromUser;
        // When the user drags a slider while a preset is active, the spinner moves to the
        // placeholder. Once the spinner reports that selection, its listener sets mCurrentPreset
        // to -1.
        if (mFromUser && mAdapter != null && mCurrentPreset != -1) {
            Logger.d(TAG, "Progress change is from user, notifying adapter");
            mPresetsSpinner.setSelection(0);
            mAdapter.notifyDataSetChanged();
        } else {
            Logger.d(TAG, "Progress change is not from user");
        }

        // Inverse of the level-to-position mapping. For example, with range -1500..1500, progress
        // 60 gives 60*3000/100-1500 = 300.
        int newLevel = (progress * (mMaximumRangeLevel - mMinimumRangeLevel) / 100 + mMinimumRangeLevel);
        Logger.d(TAG, "Range New Level=" + newLevel);
        try {
            for (int i = 0; i < mNumberOfBands; i++) {
                // Matches the slider by reference to find its band index. Only bands that have a
                // slider can match.
                if (mSeekBars[i] == seekbar) {
                    mEqualizerSettings.updateBand(i, newLevel);
                    // The setting is saved even without control, so it can still apply the next
                    // time the effects are set up from EqualizerSettings.
                    if (mEqualizer.hasControl()) {
                        mEqualizer.setBandLevel((short) i, (short) newLevel);
                    } else {
                        Logger.d("onProgressChanged", "eq does not have control");
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        // Reset after each change so mFromUser describes only the event being handled.
        mFromUser = false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_equalizer_new;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void releaseResources() {

    }
}
