/*
 * Binds the cls_notification_simple layout, whose root is a LinearLayout, to three text-view
 * references. inflate creates the view tree and hands its root to bind. bind looks up each
 * required child by id and then either returns a new binding or throws, naming the first id it
 * could not find.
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
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class ClsNotificationSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView content;

  @NonNull
  public final CustomFontTextView sender;

  @NonNull
  public final CustomFontTextView time;

  private ClsNotificationSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView content, @NonNull CustomFontTextView sender,
      @NonNull CustomFontTextView time) {
    this.rootView = rootView;
    this.content = content;
    this.sender = sender;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClsNotificationSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClsNotificationSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root and not the
    // parent; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.cls_notification_simple, parent, false);
    // The view is attached by hand here, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClsNotificationSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so after a break it holds the missing id. For example, if
    // sender is absent, content succeeds, id becomes R.id.sender, and the exception names that
    // resource.
    missingId: {
      id = R.id.content;
      CustomFontTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sender;
      CustomFontTextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.time;
      CustomFontTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded, and the cast requires the layout root to be a
      // LinearLayout.
      return new ClsNotificationSimpleBinding((LinearLayout) rootView, content, sender, time);
    }
    // Turns the numeric id left by the failed step into its resource name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
