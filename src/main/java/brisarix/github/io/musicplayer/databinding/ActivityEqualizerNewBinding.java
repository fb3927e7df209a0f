/*
 * Wraps the equalizer screen's layout and holds typed references to its root RelativeLayout and to
 * the children the screen needs: a back button, two Croller dials, an enable switch, a preset
 * spinner, five vertical seekbars each with a bottom label, and the surrounding containers. Both
 * inflate overloads build the view tree from R.layout.activity_equalizer_new and pass its root to
 * bind. bind resolves all nineteen children by id and throws as soon as one is absent. Once built,
 * an instance only hands out these fixed references and keeps no other state.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.Croller;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.HeaderImageView;
import brisarix.github.io.musicplayer.views.VerticalDottedSeekbar;

/**
 * Every field is final and assigned once by the private constructor, so a caller gets either a
 * fully resolved binding or an exception, never a half-filled one.
 */
public final class ActivityEqualizerNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the view
   * it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderImageView backButton;

  @NonNull
  public final LinearLayout content;

  /**
   * crollerBass and crollerVirtualizer share the Croller type; they differ only in the id each was
   * found under.
   */
  @NonNull
  public final Croller crollerBass;

  @NonNull
  public final Croller crollerVirtualizer;

  @NonNull
  public final AutoColorSwitch enableSwitch;

  @NonNull
  public final LinearLayout errorContainer;

  /**
   * Typed as plain View, so any view class placed at this id satisfies bind.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final Spinner presetSelectionSpinner;

  /**
   * Each seekbar and its bottom label come from separate ids; nothing in this class links the pair
   * except their names.
   */
  @NonNull
  public final VerticalDottedSeekbar seek1;

  @NonNull
  public final CustomColorTextView seek1LabelBottom;

  @NonNull
  public final VerticalDottedSeekbar seek2;

  @NonNull
  public final CustomColorTextView seek2LabelBottom;

  @NonNull
  public final VerticalDottedSeekbar seek3;

  @NonNull
  public final CustomColorTextView seek3LabelBottom;

  @NonNull
  public final VerticalDottedSeekbar seek4;

  @NonNull
  public final CustomColorTextView seek4LabelBottom;

  @NonNull
  public final VerticalDottedSeekbar seek5;

  @NonNull
  public final CustomColorTextView seek5LabelBottom;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityEqualizerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderImageView backButton, @NonNull LinearLayout content,
      @NonNull Croller crollerBass, @NonNull Croller crollerVirtualizer,
      @NonNull AutoColorSwitch enableSwitch, @NonNull LinearLayout errorContainer,
      @NonNull View fakeStatusBar, @NonNull Spinner presetSelectionSpinner,
      @NonNull VerticalDottedSeekbar seek1, @NonNull CustomColorTextView seek1LabelBottom,
      @NonNull VerticalDottedSeekbar seek2, @NonNull CustomColorTextView seek2LabelBottom,
      @NonNull VerticalDottedSeekbar seek3, @NonNull CustomColorTextView seek3LabelBottom,
      @NonNull VerticalDottedSeekbar seek4, @NonNull CustomColorTextView seek4LabelBottom,
      @NonNull VerticalDottedSeekbar seek5, @NonNull CustomColorTextView seek5LabelBottom,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.content = content;
    this.crollerBass = crollerBass;
    this.crollerVirtualizer = crollerVirtualizer;
    this.enableSwitch = enableSwitch;
    this.errorContainer = errorContainer;
    this.fakeStatusBar = fakeStatusBar;
    this.presetSelectionSpinner = presetSelectionSpinner;
    this.seek1 = seek1;
    this.seek1LabelBottom = seek1LabelBottom;
    this.seek2 = seek2;
    this.seek2LabelBottom = seek2LabelBottom;
    this.seek3 = seek3;
    this.seek3LabelBottom = seek3LabelBottom;
    this.seek4 = seek4;
    this.seek4LabelBottom = seek4LabelBottom;
    this.seek5 = seek5;
    this.seek5LabelBottom = seek5LabelBottom;
    this.topBar = topBar;
  }

  /**
   * Returns the same RelativeLayout that bind received, with the return type narrowed from the
   * View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityEqualizerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqualizerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the layout root, and bind would then search the wrong tree. When attaching, the
    // root is added explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_equalizer_new, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here, so
      // callers must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. The root itself must be a
   * RelativeLayout, otherwise the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityEqualizerNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    // A break from this labeled block skips the return and falls through to the error path with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.back_button;
      HeaderImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.croller_bass;
      Croller crollerBass = ViewBindings.findChildViewById(rootView, id);
      if (crollerBass == null) {
        break missingId;
      }

      id = R.id.croller_virtualizer;
      Croller crollerVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (crollerVirtualizer == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      AutoColorSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.preset_selection_spinner;
      Spinner presetSelectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (presetSelectionSpinner == null) {
        break missingId;
      }

      id = R.id.seek1;
      VerticalDottedSeekbar seek1 = ViewBindings.findChildViewById(rootView, id);
      if (seek1 == null) {
        break missingId;
      }

      id = R.id.seek1_label_bottom;
      CustomColorTextView seek1LabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (seek1LabelBottom == null) {
        break missingId;
      }

      id = R.id.seek2;
      VerticalDottedSeekbar seek2 = ViewBindings.findChildViewById(rootView, id);
      if (seek2 == null) {
        break missingId;
      }

      id = R.id.seek2_label_bottom;
      CustomColorTextView seek2LabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (seek2LabelBottom == null) {
        break missingId;
      }

      id = R.id.seek3;
      VerticalDottedSeekbar seek3 = ViewBindings.findChildViewById(rootView, id);
      if (seek3 == null) {
        break missingId;
      }

      id = R.id.seek3_label_bottom;
      CustomColorTextView seek3LabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (seek3LabelBottom == null) {
        break missingId;
      }

      id = R.id.seek4;
      VerticalDottedSeekbar seek4 = ViewBindings.findChildViewById(rootView, id);
      if (seek4 == null) {
        break missingId;
      }

      id = R.id.seek4_label_bottom;
      CustomColorTextView seek4LabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (seek4LabelBottom == null) {
        break missingId;
      }

      id = R.id.seek5;
      VerticalDottedSeekbar seek5 = ViewBindings.findChildViewById(rootView, id);
      if (seek5 == null) {
        break missingId;
      }

      id = R.id.seek5_label_bottom;
      CustomColorTextView seek5LabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (seek5LabelBottom == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups return non-null, so the constructor never receives
      // a null reference.
      return new ActivityEqualizerNewBinding((RelativeLayout) rootView, backButton, content,
          crollerBass, crollerVirtualizer, enableSwitch, errorContainer, fakeStatusBar,
          presetSelectionSpinner, seek1, seek1LabelBottom, seek2, seek2LabelBottom, seek3,
          seek3LabelBottom, seek4, seek4LabelBottom, seek5, seek5LabelBottom, topBar);
    }
    // id still holds the last value assigned, which is the id whose lookup failed. getResourceName
    // renders it as package:id/entry, so a missing top bar gives a message ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
