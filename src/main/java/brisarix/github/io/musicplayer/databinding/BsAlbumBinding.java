/*
 * Declares the bindable view holder for the bs_album layout. It exposes public handles for the
 * header, thumbnail, title, subtitle and the play, shuffle, queue and playlist controls, plus the
 * Album variable that fills them. Every static factory ends in ViewDataBinding: inflateInternal
 * for a new tree, or bind for an existing one. Each passes R.layout.bs_album and, unless one is
 * given, the default binding component. Subclasses must implement setAlbum; getAlbum only reads
 * back the stored field.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.ShortcutAccentTintImageView;
import brisarix.github.io.musicplayer.views.SquareCardView;

public abstract class BsAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToPlaylistButton;

  @NonNull
  public final LinearLayout addToQueueButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ShortcutAccentTintImageView playNowButton;

  @NonNull
  public final LinearLayout shuffleButton;

  @NonNull
  public final CustomFontTextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final SquareCardView thumbnailContainer;

  @NonNull
  public final CustomColorTextView title;

  @Bindable
  protected Album mAlbum;

  /**
   * _localFieldCount is the number of observable fields the binding watches. BsAlbumBindingImpl
   * passes 0, along with views it has already located and cast from its bindings array.
   */
  protected BsAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToPlaylistButton, LinearLayout addToQueueButton, RelativeLayout header,
      ShortcutAccentTintImageView playNowButton, LinearLayout shuffleButton,
      CustomFontTextView subtitle, ImageView thumbnail, SquareCardView thumbnailContainer,
      CustomColorTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPlaylistButton = addToPlaylistButton;
    this.addToQueueButton = addToQueueButton;
    this.header = header;
    this.playNowButton = playNowButton;
    this.shuffleButton = shuffleButton;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
  }

  /**
   * Abstract, so the implementation can mark the album dirty and schedule a rebind as well as
   * storing the value.
   */
  public abstract void setAlbum(@Nullable Album album);

  @Nullable
  public Album getAlbum() {
    return mAlbum;
  }

  @NonNull
  public static BsAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root only supplies layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree from bs_album and wraps it in a binding for the given component.
    return ViewDataBinding.<BsAlbumBinding>inflateInternal(inflater, R.layout.bs_album, root, attachToRoot, component);
  }

  @NonNull
  public static BsAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree is never attached here; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BsAlbumBinding>inflateInternal(inflater, R.layout.bs_album, null, false, component);
  }

  public static BsAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BsAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // Routes through ViewDataBinding.bind with the bs_album layout id, then narrows the result to
    // this type.
    return (BsAlbumBinding)bind(component, view, R.layout.bs_album);
  }
}
