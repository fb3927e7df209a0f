/*
 * Binds the activity_art_work_settings layout: artwork option switches, their containers, a
 * network choice label and an included top bar, all under a RelativeLayout root. inflate builds
 * the tree and delegates to bind, which looks up every child and requires all of them. A missing
 * view makes bind throw a NullPointerException with that view's resource name. The top bar is
 * wrapped in its own TopBarLayoutBinding, so callers reach its views through topBar rather than
 * directly.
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

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorSemiBoldSwitch;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class ActivityArtWorkSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AutoColorSwitch downloadAlbumArt;

  @NonNull
  public final LinearLayout downloadAlbumArtContainer;

  @NonNull
  public final AutoColorSemiBoldSwitch dynamicArtworkSwitch;

  @NonNull
  public final LinearLayout networkChoice;

  @NonNull
  public final LinearLayout selectDefaultArtContainer;

  @NonNull
  public final CustomFontTextView selectedNetworkLabel;

  /**
   * A binding over the included top bar subtree rather than the view itself.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  private ActivityArtWorkSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull AutoColorSwitch downloadAlbumArt,
      @NonNull LinearLayout downloadAlbumArtContainer,
      @NonNull AutoColorSemiBoldSwitch dynamicArtworkSwitch, @NonNull LinearLayout networkChoice,
      @NonNull LinearLayout selectDefaultArtContainer,
      @NonNull CustomFontTextView selectedNetworkLabel, @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.content = content;
    this.downloadAlbumArt = downloadAlbumArt;
    this.downloadAlbumArtContainer = downloadAlbumArtContainer;
    this.dynamicArtworkSwitch = dynamicArtworkSwitch;
    this.networkChoice = networkChoice;
    this.selectDefaultArtContainer = selectDefaultArtContainer;
    this.selectedNetworkLabel = selectedNetworkLabel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtWorkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtWorkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters only; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_art_work_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtWorkSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks to the throw below, with id holding that lookup's id; later
    // views are not searched.
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.download_album_art;
      AutoColorSwitch downloadAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (downloadAlbumArt == null) {
        break missingId;
      }

      id = R.id.download_album_art_container;
      LinearLayout downloadAlbumArtContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadAlbumArtContainer == null) {
        break missingId;
      }

      id = R.id.dynamic_artwork_switch;
      AutoColorSemiBoldSwitch dynamicArtworkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dynamicArtworkSwitch == null) {
        break missingId;
      }

      id = R.id.network_choice;
      LinearLayout networkChoice = ViewBindings.findChildViewById(rootView, id);
      if (networkChoice == null) {
        break missingId;
      }

      id = R.id.select_default_art_container;
      LinearLayout selectDefaultArtContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectDefaultArtContainer == null) {
        break missingId;
      }

      id = R.id.selected_network_label;
      CustomFontTextView selectedNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedNetworkLabel == null) {
        // For example, a layout lacking selected_network_label exits with id equal to
        // R.id.selected_network_label, and that name appears in the exception.
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing top_bar is reported under its
      // own id instead of failing inside the nested binding.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      // The root is passed twice in effect, once as the private root and once as content.
      return new ActivityArtWorkSettingsBinding((RelativeLayout) rootView, content,
          downloadAlbumArt, downloadAlbumArtContainer, dynamicArtworkSwitch, networkChoice,
          selectDefaultArtContainer, selectedNetworkLabel, binding_topBar);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
