/*
 * Declares the typed binding for the fragment_stats layout: thirteen view fields, six bindable
 * variables for the statistics, their loading flags and two colours, and the static methods that
 * create an instance. A subclass supplies the setters and so decides how a new value reaches the
 * views; the getters here only read the protected fields. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the fragment_stats layout id, and both bind overloads go
 * through ViewDataBinding's bind. Without an explicit component, the default one from
 * DataBindingUtil is used.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.home.LibraryStats;
import brisarix.github.io.musicplayer.home.PlaybackStats;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.HeaderImageView;

public abstract class FragmentStatsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout albumsStatsContainer;

  @NonNull
  public final LinearLayout artistsStatsContainer;

  @NonNull
  public final AutoColorImageView chartIcon;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LinearLayout genreStatsContainer;

  @NonNull
  public final LinearLayout lifetimeStatsContainer;

  @NonNull
  public final LinearLayout lifetimeTracksStatsContainer;

  @NonNull
  public final AutoColorImageView playbackStatsIcon;

  @NonNull
  public final HeaderImageView refreshLibraryStats;

  @NonNull
  public final HeaderImageView refreshPlaybackStats;

  @NonNull
  public final LinearLayout timeStatsContainer;

  @NonNull
  public final LinearLayout tracksPlayedStatsContainer;

  @NonNull
  public final LinearLayout tracksStatsContainer;

  /**
   * Library statistics shown by the layout; null until a subclass setter stores a value.
   */
  @Bindable
  protected LibraryStats mLibStats;

  /**
   * Playback statistics, null until set in the same way.
   */
  @Bindable
  protected PlaybackStats mPlaybackStats;

  /**
   * Loading flags start as false, since nothing in this class assigns them.
   */
  @Bindable
  protected boolean mIsLoadingLibraryStats;

  @Bindable
  protected boolean mIsLoadingPlaybackStats;

  /**
   * Colour ints start at 0 until a subclass setter stores a colour.
   */
  @Bindable
  protected int mShapeBGColor;

  @Bindable
  protected int mOverlayColor;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the remaining
   * arguments are stored one for one in the public view fields.
   */
  protected FragmentStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout albumsStatsContainer, LinearLayout artistsStatsContainer,
      AutoColorImageView chartIcon, NestedScrollView content, LinearLayout genreStatsContainer,
      LinearLayout lifetimeStatsContainer, LinearLayout lifetimeTracksStatsContainer,
      AutoColorImageView playbackStatsIcon, HeaderImageView refreshLibraryStats,
      HeaderImageView refreshPlaybackStats, LinearLayout timeStatsContainer,
      LinearLayout tracksPlayedStatsContainer, LinearLayout tracksStatsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumsStatsContainer = albumsStatsContainer;
    this.artistsStatsContainer = artistsStatsContainer;
    this.chartIcon = chartIcon;
    this.content = content;
    this.genreStatsContainer = genreStatsContainer;
    this.lifetimeStatsContainer = lifetimeStatsContainer;
    this.lifetimeTracksStatsContainer = lifetimeTracksStatsContainer;
    this.playbackStatsIcon = playbackStatsIcon;
    this.refreshLibraryStats = refreshLibraryStats;
    this.refreshPlaybackStats = refreshPlaybackStats;
    this.timeStatsContainer = timeStatsContainer;
    this.tracksPlayedStatsContainer = tracksPlayedStatsContainer;
    this.tracksStatsContainer = tracksStatsContainer;
  }

  /**
   * Each abstract setter pairs with a getter below that reads the matching m-prefixed field, so
   * the getter reports only what the subclass's setter chose to store.
   */
  public abstract void setLibStats(@Nullable LibraryStats libStats);

  @Nullable
  public LibraryStats getLibStats() {
    return mLibStats;
  }

  public abstract void setPlaybackStats(@Nullable PlaybackStats playbackStats);

  @Nullable
  public PlaybackStats getPlaybackStats() {
    return mPlaybackStats;
  }

  public abstract void setIsLoadingLibraryStats(boolean isLoadingLibraryStats);

  public boolean getIsLoadingLibraryStats() {
    return mIsLoadingLibraryStats;
  }

  public abstract void setIsLoadingPlaybackStats(boolean isLoadingPlaybackStats);

  public boolean getIsLoadingPlaybackStats() {
    return mIsLoadingPlaybackStats;
  }

  public abstract void setShapeBGColor(int shapeBGColor);

  public int getShapeBGColor() {
    return mShapeBGColor;
  }

  public abstract void setOverlayColor(int overlayColor);

  public int getOverlayColor() {
    return mOverlayColor;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding made this way is for fragment_stats; root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentStatsBinding>inflateInternal(inflater, R.layout.fragment_stats, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the inflated view has no parent and no layout params from
    // one.
    return ViewDataBinding.<FragmentStatsBinding>inflateInternal(inflater, R.layout.fragment_stats, null, false, component);
  }

  public static FragmentStatsBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as one a fragment received, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding's bind, which is looked up for the view and
    // the fragment_stats layout id, to this binding type.
    return (FragmentStatsBinding)bind(component, view, R.layout.fragment_stats);
  }
}
