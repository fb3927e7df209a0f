/*
 * Adapts a list of Playlist items to rows built from the playlist_item layout, with PlayListHolder
 * doing view creation and data binding while the base adapter makes the per-row calls.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.PlayListHolder;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.util.ThemeConfig;

/**
 * Lists playlists with an expandable options row per item; clicks go to the recycler click
 * listener.
 */
public class PlayListsAdapter extends AbsRecyclerAdapter<Playlist, PlayListHolder> {
    private static final String TAG = PlayListsAdapter.class.getSimpleName();

    /**
     * Handed to every holder this adapter creates, so all rows share one theme configuration.
     */
    private final ThemeConfig mThemeConfig;

    public PlayListsAdapter(Context context, List<Playlist> playlist, ThemeConfig themeConfig) {
        // TAG is this class's simple name, passed to the base adapter.
        super(context, playlist, TAG);
        this.mThemeConfig = themeConfig;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.playlist_item;
    }

    @Override
    public PlayListHolder createItemHolder(View itemView, int viewType) {
        return new PlayListHolder(itemView, mThemeConfig);
    }

    @Override
    protected void bind(Playlist item, PlayListHolder holder, int position) {
        holder.bind(item);
    }

    @Override
    protected long getItemID(Playlist item) {
        // Gives the base adapter the playlist's own id as this row's identifier.
        return item.getId();
    }
}
