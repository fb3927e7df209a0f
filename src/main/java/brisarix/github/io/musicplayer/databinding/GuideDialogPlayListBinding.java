/*
 * Binds the guide_dialog_play_list layout to a holder exposing its ScrollView root, the
 * dontShowAgain check box and the OK text view. inflate creates the views and always routes them
 * through bind. bind checks dont_show_again first, then ok_button, so the error reports whichever
 * of those is missing first.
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

public final class GuideDialogPlayListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontCheckBox dontShowAgain;

  @NonNull
  public final CustomFontTextView okButton;

  private GuideDialogPlayListBinding(@NonNull ScrollView rootView,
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
  public static GuideDialogPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching after inflation, instead of letting the inflater attach, makes inflate return the
   * new ScrollView even when a parent is given. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static GuideDialogPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_dialog_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogPlayListBinding bind(@NonNull View rootView) {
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

      return new GuideDialogPlayListBinding((ScrollView) rootView, dontShowAgain, okButton);
    }
    // Example: if dont_show_again is found but ok_button is not, id still holds R.id.ok_button, so
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
