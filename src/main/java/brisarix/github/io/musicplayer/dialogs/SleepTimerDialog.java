/*
 * Runs a sleep-timer dialog in which a circular picker chooses a duration, the start button stores
 * it in the shared repository, and the stop button cancels it. Once the views are ready, initUI
 * reads the remaining time from the repository and starts a one-second background Timer. Each tick
 * re-reads that time and posts one of two main-thread Runnables. updateTimerStatus shows the
 * running state and stopTimer resets the controls. mMillisUntilSleep is the only state these
 * pieces share, and releaseResources must cancel the Timer so its ticks stop when the dialog goes
 * away.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.Timer;
import java.util.TimerTask;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.AnimatingTextView;
import brisarix.github.io.musicplayer.views.circular_timerpicker.CircularTimerPicker;

public class SleepTimerDialog extends AbsBaseDialog implements View.OnClickListener {

    /**
     * Log tag taken from the class name.
     */
    private static final String TAG = SleepTimerDialog.class.getSimpleName();

    //@formatter:off
    @BindView(R.id.croller)
    CircularTimerPicker mCircularTimerPicker;

    @BindView(R.id.time)
    AnimatingTextView mTimeView;

    @BindView(R.id.start_button)
    ImageView mStartButton;

    @BindView(R.id.stop_button)
    ImageView mStopButton;
    //@formatter:on

    private long mMillisUntilSleep;
    /**
     * Background timer that polls the repository. startCountDown replaces it and releaseResources
     * cancels it and sets it to null.
     */
    private Timer mTimer;
    public static final String ACTION_SLEEP_TIMER_FIRING = "ACTION_SLEEP_TIMER_FIRING";

    /**
     * The dialog starts with no cancel on touch and no cancel at all. updateTimerStatus and
     * stopTimer later decide when it may be dismissed.
     */
    public static SleepTimerDialog newInstance() {
        Bundle arguments = new Bundle();
        SleepTimerDialog fragment = new SleepTimerDialog();
        fragment.setCancelOnTouch(false);
        fragment.setCancelable(false);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.activity_sleep_timer;
    }

    @Override
    protected void releaseResources() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void initUI(View mRootView) {
        mTimeView.setTextColor(Color.WHITE);
        mCircularTimerPicker.setOnProgressChangedListener(new CircularTimerPicker.onProgressChangedListener() {

            // The displayed text is the formatted progress followed by two-digit extra seconds.
            // For example, progress 5 with extraSeconds 7 shows "00:05:07".
            @Override
            public void onProgressChanged(int progress, int extraSeconds) {
                Log.d(TAG, "Progress=" + progress);
                try {
                    if (progress >= 0) {
                        if (mTimeView.getVisibility() == View.GONE) {
                            mTimeView.setVisibility(View.VISIBLE);
                        }
                        String text = "";
                        if (extraSeconds < 10) {
                            text = ":0" + extraSeconds;
                        } else {
                            text = ":" + extraSeconds;
                        }
                        // Progress up to 60 fills the middle field after a fixed "00:". Larger
                        // values are split: progress 75 with extraSeconds 30 gives minutes 1 and
                        // seconds 15, shown as "01:15:30".
                        if (progress < 61) {
                            if(progress < 10) {
                                mTimeView.animateText("00:0" + progress + text);
                            } else {
                                mTimeView.animateText("00:" + progress + text);
                            }
                        } else {
                            int minutes = progress / 60;
                            int seconds = progress % 60;
                            String formattedMins = minutes < 10 ? "0" + minutes : "" +  minutes;
                            String formattedSecs = seconds < 10 ? "0" + seconds : "" +  seconds;
                            mTimeView.animateText(formattedMins + ":" + formattedSecs + text);
                        }
                    } else {
                        Logger.d(TAG, "Resetting timeview to 00:00:00");
                        mTimeView.animateText("00:00:00");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTimerDone() {

            }
        });

        mStartButton.setOnClickListener(this);
        mStopButton.setOnClickListener(this);

        // Reads the current sleep time first, so a timer that is already running shows at once
        // instead of after the first tick.
        mMillisUntilSleep = EonRepo.instance().getSleepTime();
        Eon.instance.mainThread().execute(updateTimerStatus);
        startCountDown();
    }

    @Override
    protected void setThemeColors(View rootView, ThemeConfig config) {
        super.setThemeColors(rootView, config);
        int titleColor = ColorUtils.getTextColorForBackground(config.getPrimaryBackgroundColor());
        // The pitch-black theme draws the circle and secondary progress with a fixed foreground
        // color instead of the theme's dark background color.
        if (config.getSelectedThemeId() == Theme.PITCH_BLACK) {
            int foregroundColor = ContextCompat.getColor(getActivity(), R.color.dark_foreground);
            mCircularTimerPicker.setMainCircleColor(foregroundColor);
            mCircularTimerPicker.setProgressSecondaryColor(foregroundColor);
        } else {
            mCircularTimerPicker.setMainCircleColor(config.getPrimaryBackgroundDarkColor());
            mCircularTimerPicker.setProgressSecondaryColor(config.getPrimaryBackgroundDarkColor());
        }
        // The transparent theme tints both buttons dark gray. Every other theme uses the highlight
        // color.
        if(config.getSelectedThemeId() == Theme.TRANSPARENT) {
            mStartButton.setColorFilter(config.getMaterialDarkGray());
            mStopButton.setColorFilter(config.getMaterialDarkGray());
        } else {
            mStartButton.setColorFilter(config.getHighlightColor());
            mStopButton.setColorFilter(config.getHighlightColor());
        }
        mCircularTimerPicker.setProgressPrimaryColor(config.getHeaderTextColor());
        mCircularTimerPicker.setIndicatorColor(config.getHeaderTextColor());
        mTimeView.setTextColor(titleColor);
    }

    /**
     * Cancels any earlier Timer before creating a new one, so that only one polling task runs. A
     * second start would otherwise double the updates.
     */
    private void startCountDown() {
        //Repeat periodically
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first tick runs at once and then repeats every 1000 ms on the Timer's own thread.
        // View work is therefore posted to the main thread, never done here.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    // While the dialog is not visible, the tick does nothing but keeps being
                    // scheduled.
                    if(isVisible()) {
                        mMillisUntilSleep = EonRepo.instance().getSleepTime();
                        // A positive time posts the running-state update. Zero or less resets the
                        // stored value, posts stopTimer and cancels only this task, so the Timer
                        // fires no more ticks.
                        if (mMillisUntilSleep > 0) {
                            Eon.instance.mainThread().execute(updateTimerStatus);
                        } else {
                            mMillisUntilSleep = 61000;
                            Eon.instance.mainThread().execute(stopTimer);
                            Log.d(TAG, "No timer set, canceling update.");
                            cancel();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Runs on the main thread. The dialog can be dismissed while at least 60000 ms remain, but not
     * below that. For example, 45000 ms left locks the dialog and 120000 ms left unlocks it.
     */
    private final Runnable updateTimerStatus = new Runnable() {
        @Override
        public void run() {
            if(!isVisible()) {
                return;
            }
            mCircularTimerPicker.startTimer();
            mCircularTimerPicker.setProgress(mMillisUntilSleep);
            mStopButton.setVisibility(View.VISIBLE);
            mStartButton.setVisibility(View.GONE);
            if (mMillisUntilSleep < 60000) {
                Dialog dialog = getDialog();
                if(dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
            } else {
                Dialog dialog = getDialog();
                if(dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                }
            }
        }
    };

    /**
     * Runs on the main thread after the repository reports no time left. It hands the reset value
     * to the picker, makes the dialog dismissable again and shows the start button in place of
     * stop.
     */
    private final Runnable stopTimer = new Runnable() {
        @Override
        public void run() {
            if (isVisible()) {
                mCircularTimerPicker.setProgress(mMillisUntilSleep);
                mCircularTimerPicker.stopTimer();
                Dialog dialog = getDialog();
                if(dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                }
                mStopButton.setVisibility(View.GONE);
                mStartButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The picker and the countdown start only if the repository accepts the duration. The stop
     * button appears on the next tick through updateTimerStatus.
     */
    private void setSleepTimer(long millis) {
        try {
            //Set Timer
            if (EonRepo.instance().setSleepTime(millis)) {
                mCircularTimerPicker.startTimer();
                mStartButton.setVisibility(View.GONE);
                startCountDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_button:
                setSleepTimer(mCircularTimerPicker.getTimeMillis());
                break;
            case R.id.stop_button:
                // The polling task is not cancelled here. It runs stopTimer when a later tick
                // reads a non-positive time from the repository.
                EonRepo.instance().cancelSleepTime();
                mStopButton.setVisibility(View.GONE);
                mStartButton.setVisibility(View.VISIBLE);
                break;
        }
    }

}
