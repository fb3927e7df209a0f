/*
 * Shows a sleep-timer bottom sheet where a seek bar picks a delay in whole minutes, and it shows
 * the countdown when a timer is already running. When the view is created it reads the remaining
 * time from EonRepo. A positive value locks the input and starts a java.util.Timer that polls the
 * repository once per second on its own thread. Each poll posts either updateTimerStatus or
 * stopTimer to the main thread. OK stores the chosen delay through EonRepo only while audio is
 * playing, and Cancel asks the repository to drop the timer. onDestroyView stops the polling
 * thread.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.base.AbsRoundedBottomSheet;
import brisarix.github.io.musicplayer.databinding.BsSleepTimerBinding;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.TimeConverter;

public class SleepTimerBS extends AbsRoundedBottomSheet implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private BsSleepTimerBinding mBinding;
    private int mActiveColor;
    private int mDisabledColor;
    /**
     * Last remaining time polled from EonRepo; the timer thread writes it and the main-thread
     * runnables read it.
     */
    private long mMillisUntilSleep;
    private Timer mTimer;

    public static final String ACTION_WILL_FIRE_SLEEP_TIMER = "ACTION_WILL_FIRE_SLEEP_TIMER";

    public SleepTimerBS() {
        //empty constructor
    }

    /**
     * Attaches an empty argument Bundle; the sheet needs no parameters.
     */
    public static SleepTimerBS newInstance() {
        Bundle bundle = new Bundle();
        SleepTimerBS timerBS = new SleepTimerBS();
        timerBS.setArguments(bundle);
        return timerBS;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bs_sleep_timer, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.seekbar.setOnSeekBarChangeListener(this);

        mActiveColor = ContextCompat.getColor(view.getContext(), R.color.red);
        mDisabledColor = ContextCompat.getColor(view.getContext(), R.color.light_gray);

        mBinding.okButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);

        // Flushes pending data-binding work now, so the manual view changes below are not
        // overwritten by a later binding pass.
        mBinding.executePendingBindings();

        mMillisUntilSleep = EonRepo.instance().getSleepTime();

        // A positive value means a sleep timer is already running; zero or less leaves the sheet
        // in its editable layout state.
        if (mMillisUntilSleep > 0) {
            disableInput(mMillisUntilSleep);
            startCountDown();
        }
    }

    /**
     * Switches the sheet to countdown mode: the seek bar is locked, only Cancel is shown, and the
     * remaining time is drawn in the active color.
     */
    private void disableInput(long millisUntilSleep) {
        mBinding.seekbar.setEnabled(false);
        mBinding.okButton.setVisibility(View.GONE);
        mBinding.cancelButton.setVisibility(View.VISIBLE);
        mBinding.timerIcon.setImageResource(R.drawable.round_timer_black_24);
        mBinding.timerIcon.setColorFilter(mActiveColor);
        mBinding.timerValue.setTextColor(mActiveColor);
        // Minutes are truncated, e.g. 150000 ms gives progress 2. This call fires
        // onProgressChanged, so the text is set on the next line to replace whatever the listener
        // wrote.
        mBinding.seekbar.setProgress((int) TimeUnit.MILLISECONDS.toMinutes(millisUntilSleep));
        mBinding.timerValue.setText(TimeConverter.formatDurationMillis(millisUntilSleep));
    }

    /**
     * Returns to edit mode; the styling depends on whether the current progress is above zero, the
     * same rule onProgressChanged uses.
     */
    private void enableInput() {
        mBinding.seekbar.setEnabled(true);
        mBinding.okButton.setVisibility(View.VISIBLE);
        mBinding.cancelButton.setVisibility(View.GONE);

        if (mBinding.seekbar.getProgress() > 0) {
            mBinding.timerIcon.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor());
            mBinding.timerValue.setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
            mBinding.timerValue.setText(TimeConverter.formatDurationMillis(TimeUnit.MINUTES.toMillis(mBinding.seekbar.getProgress())));
        } else {
            mBinding.timerIcon.setColorFilter(mDisabledColor);
            mBinding.timerValue.setTextColor(mDisabledColor);
            mBinding.timerValue.setText(getString(R.string.disabled));
        }
    }

    /**
     * Delay 0 and period 1000 ms, so the first poll happens at once and later ones every second on
     * the Timer's background thread.
     */
    private void startCountDown() {
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    // While the sheet is hidden, polls are skipped but the Timer keeps running.
                    if (isVisible()) {
                        mMillisUntilSleep = EonRepo.instance().getSleepTime();

                        if (mMillisUntilSleep > 0) {
                            Eon.instance.mainThread().execute(updateTimerStatus);
                        } else {
                            mMillisUntilSleep = 61000;
                            Eon.instance.mainThread().execute(stopTimer);
                            // Cancels only this task; the Timer object itself is cancelled in
                            // onDestroyView.
                            this.cancel();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, e.g. the repository throwing, stops further polling for this
                    // sheet.
                    this.cancel();
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        // Stops the background thread before the view is torn down so no more runnables are posted
        // against a destroyed binding.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Runs on the main thread and checks visibility again, because the sheet may have been hidden
     * between posting and running. Under one minute the sheet cannot be dismissed: 59000 ms gives
     * setCancelable(false), while 60000 ms gives true.
     */
    private final Runnable updateTimerStatus = new Runnable() {
        @Override
        public void run() {
            if (isVisible()) {
                mBinding.timerValue.setText(TimeConverter.formatDurationMillis(mMillisUntilSleep));
                mBinding.seekbar.setProgress((int) TimeUnit.MILLISECONDS.toMinutes(mMillisUntilSleep));
                setCancelable(mMillisUntilSleep >= 60000);
            }
        }
    };

    /**
     * Posted once the repository reports no remaining time; it reopens the input and allows
     * dismissal again.
     */
    private final Runnable stopTimer = new Runnable() {
        @Override
        public void run() {
            if (isVisible()) {
                enableInput();
                setCancelable(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // OK always dismisses the sheet. A timer is stored only when playback is active and
        // progress is above zero; for example, progress 15 sends 900000 ms. The confirmation
        // appears only if setSleepTime returns true.
        if (v.getId() == R.id.ok_button) {
            if (EonRepo.instance().isAudioPlayerPlaying()) {
                if (mBinding.seekbar.getProgress() > 0) {
                    if (EonRepo.instance().setSleepTime(TimeUnit.MINUTES.toMillis(mBinding.seekbar.getProgress()))) {
                        showMessage("Sleep timer set for " + TimeConverter.formatDurationMillis(TimeUnit.MINUTES.toMillis(mBinding.seekbar.getProgress())), R.drawable.round_timer_black_24);
                    }
                }
            } else {
                showMessage("Playback is already stopped.", R.drawable.ic_error_black_24dp);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.cancel_button) {
            // Cancel does not dismiss the sheet; the running countdown re-enables input once
            // getSleepTime no longer returns a positive value.
            EonRepo.instance().cancelSleepTime();
        }
    }

    /**
     * Fires for both user and programmatic changes. A value below 1 always shows the disabled
     * style. Positive values are restyled only while the bar is enabled, so countdown updates keep
     * the active color set by disableInput.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress < 1) {
            mBinding.timerIcon.setImageResource(R.drawable.round_timer_off_black_24);
            mBinding.timerIcon.setColorFilter(mDisabledColor);
            mBinding.timerValue.setText(getString(R.string.disabled));
            mBinding.timerValue.setTextColor(mDisabledColor);
        } else if (seekBar.isEnabled()) {
            mBinding.timerIcon.setImageResource(R.drawable.round_timer_black_24);
            mBinding.timerIcon.setColorFilter(AppSetting.getThemeConfigs().getMainTextColor());
            mBinding.timerValue.setText(TimeConverter.formatDurationMillis(TimeUnit.MINUTES.toMillis(progress)));
            mBinding.timerValue.setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
