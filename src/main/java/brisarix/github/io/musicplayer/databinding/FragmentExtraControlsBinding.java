/*
 * Declares the data binding type for the extra controls layout. It exposes four action buttons,
 * their four remove buttons, an add button, back and options buttons, an edit-mode close control
 * and the root. It also carries bindable state: four int action values and an edit-mode flag. The
 * getters read the protected fields, while the setters are abstract, so a subclass must store each
 * value and refresh the views. Every inflate and bind overload resolves through ViewDataBinding
 * using the fragment_extra_controls layout.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public abstract class FragmentExtraControlsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionFourButton;

  @NonNull
  public final ImageView actionOneButton;

  @NonNull
  public final ImageView actionThreeButton;

  @NonNull
  public final ImageView actionTwoButton;

  @NonNull
  public final ImageView addAction;

  @NonNull
  public final AutoColorImageView backButton;

  @NonNull
  public final CustomFontTextView closeEditMode;

  @NonNull
  public final AutoColorImageView extraOptionsButton;

  @NonNull
  public final ImageButton removeActionFour;

  @NonNull
  public final ImageButton removeActionOne;

  @NonNull
  public final ImageButton removeActionThree;

  @NonNull
  public final ImageButton removeActionTwo;

  /**
   * The four action values and mEditMode are protected so the subclass setters can write them; the
   * getters here only read them back.
   */
  @Bindable
  protected int mActionFour;

  @Bindable
  protected int mActionOne;

  @Bindable
  protected int mActionThree;

  @Bindable
  protected int mActionTwo;

  @Bindable
  protected boolean mEditMode;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields the
   * subclass tracks.
   */
  protected FragmentExtraControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionFourButton, ImageView actionOneButton, ImageView actionThreeButton,
      ImageView actionTwoButton, ImageView addAction, AutoColorImageView backButton,
      CustomFontTextView closeEditMode, AutoColorImageView extraOptionsButton,
      ImageButton removeActionFour, ImageButton removeActionOne, ImageButton removeActionThree,
      ImageButton removeActionTwo, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFourButton = actionFourButton;
    this.actionOneButton = actionOneButton;
    this.actionThreeButton = actionThreeButton;
    this.actionTwoButton = actionTwoButton;
    this.addAction = addAction;
    this.backButton = backButton;
    this.closeEditMode = closeEditMode;
    this.extraOptionsButton = extraOptionsButton;
    this.removeActionFour = removeActionFour;
    this.removeActionOne = removeActionOne;
    this.removeActionThree = removeActionThree;
    this.removeActionTwo = removeActionTwo;
    this.rootView = rootView;
  }

  /**
   * Abstract, so the concrete subclass decides how storing the value updates the views;
   * getActionFour returns whatever that setter put in mActionFour.
   */
  public abstract void setActionFour(int actionFour);

  public int getActionFour() {
    return mActionFour;
  }

  public abstract void setActionOne(int actionOne);

  public int getActionOne() {
    return mActionOne;
  }

  public abstract void setActionThree(int actionThree);

  public int getActionThree() {
    return mActionThree;
  }

  public abstract void setActionTwo(int actionTwo);

  public int getActionTwo() {
    return mActionTwo;
  }

  public abstract void setEditMode(boolean editMode);

  public boolean getEditMode() {
    return mEditMode;
  }

  @NonNull
  public static FragmentExtraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, together with the default component from
    // DataBindingUtil, unlike the view-binding classes that add the root by hand.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExtraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_extra_controls and returns its binding; this overload and
    // the other one taking an explicit component are marked deprecated.
    return ViewDataBinding.<FragmentExtraControlsBinding>inflateInternal(inflater, R.layout.fragment_extra_controls, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExtraControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExtraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentExtraControlsBinding>inflateInternal(inflater, R.layout.fragment_extra_controls, null, false, component);
  }

  public static FragmentExtraControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExtraControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against fragment_extra_controls; the cast assumes the binding
    // created for that layout is this type.
    return (FragmentExtraControlsBinding)bind(component, view, R.layout.fragment_extra_controls);
  }
}
