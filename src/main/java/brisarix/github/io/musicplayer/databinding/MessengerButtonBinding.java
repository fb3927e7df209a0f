/*
 * Binds the messenger_button layout. Its root RelativeLayout serves both as the root and as the
 * button field, and its only required child is the button_title text view. inflate creates the
 * tree and leaves the lookup to bind.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class MessengerButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final CustomFontTextView buttonTitle;

  private MessengerButtonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout button,
      @NonNull CustomFontTextView buttonTitle) {
    this.rootView = rootView;
    this.button = button;
    this.buttonTitle = buttonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflation and not by the inflater.
   */
  @NonNull
  public static MessengerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messenger_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The clickable button is the root itself, so button and getRoot() are the same object and
      // only the title has to be found.
      RelativeLayout button = (RelativeLayout) rootView;

      id = R.id.button_title;
      CustomFontTextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      return new MessengerButtonBinding((RelativeLayout) rootView, button, buttonTitle);
    }
    // id can only hold button_title here, since that is the one lookup able to fail, so the
    // message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
