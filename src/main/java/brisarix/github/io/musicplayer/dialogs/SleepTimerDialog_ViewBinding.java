/*
 * Binds four views of the sleep-timer dialog by id into its package-visible fields and clears them
 * again on unbind. Binding must happen once the layout exists, and unbind may run only once per
 * binding instance.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AnimatingTextView;
import brisarix.github.io.musicplayer.views.circular_timerpicker.CircularTimerPicker;

public class SleepTimerDialog_ViewBinding implements Unbinder {
  private SleepTimerDialog target;

  @UiThread
  public SleepTimerDialog_ViewBinding(SleepTimerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of a different type,
    // so the layout must contain all four views.
    target.mCircularTimerPicker = Utils.findRequiredViewAsType(source, R.id.croller, "field 'mCircularTimerPicker'", CircularTimerPicker.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", AnimatingTextView.class);
    target.mStartButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'mStartButton'", ImageView.class);
    target.mStopButton = Utils.findRequiredViewAsType(source, R.id.stop_button, "field 'mStopButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimerDialog target = this.target;
    // Clearing the target first makes a second unbind fail, so that double unbinding is not
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircularTimerPicker = null;
    target.mTimeView = null;
    target.mStartButton = null;
    target.mStopButton = null;
  }
}
