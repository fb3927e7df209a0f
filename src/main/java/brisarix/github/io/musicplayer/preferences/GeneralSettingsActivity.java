/*
 * Settings screen that shows and edits the general playback options held in AppSetting. onCreate
 * first copies each saved value into its switch or radio button and only then attaches listeners.
 * Later toggles go to onCheckedChanged, or to lambdas for the headset radio group and the WhatsApp
 * switch. These save the value and, for the equalizer and headset options, also tell EonRepo to
 * switch the equalizer or to start or stop the headphone receiver. Plain clicks go to onClick,
 * which closes the screen, opens the duration filter dialog or flips the headset-reconnect switch.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class GeneralSettingsActivity extends AbsSettingsActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "GeneralSettingsActivity";

    @BindView(R.id.headset_reconnect_switch)
    SwitchCompat mHeadsetReconnect;

    @BindView(R.id.equalizer_switch)
    SwitchCompat mEqualizerSwitch;

    @BindView(R.id.screen_always_on_switch)
    SwitchCompat mScreenAlwaysOn;

    @BindView(R.id.shuffle_always_on_switch)
    SwitchCompat mShuffleSwitch;

    @BindView(R.id.resume_after_call_switch)
    SwitchCompat mResumeAfterCallSwitch;

    @BindView(R.id.exclude_whatsapp_switch)
    SwitchCompat mExcludeWhatsappSwitch;

    @BindView(R.id.headset_receiver_always)
    RadioButton mHeadsetReceiverAlways;

    @BindView(R.id.headset_receiver_active)
    RadioButton mHeadsetReceiverActive;

    @BindView(R.id.headset_receiver_type_group)
    RadioGroup mHeadsetReceiverGroup;

    @BindView(R.id.currently_selected_equalizer)
    TextView mEqualizeDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.general));

        updateCurrentEqualizerLabel();

        mEqualizerSwitch.setChecked(AppSetting.useSystemEqualizer());
        mScreenAlwaysOn.setChecked(AppSetting.screenAlwaysOn());
        mShuffleSwitch.setChecked(AppSetting.shuffleAlwaysActive);
        mHeadsetReconnect.setChecked(AppSetting.resumeOnHeadsetReconnect);
        mResumeAfterCallSwitch.setChecked(AppSetting.resumeAfterCall);

        // Listeners are attached after the setChecked calls above; attaching them first would run
        // the handler for every option saved as on, saving it again and calling EonRepo.
        mEqualizerSwitch.setOnCheckedChangeListener(this);
        mScreenAlwaysOn.setOnCheckedChangeListener(this);
        mShuffleSwitch.setOnCheckedChangeListener(this);
        mHeadsetReconnect.setOnCheckedChangeListener(this);
        mResumeAfterCallSwitch.setOnCheckedChangeListener(this);

        // The receiver-type group only matters while reconnect is enabled, so it is hidden
        // otherwise; onCheckedChanged keeps this in step later.
        mHeadsetReceiverGroup.setVisibility(
                AppSetting.resumeOnHeadsetReconnect ? View.VISIBLE : View.GONE);

        // Exactly one radio button ends up checked, chosen by headsetReceiveAlways, and this
        // happens before the group listener is set so nothing is saved.
        mHeadsetReceiverActive.setChecked(!AppSetting.headsetReceiveAlways);
        mHeadsetReceiverAlways.setChecked(AppSetting.headsetReceiveAlways);
        // The type is saved and the receiver started or stopped in the same step, so the receiver
        // matches the saved choice; any other checked id is ignored.
        mHeadsetReceiverGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // 0: receive only while active, 1: receive always
            if (checkedId == R.id.headset_receiver_active) {
                AppSetting.setHeadsetReceiverType(0);
                EonRepo.instance().stopHeadphoneReceiver();
            } else if (checkedId == R.id.headset_receiver_always) {
                AppSetting.setHeadsetReceiverType(1);
                EonRepo.instance().startHeadphoneReceiverIfRequired();
            }
        });

        // This switch has its own lambda and is not handled in onCheckedChanged; it only saves the
        // value.
        mExcludeWhatsappSwitch.setChecked(AppSetting.excludeWhatsappMedia());
        mExcludeWhatsappSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> AppSetting.setExcludeWhatsappMedia(isChecked));

        findViewById(R.id.duration_filter).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
    }

    private void updateCurrentEqualizerLabel() {
        mEqualizeDesc.setText(getString(AppSetting.useSystemEqualizer() ?
                R.string.use_system_equalizer :
                R.string.use_built_in_equalizer));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_general_settings;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return true;
    }

    @OnClick(R.id.headset_reconnect_setting_container)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_button:
                finish();
                break;
            case R.id.duration_filter: {
                DurationFilterDialog.newInstance()
                        .show(getSupportFragmentManager(), null);
            }
            break;
            case R.id.headset_reconnect_setting_container:
                // Flipping the switch fires onCheckedChanged, which saves the setting, so tapping
                // the whole row acts like tapping the switch.
                mHeadsetReconnect.setChecked(!mHeadsetReconnect.isChecked());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.equalizer_switch) {
            AppSetting.setUseSystemEqualizer(isChecked);
            updateCurrentEqualizerLabel();
            // EonRepo gets the opposite flag: turning the system equalizer on passes false, and
            // turning it off passes true.
            EonRepo.instance().switchEqualizer(!isChecked);
        } else if (buttonView.getId() == R.id.screen_always_on_switch) {
            AppSetting.setScreenAlwaysOn(isChecked);
        } else if (buttonView.getId() == R.id.shuffle_always_on_switch) {
            AppSetting.setShuffleAlwaysActive(isChecked);
        } else if (buttonView.getId() == R.id.headset_reconnect_switch) {
            AppSetting.setResumeOnHeadsetReconnect(isChecked);

            mHeadsetReceiverGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            // With reconnect on, the receiver follows the radio choice: stopped for the
            // active-only option, started if required for always. With reconnect off, it is
            // stopped whichever option is chosen.
            if (isChecked) {
                if (mHeadsetReceiverActive.isChecked()) {
                    EonRepo.instance().stopHeadphoneReceiver();
                } else if (mHeadsetReceiverAlways.isChecked()) {
                    EonRepo.instance().startHeadphoneReceiverIfRequired();
                }
            } else {
                EonRepo.instance().stopHeadphoneReceiver();
            }

        } else if (buttonView.getId() == R.id.resume_after_call_switch) {
            AppSetting.setResumeAfterCall(isChecked);
        }
    }
}
