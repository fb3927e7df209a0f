/*
 * Binds the choose-folders screen: a top bar with a back button and a title, an enable switch
 * inside its container, a folders list, an add-folder button and a view named fakeStatusBar.
 * inflate creates the layout and passes the root to bind. bind looks up nine child views in a
 * fixed order and throws on the first one missing. The root itself is stored twice: once as the
 * private field behind getRoot and once as the public rootView field.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class FragmentChooseFoldersBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, which holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FloatingActionButton addNewFolder;

  @NonNull
  public final AutoColorImageView backButton;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AutoColorSwitch enableSwitch;

  @NonNull
  public final RelativeLayout enableSwitchContainer;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RecyclerView foldersRecycler;

  /**
   * The same object as rootView_, exposed publicly; bind fills both from the view passed in.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView title;

  @NonNull
  public final RelativeLayout topBar;

  private FragmentChooseFoldersBinding(@NonNull RelativeLayout rootView_,
      @NonNull FloatingActionButton addNewFolder, @NonNull AutoColorImageView backButton,
      @NonNull RelativeLayout content, @NonNull AutoColorSwitch enableSwitch,
      @NonNull RelativeLayout enableSwitchContainer, @NonNull View fakeStatusBar,
      @NonNull RecyclerView foldersRecycler, @NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView title, @NonNull RelativeLayout topBar) {
    this.rootView_ = rootView_;
    this.addNewFolder = addNewFolder;
    this.backButton = backButton;
    this.content = content;
    this.enableSwitch = enableSwitch;
    this.enableSwitchContainer = enableSwitchContainer;
    this.fakeStatusBar = fakeStatusBar;
    this.foldersRecycler = foldersRecycler;
    this.rootView = rootView;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootView_, which is identical to the public rootView, so either reference gives the
    // same view.
    return rootView_;
  }

  @NonNull
  public static FragmentChooseFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root rather than the parent. The root is
    // then added to parent only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFoldersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.add_new_folder;
      FloatingActionButton addNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (addNewFolder == null) {
        break missingId;
      }

      id = R.id.back_button;
      AutoColorImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Here content is found by lookup below the root, not taken from the root itself as in the
      // artist screen binding.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      AutoColorSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.enable_switch_container;
      RelativeLayout enableSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitchContainer == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.folders_recycler;
      RecyclerView foldersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (foldersRecycler == null) {
        break missingId;
      }

      // The root is cast once for the public rootView field. This is not a lookup, so it cannot
      // take the missing-id path, but a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Both the first argument and rootView_ are the view passed in, so rootView_ and rootView
      // end up as one object.
      return new FragmentChooseFoldersBinding((RelativeLayout) rootView, addNewFolder, backButton,
          content, enableSwitch, enableSwitchContainer, fakeStatusBar, foldersRecycler, rootView_,
          title, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
