/*
 * Grid or list adapter for artists, grouped into sections by the first character of each artist
 * name. The display mode chooses both the item layout and how each holder is built. Binding hands
 * the artist straight to its holder.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.ArtistHolder;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class ArtistsAdapter extends AbsSectionAdapter<Artist, ArtistHolder> {

   private static final String TAG = "ArtistsAdapter";

   private boolean mDisplayAsList;
   private final ThemeConfig mThemeConfig;

   public ArtistsAdapter (Context context,
                          List<Artist> items,
                          boolean displayAsList,
                          ThemeConfig themeConfig) {
      super(context, items, TAG);
      this.mDisplayAsList = displayAsList;
      this.mThemeConfig = themeConfig;
   }

   @Override
   public ArtistHolder createItemHolder (View itemView, int viewType) {
      return new ArtistHolder(itemView, mThemeConfig, mDisplayAsList);
   }

   @Override
   protected void bind (Artist item, ArtistHolder holder, int position) {
      holder.bind(item);
   }

   @Override
   protected long getItemID (Artist item) {
      return item.getId();
   }

   @Override
   protected String getSectionName (Artist item) {
      String name = item.getName();
      if (name != null && name.length() > 0) {
         return name.substring(0, 1);
      }
      return "";
   }

   @Override
   public int getItemLayout (int viewType) {
      if (mDisplayAsList) {
         return R.layout.artists_item_list;
      } else {
         return R.layout.artists_item_square_grid;
      }
   }

   /**
    * The flag is read only in getItemLayout and createItemHolder, so it affects only holders
    * created after the change.
    */
   public void setDisplayAsList (boolean displayAsList) {
      this.mDisplayAsList = displayAsList;
   }
}
