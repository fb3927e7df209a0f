/*
 * Gives typed access to the views of the dialog_change_log layout: a RelativeLayout root, a
 * LinearLayout container, two CustomColorTextView views and an AccentColorTextView. inflate
 * inflates the layout and passes it to bind, which looks up each child by id and either returns a
 * binding with all fields non-null or throws naming the first missing id. The root is both
 * getRoot() and the content field.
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
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class DialogChangeLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final CustomColorTextView changeLog;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomColorTextView heading;

  @NonNull
  public final AccentColorTextView okButton;

  private DialogChangeLogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull CustomColorTextView changeLog,
      @NonNull RelativeLayout content, @NonNull CustomColorTextView heading,
      @NonNull AccentColorTextView okButton) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.changeLog = changeLog;
    this.content = content;
    this.heading = heading;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_change_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.change_log;
      CustomColorTextView changeLog = ViewBindings.findChildViewById(rootView, id);
      if (changeLog == null) {
        break missingId;
      }

      // The root itself, not a lookup; the cast runs only after buttonsContainer and change_log
      // are found, so a missing one of those is reported before a wrong root type.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.heading;
      CustomColorTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AccentColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DialogChangeLogBinding((RelativeLayout) rootView, buttonsContainer, changeLog,
          content, heading, okButton);
    }
    // id holds the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
