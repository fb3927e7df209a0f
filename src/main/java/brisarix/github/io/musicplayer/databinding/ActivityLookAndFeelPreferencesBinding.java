/*
 * Binds the views of the activity_look_and_feel_preferences layout to typed final fields, so
 * callers reach its switches, rows and labels without their own findViewById calls. Both inflate
 * overloads inflate the layout and hand its root to bind, and bind can also be called directly on
 * a view already inflated from this layout. bind looks up every required view in a fixed order;
 * the first id it cannot find stops the lookups with a NullPointerException naming that id.
 * Otherwise it builds the instance through the private constructor. The top bar is kept as its own
 * TopBarLayoutBinding rather than as a raw view, and every reference is set once at construction
 * and never changed.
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
import brisarix.github.io.musicplayer.views.AutoColorSemiBoldSwitch;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * Implements ViewBinding so getRoot hands out the layout's top view; all other fields are public,
 * final and filled by bind only after every lookup has succeeded.
 */
public final class ActivityLookAndFeelPreferencesBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to RelativeLayout, so a layout with another
   * root type fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adaptiveWidget;

  @NonNull
  public final AutoColorSemiBoldSwitch adaptiveWidgetSwitch;

  @NonNull
  public final AutoColorSemiBoldSwitch albumArtOnLefSwitch;

  @NonNull
  public final LinearLayout animations;

  @NonNull
  public final AutoColorSemiBoldSwitch artistAlbumCountSwitch;

  @NonNull
  public final LinearLayout artistScreen;

  @NonNull
  public final AutoColorSemiBoldSwitch artistTrackCountSwitch;

  @NonNull
  public final AutoColorSemiBoldSwitch bottomBarMpControls;

  @NonNull
  public final AutoColorSemiBoldSwitch bottomNavSwitch;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final CustomFontTextView currentlySelectedEqualizer;

  @NonNull
  public final LinearLayout fonts;

  @NonNull
  public final LinearLayout fontsSize;

  @NonNull
  public final LinearLayout fullScreen;

  @NonNull
  public final AutoColorSemiBoldSwitch fullScreenSwitch;

  @NonNull
  public final AutoColorSemiBoldSwitch hideArtListSwitch;

  @NonNull
  public final LinearLayout homeScreen;

  @NonNull
  public final LinearLayout lockScreenSettings;

  @NonNull
  public final LinearLayout mediaPlayerSkins;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final AutoColorSemiBoldSwitch numberOfSongsSwitch;

  @NonNull
  public final CustomFontTextView proLabel1;

  @NonNull
  public final CustomFontTextView proLabel2;

  @NonNull
  public final AutoColorSemiBoldSwitch releaseYearSwitch;

  @NonNull
  public final LinearLayout selectCompactView;

  @NonNull
  public final AutoColorSemiBoldSwitch systemStyleNotificationSwitch;

  @NonNull
  public final LinearLayout themeAndColor;

  /**
   * Held as a TopBarLayoutBinding built from the top_bar view, not as the view itself, so callers
   * reach that part of the screen through the nested binding.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  /**
   * Private, and called only from bind after all lookups returned non-null, so no argument can be
   * null when it arrives; its parameter order is the order bind must pass values in.
   */
  private ActivityLookAndFeelPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adaptiveWidget, @NonNull AutoColorSemiBoldSwitch adaptiveWidgetSwitch,
      @NonNull AutoColorSemiBoldSwitch albumArtOnLefSwitch, @NonNull LinearLayout animations,
      @NonNull AutoColorSemiBoldSwitch artistAlbumCountSwitch, @NonNull LinearLayout artistScreen,
      @NonNull AutoColorSemiBoldSwitch artistTrackCountSwitch,
      @NonNull AutoColorSemiBoldSwitch bottomBarMpControls,
      @NonNull AutoColorSemiBoldSwitch bottomNavSwitch, @NonNull ScrollView content,
      @NonNull CustomFontTextView currentlySelectedEqualizer, @NonNull LinearLayout fonts,
      @NonNull LinearLayout fontsSize, @NonNull LinearLayout fullScreen,
      @NonNull AutoColorSemiBoldSwitch fullScreenSwitch,
      @NonNull AutoColorSemiBoldSwitch hideArtListSwitch, @NonNull LinearLayout homeScreen,
      @NonNull LinearLayout lockScreenSettings, @NonNull LinearLayout mediaPlayerSkins,
      @NonNull LinearLayout notification, @NonNull AutoColorSemiBoldSwitch numberOfSongsSwitch,
      @NonNull CustomFontTextView proLabel1, @NonNull CustomFontTextView proLabel2,
      @NonNull AutoColorSemiBoldSwitch releaseYearSwitch,
      @NonNull LinearLayout selectCompactView,
      @NonNull AutoColorSemiBoldSwitch systemStyleNotificationSwitch,
      @NonNull LinearLayout themeAndColor, @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.adaptiveWidget = adaptiveWidget;
    this.adaptiveWidgetSwitch = adaptiveWidgetSwitch;
    this.albumArtOnLefSwitch = albumArtOnLefSwitch;
    this.animations = animations;
    this.artistAlbumCountSwitch = artistAlbumCountSwitch;
    this.artistScreen = artistScreen;
    this.artistTrackCountSwitch = artistTrackCountSwitch;
    this.bottomBarMpControls = bottomBarMpControls;
    this.bottomNavSwitch = bottomNavSwitch;
    this.content = content;
    this.currentlySelectedEqualizer = currentlySelectedEqualizer;
    this.fonts = fonts;
    this.fontsSize = fontsSize;
    this.fullScreen = fullScreen;
    this.fullScreenSwitch = fullScreenSwitch;
    this.hideArtListSwitch = hideArtListSwitch;
    this.homeScreen = homeScreen;
    this.lockScreenSettings = lockScreenSettings;
    this.mediaPlayerSkins = mediaPlayerSkins;
    this.notification = notification;
    this.numberOfSongsSwitch = numberOfSongsSwitch;
    this.proLabel1 = proLabel1;
    this.proLabel2 = proLabel2;
    this.releaseYearSwitch = releaseYearSwitch;
    this.selectCompactView = selectCompactView;
    this.systemStyleNotificationSwitch = systemStyleNotificationSwitch;
    this.themeAndColor = themeAndColor;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, whether it came from inflate or from a caller who
    // inflated the layout elsewhere.
    return rootView;
  }

  @NonNull
  public static ActivityLookAndFeelPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout_
    // attributes on the layout's root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookAndFeelPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always refused here, which still lets the inflater
    // build layout params suited to that parent while the attachToParent flag alone decides the
    // addView below.
    View root = inflater.inflate(R.layout.activity_look_and_feel_preferences, parent, false);
    // Precondition: when attachToParent is true the parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root itself, not the parent, whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry this layout's ids; it does not inflate anything
   * itself.
   */
  @NonNull
  public static ActivityLookAndFeelPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path with a
    // single break; the block can only be left by that break or by the return at its end.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one
      // checked is reported: if both adaptive_widget and fonts are absent, the exception names
      // adaptive_widget and no later lookup runs.
      id = R.id.adaptive_widget;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id; its result type is inferred from the variable, so a view of another
      // class under this id throws ClassCastException here.
      LinearLayout adaptiveWidget = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveWidget == null) {
        break missingId;
      }

      id = R.id.adaptive_widget_switch;
      AutoColorSemiBoldSwitch adaptiveWidgetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveWidgetSwitch == null) {
        break missingId;
      }

      id = R.id.album_art_on_lef_switch;
      AutoColorSemiBoldSwitch albumArtOnLefSwitch = ViewBindings.findChildViewById(rootView, id);
      if (albumArtOnLefSwitch == null) {
        break missingId;
      }

      id = R.id.animations;
      LinearLayout animations = ViewBindings.findChildViewById(rootView, id);
      if (animations == null) {
        break missingId;
      }

      id = R.id.artist_album_count_switch;
      AutoColorSemiBoldSwitch artistAlbumCountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (artistAlbumCountSwitch == null) {
        break missingId;
      }

      id = R.id.artist_screen;
      LinearLayout artistScreen = ViewBindings.findChildViewById(rootView, id);
      if (artistScreen == null) {
        break missingId;
      }

      id = R.id.artist_track_count_switch;
      AutoColorSemiBoldSwitch artistTrackCountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (artistTrackCountSwitch == null) {
        break missingId;
      }

      id = R.id.bottom_bar_mp_controls;
      AutoColorSemiBoldSwitch bottomBarMpControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarMpControls == null) {
        break missingId;
      }

      id = R.id.bottom_nav_switch;
      AutoColorSemiBoldSwitch bottomNavSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavSwitch == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.currently_selected_equalizer;
      CustomFontTextView currentlySelectedEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (currentlySelectedEqualizer == null) {
        break missingId;
      }

      id = R.id.fonts;
      LinearLayout fonts = ViewBindings.findChildViewById(rootView, id);
      if (fonts == null) {
        break missingId;
      }

      id = R.id.fonts_size;
      LinearLayout fontsSize = ViewBindings.findChildViewById(rootView, id);
      if (fontsSize == null) {
        break missingId;
      }

      id = R.id.full_screen;
      LinearLayout fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.full_screen_switch;
      AutoColorSemiBoldSwitch fullScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSwitch == null) {
        break missingId;
      }

      id = R.id.hide_art_list_switch;
      AutoColorSemiBoldSwitch hideArtListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideArtListSwitch == null) {
        break missingId;
      }

      id = R.id.home_screen;
      LinearLayout homeScreen = ViewBindings.findChildViewById(rootView, id);
      if (homeScreen == null) {
        break missingId;
      }

      id = R.id.lock_screen_settings;
      LinearLayout lockScreenSettings = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenSettings == null) {
        break missingId;
      }

      id = R.id.media_player_skins;
      LinearLayout mediaPlayerSkins = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerSkins == null) {
        break missingId;
      }

      id = R.id.notification;
      LinearLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.number_of_songs_switch;
      AutoColorSemiBoldSwitch numberOfSongsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSongsSwitch == null) {
        break missingId;
      }

      id = R.id.pro_label_1;
      CustomFontTextView proLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (proLabel1 == null) {
        break missingId;
      }

      id = R.id.pro_label_2;
      CustomFontTextView proLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (proLabel2 == null) {
        break missingId;
      }

      id = R.id.release_year_switch;
      AutoColorSemiBoldSwitch releaseYearSwitch = ViewBindings.findChildViewById(rootView, id);
      if (releaseYearSwitch == null) {
        break missingId;
      }

      id = R.id.select_compact_view;
      LinearLayout selectCompactView = ViewBindings.findChildViewById(rootView, id);
      if (selectCompactView == null) {
        break missingId;
      }

      id = R.id.system_style_notification_switch;
      AutoColorSemiBoldSwitch systemStyleNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemStyleNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.theme_and_color;
      LinearLayout themeAndColor = ViewBindings.findChildViewById(rootView, id);
      if (themeAndColor == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Looked up as a plain View because it is only handed to TopBarLayoutBinding.bind, not
      // stored directly.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only once the top_bar view was found; this binding is not constructed until the
      // nested bind has returned.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      // Many arguments share a type, so a swapped pair would still compile and silently put views
      // in the wrong fields; the order must follow the constructor's parameter list exactly.
      return new ActivityLookAndFeelPreferencesBinding((RelativeLayout) rootView, adaptiveWidget,
          adaptiveWidgetSwitch, albumArtOnLefSwitch, animations, artistAlbumCountSwitch,
          artistScreen, artistTrackCountSwitch, bottomBarMpControls, bottomNavSwitch, content,
          currentlySelectedEqualizer, fonts, fontsSize, fullScreen, fullScreenSwitch,
          hideArtListSwitch, homeScreen, lockScreenSettings, mediaPlayerSkins, notification,
          numberOfSongsSwitch, proLabel1, proLabel2, releaseYearSwitch, selectCompactView,
          systemStyleNotificationSwitch, themeAndColor, binding_topBar);
    }
    // getResourceName gives the full name, e.g. "brisarix.github.io.musicplayer:id/fonts" when the
    // fonts lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the id of the lookup that returned null; the
    // failure is reported as NullPointerException even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
