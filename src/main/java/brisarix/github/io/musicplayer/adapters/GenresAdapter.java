/*
 * Adapter for genres, grouped into sections by the first character of each genre name, with each
 * genre bound directly to its holder.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.GenreHolder;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class GenresAdapter extends AbsSectionAdapter<Genre, GenreHolder> {
   private static final String TAG = "GenresAdapter";

   private final ThemeConfig mThemeConfig;

   public GenresAdapter (Context context, List<Genre> items, ThemeConfig themeConfig) {
      super(context, items, TAG);
      this.mThemeConfig = themeConfig;
   }

   @Override
   protected void bind (Genre item, GenreHolder holder, int position) {
      holder.bind(item);
   }

   @Override
   protected long getItemID (Genre item) {
      // The genre id serves as the stable item id.
      return item.getId();
   }

   @Override
   public GenreHolder createItemHolder (View itemView, int viewType) {
      return new GenreHolder(itemView, mThemeConfig);
   }

   @Override
   protected String getSectionName (Genre item) {
      // Expects a non-null, non-empty name; for example, "Jazz" yields section "J".
      return item.getName().substring(0, 1);
   }

   @Override
   public int getItemLayout (int viewType) {
      return R.layout.genre_item;
   }
}
