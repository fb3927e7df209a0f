/*
 * Holds typed references to the views of the bs_pluma_promo layout, plus a bindable timerEnabled
 * flag. Callers get an instance from one of the static inflate overloads, which build the view
 * tree from R.layout.bs_pluma_promo, or from bind, which wraps a view that already exists. Each
 * shorter overload forwards to a longer one and passes the default binding component. The flag is
 * read through getTimerEnabled, and writing it is left to a concrete subclass through the abstract
 * setTimerEnabled.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public abstract class BsPlumaPromoBinding extends ViewDataBinding {
  @NonNull
  public final AutoColorImageView appleButton;

  @NonNull
  public final CustomColorTextView cancelButton;

  @NonNull
  public final AccentColorTextView okButton;

  @Bindable
  protected boolean mTimerEnabled;

  /**
   * Protected because the class is abstract, so usable instances come only from inflate or bind;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected BsPlumaPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoColorImageView appleButton, CustomColorTextView cancelButton,
      AccentColorTextView okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appleButton = appleButton;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  public abstract void setTimerEnabled(boolean timerEnabled);

  public boolean getTimerEnabled() {
    return mTimerEnabled;
  }

  @NonNull
  public static BsPlumaPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsPlumaPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the new view is
    // not added to it.
    return ViewDataBinding.<BsPlumaPromoBinding>inflateInternal(inflater, R.layout.bs_pluma_promo, root, attachToRoot, component);
  }

  @NonNull
  public static BsPlumaPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsPlumaPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<BsPlumaPromoBinding>inflateInternal(inflater, R.layout.bs_pluma_promo, null, false, component);
  }

  public static BsPlumaPromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BsPlumaPromoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding for the layout id, and the cast narrows
    // it to this type.
    return (BsPlumaPromoBinding)bind(component, view, R.layout.bs_pluma_promo);
  }
}
