/*
 * Gives typed access to the views of the home fragment layout and to an isLoading variable that
 * the layout can bind to. Instances come only from the static inflate or bind factories, which
 * hand R.layout.fragment_home and a binding component to the data binding library. The overloads
 * without a component use DataBindingUtil's default. The concrete subclass supplies setIsLoading.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorFlatButton;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AutoColorImageView artistIcon;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout dashboardControlFragment;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AccentColorFlatButton seeAllButton;

  @NonNull
  public final FrameLayout statsFragmentContainer;

  @NonNull
  public final CustomColorTextView topArtistLabel;

  @NonNull
  public final RecyclerView topArtistsRecycler;

  @NonNull
  public final RecyclerView topTracksRecycler;

  @NonNull
  public final AutoColorImageView trendingUpIcon;

  /**
   * Backing value for the isLoading layout variable; it starts false until a subclass stores a
   * value.
   */
  @Bindable
  protected boolean mIsLoading;

  /**
   * Receives views that have already been looked up, so each public view field is final and
   * assigned exactly once here.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoColorImageView artistIcon, NestedScrollView content,
      FrameLayout dashboardControlFragment, LinearLayout emptyView, AccentColorFlatButton seeAllButton,
      FrameLayout statsFragmentContainer, CustomColorTextView topArtistLabel,
      RecyclerView topArtistsRecycler, RecyclerView topTracksRecycler,
      AutoColorImageView trendingUpIcon) {
    // The superclass must be set up with the binding component, root view and local field count
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.artistIcon = artistIcon;
    this.content = content;
    this.dashboardControlFragment = dashboardControlFragment;
    this.emptyView = emptyView;
    this.seeAllButton = seeAllButton;
    this.statsFragmentContainer = statsFragmentContainer;
    this.topArtistLabel = topArtistLabel;
    this.topArtistsRecycler = topArtistsRecycler;
    this.topTracksRecycler = topTracksRecycler;
    this.trendingUpIcon = trendingUpIcon;
  }

  /**
   * Left abstract so the concrete binding can store the value and react to the change.
   */
  public abstract void setIsLoading(boolean isLoading);

  /**
   * Reads the field directly, so it returns false until a value has been set.
   */
  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so these calls match the four-argument overload with whatever
    // component DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned unattached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home, since the binding is resolved for
    // that layout id.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
