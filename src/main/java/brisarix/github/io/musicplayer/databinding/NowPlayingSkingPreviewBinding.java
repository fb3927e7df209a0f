/*
 * Binds the now_playing_sking_preview layout, a RelativeLayout root holding a preview image and a
 * badge label. inflate builds the tree, and bind looks up both children or throws an exception
 * naming the first one that is absent.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class NowPlayingSkingPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView npSkinPreview;

  @NonNull
  public final CustomFontTextView proBadge;

  private NowPlayingSkingPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView npSkinPreview, @NonNull CustomFontTextView proBadge) {
    this.rootView = rootView;
    this.npSkinPreview = npSkinPreview;
    this.proBadge = proBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingSkingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams during inflation; attaching happens afterwards with
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static NowPlayingSkingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.now_playing_sking_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * np_skin_preview is checked before pro_badge, so if both are absent the message names
   * np_skin_preview.
   */
  @NonNull
  public static NowPlayingSkingPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.np_skin_preview;
      ImageView npSkinPreview = ViewBindings.findChildViewById(rootView, id);
      if (npSkinPreview == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      CustomFontTextView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      // Only the two children are found by ID; the root is cast, so rootView must be a
      // RelativeLayout.
      return new NowPlayingSkingPreviewBinding((RelativeLayout) rootView, npSkinPreview, proBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
