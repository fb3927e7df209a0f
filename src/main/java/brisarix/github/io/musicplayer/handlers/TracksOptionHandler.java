/*
 * Connects the shared options behaviour of AbsOptionsHandler to a track list held in an
 * AbsRecyclerAdapter. Both item lookup by position and "play from here" read the adapter, so they
 * always reflect its current contents.
 */
package brisarix.github.io.musicplayer.handlers;

import java.util.List;

import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.holders.TrackHolder;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.Logger;

public class TracksOptionHandler extends AbsOptionsHandler {

  private final AbsRecyclerAdapter<Track, TrackHolder> mAbsRecyclerAdapter;
  private static final String TAG = "TracksOptionHandler";

  public TracksOptionHandler(AbsScrollableRVFragment<?, ?> fragment,
      AbsRecyclerAdapter<Track, TrackHolder> adapter) {
    super(fragment);
    this.mAbsRecyclerAdapter = adapter;
  }

  @Override
  protected Track getItemAt(int position) {
    return mAbsRecyclerAdapter.getItemAt(position);
  }

  /**
   * Hands the whole adapter list plus the chosen track to the inherited onOptionPlayClicked;
   * anything thrown along the way is caught and printed, so a failed lookup simply plays nothing.
   */
  @Override
  public void playAllTracksFromSelectedPosition(int position) {
    try {
      List<Track> items = mAbsRecyclerAdapter.getAllItems();
      Logger.d(TAG, "Item at=" + position +
          " selected, total items=" + items.size() + " this=" + this +
          " adapter=" + mAbsRecyclerAdapter);
      Track selected = getItemAt(position);
      // An empty list or a null item at the position skips playback without any error.
      if (items.size() > 0 && selected != null) {
        onOptionPlayClicked(items, selected);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String toString() {
    // The debug log above prints this value to identify the handler instance.
    return super.toString();
  }
}
