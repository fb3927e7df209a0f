/*
 * Binds the track list item layout: a CardView root with thumbnail, title, subtitle, duration,
 * checkbox, selection overlay, expand handle and an embedded expandable options layout. bind
 * checks ten required child ids in a fixed order. It turns the options container into its own
 * ExpandableTrackOptionsBinding, so callers reach those nested views through
 * songItemExpandableOptions. Both inflate methods build the tree from R.layout.track_list_item and
 * go through bind. Any missing child aborts with an exception naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;

public final class TrackListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView. The root's own id cannot be found by
   * findChildViewById, which searches only descendants, so bind uses the cast root instead.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final RelativeLayout checkboxContainer;

  @NonNull
  public final CustomFontTextView durationTotal;

  @NonNull
  public final ImageView expandHandle;

  @NonNull
  public final RoundedImageView imageThumb;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final LinearLayout selectionOverlay;

  /**
   * A nested binding rather than a plain view. bind creates it from the child with id
   * song_item_expandable_options, so its own views are already resolved when this object exists.
   */
  @NonNull
  public final ExpandableTrackOptionsBinding songItemExpandableOptions;

  @NonNull
  public final CustomFontTextView subTitle;

  @NonNull
  public final CustomColorSemiBoldTextView title;

  /**
   * The constructor is private, so every instance comes from bind with all eleven references
   * checked non-null.
   */
  private TrackListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView checkbox, @NonNull RelativeLayout checkboxContainer,
      @NonNull CustomFontTextView durationTotal, @NonNull ImageView expandHandle,
      @NonNull RoundedImageView imageThumb, @NonNull RelativeLayout infoContainer,
      @NonNull LinearLayout selectionOverlay,
      @NonNull ExpandableTrackOptionsBinding songItemExpandableOptions,
      @NonNull CustomFontTextView subTitle, @NonNull CustomColorSemiBoldTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.checkboxContainer = checkboxContainer;
    this.durationTotal = durationTotal;
    this.expandHandle = expandHandle;
    this.imageThumb = imageThumb;
    this.infoContainer = infoContainer;
    this.selectionOverlay = selectionOverlay;
    this.songItemExpandableOptions = songItemExpandableOptions;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater, but attachment happens only through
   * addView. A null parent therefore must come with attachToParent false.
   */
  @NonNull
  public static TrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.track_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast happens before any lookup. A root of another type fails with ClassCastException
      // rather than the missing-view exception, and the id variable is still unassigned at that
      // point.
      CardView cardView = (CardView) rootView;

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      RelativeLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.duration_total;
      CustomFontTextView durationTotal = ViewBindings.findChildViewById(rootView, id);
      if (durationTotal == null) {
        break missingId;
      }

      id = R.id.expand_handle;
      ImageView expandHandle = ViewBindings.findChildViewById(rootView, id);
      if (expandHandle == null) {
        break missingId;
      }

      id = R.id.image_thumb;
      RoundedImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      LinearLayout selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      // The container is found as a plain View first, because its typed wrapper comes from binding
      // it separately.
      id = R.id.song_item_expandable_options;
      View songItemExpandableOptions = ViewBindings.findChildViewById(rootView, id);
      if (songItemExpandableOptions == null) {
        break missingId;
      }
      // The nested layout is bound right after its container is found, before sub_title and title
      // are checked. So an exception thrown inside ExpandableTrackOptionsBinding.bind propagates
      // out of this method ahead of any check on those two views.
      ExpandableTrackOptionsBinding binding_songItemExpandableOptions = ExpandableTrackOptionsBinding.bind(songItemExpandableOptions);

      id = R.id.sub_title;
      CustomFontTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorSemiBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TrackListItemBinding((CardView) rootView, cardView, checkbox, checkboxContainer,
          durationTotal, expandHandle, imageThumb, infoContainer, selectionOverlay,
          binding_songItemExpandableOptions, subTitle, title);
    }
    // id still holds the lookup that failed. For example, with only title missing, nine lookups
    // succeed and the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
