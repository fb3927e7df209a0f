/*
 * Binds the duration filter layout to typed fields for its toggle text, numeric input and ok
 * button, with the root LinearLayout exposed as content. The inflate overloads create the view
 * tree and delegate to bind. bind checks the three required children in order and throws a
 * NullPointerException naming the first one missing. Once an instance exists, every field is
 * non-null.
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
import brisarix.github.io.musicplayer.views.CustomColorEditText;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class DurationFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorTextView filterEnableSwitch;

  @NonNull
  public final CustomColorEditText numberInput;

  @NonNull
  public final AccentColorTextView okButton;

  private DurationFilterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull CustomColorTextView filterEnableSwitch,
      @NonNull CustomColorEditText numberInput, @NonNull AccentColorTextView okButton) {
    this.rootView = rootView;
    this.content = content;
    this.filterEnableSwitch = filterEnableSwitch;
    this.numberInput = numberInput;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches, which makes a
    // non-null parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.duration_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationFilterFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here. content and the
      // private root are the same view.
      LinearLayout content = (LinearLayout) rootView;

      // Lookups run toggle, input, ok; a break keeps id on the failing one, and later views are
      // not checked.
      id = R.id.filter_enable_switch;
      CustomColorTextView filterEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterEnableSwitch == null) {
        break missingId;
      }

      id = R.id.number_input;
      CustomColorEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AccentColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DurationFilterFragmentBinding((LinearLayout) rootView, content, filterEnableSwitch,
          numberInput, okButton);
    }
    // The exception names the resource, for example ending in id/number_input when the input field
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
