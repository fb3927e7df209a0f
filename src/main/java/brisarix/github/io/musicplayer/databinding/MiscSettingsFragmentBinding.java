/*
 * Binds the misc_settings_fragment layout, which holds four CustomFontSemiBoldSwitch toggles under
 * a LinearLayout root. inflate creates the tree, and bind finds each switch by ID or throws an
 * exception naming the first one that is absent.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontSemiBoldSwitch;

public final class MiscSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontSemiBoldSwitch downloadAlbumArtSwitch;

  @NonNull
  public final CustomFontSemiBoldSwitch screenOnSwitch;

  @NonNull
  public final CustomFontSemiBoldSwitch systemEqualizerSwitch;

  @NonNull
  public final CustomFontSemiBoldSwitch systemStyleNotification;

  private MiscSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontSemiBoldSwitch downloadAlbumArtSwitch,
      @NonNull CustomFontSemiBoldSwitch screenOnSwitch,
      @NonNull CustomFontSemiBoldSwitch systemEqualizerSwitch,
      @NonNull CustomFontSemiBoldSwitch systemStyleNotification) {
    this.rootView = rootView;
    this.downloadAlbumArtSwitch = downloadAlbumArtSwitch;
    this.screenOnSwitch = screenOnSwitch;
    this.systemEqualizerSwitch = systemEqualizerSwitch;
    this.systemStyleNotification = systemStyleNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiscSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for LayoutParams; when attachToParent is true the root is
   * added afterwards with addView, so parent must then be non-null.
   */
  @NonNull
  public static MiscSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misc_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four switches are required. If only screen_on_switch is missing, download_album_art_switch
   * is found first, the second lookup then breaks, and the exception names screen_on_switch
   * without the last two lookups running.
   */
  @NonNull
  public static MiscSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the error path below reports the ID that failed.
      id = R.id.download_album_art_switch;
      CustomFontSemiBoldSwitch downloadAlbumArtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadAlbumArtSwitch == null) {
        break missingId;
      }

      id = R.id.screen_on_switch;
      CustomFontSemiBoldSwitch screenOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenOnSwitch == null) {
        break missingId;
      }

      id = R.id.system_equalizer_switch;
      CustomFontSemiBoldSwitch systemEqualizerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemEqualizerSwitch == null) {
        break missingId;
      }

      id = R.id.system_style_notification;
      CustomFontSemiBoldSwitch systemStyleNotification = ViewBindings.findChildViewById(rootView, id);
      if (systemStyleNotification == null) {
        break missingId;
      }

      // The root cast needs rootView to be a LinearLayout; any other type throws
      // ClassCastException here, not the missing-view error.
      return new MiscSettingsFragmentBinding((LinearLayout) rootView, downloadAlbumArtSwitch,
          screenOnSwitch, systemEqualizerSwitch, systemStyleNotification);
    }
    // Turns the failing int ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
