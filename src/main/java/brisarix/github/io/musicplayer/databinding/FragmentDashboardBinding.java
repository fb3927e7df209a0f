/*
 * Holds direct references to the eight id-bearing views of fragment_dashboard and provides the
 * standard inflate and bind factories. The inflate overloads differ only in whether a parent and
 * attach flag are given and which DataBindingComponent is used. All of them end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_dashboard. Being abstract, it receives
 * its views from a subclass through the protected constructor.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;
import brisarix.github.io.musicplayer.views.ShortcutAccentImageView;
import brisarix.github.io.musicplayer.views.ShortcutAccentTintImageView;

/**
 * Typed view handles for the fragment_dashboard layout, which declares no variables.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  /**
   * Public final fields are assigned once by the constructor, so callers read views directly
   * without findViewById.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final CustomFontTextView durationTotal;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final ShortcutAccentImageView playNowButton;

  @NonNull
  public final ShortcutAccentTintImageView skipNextButton;

  @NonNull
  public final CustomFontTextView subTitle;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final CustomColorTextView title;

  /**
   * Arguments are assigned to fields purely by position, so the order a subclass passes them in
   * must match this parameter list.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView content, CustomFontTextView durationTotal, RelativeLayout infoContainer,
      ShortcutAccentImageView playNowButton, ShortcutAccentTintImageView skipNextButton,
      CustomFontTextView subTitle, RoundedImageView thumbnail, CustomColorTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.durationTotal = durationTotal;
    this.infoContainer = infoContainer;
    this.playNowButton = playNowButton;
    this.skipNextButton = skipNextButton;
    this.subTitle = subTitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind result is cast to this type, and the layout id passed tells it which layout
    // the view is expected to come from.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
