/*
 * Inflates the artwork card layout variant with meta views and binds its image, labels, card and
 * containers without requiring any of them. Unlike the other bindings here, bind never throws for
 * an absent child: each lookup result, null or not, goes straight into a nullable field. The root
 * is held as a plain View with no cast, so any root type is accepted. Callers must null-check
 * every public field before use.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class ArtWorkCardMetaBinding implements ViewBinding {
  /**
   * The only field guaranteed non-null; it is the view passed to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no albumArt child; the same holds for each nullable field
   * below.
   */
  @Nullable
  public final ImageView albumArt;

  @Nullable
  public final CustomFontTextView albumDetail;

  @Nullable
  public final CardView arworkCard;

  @Nullable
  public final TextView centerLabel;

  @Nullable
  public final LinearLayout centerLabelContainer;

  @Nullable
  public final LinearLayout metaContainer;

  @Nullable
  public final CustomFontTextView songTitleLabel;

  private ArtWorkCardMetaBinding(@NonNull View rootView, @Nullable ImageView albumArt,
      @Nullable CustomFontTextView albumDetail, @Nullable CardView arworkCard,
      @Nullable TextView centerLabel, @Nullable LinearLayout centerLabelContainer,
      @Nullable LinearLayout metaContainer, @Nullable CustomFontTextView songTitleLabel) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.albumDetail = albumDetail;
    this.arworkCard = arworkCard;
    this.centerLabel = centerLabel;
    this.centerLabelContainer = centerLabelContainer;
    this.metaContainer = metaContainer;
    this.songTitleLabel = songTitleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtWorkCardMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtWorkCardMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens through addView only when asked, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.art_work_card_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtWorkCardMetaBinding bind(@NonNull View rootView) {
    // All child views are optional here; missing ones are kept as null.
    ImageView albumArt = ViewBindings.findChildViewById(rootView, R.id.albumArt);

    // These lookups are independent of each other, since no failure stops the sequence.
    CustomFontTextView albumDetail = ViewBindings.findChildViewById(rootView, R.id.albumDetail);

    CardView arworkCard = ViewBindings.findChildViewById(rootView, R.id.arwork_card);

    TextView centerLabel = ViewBindings.findChildViewById(rootView, R.id.center_label);

    LinearLayout centerLabelContainer = ViewBindings.findChildViewById(rootView,
        R.id.center_label_container);

    LinearLayout metaContainer = ViewBindings.findChildViewById(rootView, R.id.meta_container);

    CustomFontTextView songTitleLabel = ViewBindings.findChildViewById(rootView,
        R.id.songTitleLabel);

    // Example: for a layout holding only albumArt and songTitleLabel, the binding gets those two
    // views and null for the other five fields.
    return new ArtWorkCardMetaBinding(rootView, albumArt, albumDetail, arworkCard, centerLabel,
        centerLabelContainer, metaContainer, songTitleLabel);
  }
}
