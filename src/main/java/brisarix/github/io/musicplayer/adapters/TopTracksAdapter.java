/*
 * Shows a list of tracks, each in a FavoriteHolder built with the shared theme config. Every row
 * uses one layout. The base adapter calls createItemHolder and then bind for each row, and each
 * row's id is the track's own id.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.FavoriteHolder;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class TopTracksAdapter extends AbsRecyclerAdapter<Track, FavoriteHolder> {

  private static final String TAG = "TopTracksAdapter";

  private ThemeConfig mThemeConfig;

  public TopTracksAdapter(Context context, List<Track> items, ThemeConfig themeConfig) {
    super(context, items, TAG);
    mThemeConfig = themeConfig;
  }

  @Override
  protected void bind(Track item, FavoriteHolder holder, int position) {
    // Binding needs only the track; selection and position play no part in these rows.
    holder.bind(item);
  }

  @Override
  public FavoriteHolder createItemHolder(View itemView, int viewType) {
    return new FavoriteHolder(itemView, mThemeConfig);
  }

  @Override
  protected long getItemID(Track item) {
    // The track id serves directly as the row id.
    return item.getId();
  }

  @Override
  public int getItemLayout(int viewType) {
    return R.layout.recent_list_item;
  }
}
