/*
 * Holds typed references to the welcome layout's views. inflate creates the tree and passes its
 * root to bind. bind looks up five required children by id in a fixed order and wraps them with
 * the RelativeLayout root, or throws naming the first id it could not find.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public final class FragmentWelcomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iapMsg;

  @NonNull
  public final LinearLayout iapMsgContainer;

  @NonNull
  public final HeaderTextView readMoreButton;

  @NonNull
  public final CustomFontTextView skipButton;

  @NonNull
  public final CustomButton startButton;

  private FragmentWelcomBinding(@NonNull RelativeLayout rootView, @NonNull TextView iapMsg,
      @NonNull LinearLayout iapMsgContainer, @NonNull HeaderTextView readMoreButton,
      @NonNull CustomFontTextView skipButton, @NonNull CustomButton startButton) {
    this.rootView = rootView;
    this.iapMsg = iapMsg;
    this.iapMsgContainer = iapMsgContainer;
    this.readMoreButton = readMoreButton;
    this.skipButton = skipButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout's own root. Attaching happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // The order of the checks decides which id is reported when several are missing: iap_msg is
    // checked first and start_button last.
    missingId: {
      id = R.id.iap_msg;
      TextView iapMsg = ViewBindings.findChildViewById(rootView, id);
      if (iapMsg == null) {
        break missingId;
      }

      id = R.id.iap_msg_container;
      LinearLayout iapMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (iapMsgContainer == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      HeaderTextView readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      CustomFontTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      CustomButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException even when all children were found.
      return new FragmentWelcomBinding((RelativeLayout) rootView, iapMsg, iapMsgContainer,
          readMoreButton, skipButton, startButton);
    }
    // The labelled block exits with id holding the lookup that failed, and getResourceName turns
    // it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
