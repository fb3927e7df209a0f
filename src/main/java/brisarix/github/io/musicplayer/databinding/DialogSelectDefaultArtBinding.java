/*
 * Binds the default-art selection dialog layout to typed fields for its album art image, header
 * title, ok and reset buttons, and an optional mini container. The inflate overloads build the
 * view tree and delegate to bind. bind requires four children and throws a NullPointerException
 * naming the first one that is absent. The mini container is looked up without that check, so it
 * may be null while every other field is non-null.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontButton;

public final class DialogSelectDefaultArtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorTextView headerTitle;

  @NonNull
  public final CustomFontButton okButton;

  @NonNull
  public final CustomFontButton resetButton;

  /**
   * The only nullable field; callers must check it before use, since bind stores whatever the
   * lookup returns.
   */
  @Nullable
  public final LinearLayout rootMiniContainer;

  private DialogSelectDefaultArtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumArt, @NonNull LinearLayout content,
      @NonNull CustomColorTextView headerTitle, @NonNull CustomFontButton okButton,
      @NonNull CustomFontButton resetButton, @Nullable LinearLayout rootMiniContainer) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.content = content;
    this.headerTitle = headerTitle;
    this.okButton = okButton;
    this.resetButton = resetButton;
    this.rootMiniContainer = rootMiniContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDefaultArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDefaultArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_default_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDefaultArtBinding bind(@NonNull View rootView) {
    int id;
    // Required views are checked in the order album art, header, ok, reset; a break leaves id on
    // the failing one for the message below.
    missingId: {
      id = R.id.album_art;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      // content is the root cast to LinearLayout, not a separate child, so both fields refer to
      // one view.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.header_title;
      CustomColorTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      CustomFontButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      CustomFontButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Optional view: present only in some layout variants
      LinearLayout rootMiniContainer = ViewBindings.findChildViewById(rootView,
          R.id.root_mini_container);

      // A null rootMiniContainer is passed through as is; its absence never reaches the exception
      // path because it never sets id.
      return new DialogSelectDefaultArtBinding((LinearLayout) rootView, albumArt, content,
          headerTitle, okButton, resetButton, rootMiniContainer);
    }
    // Only required views lead here, so the reported name is always one of the four ids checked
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
