/*
 * Holds direct references to the views of the lock_screen_bottom_sheet layout, whose root is a
 * NestedScrollView. Callers get an instance either from inflate, which builds the view tree and
 * then hands it to bind, or from bind alone for a tree that already exists. bind looks up every
 * view once, in a fixed order. It either returns a fully populated binding or throws naming the
 * first id it could not find, so no field is left null. Callers then read the public fields and
 * place getRoot into their own UI.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomColorCheckBox;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * Instances come only from bind, because the constructor is private; inflate reaches the
 * constructor through bind as well.
 */
public final class LockScreenBottomSheetBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the layout root to that type before constructing;
   * it is exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and non-null once built, because bind reaches the constructor
   * only after every lookup has returned a view.
   */
  @NonNull
  public final CustomColorCheckBox albumImageBgLockScreen;

  @NonNull
  public final RelativeLayout albumImageBgLockScreenContainer;

  @NonNull
  public final CustomColorTextView albumImageBgLockScreenTitle;

  @NonNull
  public final CustomColorCheckBox artistImageBgLockScreen;

  @NonNull
  public final RelativeLayout artistImageBgLockScreenContainer;

  @NonNull
  public final CustomColorTextView artistImageBgLockScreenTitle;

  @NonNull
  public final CustomColorCheckBox blurBgLockScreen;

  @NonNull
  public final RelativeLayout blurBgLockScreenContainer;

  @NonNull
  public final CustomButton closeButton;

  @NonNull
  public final AutoColorSwitch clsSwitch;

  @NonNull
  public final LinearLayout customLockScreenSettingContainer;

  @NonNull
  public final CustomColorTextView menuCategoryTitle;

  /**
   * Only stores the views bind resolved and does no checking of its own, so it relies on bind to
   * pass non-null, correctly typed views.
   */
  private LockScreenBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomColorCheckBox albumImageBgLockScreen,
      @NonNull RelativeLayout albumImageBgLockScreenContainer,
      @NonNull CustomColorTextView albumImageBgLockScreenTitle,
      @NonNull CustomColorCheckBox artistImageBgLockScreen,
      @NonNull RelativeLayout artistImageBgLockScreenContainer,
      @NonNull CustomColorTextView artistImageBgLockScreenTitle,
      @NonNull CustomColorCheckBox blurBgLockScreen,
      @NonNull RelativeLayout blurBgLockScreenContainer, @NonNull CustomButton closeButton,
      @NonNull AutoColorSwitch clsSwitch, @NonNull LinearLayout customLockScreenSettingContainer,
      @NonNull CustomColorTextView menuCategoryTitle) {
    this.rootView = rootView;
    this.albumImageBgLockScreen = albumImageBgLockScreen;
    this.albumImageBgLockScreenContainer = albumImageBgLockScreenContainer;
    this.albumImageBgLockScreenTitle = albumImageBgLockScreenTitle;
    this.artistImageBgLockScreen = artistImageBgLockScreen;
    this.artistImageBgLockScreenContainer = artistImageBgLockScreenContainer;
    this.artistImageBgLockScreenTitle = artistImageBgLockScreenTitle;
    this.blurBgLockScreen = blurBgLockScreen;
    this.blurBgLockScreenContainer = blurBgLockScreenContainer;
    this.closeButton = closeButton;
    this.clsSwitch = clsSwitch;
    this.customLockScreenSettingContainer = customLockScreenSettingContainer;
    this.menuCategoryTitle = menuCategoryTitle;
  }

  /**
   * Returns the same root view on every call; this is the view a caller adds to a window or
   * dialog.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching: the root is neither attached nor given
   * layout params from a parent, so the caller must add it somewhere.
   */
  @NonNull
  public static LockScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static LockScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params suited
    // to parent for the root, while the attaching itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.lock_screen_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attaching, so the binding wraps a root that is already in place in
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's NestedScrollView, or the cast below throws ClassCastException.
   * The lookups search the root's descendants, so each id must belong to a view below the root,
   * not to the root itself.
   */
  @NonNull
  public static LockScreenBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup leaves this labelled block early with id still set. The code after the
    // block therefore runs only on failure, and a successful pass returns from inside it.
    missingId: {
      id = R.id.album_image_bg_lock_screen;
      CustomColorCheckBox albumImageBgLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (albumImageBgLockScreen == null) {
        break missingId;
      }

      id = R.id.album_image_bg_lock_screen_container;
      RelativeLayout albumImageBgLockScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumImageBgLockScreenContainer == null) {
        break missingId;
      }

      id = R.id.album_image_bg_lock_screen_title;
      CustomColorTextView albumImageBgLockScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumImageBgLockScreenTitle == null) {
        break missingId;
      }

      id = R.id.artist_image_bg_lock_screen;
      CustomColorCheckBox artistImageBgLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (artistImageBgLockScreen == null) {
        break missingId;
      }

      id = R.id.artist_image_bg_lock_screen_container;
      RelativeLayout artistImageBgLockScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (artistImageBgLockScreenContainer == null) {
        break missingId;
      }

      id = R.id.artist_image_bg_lock_screen_title;
      CustomColorTextView artistImageBgLockScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (artistImageBgLockScreenTitle == null) {
        break missingId;
      }

      id = R.id.blur_bg_lock_screen;
      CustomColorCheckBox blurBgLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (blurBgLockScreen == null) {
        break missingId;
      }

      id = R.id.blur_bg_lock_screen_container;
      RelativeLayout blurBgLockScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurBgLockScreenContainer == null) {
        break missingId;
      }

      // Example: if close_button is absent, id holds R.id.close_button when the block is left, and
      // the error names it; cls_switch and the later views are never searched.
      id = R.id.close_button;
      CustomButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cls_switch;
      AutoColorSwitch clsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clsSwitch == null) {
        break missingId;
      }

      id = R.id.custom_lock_screen_setting_container;
      LinearLayout customLockScreenSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (customLockScreenSettingContainer == null) {
        break missingId;
      }

      id = R.id.menu_category_title;
      CustomColorTextView menuCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuCategoryTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so the cast of the root is the last thing
      // that can fail.
      return new LockScreenBottomSheetBinding((NestedScrollView) rootView, albumImageBgLockScreen,
          albumImageBgLockScreenContainer, albumImageBgLockScreenTitle, artistImageBgLockScreen,
          artistImageBgLockScreenContainer, artistImageBgLockScreenTitle, blurBgLockScreen,
          blurBgLockScreenContainer, closeButton, clsSwitch, customLockScreenSettingContainer,
          menuCategoryTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked exception, so callers that do not catch it crash at bind
    // time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
