/*
 * Wraps the activity_navigation_position_selection layout in typed fields. The fields are a
 * heading block, a confirm button, and two check boxes for a top or bottom navigation bar, plus a
 * layout held as Button. inflate creates the tree and passes it to bind. bind resolves each
 * required child by id in a fixed order. It returns the binding only if every view exists, and
 * throws an exception naming the first missing id otherwise.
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
import brisarix.github.io.musicplayer.views.CustomFontCheckBox;

public final class ActivityNavigationPositionSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a LinearLayout, not a button widget, and filled from the view with id _button.
   */
  @NonNull
  public final LinearLayout Button;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final CustomButton selectNavBarButton;

  @NonNull
  public final CustomFontCheckBox useBottomNavBarCheckbox;

  @NonNull
  public final CustomFontCheckBox useTopNavBarCheckbox;

  private ActivityNavigationPositionSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout Button, @NonNull LinearLayout heading,
      @NonNull CustomButton selectNavBarButton,
      @NonNull CustomFontCheckBox useBottomNavBarCheckbox,
      @NonNull CustomFontCheckBox useTopNavBarCheckbox) {
    this.rootView = rootView;
    this.Button = Button;
    this.heading = heading;
    this.selectNavBarButton = selectNavBarButton;
    this.useBottomNavBarCheckbox = useBottomNavBarCheckbox;
    this.useTopNavBarCheckbox = useTopNavBarCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationPositionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationPositionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which is
    // why a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_navigation_position_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationPositionSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id before searching. A break therefore leaves id pointing at the view
      // that was not found, and the error reports that one.
      id = R.id._button;
      LinearLayout Button = ViewBindings.findChildViewById(rootView, id);
      if (Button == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.select_nav_bar_button;
      CustomButton selectNavBarButton = ViewBindings.findChildViewById(rootView, id);
      if (selectNavBarButton == null) {
        break missingId;
      }

      id = R.id.use_bottom_nav_bar_checkbox;
      // Both check boxes are fetched as CustomFontCheckBox. A different widget class under either
      // id makes this assignment throw ClassCastException rather than the missing-view error.
      CustomFontCheckBox useBottomNavBarCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useBottomNavBarCheckbox == null) {
        break missingId;
      }

      id = R.id.use_top_nav_bar_checkbox;
      CustomFontCheckBox useTopNavBarCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useTopNavBarCheckbox == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. Unlike some layouts, no field other than getRoot
      // exposes it.
      return new ActivityNavigationPositionSelectionBinding((RelativeLayout) rootView, Button,
          heading, selectNavBarButton, useBottomNavBarCheckbox, useTopNavBarCheckbox);
    }
    // Only the first missing view reaches this point. For example, if heading and both check boxes
    // are absent, the message names heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
