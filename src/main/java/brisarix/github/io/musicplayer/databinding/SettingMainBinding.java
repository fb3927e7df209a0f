/*
 * Gives typed access to the setting_main layout: a RelativeLayout root holding a ScrollView, a
 * nested top bar and eleven LinearLayout rows. inflate builds the tree and passes it to bind. bind
 * finds each view by id in alphabetical field order, stops at the first missing one, and otherwise
 * returns one instance whose public fields are all final and non-null. The top bar is not kept as
 * a raw view: bind wraps it in a TopBarLayoutBinding, so the top bar's own children are reached
 * through the topBar field.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class SettingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout albumArt;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout general;

  @NonNull
  public final LinearLayout lookAndFeel;

  @NonNull
  public final LinearLayout mediaScan;

  @NonNull
  public final LinearLayout otherApps;

  @NonNull
  public final LinearLayout rateReview;

  @NonNull
  public final LinearLayout removeAds;

  @NonNull
  public final LinearLayout selectFolders;

  @NonNull
  public final LinearLayout shareApp;

  /**
   * Holds a nested binding rather than a view; it is built from the view with id top_bar, and that
   * layout's fields are reached through it.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  private SettingMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout about,
      @NonNull LinearLayout albumArt, @NonNull LinearLayout contactUs, @NonNull ScrollView content,
      @NonNull LinearLayout general, @NonNull LinearLayout lookAndFeel,
      @NonNull LinearLayout mediaScan, @NonNull LinearLayout otherApps,
      @NonNull LinearLayout rateReview, @NonNull LinearLayout removeAds,
      @NonNull LinearLayout selectFolders, @NonNull LinearLayout shareApp,
      @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.about = about;
    this.albumArt = albumArt;
    this.contactUs = contactUs;
    this.content = content;
    this.general = general;
    this.lookAndFeel = lookAndFeel;
    this.mediaScan = mediaScan;
    this.otherApps = otherApps;
    this.rateReview = rateReview;
    this.removeAds = removeAds;
    this.selectFolders = selectFolders;
    this.shareApp = shareApp;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // separately below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.setting_main, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if media_scan were absent, about through look_and_feel would be found, the block
    // would exit at media_scan, and the message would name that id; the views after it would never
    // be looked up.
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.album_art;
      LinearLayout albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.general;
      LinearLayout general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.look_and_feel;
      LinearLayout lookAndFeel = ViewBindings.findChildViewById(rootView, id);
      if (lookAndFeel == null) {
        break missingId;
      }

      id = R.id.media_scan;
      LinearLayout mediaScan = ViewBindings.findChildViewById(rootView, id);
      if (mediaScan == null) {
        break missingId;
      }

      id = R.id.other_apps;
      LinearLayout otherApps = ViewBindings.findChildViewById(rootView, id);
      if (otherApps == null) {
        break missingId;
      }

      id = R.id.rate_review;
      LinearLayout rateReview = ViewBindings.findChildViewById(rootView, id);
      if (rateReview == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      LinearLayout removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.select_folders;
      LinearLayout selectFolders = ViewBindings.findChildViewById(rootView, id);
      if (selectFolders == null) {
        break missingId;
      }

      id = R.id.share_app;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Only the presence of top_bar is checked here, so it is fetched as a plain View;
      // interpreting its children is left to TopBarLayoutBinding.bind.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing top_bar is reported with its
      // own id here rather than failing inside the nested binding.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      // The root is cast only at this point, so a root that is not a RelativeLayout fails with
      // ClassCastException after every child lookup has succeeded.
      return new SettingMainBinding((RelativeLayout) rootView, about, albumArt, contactUs, content,
          general, lookAndFeel, mediaScan, otherApps, rateReview, removeAds, selectFolders,
          shareApp, binding_topBar);
    }
    // id holds whichever lookup came back null, so the message names exactly the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
