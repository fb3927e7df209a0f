/*
 * Binds R.layout.activity_widget_config, a LinearLayout holding a switch and an add-widget text
 * view, to final fields. The inflate overloads inflate the layout and call bind. bind looks up
 * both children and throws naming the first one missing. Otherwise it passes them, together with
 * the root, to the private constructor.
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
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;

public final class ActivityWidgetConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccentColorTextView addWidgetButton;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AutoColorSwitch showArtistOnWidgetSwitch;

  private ActivityWidgetConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AccentColorTextView addWidgetButton, @NonNull LinearLayout content,
      @NonNull AutoColorSwitch showArtistOnWidgetSwitch) {
    this.rootView = rootView;
    this.addWidgetButton = addWidgetButton;
    this.content = content;
    this.showArtistOnWidgetSwitch = showArtistOnWidgetSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the explicit addView does it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_widget_button;
      AccentColorTextView addWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetButton == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, because findChildViewById only searches below
      // the root. A root of another type throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.show_artist_on_widget_switch;
      AutoColorSwitch showArtistOnWidgetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showArtistOnWidgetSwitch == null) {
        break missingId;
      }

      return new ActivityWidgetConfigBinding((LinearLayout) rootView, addWidgetButton, content,
          showArtistOnWidgetSwitch);
    }
    // id is whichever lookup broke out: add_widget_button if that view is missing, or
    // show_artist_on_widget_switch when only the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
