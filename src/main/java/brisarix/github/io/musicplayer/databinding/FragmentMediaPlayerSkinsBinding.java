/*
 * Binds the views of the fragment_media_player_skins layout. inflate inflates that layout and
 * hands its root to bind, which looks up the apply button, the apply FAB, the page header and the
 * pager by id and throws if any of them is missing. The content field is the root RelativeLayout
 * itself, so content and getRoot return the same view.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorFab;
import brisarix.github.io.musicplayer.views.CustomButton;

public final class FragmentMediaPlayerSkinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton applyButton;

  @NonNull
  public final AutoColorFab applyNpSkinFab;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout pageHeader;

  @NonNull
  public final ViewPager pager;

  private FragmentMediaPlayerSkinsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton applyButton, @NonNull AutoColorFab applyNpSkinFab,
      @NonNull RelativeLayout content, @NonNull LinearLayout pageHeader, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.applyNpSkinFab = applyNpSkinFab;
    this.content = content;
    this.pageHeader = pageHeader;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerSkinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerSkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done separately by addView, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_media_player_skins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerSkinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply_button;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.apply_np_skin_fab;
      AutoColorFab applyNpSkinFab = ViewBindings.findChildViewById(rootView, id);
      if (applyNpSkinFab == null) {
        break missingId;
      }

      // content refers to the root itself rather than to a child, so it is taken by a cast instead
      // of a lookup, because findChildViewById only searches below rootView. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.page_header;
      LinearLayout pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentMediaPlayerSkinsBinding((RelativeLayout) rootView, applyButton,
          applyNpSkinFab, content, pageHeader, pager);
    }
    // Reached only through a break; id holds the lookup that failed, for example R.id.pager when
    // only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
