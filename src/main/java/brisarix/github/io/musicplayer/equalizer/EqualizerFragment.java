/*
 * Screen for the audio effects of what is playing: up to five equalizer band sliders, a preset
 * spinner, bass boost and virtualizer sliders, and an enable switch. setupEq borrows the
 * Equalizer, BassBoost and Virtualizer of the current CompatAudioPlayer when it has them and
 * otherwise creates them on audio session 0. It then reads the band count and level range and
 * fills the views through updateUI. Band slider progress on a 0..100 scale is mapped to the
 * equalizer's level range, applied, and recorded in EqualizerSettings, which is committed on
 * pause. Touching a band slider marks the next change as user-made, so the spinner falls back to
 * Custom.
 */
package brisarix.github.io.musicplayer.equalizer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.playback.core.CompatAudioPlayer;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class EqualizerFragment extends Fragment implements CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public static final String TAG = EqualizerFragment.class.getSimpleName();

    /**
     * The layout holds five band sliders. An equalizer with more bands shows only its first five,
     * and one with fewer hides the rest.
     */
    private static final int MAX_SLIDERS = 5;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int AUDIO_PERMISSION = 663;

    private Switch mEnableSwitch;
    private SeekBar[] mSeekBars;
    private CustomFontTextView[] mSeekBarTopLabels;
    private CustomFontTextView[] mSeekBarBottomLabels;
    private SeekBar mBassBoostSeekBar;
    private SeekBar mVirtualizerSeekBar;

    private Equalizer mEqualizer;
    private BassBoost mBassBoost;
    private Virtualizer mVirtualizer;
    private EqualizerSettings mEqualizerSettings;

    /**
     * Preset index as used by Equalizer.usePreset, or -1 for custom levels; the spinner position
     * is this value plus one.
     */
    private int mCurrentPreset;
    private int mNumberOfBands;
    /**
     * Band level bounds from getBandLevelRange; both slider formulas divide by their difference.
     */
    private int mMinimumRangeLevel;
    private int mMaximumRangeLevel;

    /**
     * Set at the end of updateUI; until then, spinner selections are ignored.
     */
    private boolean mInitialized;
    /**
     * Set by onTouch on a band slider, and cleared after the next band progress change or preset
     * selection.
     */
    private boolean mFromUser;
    /**
     * mPendingState holds the switch state chosen while permissions were missing; mHasPendingState
     * marks that such a state is waiting for onRequestPermissionsResult.
     */
    private boolean mPendingState;
    private boolean mHasPendingState;

    private Spinner mPresetsSpinner;
    private PresetAdapter mAdapter;

    public static EqualizerFragment newInstance() {
        Bundle args = new Bundle();
        EqualizerFragment fragment = new EqualizerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so onCreateView can fill them with the layout's views; all three arrays are
        // indexed by band number.
        mSeekBars = new SeekBar[MAX_SLIDERS];
        mSeekBarBottomLabels = new CustomFontTextView[MAX_SLIDERS];
        mSeekBarTopLabels = new CustomFontTextView[MAX_SLIDERS];

        mNumberOfBands = 0;

        mEqualizerSettings = new EqualizerSettings();
        // Read before the view exists so setupEq can apply the saved preset and updateSpinner can
        // select it.
        mCurrentPreset = mEqualizerSettings.getCurrentPreset(getActivity());
        mFromUser = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.equalizer, container, false);

        mEnableSwitch = (Switch) view.findViewById(R.id.enable_switch);

        mSeekBars[0] = (SeekBar) view.findViewById(R.id.seek1);
        mSeekBars[1] = (SeekBar) view.findViewById(R.id.seek2);
        mSeekBars[2] = (SeekBar) view.findViewById(R.id.seek3);
        mSeekBars[3] = (SeekBar) view.findViewById(R.id.seek4);
        mSeekBars[4] = (SeekBar) view.findViewById(R.id.seek5);

        mSeekBarBottomLabels[0] = (CustomFontTextView) view.findViewById(R.id.seek1_label_bottom);
        mSeekBarBottomLabels[1] = (CustomFontTextView) view.findViewById(R.id.seek2_label_bottom);
        mSeekBarBottomLabels[2] = (CustomFontTextView) view.findViewById(R.id.seek3_label_bottom);
        mSeekBarBottomLabels[3] = (CustomFontTextView) view.findViewById(R.id.seek4_label_bottom);
        mSeekBarBottomLabels[4] = (CustomFontTextView) view.findViewById(R.id.seek5_label_bottom);

        mSeekBarTopLabels[0] = (CustomFontTextView) view.findViewById(R.id.seek1_label_top);
        mSeekBarTopLabels[1] = (CustomFontTextView) view.findViewById(R.id.seek2_label_top);
        mSeekBarTopLabels[2] = (CustomFontTextView) view.findViewById(R.id.seek3_label_top);
        mSeekBarTopLabels[3] = (CustomFontTextView) view.findViewById(R.id.seek4_label_top);
        mSeekBarTopLabels[4] = (CustomFontTextView) view.findViewById(R.id.seek5_label_top);

        // Touch listeners go on all five sliders, while change listeners are added in setupEq only
        // for bands the equalizer has.
        mSeekBars[0].setOnTouchListener(this);
        mSeekBars[1].setOnTouchListener(this);
        mSeekBars[2].setOnTouchListener(this);
        mSeekBars[3].setOnTouchListener(this);
        mSeekBars[4].setOnTouchListener(this);

        mBassBoostSeekBar = (SeekBar) view.findViewById(R.id.seek_bass);
        mBassBoostSeekBar.setOnSeekBarChangeListener(this);

        mVirtualizerSeekBar = (SeekBar) view.findViewById(R.id.seek_virtualizer);
        mVirtualizerSeekBar.setOnSeekBarChangeListener(this);

        mEnableSwitch.setOnCheckedChangeListener(this);
        // The listener is already attached, so restoring a saved true value runs onCheckedChanged.
        // mEqualizer is still null then, so that call only checks permissions and then stores the
        // value or requests the permissions.
        mEnableSwitch.setChecked(AppSetting.isEuqlizerEnabled(getActivity()));

        view.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mPresetsSpinner = (Spinner) view.findViewById(R.id.preset_selection_spinner);

        setupEq();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        mEqualizerSettings.commit(getActivity());
    }

    private void setupEq() {
        // Reusing the player's effects makes changes here apply to what is playing; new effects
        // are created only when the player has none.
        CompatAudioPlayer player = PlayListManager.getInstance(getActivity()).getNowPlaying();

        if (player != null && player.getEqualizer() != null) {
            mEqualizer = player.getEqualizer();
        } else {
            try {
                // Priority 0 on audio session 0. A failure is only logged and leaves mEqualizer
                // null, and then the whole setup below is skipped.
                mEqualizer = new Equalizer(0, 0);
                mEqualizer.setEnabled(AppSetting.isEuqlizerEnabled(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mEqualizer != null) {
            Log.d(TAG, "Current Preset: " + mCurrentPreset);

            // -1 means custom, so no preset is applied and the band levels stay as they are.
            if (mCurrentPreset != -1) {
                mEqualizer.usePreset((short) mCurrentPreset);
            }

            mNumberOfBands = mEqualizer.getNumberOfBands();

            short[] range = mEqualizer.getBandLevelRange();
            mMinimumRangeLevel = (int) range[0];
            mMaximumRangeLevel = (int) range[1];


            // Labels show each band's frequency range from getBandFreqRange in milliHertz, with
            // the low bound below the slider and the high bound above it.
            for (int i = 0; i < mNumberOfBands && i < MAX_SLIDERS; ++i) {
                int[] freq_range = mEqualizer.getBandFreqRange((short) i);

                mSeekBars[i].setOnSeekBarChangeListener(this);
                mSeekBarBottomLabels[i].setText(milliHzToString(freq_range[0]));
                mSeekBarTopLabels[i].setText(milliHzToString(freq_range[1]));
            }

            // Hides sliders for bands the equalizer lacks; e.g. a three-band equalizer hides
            // sliders 4 and 5.
            for (int i = mNumberOfBands; i < MAX_SLIDERS; ++i) {
                mSeekBars[i].setVisibility(View.GONE);
                mSeekBarTopLabels[i].setVisibility(View.GONE);
                mSeekBarBottomLabels[i].setVisibility(View.GONE);
            }

            // Bass boost and virtualizer follow the same borrow-or-create pattern. If creation
            // fails, the field stays null and its slider is simply set to 0.
            if (player != null && player.getBassBoost() != null) {
                mBassBoost = player.getBassBoost();
            } else {
                try {
                    mBassBoost = new BassBoost(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (player != null && player.getVirtualizer() != null) {
                mVirtualizer = player.getVirtualizer();
            } else {
                try {
                    mVirtualizer = new Virtualizer(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            updateUI();
        }
    }

    /**
     * The sliders, effect sliders and spinner are filled first, and only then is mInitialized set,
     * so the spinner listener starts acting.
     */
    private void updateUI() {
        updateSliders();
        updateBassBoost();
        updateVirtualizer();
        updateSpinner();
        mInitialized = true;
    }

    private void updateSpinner() {
        final List<Preset> presets = new ArrayList<>();

        // Index 0 is the Custom entry with number -1, so equalizer preset n sits at position n +
        // 1.
        presets.add(new Preset(-1, "Custom"));

        int numberOfPresets = mEqualizer.getNumberOfPresets();
        for (int i = 0; i < numberOfPresets; i++) {
            presets.add(new Preset(i, mEqualizer.getPresetName((short) i)));
        }

        mAdapter = new PresetAdapter(getActivity(), presets);

        mPresetsSpinner.setAdapter(mAdapter);
        // E.g. preset 2 selects position 3, and custom (-1) selects position 0.
        mPresetsSpinner.setSelection(mCurrentPreset + 1);
        mAdapter.notifyDataSetChanged();
        mPresetsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                // Choosing a preset applies it to the equalizer, then updateBands reads the
                // resulting levels back into the sliders and settings. Choosing Custom keeps the
                // current levels and stores them under -1.
                if (mInitialized) {
                    mFromUser = false;

                    Log.d(TAG, "preset selected : " + presets.get(i).getNumber() + " name: " + presets.get(i).getName());
                    mCurrentPreset = presets.get(i).getNumber();

                    if (mEqualizer != null && presets.get(i).getNumber() != -1) {
                        mEqualizer.usePreset((short) presets.get(i).getNumber());
                    }

                    updateBands();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Saved band levels win over the equalizer's current ones. With none saved, updateBands reads
     * the levels from the equalizer and saves them.
     */
    public void updateSliders() {
        List<Band> bandsList = mEqualizerSettings.getBandSettings(getActivity());

        if (bandsList != null && bandsList.size() > 0) {
            for (int i = 0; i < bandsList.size(); i++) {
                // Inverse of the mapping in onProgressChanged: with a range of -1500..1500, level
                // 300 gives 100*300/3000+50 = 60.
                int pos = 100 * (bandsList.get(i).getLevel()) / (mMaximumRangeLevel - mMinimumRangeLevel) + 50;
                mSeekBars[i].setProgress(pos);
            }
        } else {
            updateBands();
        }
    }

    /**
     * Sets each visible slider from the equalizer's live level, or 0 when there is no equalizer,
     * and saves the list under mCurrentPreset.
     */
    private void updateBands() {
        List<Band> newBandList = new ArrayList<>();

        for (int i = 0; i < mNumberOfBands && i < MAX_SLIDERS; i++) {
            int level;

            if (mEqualizer != null) {
                level = mEqualizer.getBandLevel((short) i);
            } else {
                level = 0;
            }

            int pos = 100 * (level) / (mMaximumRangeLevel - mMinimumRangeLevel) + 50;
            mSeekBars[i].setProgress(pos);

            newBandList.add(new Band(i, level));
        }

        if (newBandList.size() > 0) {
            mEqualizer.getCurrentPreset();

            Log.d(TAG, "mCurrentPreset: " + mCurrentPreset);

            mEqualizerSettings.updateBandSettings(mCurrentPreset, newBandList);
        }
    }

    /**
     * With no BassBoost, the slider is reset to 0; otherwise it shows the saved strength.
     */
    public void updateBassBoost() {
        if (mBassBoost != null) {
            mBassBoostSeekBar.setProgress(mEqualizerSettings.getBassBoostLevel(getActivity()));
        } else {
            mBassBoostSeekBar.setProgress(0);
        }
    }

    private void updateVirtualizer() {
        if (mVirtualizer != null) {
            mVirtualizerSeekBar.setProgress(mEqualizerSettings.getVirtualizerLevel(getActivity()));
        } else {
            mVirtualizerSeekBar.setProgress(0);
        }
    }

    public String formatBandLabel(int[] band) {
        return milliHzToString(band[0]) + "-" + milliHzToString(band[1]);
    }

    /**
     * Uses integer division of milliHertz: 60000 gives "60Hz", 14000000 gives "14kHz", and
     * anything under 1000 (below 1 Hz) gives an empty string.
     */
    public String milliHzToString(int milliHz) {
        return (milliHz < 1000) ? "" : (milliHz < 1000000) ? (milliHz / 1000) + "Hz" : (milliHz / 1000000) + "kHz";
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.enable_switch) {

            // The equalizer follows the switch right away; only saving the choice depends on the
            // permissions.
            if (mEqualizer != null) {
                mEqualizer.setEnabled(isChecked);
            }

            if (hasPermission()) {
                Log.d(TAG, "has permission");
                Log.d(TAG, "Setting equalizer setting to : " + isChecked);
                AppSetting.setEuqlizerEnabled(getActivity(), isChecked);
            } else {
                Log.d(TAG, "does not have permissions, asking now");
                // Remembers the choice so onRequestPermissionsResult can save it once access is
                // granted.
                mHasPendingState = true;
                mPendingState = isChecked;
                requestPermission();
            }
        }
    }

    private void requestPermission() {
        requestPermissions(new String[]{
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO
        }, AUDIO_PERMISSION);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MODIFY_AUDIO_SETTINGS)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == AUDIO_PERMISSION) {
            if (grantResults.length > 0) {
                // Only the first result, for MODIFY_AUDIO_SETTINGS, is checked before the pending
                // state is saved and shown on the switch.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permission granted");
                    if (mHasPendingState) {
                        AppSetting.setEuqlizerEnabled(getActivity(), mPendingState);
                        mEnableSwitch.setChecked(mPendingState);
                        mHasPendingState = false;
                    }
                } else {
                    Log.d(TAG, "Permission denied");
                }
            } else {
                Log.d(TAG, "no result");
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int level, boolean fromUser) {

        if (seekBar == mBassBoostSeekBar) {
            if (mBassBoost != null) {
                // The effect is enabled only for a positive level, so progress 0 turns it off; the
                // level is passed straight through as the strength.
                mBassBoost.setEnabled((level > 0));
                mBassBoost.setStrength((short) level);
                mEqualizerSettings.updateBassBoostLevel(level);
            }
        } else if (seekBar == mVirtualizerSeekBar) {
            if (mVirtualizer != null) {
                mVirtualizer.setEnabled((level > 0));
                mVirtualizer.setStrength((short) level);
                mEqualizerSettings.updateVirtualizerLevel(level);
            }
        } else {

            Log.d(TAG, "fromUser: " + mFromUser);
            // A user drag on a band while a named preset is active moves the spinner to Custom,
            // whose listener then sets mCurrentPreset to -1.
            if (mFromUser && mAdapter != null && mCurrentPreset != -1) {
                Log.d(TAG, "Progress change is from user, notifying adapter");
                mPresetsSpinner.setSelection(0);
                mAdapter.notifyDataSetChanged();
            } else {
                Log.d(TAG, "Progress change is not from user");
            }

            // Maps progress 0..100 onto the level range: with -1500..1500, progress 60 gives -1500
            // + 3000*60/100 = 300.
            int new_level = mMinimumRangeLevel + (mMaximumRangeLevel - mMinimumRangeLevel) * level / 100;

            for (int i = 0; i < mNumberOfBands && i < MAX_SLIDERS; ++i) {
                if (mSeekBars[i] == seekBar) {

                    try {
                        mEqualizerSettings.updateBand(i, new_level);

                        // The level is saved even when another effect user holds control; in that
                        // case it is just not applied.
                        if (mEqualizer.hasControl()) {
                            mEqualizer.setBandLevel((short) i, (short) new_level);
                        } else {
                            Log.d("onProgressChanged", "eq does not have control");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reset so later programmatic setProgress calls, such as preset loads, are not taken
            // as user edits.
            mFromUser = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStopTrackingTouch");
    }

    /**
     * Returns false so the seek bar still handles the touch; this only flags the next progress
     * change as user-made.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.seek1:
            case R.id.seek2:
            case R.id.seek3:
            case R.id.seek4:
            case R.id.seek5:
                mFromUser = true;
                Log.d(TAG, "Setting fromUser to " + mFromUser);
                break;
            default:
                break;
        }
        return false;
    }
}
