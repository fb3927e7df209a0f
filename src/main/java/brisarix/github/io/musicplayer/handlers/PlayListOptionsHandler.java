/*
 * Routes taps on a playlist row to one of five actions, chosen by the id of the tapped view: play,
 * shuffle, rename, delete, or opening the playlist screen. Play and shuffle go straight to the
 * EonRepo singleton and never touch the host fragment. The other three need the host fragment,
 * which is held weakly and checked for null first, so they silently do nothing once it has been
 * collected. Rename and delete open a dialog only for user-created playlists; any other type gets
 * an error alert naming the playlist.
 */
package brisarix.github.io.musicplayer.handlers;

import android.content.Intent;
import android.view.View;

import java.lang.ref.WeakReference;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.PlayListActivity;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.DeletePlayListDialog;
import brisarix.github.io.musicplayer.dialogs.PlayListRenameDialog;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.model.Playlist;

public class PlayListOptionsHandler {

  /**
   * Weak so this handler never keeps the fragment reachable; get() returns null after it is
   * collected.
   */
  private WeakReference<AbsBaseFragment> mHostFragment;

  public PlayListOptionsHandler(AbsBaseFragment host) {
    mHostFragment = new WeakReference<>(host);
  }

  public void handleItemClick(Playlist playList, View clickedView) {
    switch (clickedView.getId()) {
      case R.id.recycler_item_shuffle:
        onPlaylistShuffleClicked(playList);
        break;

      case R.id.expanded_item_play_button:
        onPlaylistPlayClicked(playList);
        break;

      case R.id.expanded_item_edit_button:
        onPlaylistRenameClicked(playList);
        break;

      case R.id.expanded_item_delete_button:
        onPlaylistDeleteClicked(playList);
        break;

      // Any view id not matched above, such as the row body itself, opens PlayListActivity with
      // the playlist passed under the "KEY_PLAYLIST" extra.
      default:
        if (getHostFragment() != null) {
          Intent intent =
              new Intent(getHostFragment().getContext(), PlayListActivity.class);
          intent.putExtra("KEY_PLAYLIST", playList);
          getHostFragment().startActivity(intent);
        }
        break;
    }
  }

  private void onPlaylistPlayClicked(Playlist playList) {
    // The boolean is the only difference from the shuffle handler below, which passes true.
    EonRepo.instance().openNewQueueFromPlayList(playList.getId(), false);
  }

  private void onPlaylistShuffleClicked(Playlist playList) {
    EonRepo.instance().openNewQueueFromPlayList(playList.getId(), true);
  }

  private void onPlaylistRenameClicked(Playlist playlist) {
    if (getHostFragment() != null) {
      // Only playlists of type -30 may be renamed
      if (playlist.getType() == Playlist.USER_CREATED) {
        PlayListRenameDialog.newInstance(playlist).show(getHostFragment().getChildFragmentManager());
      } else {
        // The label resource is used as a format string with the playlist name as its argument.
        getHostFragment().showAlerter(
            String.format(Eon.instance.getString(R.string.cant_rename_label), playlist.getName()),
            R.drawable.ic_error_black_24dp);
      }
    }
  }

  private void onPlaylistDeleteClicked(Playlist playlist) {
    if (getHostFragment() != null) {
      // Only playlists of type -30 may be deleted
      if (playlist.getType() == Playlist.USER_CREATED) {
        DeletePlayListDialog.newInstance(playlist).show(getHostFragment().getChildFragmentManager());
      } else {
        // Same alert path as rename, using the delete label instead.
        getHostFragment().showAlerter(
            String.format(Eon.instance.getString(R.string.cant_delete_label), playlist.getName()),
            R.drawable.ic_error_black_24dp);
      }
    }
  }

  /**
   * May return null, so every caller that uses the fragment checks the result first.
   */
  private AbsBaseFragment getHostFragment() {
    return mHostFragment.get();
  }
}
