/*
 * Binds the consent_activity layout, whose root is a RelativeLayout, to typed references for its
 * buttons, consent checkbox and message, value text views, heading text views and an included top
 * bar. inflate builds the view tree from R.layout.consent_activity and passes the root to bind.
 * bind fetches every required view by id in a fixed order, wraps the top bar in its own
 * TopBarLayoutBinding, and only then calls the private constructor. If any lookup fails, bind
 * throws before any binding exists, so a partly filled instance is never returned.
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
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomColorCheckBox;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * Final, and built only by bind through a private constructor, so each instance is tied to one
 * consent_activity view tree.
 */
public final class ConsentActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same view object here and in content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton allowButton;

  @NonNull
  public final CustomColorTextView androidVersionValue;

  @NonNull
  public final CustomColorTextView appThemeValue;

  @NonNull
  public final CustomColorTextView appVersionValue;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final CustomColorCheckBox consentCheckbox;

  @NonNull
  public final CustomColorTextView consentMessage;

  /**
   * Not looked up by id: bind casts the root view itself, so content and getRoot refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout controlsBar;

  @NonNull
  public final CustomColorTextView denyButton;

  @NonNull
  public final CustomColorTextView deviceValue;

  @NonNull
  public final CustomColorTextView folderFilterStatusValue;

  @NonNull
  public final CustomColorTextView folderSizeValue;

  @NonNull
  public final CustomFontTextView longTextHeading0;

  @NonNull
  public final CustomFontTextView longTextHeading1;

  @NonNull
  public final CustomFontTextView longTextHeading2;

  @NonNull
  public final CustomFontTextView longTextHeading3;

  @NonNull
  public final CustomFontTextView longTextHeading4;

  @NonNull
  public final CustomFontTextView longTextHeading96;

  @NonNull
  public final CustomFontTextView longTextHeading97;

  @NonNull
  public final CustomFontTextView longTextHeading98;

  @NonNull
  public final CustomFontTextView longTextHeading99;

  @NonNull
  public final CustomColorTextView manufacturerValue;

  @NonNull
  public final CustomColorTextView npThemeValue;

  @NonNull
  public final CustomColorTextView proLockStatusValue;

  /**
   * A nested binding rather than a view, built in bind by handing the top_bar view to
   * TopBarLayoutBinding.bind.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  /**
   * Only assigns fields, because all checking happens in bind beforehand; the argument order must
   * match the call in bind, since many parameters share a type and a swap would still compile.
   */
  private ConsentActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton allowButton, @NonNull CustomColorTextView androidVersionValue,
      @NonNull CustomColorTextView appThemeValue, @NonNull CustomColorTextView appVersionValue,
      @NonNull RelativeLayout buttonsContainer, @NonNull CustomColorCheckBox consentCheckbox,
      @NonNull CustomColorTextView consentMessage, @NonNull RelativeLayout content,
      @NonNull LinearLayout controlsBar, @NonNull CustomColorTextView denyButton,
      @NonNull CustomColorTextView deviceValue,
      @NonNull CustomColorTextView folderFilterStatusValue,
      @NonNull CustomColorTextView folderSizeValue,
      @NonNull CustomFontTextView longTextHeading0,
      @NonNull CustomFontTextView longTextHeading1,
      @NonNull CustomFontTextView longTextHeading2,
      @NonNull CustomFontTextView longTextHeading3,
      @NonNull CustomFontTextView longTextHeading4,
      @NonNull CustomFontTextView longTextHeading96,
      @NonNull CustomFontTextView longTextHeading97,
      @NonNull CustomFontTextView longTextHeading98,
      @NonNull CustomFontTextView longTextHeading99,
      @NonNull CustomColorTextView manufacturerValue, @NonNull CustomColorTextView npThemeValue,
      @NonNull CustomColorTextView proLockStatusValue, @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.androidVersionValue = androidVersionValue;
    this.appThemeValue = appThemeValue;
    this.appVersionValue = appVersionValue;
    this.buttonsContainer = buttonsContainer;
    this.consentCheckbox = consentCheckbox;
    this.consentMessage = consentMessage;
    this.content = content;
    this.controlsBar = controlsBar;
    this.denyButton = denyButton;
    this.deviceValue = deviceValue;
    this.folderFilterStatusValue = folderFilterStatusValue;
    this.folderSizeValue = folderSizeValue;
    this.longTextHeading0 = longTextHeading0;
    this.longTextHeading1 = longTextHeading1;
    this.longTextHeading2 = longTextHeading2;
    this.longTextHeading3 = longTextHeading3;
    this.longTextHeading4 = longTextHeading4;
    this.longTextHeading96 = longTextHeading96;
    this.longTextHeading97 = longTextHeading97;
    this.longTextHeading98 = longTextHeading98;
    this.longTextHeading99 = longTextHeading99;
    this.manufacturerValue = manufacturerValue;
    this.npThemeValue = npThemeValue;
    this.proLockStatusValue = proLockStatusValue;
    this.topBar = topBar;
  }

  /**
   * Returns the RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the consent_activity root, which
    // bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.consent_activity, parent, false);
    // Attachment is done by hand after inflation, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every id checked below, including top_bar; otherwise
   * bind throws.
   */
  @NonNull
  public static ConsentActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the alphabetical order of the fields. Each step stores its id before the
    // lookup and breaks out on null, so after a break id names the first missing view. For
    // example, if allow_button and android_version_value exist but app_theme_value does not, id is
    // R.id.app_theme_value when the block exits, and the exception names that resource.
    missingId: {
      id = R.id.allow_button;
      CustomButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.android_version_value;
      CustomColorTextView androidVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionValue == null) {
        break missingId;
      }

      id = R.id.app_theme_value;
      CustomColorTextView appThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (appThemeValue == null) {
        break missingId;
      }

      id = R.id.app_version_value;
      CustomColorTextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.consent_checkbox;
      CustomColorCheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.consent_message;
      CustomColorTextView consentMessage = ViewBindings.findChildViewById(rootView, id);
      if (consentMessage == null) {
        break missingId;
      }

      // The root also serves as the content field. This cast and the one in the constructor call
      // require a RelativeLayout root; a mismatch throws ClassCastException here, before the later
      // ids are checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.controls_bar;
      LinearLayout controlsBar = ViewBindings.findChildViewById(rootView, id);
      if (controlsBar == null) {
        break missingId;
      }

      id = R.id.deny_button;
      CustomColorTextView denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.device_value;
      CustomColorTextView deviceValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceValue == null) {
        break missingId;
      }

      id = R.id.folder_filter_status_value;
      CustomColorTextView folderFilterStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (folderFilterStatusValue == null) {
        break missingId;
      }

      id = R.id.folder_size_value;
      CustomColorTextView folderSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (folderSizeValue == null) {
        break missingId;
      }

      // Every heading is required; none is optional, so removing one from the layout makes bind
      // throw.
      id = R.id.long_text_heading0;
      CustomFontTextView longTextHeading0 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading0 == null) {
        break missingId;
      }

      id = R.id.long_text_heading1;
      CustomFontTextView longTextHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading1 == null) {
        break missingId;
      }

      id = R.id.long_text_heading2;
      CustomFontTextView longTextHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading2 == null) {
        break missingId;
      }

      id = R.id.long_text_heading3;
      CustomFontTextView longTextHeading3 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading3 == null) {
        break missingId;
      }

      id = R.id.long_text_heading4;
      CustomFontTextView longTextHeading4 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading4 == null) {
        break missingId;
      }

      // The heading ids jump from 4 to 96; the lookup works the same way for each.
      id = R.id.long_text_heading96;
      CustomFontTextView longTextHeading96 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading96 == null) {
        break missingId;
      }

      id = R.id.long_text_heading97;
      CustomFontTextView longTextHeading97 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading97 == null) {
        break missingId;
      }

      id = R.id.long_text_heading98;
      CustomFontTextView longTextHeading98 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading98 == null) {
        break missingId;
      }

      id = R.id.long_text_heading99;
      CustomFontTextView longTextHeading99 = ViewBindings.findChildViewById(rootView, id);
      if (longTextHeading99 == null) {
        break missingId;
      }

      id = R.id.manufacturer_value;
      CustomColorTextView manufacturerValue = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerValue == null) {
        break missingId;
      }

      id = R.id.np_theme_value;
      CustomColorTextView npThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (npThemeValue == null) {
        break missingId;
      }

      id = R.id.pro_lock_status_value;
      CustomColorTextView proLockStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (proLockStatusValue == null) {
        break missingId;
      }

      // Found as a plain View because it is passed to another binding class rather than stored
      // directly.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded; whatever TopBarLayoutBinding.bind does
      // with this view happens before this binding is created.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      // Reached only when no lookup broke out of the block, so every view reference passed in is
      // non-null.
      return new ConsentActivityBinding((RelativeLayout) rootView, allowButton,
          androidVersionValue, appThemeValue, appVersionValue, buttonsContainer, consentCheckbox,
          consentMessage, content, controlsBar, denyButton, deviceValue, folderFilterStatusValue,
          folderSizeValue, longTextHeading0, longTextHeading1, longTextHeading2, longTextHeading3,
          longTextHeading4, longTextHeading96, longTextHeading97, longTextHeading98,
          longTextHeading99, manufacturerValue, npThemeValue, proLockStatusValue, binding_topBar);
    }
    // Converts the id left by the failed step into its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to handle a
    // malformed layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
