/*
 * Shows a list of artists, each in a TopArtistHolder built with the shared theme config. Every row
 * uses one layout. The base adapter calls createItemHolder and then bind for each row, and each
 * row's id is the artist's own id.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.TopArtistHolder;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class TopArtistsAdapter extends AbsRecyclerAdapter<Artist, TopArtistHolder> {

  private static final String TAG = "TopArtistsAdapter";

  private ThemeConfig mThemeConfig;

  public TopArtistsAdapter(Context context, List<Artist> items, ThemeConfig themeConfig) {
    super(context, items, TAG);
    mThemeConfig = themeConfig;
  }

  @Override
  protected void bind(Artist item, TopArtistHolder holder, int position) {
    // Binding needs only the artist; selection and position play no part in these rows.
    holder.bind(item);
  }

  @Override
  public TopArtistHolder createItemHolder(View itemView, int viewType) {
    return new TopArtistHolder(itemView, mThemeConfig, true, false);
  }

  @Override
  protected long getItemID(Artist item) {
    // The artist id serves directly as the row id.
    return item.getId();
  }

  @Override
  public int getItemLayout(int viewType) {
    return R.layout.top_track_item;
  }
}
