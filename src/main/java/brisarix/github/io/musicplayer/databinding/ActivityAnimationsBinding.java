/*
 * Binds the activity_animations layout, whose LinearLayout root holds a RadioGroup, five
 * CustomColorRadioButton choices and cancel and ok buttons. inflate builds the view tree and
 * delegates to bind, which finds each view under the root and passes them to the private
 * constructor. Every view is required except cancelOkContainerLayout. A missing required view
 * makes bind throw a NullPointerException naming it, so in a returned binding only that one field
 * can be null.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorRadioButton;

public final class ActivityAnimationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup RGroup;

  @NonNull
  public final View cancelButton;

  /**
   * The only optional field; it is null when the layout has no cancel_ok_container_layout view.
   */
  @Nullable
  public final RelativeLayout cancelOkContainerLayout;

  /**
   * Refers to the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorRadioButton depthRadio;

  @NonNull
  public final CustomColorRadioButton flowRadio;

  @NonNull
  public final View okButton;

  @NonNull
  public final CustomColorRadioButton slidOverRadio;

  @NonNull
  public final CustomColorRadioButton slideRadio;

  @NonNull
  public final CustomColorRadioButton zoomRadio;

  private ActivityAnimationsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup RGroup,
      @NonNull View cancelButton, @Nullable RelativeLayout cancelOkContainerLayout,
      @NonNull LinearLayout content, @NonNull CustomColorRadioButton depthRadio,
      @NonNull CustomColorRadioButton flowRadio, @NonNull View okButton,
      @NonNull CustomColorRadioButton slidOverRadio, @NonNull CustomColorRadioButton slideRadio,
      @NonNull CustomColorRadioButton zoomRadio) {
    this.rootView = rootView;
    this.RGroup = RGroup;
    this.cancelButton = cancelButton;
    this.cancelOkContainerLayout = cancelOkContainerLayout;
    this.content = content;
    this.depthRadio = depthRadio;
    this.flowRadio = flowRadio;
    this.okButton = okButton;
    this.slidOverRadio = slidOverRadio;
    this.slideRadio = slideRadio;
    this.zoomRadio = zoomRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_animations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null required lookup breaks out of this block to the throw, and id still holds the id just
    // checked.
    missingId: {
      id = R.id.RGroup;
      RadioGroup RGroup = ViewBindings.findChildViewById(rootView, id);
      if (RGroup == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_ok_container_layout;
      RelativeLayout cancelOkContainerLayout = ViewBindings.findChildViewById(rootView, id);

      // The root is taken by casting, because findChildViewById does not look at the root itself;
      // a root of any other type throws ClassCastException.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.depth_radio;
      CustomColorRadioButton depthRadio = ViewBindings.findChildViewById(rootView, id);
      if (depthRadio == null) {
        break missingId;
      }

      id = R.id.flow_radio;
      CustomColorRadioButton flowRadio = ViewBindings.findChildViewById(rootView, id);
      if (flowRadio == null) {
        break missingId;
      }

      id = R.id.ok_button;
      View okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        // For example, a layout without ok_button leaves id at R.id.ok_button when the block
        // exits, and the exception reads the fixed prefix followed by that id's full resource
        // name.
        break missingId;
      }

      id = R.id.slid_over_radio;
      CustomColorRadioButton slidOverRadio = ViewBindings.findChildViewById(rootView, id);
      if (slidOverRadio == null) {
        break missingId;
      }

      id = R.id.slide_radio;
      CustomColorRadioButton slideRadio = ViewBindings.findChildViewById(rootView, id);
      if (slideRadio == null) {
        break missingId;
      }

      id = R.id.zoom_radio;
      CustomColorRadioButton zoomRadio = ViewBindings.findChildViewById(rootView, id);
      if (zoomRadio == null) {
        break missingId;
      }

      return new ActivityAnimationsBinding((LinearLayout) rootView, RGroup, cancelButton,
          cancelOkContainerLayout, content, depthRadio, flowRadio, okButton, slidOverRadio,
          slideRadio, zoomRadio);
    }
    // getResourceName gives the readable package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
