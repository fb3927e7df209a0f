/*
 * Binds the guide_dialog_homescreen layout, a ScrollView root with a dontShowAgain check box and
 * an OK text view, to typed fields. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up the two children by id in that order. It either returns a holder with all
 * three views or throws a NullPointerException naming the first one not found.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontCheckBox;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class GuideDialogHomescreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontCheckBox dontShowAgain;

  @NonNull
  public final CustomFontTextView okButton;

  private GuideDialogHomescreenBinding(@NonNull ScrollView rootView,
      @NonNull CustomFontCheckBox dontShowAgain, @NonNull CustomFontTextView okButton) {
    this.rootView = rootView;
    this.dontShowAgain = dontShowAgain;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDialogHomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params. Attaching here keeps the returned
   * root the ScrollView rather than the parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static GuideDialogHomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_dialog_homescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogHomescreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dont_show_again;
      CustomFontCheckBox dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      id = R.id.ok_button;
      CustomFontTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new GuideDialogHomescreenBinding((ScrollView) rootView, dontShowAgain, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
