/*
 * Lists tracks with section names in one of three modes chosen by mPlayListId: a plain library
 * list (-2), the active play queue (PLAY_QUEUE_ID), or otherwise a MediaStore playlist. A full
 * copy of the tracks is kept in mOriginalSongsList, so the text filter can narrow the shown rows
 * and later restore them. Dismiss and move map a shown row back to that track's own place in the
 * queue. setPlayListId, setDraggable, setHasSwipeMenu and setDragStartListener are read when
 * layouts and holders are made, so they should be called before the list creates its rows.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.TrackHolder;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.DateFormatter;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperAdapter;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;

public class TracksAdapter extends AbsSelectableSectionAdapter<Track, Integer, TrackHolder>
  implements Filterable, ItemTouchHelperAdapter {

  private static final String TAG = "TracksAdapter";

  public static final int PLAY_QUEUE_ID = -1;

  private long mPlayListId;
  private boolean isDraggable;
  private boolean hasSwipeMenu;

  private boolean mHideAlbumArt;

  private String mTracksSort;

  private ThemeConfig mThemeConfig;

  /**
   * Unfiltered copy taken in the constructor and replaced by updateList. Filtering reads from it,
   * and queue dismiss and queue moves edit it too, so clearing the filter does not bring back
   * removed tracks or undo swaps.
   */
  private List<Track> mOriginalSongsList;

  private OnStartDragListener mDragStartListener;

  public TracksAdapter(Context context, List<Track> items, String tracksSort,
                       ThemeConfig themeConfig, String host) {
    super(context, items, TAG + " host:" + host);

    mOriginalSongsList = new ArrayList<>(items);

    mThemeConfig = themeConfig;

    isDraggable = false;

    // -2 marks no playlist, which turns on sort-based section names in getSectionName.
    mPlayListId = -2L;

    mHideAlbumArt = AppSetting.shouldHideListArt();

    mTracksSort = tracksSort;
  }

  /**
   * Expects an already lower-cased query and keeps a track if the query is a substring of its
   * lower-cased title or artist name. For example, "bea" keeps a track titled "Beat It". Results
   * keep the order of the unfiltered list.
   */
  private List<Track> getFilteredResults(String query) {
    List<Track> results = new ArrayList<>();
    for (Track track : mOriginalSongsList) {
      if (track.getTitle().toLowerCase().contains(query)
          || track.getArtistName().toLowerCase().contains(query)) {
        results.add(track);
      }
    }
    return results;
  }

  private boolean isPlayQueue() {
    return mPlayListId == PLAY_QUEUE_ID;
  }

  @Override protected void bind(Track item, TrackHolder holder, int position) {
    // Only queue rows are compared against the repo's active track id, so no other list draws the
    // active highlight.
    boolean isActive = (mPlayListId == PLAY_QUEUE_ID
        ? item.getId() == EonRepo.instance().getActiveTrackId() : false);
    holder.bind(item, isSelected(item.getId()), isSelectionEnabled(), mHideAlbumArt, isActive);
  }

  @Override protected boolean compareKeys(Integer key, Integer anotherKey) {
    return key.equals(anotherKey);
  }

  /**
   * The flags are read at creation time, so holders built earlier keep their old drag, swipe and
   * multi-select settings.
   */
  @Override public TrackHolder createItemHolder(View itemView, int viewType) {
    TrackHolder holder = new TrackHolder(itemView, isDraggable, hasSwipeMenu, !isPlayQueue(),
        isPlayQueue(), mThemeConfig);
    holder.setDragStartListener(mDragStartListener);
    holder.setMultiSelect(isSelectionEnabled());
    return holder;
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override protected FilterResults performFiltering(CharSequence constraint) {

        Logger.d(TAG, "Filtering for=" + constraint);

        List<Track> filteredResults;
        // An empty query hands back mOriginalSongsList itself, restoring every track.
        if (constraint.length() == 0) {
          Logger.d(TAG, "search query is empty, returning original items");
          filteredResults = mOriginalSongsList;
        } else {
          // Lower-cased here because getFilteredResults lower-cases only the track fields, not the
          // query.
          filteredResults = getFilteredResults(constraint.toString().toLowerCase());
        }

        FilterResults results = new FilterResults();
        results.values = filteredResults;

        return results;
      }

      @Override protected void publishResults(CharSequence constraint, FilterResults results) {
        // Filter delivers this on the main thread, where the shown rows may be replaced.
        setFilteredItems((List<Track>) results.values);
      }
    };
  }

  @Override public void updateList(List<Track> items) {
    // A null list leaves the unfiltered copy as it was but is still passed on to the base class.
    if (items != null) {
      mOriginalSongsList = new ArrayList<>(items);
    }
    super.updateList(items);
  }

  @Override protected long getItemID(Track item) {
    return item.getId();
  }

  @Override public int getItemLayout(int position) {
    if (mPlayListId == PLAY_QUEUE_ID) {
      return R.layout.play_queue_item;
    } else {
      if (isDraggable) {
        return R.layout.playlist_song_item_normal_swipeable_right;
      } else {
        return R.layout.track_list_item;
      }
    }
  }

  @Override protected Integer getKeyFor(Track item) {
    return item.getId();
  }

  @Override
  protected String getSectionName(Track item, int position) {
    // -2 is the default id (no playlist): sections follow the sort order
    if (mPlayListId != PLAY_QUEUE_ID && mPlayListId == -2L) {
      // Each arrow case returns on its own, with no fall-through. An empty title in the "title"
      // case, or an unknown sort key, drops to the title-initial fallback below, which yields ""
      // for an empty title.
      switch (mTracksSort) {
        case "title" -> {
          if (item.getTitle().length() > 0) {
            return item.getTitle().substring(0, 1);
          }
        }
        case "artist" -> {
          return item.getArtistName().substring(0, 1);
        }
        case "album" -> {
          return item.getAlbumName().substring(0, 1);
        }
        case "year" -> {
          return String.valueOf(item.getYear());
        }
        case "duration" -> {
          return item.getDurationString();
        }
        case "date_added" -> {
          // The date added is multiplied by 1000 before formatting, so a stored 5 becomes 5000 ms.
          return DateFormatter.getTimestamp(getContext(), item.getDateAdded() * 1000L);
        }
      }

      if (item.getTitle().length() > 0) {
        return item.getTitle().substring(0, 1);
      }

      return "";
    }
    // Queue and playlist rows are numbered from one, so position 0 shows "1".
    return String.valueOf(position + 1);
  }

  @Override
  public void onItemDismiss(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
    if (mPlayListId == PLAY_QUEUE_ID && adapterPosition != RecyclerView.NO_POSITION) {
      // The rows may be a search-filtered subset, so the queue is changed at the track's own index.
      Track track = getAllItems().get(adapterPosition);
      List<Track> queue = EonRepo.instance().getActivePlayQueue();
      int queueIndex = queue != null ? queue.indexOf(track) : -1;
      // Worked out before removal, while the repo's active index still refers to the queue as it
      // was.
      boolean wasActive = queueIndex == EonRepo.instance().getActiveIndex();
      if (queueIndex != -1 && EonRepo.instance().removeTrackFromActiveQueue(queue, queueIndex)) {
        getAllItems().remove(adapterPosition);
        mOriginalSongsList.remove(track);
        // When the active track is removed, every row is rebound so the active highlight is
        // redrawn. Otherwise only the removed row is animated out.
        if (wasActive) {
          notifyDataSetChanged();
        } else {
          notifyItemRemoved(adapterPosition);
        }
      }
    }
  }

  @Override public boolean onItemMove(int fromPosition, int toPosition) {
    if (fromPosition == toPosition) {
      return false;
    }

    try {
      if (mPlayListId == PLAY_QUEUE_ID) {
        // The rows may be a search-filtered subset: the two tracks swap at their own queue indices.
        Track from = getAllItems().get(fromPosition);
        Track to = getAllItems().get(toPosition);
        List<Track> queue = EonRepo.instance().getActivePlayQueue();
        int queueFrom = queue.indexOf(from);
        int queueTo = queue.indexOf(to);
        // Here both tracks sit at the same index in the queue as in the shown rows, so the repo
        // swaps them inside the shown list at those row positions.
        if (queueFrom == fromPosition && queueTo == toPosition) {
          EonRepo.instance().swapTrackPosition(getAllItems(), fromPosition, toPosition);
        } else {
          // Otherwise the queue, the shown rows and the unfiltered copy are each swapped at their
          // own indices.
          EonRepo.instance().swapTrackPosition(queue, queueFrom, queueTo);
          Collections.swap(getAllItems(), fromPosition, toPosition);
          Collections.swap(mOriginalSongsList,
              mOriginalSongsList.indexOf(from), mOriginalSongsList.indexOf(to));
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
      } else {
        // The MediaStore playlist is changed first, and the local rows are swapped only if that
        // succeeds, keeping the two in step.
        boolean canUpdate = MediaStore.Audio.Playlists.Members.moveItem(getContext().getContentResolver(), mPlayListId, fromPosition, toPosition);
        if (canUpdate) {
          Collections.swap(getAllItems(), fromPosition, toPosition);
          notifyItemMoved(fromPosition, toPosition);
        }
        return canUpdate;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

  public void setDragStartListener(OnStartDragListener dragStartListener) {
    mDragStartListener = dragStartListener;
  }

  public void setDraggable(boolean draggable) {
    isDraggable = draggable;
  }

  public void setHasSwipeMenu(boolean hasSwipeMenu) {
    this.hasSwipeMenu = hasSwipeMenu;
  }

  public void setPlayListId(long playlistId) {
    // PLAY_QUEUE_ID selects queue behaviour, and -2 brings back library sections.
    mPlayListId = playlistId;
  }

  public void setTracksSort(String sort) {
    // Read on every getSectionName call, so a new sort shows in section names from the next
    // rebind.
    mTracksSort = sort;
  }
}
