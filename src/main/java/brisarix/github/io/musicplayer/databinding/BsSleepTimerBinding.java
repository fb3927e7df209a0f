/*
 * Holds typed references to the views of the bs_sleep_timer layout: the two buttons, a seek bar,
 * an icon and a value text view. It also carries a bindable timerEnabled flag. Instances come from
 * the static inflate overloads, which build the tree from R.layout.bs_sleep_timer, or from bind,
 * which wraps a view that already exists. Each overload without a component argument forwards with
 * DataBindingUtil's default component. getTimerEnabled reads the flag, while setting it is left to
 * the subclass that implements the abstract setTimerEnabled.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.AutoColorSeekBar;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public abstract class BsSleepTimerBinding extends ViewDataBinding {
  @NonNull
  public final CustomColorTextView cancelButton;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final AutoColorSeekBar seekbar;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final CustomFontTextView timerValue;

  @Bindable
  protected boolean mTimerEnabled;

  /**
   * Only reachable from subclasses; the view arguments are stored as given, and the first three
   * constructor values pass unchanged to ViewDataBinding.
   */
  protected BsSleepTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomColorTextView cancelButton, AccentColorTextView okButton, AutoColorSeekBar seekbar,
      ImageView timerIcon, CustomFontTextView timerValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.seekbar = seekbar;
    this.timerIcon = timerIcon;
    this.timerValue = timerValue;
  }

  /**
   * Abstract, so the instance returned by inflate or bind supplies the code that stores the flag
   * and refreshes the views.
   */
  public abstract void setTimerEnabled(boolean timerEnabled);

  public boolean getTimerEnabled() {
    return mTimerEnabled;
  }

  @NonNull
  public static BsSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; when it is false, root
    // still supplies layout parameters.
    return ViewDataBinding.<BsSleepTimerBinding>inflateInternal(inflater, R.layout.bs_sleep_timer, root, attachToRoot, component);
  }

  @NonNull
  public static BsSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is detached until the caller adds
    // it somewhere.
    return ViewDataBinding.<BsSleepTimerBinding>inflateInternal(inflater, R.layout.bs_sleep_timer, null, false, component);
  }

  public static BsSleepTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BsSleepTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the library returns for R.layout.bs_sleep_timer to this
    // type.
    return (BsSleepTimerBinding)bind(component, view, R.layout.bs_sleep_timer);
  }
}
