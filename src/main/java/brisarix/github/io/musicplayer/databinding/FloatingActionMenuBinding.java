/*
 * Binds the floating_action_menu layout, whose root is a RelativeLayout, to typed fields for three
 * FloatingActionButtons and a FloatingActionsMenu. Both inflate paths end in bind, which looks up
 * the four children in order and throws a NullPointerException naming the first id it cannot find.
 * The one-argument inflate passes no parent and does not attach.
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
import brisarix.github.io.musicplayer.views.fab_menu.FloatingActionButton;
import brisarix.github.io.musicplayer.views.fab_menu.FloatingActionsMenu;

public final class FloatingActionMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton actionAddToQueue;

  @NonNull
  public final FloatingActionButton actionPlay;

  @NonNull
  public final FloatingActionButton actionShuffle;

  @NonNull
  public final FloatingActionsMenu multipleActions;

  private FloatingActionMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton actionAddToQueue, @NonNull FloatingActionButton actionPlay,
      @NonNull FloatingActionButton actionShuffle,
      @NonNull FloatingActionsMenu multipleActions) {
    this.rootView = rootView;
    this.actionAddToQueue = actionAddToQueue;
    this.actionPlay = actionPlay;
    this.actionShuffle = actionShuffle;
    this.multipleActions = multipleActions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, and parent,
    // when given, only supplies layout params. That keeps the root, not parent, as what bind
    // receives.
    View root = inflater.inflate(R.layout.floating_action_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingActionMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id for the message
    // below.
    missingId: {
      id = R.id.action_add_to_queue;
      FloatingActionButton actionAddToQueue = ViewBindings.findChildViewById(rootView, id);
      if (actionAddToQueue == null) {
        break missingId;
      }

      id = R.id.action_play;
      FloatingActionButton actionPlay = ViewBindings.findChildViewById(rootView, id);
      if (actionPlay == null) {
        break missingId;
      }

      id = R.id.action_shuffle;
      FloatingActionButton actionShuffle = ViewBindings.findChildViewById(rootView, id);
      if (actionShuffle == null) {
        break missingId;
      }

      id = R.id.multiple_actions;
      FloatingActionsMenu multipleActions = ViewBindings.findChildViewById(rootView, id);
      if (multipleActions == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FloatingActionMenuBinding((RelativeLayout) rootView, actionAddToQueue, actionPlay,
          actionShuffle, multipleActions);
    }
    // The name is in package:id/name form; for example, it ends in id/action_shuffle if that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
