/*
 * Binds the sort dialog layout to typed fields for its sort choice spinner, descending-order check
 * box, and cancel and ok buttons. The inflate overloads create the view tree and hand it to bind.
 * bind resolves the four required children in a fixed order and builds the immutable holder. The
 * first child it cannot find is named in a NullPointerException, so a built instance has no null
 * fields.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.CustomColorCheckBox;

public final class DialogSort2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccentColorTextView cancelButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorCheckBox descendingOrderCheckbox;

  @NonNull
  public final AccentColorTextView okButton;

  @NonNull
  public final Spinner sortSpinner;

  private DialogSort2Binding(@NonNull LinearLayout rootView,
      @NonNull AccentColorTextView cancelButton, @NonNull LinearLayout content,
      @NonNull CustomColorCheckBox descendingOrderCheckbox, @NonNull AccentColorTextView okButton,
      @NonNull Spinner sortSpinner) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.descendingOrderCheckbox = descendingOrderCheckbox;
    this.okButton = okButton;
    this.sortSpinner = sortSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSort2Binding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached; the caller places its root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSort2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses the parent just for layout params; the addView that
    // follows does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sort2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSort2Binding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block with id set to the view it sought. Lookups go cancel,
    // check box, ok, spinner, so if the cancel button and spinner are both missing, only the
    // cancel button is reported.
    missingId: {
      id = R.id.cancel_button;
      AccentColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root itself is used as content; this cast throws ClassCastException for a root that is
      // not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.descending_order_checkbox;
      CustomColorCheckBox descendingOrderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (descendingOrderCheckbox == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AccentColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.sort_spinner;
      Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      return new DialogSort2Binding((LinearLayout) rootView, cancelButton, content,
          descendingOrderCheckbox, okButton, sortSpinner);
    }
    // Translates the id into its resource name so the exception text ends in, for example,
    // id/sort_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
