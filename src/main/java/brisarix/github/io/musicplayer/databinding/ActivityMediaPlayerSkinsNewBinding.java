/*
 * Wraps the activity_media_player_skins_new layout in typed view fields. inflate builds the view
 * tree, then hands it to bind. bind looks up each required child by id and either returns a
 * binding holding them or throws an error naming the first id it could not find. The root view
 * itself serves as content. The top bar is wrapped in its own nested TopBarLayoutBinding instead
 * of being held as a plain view.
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

public final class ActivityMediaPlayerSkinsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout mainFragmentContainer;

  @NonNull
  public final TopBarLayoutBinding topBar;

  private ActivityMediaPlayerSkinsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout mainFragmentContainer,
      @NonNull TopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.content = content;
    this.mainFragmentContainer = mainFragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPlayerSkinsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPlayerSkinsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build the root's layout
    // params from it without attaching it. Attaching is done by hand just below, so a caller that
    // passes true must also supply a parent.
    View root = inflater.inflate(R.layout.activity_media_player_skins_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPlayerSkinsNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // content is the root view itself, so this cast needs no lookup and cannot fail the
      // missing-view check. It does require the layout's root to be a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.mainFragmentContainer;
      RelativeLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included top bar gets its own binding here, so a missing child inside it fails in
      // TopBarLayoutBinding.bind.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      return new ActivityMediaPlayerSkinsNewBinding((RelativeLayout) rootView, content,
          mainFragmentContainer, binding_topBar);
    }
    // getResourceName turns the stored numeric id into a readable name, such as
    // package:id/top_bar, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
