/*
 * Declares the bindable view holder for the bs_artist layout. It exposes public handles for the
 * header, round thumbnail and its container, title, subtitle, a RecyclerView and the play,
 * shuffle, queue and playlist controls, plus the Artist variable that fills them. Every static
 * factory ends in ViewDataBinding: inflateInternal to build a new tree from R.layout.bs_artist, or
 * bind to wrap an existing one. The default binding component is used unless a caller supplies
 * another. Subclasses must implement setArtist; getArtist only returns the stored field.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.views.CircleCardView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;
import brisarix.github.io.musicplayer.views.ShortcutAccentTintImageView;

public abstract class BsArtistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToPlaylistButton;

  @NonNull
  public final LinearLayout addToQueueButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ShortcutAccentTintImageView playNowButton;

  /**
   * Only located here; filling or adapting this list is left to the code that holds the binding.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout shuffleButton;

  @NonNull
  public final CircleCardView squareContainer;

  @NonNull
  public final CustomFontTextView subtitle;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final CustomColorTextView title;

  @Bindable
  protected Artist mArtist;

  /**
   * BsArtistBindingImpl calls this with a local field count of 0 and ten views taken from its
   * bindings array, in parameter order.
   */
  protected BsArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToPlaylistButton, LinearLayout addToQueueButton, RelativeLayout header,
      ShortcutAccentTintImageView playNowButton, RecyclerView recycler, LinearLayout shuffleButton,
      CircleCardView squareContainer, CustomFontTextView subtitle, RoundedImageView thumbnail,
      CustomColorTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPlaylistButton = addToPlaylistButton;
    this.addToQueueButton = addToQueueButton;
    this.header = header;
    this.playNowButton = playNowButton;
    this.recycler = recycler;
    this.shuffleButton = shuffleButton;
    this.squareContainer = squareContainer;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  /**
   * Abstract, so the implementation can record the change and schedule a rebind as well as storing
   * the value.
   */
  public abstract void setArtist(@Nullable Artist artist);

  @Nullable
  public Artist getArtist() {
    return mArtist;
  }

  @NonNull
  public static BsArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root only supplies layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BsArtistBinding>inflateInternal(inflater, R.layout.bs_artist, root, attachToRoot, component);
  }

  @NonNull
  public static BsArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached; the caller must add getRoot to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BsArtistBinding>inflateInternal(inflater, R.layout.bs_artist, null, false, component);
  }

  public static BsArtistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BsArtistBinding bind(@NonNull View view, @Nullable Object component) {
    // Routes through ViewDataBinding.bind with the bs_artist layout id, then narrows the result to
    // this type.
    return (BsArtistBinding)bind(component, view, R.layout.bs_artist);
  }
}
