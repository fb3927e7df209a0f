/*
 * Adapter for an artist's detail screen, whose list mixes four kinds of entries: a bio header
 * (CustomCoverUri), section headers, one row wrapping albums, and track rows. getItemViewType
 * picks a view type from each entry's class. That type then selects the layout in getItemLayout,
 * the holder in createItemHolder and the branch in bind. Selection is keyed by album or track id,
 * and albums are shown in a nested horizontal list built by HorizontalRecyclerHolder.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.adapters.holders.BioHolder;
import brisarix.github.io.musicplayer.adapters.holders.SectionHeaderHolder;
import brisarix.github.io.musicplayer.adapters.holders.TrackHolder;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.AlbumsWrapper;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.model.Section;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class ArtistAdapter
      extends AbsRecyclerSelectionAdapter<Object, Integer, BaseHolder<?>> {

   private static final String TAG = "ArtistAdapter";

   /**
    * Distinct view-type values; getItemViewType, getItemLayout and createItemHolder must all agree
    * on them.
    */
   private static final int VIEW_BIO = 93;
   private static final int VIEW_ALBUMS = 94;
   private static final int VIEW_SECTION_HEADER = 92;
   private static final int VIEW_TRACK = 100;

   private final ThemeConfig mThemeConfig;
   private final boolean mHideAlbumArt;

   public ArtistAdapter (Context context, List<Object> list, ThemeConfig themeConfig) {
      super(context, list, TAG);
      this.mThemeConfig = themeConfig;
      // Read once at construction, so a later change to the setting applies only to adapters built
      // afterwards.
      this.mHideAlbumArt = AppSetting.shouldHideListArt();
   }

   @Override
   protected Integer getKeyFor (Object item) {
      if (item instanceof Album) {
         return (int) ((Album) item).id;
      } else if (item instanceof Track) {
         return ((Track) item).getId();
      }
      return null;
   }

   @Override
   protected boolean compareKeys (Integer key1, Integer key2) {
      return key1.equals(key2);
   }

   @Override
   protected void bind (Object item, BaseHolder<?> itemHolder, int position) {
      // The holder's class, not the item, chooses the branch; the track and album branches re-read
      // the item by position and skip a null result. Track selection is looked up by track id,
      // which matches getKeyFor.
      if (itemHolder instanceof TrackHolder) {
         TrackHolder trackHolder = (TrackHolder) itemHolder;
         Track track = (Track) getItemAt(position);
         if (track != null) {
            trackHolder.bind(
               track,
               isSelected(track.getId()),
               isSelectionEnabled(),
               mHideAlbumArt,
               false);
         }
      } else if (itemHolder instanceof SectionHeaderHolder) {
         SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder) itemHolder;
         Section section = (Section) getItemAt(position);
         sectionHeaderHolder.bind(section);
      } else if (itemHolder instanceof HorizontalRecyclerHolder) {
         HorizontalRecyclerHolder horizontalRecyclerHolder = (HorizontalRecyclerHolder) itemHolder;
         AlbumsWrapper albumsWrapper = (AlbumsWrapper) getItemAt(position);
         if (albumsWrapper != null) {
            horizontalRecyclerHolder.bind(albumsWrapper.getAlbums());
         }
      } else if (itemHolder instanceof BioHolder) {
         BioHolder bioHolder = (BioHolder) itemHolder;
         // The item is cast directly, relying on getItemViewType routing only CustomCoverUri
         // entries to VIEW_BIO.
         bioHolder.bind((CustomCoverUri) item);
      }
   }

   @Override
   public void removeItemAt (int position) {
      try {
         // If exactly three entries remain after the removal, index 2 is removed as well and
         // reported as a range starting there. For example, removing position 3 from four entries
         // leaves three, then index 2 goes too, leaving two. Any other size reports only the
         // removed position. Errors such as a bad index are caught and printed.
         getAllItems().remove(position);
         if (getAllItems().size() == 3) {
            getAllItems().remove(2);
            notifyItemRangeRemoved(2, 2);
         } else {
            notifyItemRemoved(position);
         }
         Logger.d(TAG, "removed item at=" + position);
      } catch (Exception exp) {
         exp.printStackTrace();
      }
   }

   @Override
   public int getItemViewType (int position) {
      Object object = getItemAt(position);
      if (object instanceof CustomCoverUri) {
         return VIEW_BIO;
      } else if (object instanceof Track) {
         return VIEW_TRACK;
      } else if (object instanceof Section) {
         return VIEW_SECTION_HEADER;
      } else if (object instanceof AlbumsWrapper) {
         return VIEW_ALBUMS;
      }
      // Entries of any other class fall back to the superclass view type.
      return super.getItemViewType(position);
   }

   @Override
   protected long getItemID (Object item) {
      // The item's hashCode serves as its stable id, so equal entries share an id.
      return item.hashCode();
   }

   @Override
   public BaseHolder<?> createItemHolder (View itemView, int viewType) {
      if (viewType == VIEW_TRACK) {
         TrackHolder trackHolder = new TrackHolder(
            itemView,
            false,
            false,
            true,
            false,
            mThemeConfig);
         // Multi-select is turned off on each track row when it is created.
         trackHolder.setMultiSelect(false);
         return trackHolder;
      } else if (viewType == VIEW_SECTION_HEADER) {
         return new SectionHeaderHolder(
            itemView,
            mThemeConfig,
            false,
            false);
      } else if (viewType == VIEW_ALBUMS) {
         return new HorizontalRecyclerHolder(
            itemView,
            getRecyclerClickListener(),
            true,
            false,
            mThemeConfig);
      } else if (viewType == VIEW_BIO) {
         return new BioHolder(itemView, mThemeConfig);
      }
      // Unknown view types yield no holder here and layout 0 in getItemLayout.
      return null;
   }

   @Override
   public int getItemLayout (int viewType) {
      if (viewType == VIEW_TRACK) {
         return R.layout.track_list_item;
      } else if (viewType == VIEW_SECTION_HEADER) {
         return R.layout.recycler_section_header;
      } else if (viewType == VIEW_ALBUMS) {
         return R.layout.horizontal_recycler;
      } else if (viewType == VIEW_BIO) {
         return R.layout.bio_list_item;
      }
      return 0;
   }

   /**
    * Row that shows a list of albums sideways inside the artist list and forwards album clicks to
    * the outer adapter's click listener.
    */
   public static class HorizontalRecyclerHolder extends BaseHolder<List<Album>> {
      private final RecyclerView mRecyclerView;
      private final RecyclerClickListener<? super Album> mRecyclerClickListener;

      HorizontalRecyclerHolder (
            View itemView,
            RecyclerClickListener<? super Album> recyclerClickListener,
            boolean clickable,
            boolean longClickable,
            ThemeConfig themeConfig) {
         super(itemView, themeConfig, clickable, longClickable);
         mRecyclerClickListener = recyclerClickListener;
         mRecyclerView = itemView.findViewById(R.id.horizontal_recycler);
         // Uses a horizontal linear layout. A fixed size lets the inner list skip re-measuring
         // itself when its contents change, and nested scrolling is turned off for it.
         mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
            RecyclerView.HORIZONTAL, false));
         mRecyclerView.setHasFixedSize(true);
         mRecyclerView.setNestedScrollingEnabled(false);
      }

      @Override
      public void bind (List<Album> albums) {
         super.bind(albums);
         // A null album list becomes an empty one so that an adapter is still set; each bind
         // builds a fresh AlbumsAdapter rather than updating the previous one.
         if (albums == null) {
            albums = new ArrayList<>();
         }
         AlbumsAdapter albumsAdapter = new AlbumsAdapter(mRecyclerView.getContext(),
            albums,
            false,
            true);
         albumsAdapter.setRecyclerClickListener(mRecyclerClickListener);
         mRecyclerView.setAdapter(albumsAdapter);
      }
   }
}
