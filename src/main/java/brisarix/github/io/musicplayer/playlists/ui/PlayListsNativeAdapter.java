/*
 * Extends the playlist adapter so that every fifth row after the first is an ad, shifting playlist
 * rows down to make room. getItemViewType, getItemCount and onBindViewHolder must agree on this
 * layout; changing the spacing in one means changing it in all three.
 */
package brisarix.github.io.musicplayer.playlists.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.ads.AdHolder;
import brisarix.github.io.musicplayer.playlists.core.Playlist;

public class PlayListsNativeAdapter extends PlayListsAdapter {

    private static final String TAG = PlayListsNativeAdapter.class.getSimpleName();
    private static final int VIEW_AD = 0;
    private static final int VIEW_ITEM = 1;

    public PlayListsNativeAdapter(Context context, List<Playlist> playlist, ExpandedPlayListOptionListener listListener) {
        super(context, playlist, listListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_list_item, parent, false);
            holder = new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
            holder = new PlayListHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlayListHolder) {
            PlayListHolder aHolder = (PlayListHolder) holder;
            // Removes the ad rows before this position: position 6 maps to playlist 5, and
            // position 11 (after ads at 5 and 10) maps to playlist 9.
            Playlist playlist = mPlaylist.get(position - position / 5);
            aHolder.playlistTitle.setText(playlist.getName());
            // Rows are recycled, so the options area is collapsed on each bind, not left in the
            // state of the playlist it showed before.
            aHolder.expandableOptions.collapse();
        } else if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded explicitly, so the list always starts with a playlist and ads sit
        // at 5, 10, 15 and so on.
        return (position > 0 && position % 5 == 0) ? VIEW_AD : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        int size = mPlaylist.size();
        // Adds one ad slot for each full block of five rows: 5 playlists give 5 rows, 6 give 7 (ad
        // at 5), 10 give 12 (ads at 5 and 10). Math.max keeps the count at the bare size for 0 or
        // 1 playlists.
        return size + Math.max(0, (size - 2) / 4);
    }
}
