/*
 * Binds the guide_dialog_play_queue layout, a ScrollView with a dontShowAgain check box and an OK
 * text view, to typed fields. Callers either inflate a fresh tree or pass an existing root to
 * bind. Both paths end in the same id lookups, so a holder exists only when both children were
 * found.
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

public final class GuideDialogPlayQueueBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontCheckBox dontShowAgain;

  @NonNull
  public final CustomFontTextView okButton;

  private GuideDialogPlayQueueBinding(@NonNull ScrollView rootView,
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
  public static GuideDialogPlayQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater but is not attached there. That way bind
   * receives the ScrollView root; with attachToParent true, the parent must be non-null.
   */
  @NonNull
  public static GuideDialogPlayQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_dialog_play_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogPlayQueueBinding bind(@NonNull View rootView) {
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

      return new GuideDialogPlayQueueBinding((ScrollView) rootView, dontShowAgain, okButton);
    }
    // getResourceName turns the last id tried into its full resource name. If dont_show_again is
    // absent, the lookup stops there and the message names it, even if ok_button is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
