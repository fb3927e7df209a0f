/*
 * Binds the general settings screen's layout. It holds typed references to the setting rows and
 * their containers, to several semi-bold switches, to a radio group with its two radio buttons,
 * and to a nested binding for the top bar. Both inflate overloads build the tree from
 * R.layout.activity_general_settings and hand the root to bind. bind finds each required id under
 * that root and either returns a complete instance or throws, naming the first id it could not
 * find. Unlike every other child field, topBar is a binding object, created by passing the found
 * view to TopBarLayoutBinding.bind.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorSemiBoldSwitch;
import brisarix.github.io.musicplayer.views.CustomColorRadioButton;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * All fields are final and set once in the private constructor; the class holds only these
 * references and changes none of them afterwards.
 */
public final class ActivityGeneralSettingsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It must be a RelativeLayout because bind casts the incoming view to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout callEndPauseSettings;

  /**
   * Typed as ScrollView, so if the layout puts another container class at this id, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final CustomFontTextView currentlySelectedEqualizer;

  @NonNull
  public final LinearLayout durationFilter;

  @NonNull
  public final AutoColorSemiBoldSwitch equalizerSwitch;

  @NonNull
  public final LinearLayout excludeWhatsappContainer;

  @NonNull
  public final AutoColorSemiBoldSwitch excludeWhatsappSwitch;

  /**
   * headsetReceiverActive and headsetReceiverAlways are held alongside their RadioGroup, so a
   * caller can reach each button directly as well as through headsetReceiverTypeGroup.
   */
  @NonNull
  public final CustomColorRadioButton headsetReceiverActive;

  @NonNull
  public final CustomColorRadioButton headsetReceiverAlways;

  @NonNull
  public final RadioGroup headsetReceiverTypeGroup;

  @NonNull
  public final LinearLayout headsetReconnectSettingContainer;

  @NonNull
  public final AutoColorSemiBoldSwitch headsetReconnectSwitch;

  @NonNull
  public final AutoColorSemiBoldSwitch resumeAfterCallSwitch;

  @NonNull
  public final AutoColorSemiBoldSwitch screenAlwaysOnSwitch;

  @NonNull
  public final LinearLayout screenOnSettings;

  @NonNull
  public final AutoColorSemiBoldSwitch shuffleAlwaysOnSwitch;

  @NonNull
  public final LinearLayout shuffleSettings;

  @NonNull
  public final LinearLayout systemEqualizerSettings;

  /**
   * This is a nested binding rather than a view. bind builds it from whatever view it finds at
   * R.id.top_bar.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  /**
   * Private, so the only way to get an instance is bind, after every argument has passed its null
   * check.
   */
  private ActivityGeneralSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout callEndPauseSettings, @NonNull ScrollView content,
      @NonNull CustomFontTextView currentlySelectedEqualizer,
      @NonNull LinearLayout durationFilter, @NonNull AutoColorSemiBoldSwitch equalizerSwitch,
      @NonNull LinearLayout excludeWhatsappContainer,
      @NonNull AutoColorSemiBoldSwitch excludeWhatsappSwitch,
      @NonNull CustomColorRadioButton headsetReceiverActive,
      @NonNull CustomColorRadioButton headsetReceiverAlways,
      @NonNull RadioGroup headsetReceiverTypeGroup,
      @NonNull LinearLayout headsetReconnectSettingContainer,
      @NonNull AutoColorSemiBoldSwitch headsetReconnectSwitch,
      @NonNull AutoColorSemiBoldSwitch resumeAfterCallSwitch,
      @NonNull AutoColorSemiBoldSwitch screenAlwaysOnSwitch, @NonNull LinearLayout screenOnSettings,
      @NonNull AutoColorSemiBoldSwitch shuffleAlwaysOnSwitch,
      @NonNull LinearLayout shuffleSettings, @NonNull LinearLayout systemEqualizerSettings,
      @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.callEndPauseSettings = callEndPauseSettings;
    this.content = content;
    this.currentlySelectedEqualizer = currentlySelectedEqualizer;
    this.durationFilter = durationFilter;
    this.equalizerSwitch = equalizerSwitch;
    this.excludeWhatsappContainer = excludeWhatsappContainer;
    this.excludeWhatsappSwitch = excludeWhatsappSwitch;
    this.headsetReceiverActive = headsetReceiverActive;
    this.headsetReceiverAlways = headsetReceiverAlways;
    this.headsetReceiverTypeGroup = headsetReceiverTypeGroup;
    this.headsetReconnectSettingContainer = headsetReconnectSettingContainer;
    this.headsetReconnectSwitch = headsetReconnectSwitch;
    this.resumeAfterCallSwitch = resumeAfterCallSwitch;
    this.screenAlwaysOnSwitch = screenAlwaysOnSwitch;
    this.screenOnSettings = screenOnSettings;
    this.shuffleAlwaysOnSwitch = shuffleAlwaysOnSwitch;
    this.shuffleSettings = shuffleSettings;
    this.systemEqualizerSettings = systemEqualizerSettings;
    this.topBar = topBar;
  }

  /**
   * Returns the RelativeLayout that bind was given, narrowed from the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a standalone tree with no parent, so the root's XML layout parameters are not applied
   * against any container.
   */
  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because true would make LayoutInflater return
    // the parent rather than the layout root, and bind needs the root. Attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, so callers
      // asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the final constructor call throws
   * ClassCastException. Every other child is searched for beneath it by id.
   */
  @NonNull
  public static ActivityGeneralSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    // A break from this block skips the constructor call and falls through to the error path, with
    // id still naming the failed lookup.
    missingId: {
      id = R.id.call_end_pause_settings;
      LinearLayout callEndPauseSettings = ViewBindings.findChildViewById(rootView, id);
      if (callEndPauseSettings == null) {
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

      id = R.id.duration_filter;
      LinearLayout durationFilter = ViewBindings.findChildViewById(rootView, id);
      if (durationFilter == null) {
        break missingId;
      }

      id = R.id.equalizer_switch;
      AutoColorSemiBoldSwitch equalizerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (equalizerSwitch == null) {
        break missingId;
      }

      id = R.id.exclude_whatsapp_container;
      LinearLayout excludeWhatsappContainer = ViewBindings.findChildViewById(rootView, id);
      if (excludeWhatsappContainer == null) {
        break missingId;
      }

      id = R.id.exclude_whatsapp_switch;
      AutoColorSemiBoldSwitch excludeWhatsappSwitch = ViewBindings.findChildViewById(rootView, id);
      if (excludeWhatsappSwitch == null) {
        break missingId;
      }

      id = R.id.headset_receiver_active;
      CustomColorRadioButton headsetReceiverActive = ViewBindings.findChildViewById(rootView, id);
      if (headsetReceiverActive == null) {
        break missingId;
      }

      id = R.id.headset_receiver_always;
      CustomColorRadioButton headsetReceiverAlways = ViewBindings.findChildViewById(rootView, id);
      if (headsetReceiverAlways == null) {
        break missingId;
      }

      id = R.id.headset_receiver_type_group;
      RadioGroup headsetReceiverTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (headsetReceiverTypeGroup == null) {
        break missingId;
      }

      id = R.id.headset_reconnect_setting_container;
      LinearLayout headsetReconnectSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (headsetReconnectSettingContainer == null) {
        break missingId;
      }

      id = R.id.headset_reconnect_switch;
      AutoColorSemiBoldSwitch headsetReconnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (headsetReconnectSwitch == null) {
        break missingId;
      }

      id = R.id.resume_after_call_switch;
      AutoColorSemiBoldSwitch resumeAfterCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (resumeAfterCallSwitch == null) {
        break missingId;
      }

      id = R.id.screen_always_on_switch;
      AutoColorSemiBoldSwitch screenAlwaysOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenAlwaysOnSwitch == null) {
        break missingId;
      }

      id = R.id.screen_on_settings;
      LinearLayout screenOnSettings = ViewBindings.findChildViewById(rootView, id);
      if (screenOnSettings == null) {
        break missingId;
      }

      id = R.id.shuffle_always_on_switch;
      AutoColorSemiBoldSwitch shuffleAlwaysOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shuffleAlwaysOnSwitch == null) {
        break missingId;
      }

      id = R.id.shuffle_settings;
      LinearLayout shuffleSettings = ViewBindings.findChildViewById(rootView, id);
      if (shuffleSettings == null) {
        break missingId;
      }

      id = R.id.system_equalizer_settings;
      LinearLayout systemEqualizerSettings = ViewBindings.findChildViewById(rootView, id);
      if (systemEqualizerSettings == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Looked up as a plain View because this method only checks that it is present; what lies
      // inside it is handled by TopBarLayoutBinding.bind on the next line.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any exception raised by this nested bind propagates straight out of this method instead of
      // going through the missingId error path below.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      // Reached only when all nineteen lookups have succeeded and the nested binding has been
      // built, so the constructor never sees null.
      return new ActivityGeneralSettingsBinding((RelativeLayout) rootView, callEndPauseSettings,
          content, currentlySelectedEqualizer, durationFilter, equalizerSwitch,
          excludeWhatsappContainer, excludeWhatsappSwitch, headsetReceiverActive,
          headsetReceiverAlways, headsetReceiverTypeGroup, headsetReconnectSettingContainer,
          headsetReconnectSwitch, resumeAfterCallSwitch, screenAlwaysOnSwitch, screenOnSettings,
          shuffleAlwaysOnSwitch, shuffleSettings, systemEqualizerSettings, binding_topBar);
    }
    // id holds the value from the last assignment before the break, which is the failed lookup.
    // For example, a missing shuffle_settings row yields a message ending in id/shuffle_settings,
    // as getResourceName formats names as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
