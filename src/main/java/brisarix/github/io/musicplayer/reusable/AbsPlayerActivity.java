/*
 * Shared base for player screens that reacts to the local "sleep timer will fire" broadcast by
 * bringing up the sleep timer bottom sheet. The receiver is created in onCreate, registered in
 * onResume and unregistered in onPause, so it fires only while the screen is in the foreground.
 * The receiver and onSaveInstanceState share the tracked dialog reference, so a visible sheet is
 * reused instead of a second copy being shown.
 */
package brisarix.github.io.musicplayer.reusable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import brisarix.github.io.musicplayer.bottom_sheets.SleepTimerBS;
import brisarix.github.io.musicplayer.util.Logger;

public abstract class AbsPlayerActivity extends BaseDualFragmentActivity {

    private static final String TAG = "AbsPlayerActivity";
    private SleepTimerBS mSleepTimerDialog;
    private SleepTimerReceiver mSleepTimerReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSleepTimerReceiver = new SleepTimerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mSleepTimerReceiver, new IntentFilter(SleepTimerBS.ACTION_WILL_FIRE_SLEEP_TIMER));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSleepTimerReceiver);
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // After state is saved a normal dismiss could throw, so the state-loss variant is used,
        // and any exception is printed rather than allowed to crash the save.
        super.onSaveInstanceState(outState);
        try {
            if (mSleepTimerDialog != null && mSleepTimerDialog.isAdded()) {
                mSleepTimerDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract boolean usesDynamicStatusBar();

    @Override
    protected Fragment createFragmentOne() {
        return null;
    }

    @Override
    protected Fragment createFragmentTwo() {
        return null;
    }

    @Override
    protected void releaseResources(){
        mSleepTimerDialog = null;
        mSleepTimerReceiver = null;
    }

    public class SleepTimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is rechecked even though the filter admits only this action.
            if (intent.getAction() != null && SleepTimerBS.ACTION_WILL_FIRE_SLEEP_TIMER.equals(intent.getAction())) {
                Logger.d(TAG, "Sleep timer about to fire in one minute");
                // A tracked dialog that is still visible means nothing needs doing. Otherwise the
                // fragment manager is searched by tag first, so a sheet shown elsewhere, or lost
                // from the field, is adopted rather than duplicated.
                if (mSleepTimerDialog == null || !mSleepTimerDialog.isVisible()) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("SleepTimerBS");
                    if (fragment != null && fragment.isVisible()) {
                        mSleepTimerDialog = (SleepTimerBS) fragment;
                    } else {
                        mSleepTimerDialog = SleepTimerBS.newInstance();
                        mSleepTimerDialog.show(getSupportFragmentManager());
                    }
                }
            }
        }
    }

}
