package brisarix.github.io.musicplayer.playlists.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.ads.AdHolder;
import brisarix.github.io.musicplayer.playlists.core.Playlist;

/**
 * Lists playlists with an expandable options row per item and supports name filtering through
 * getFilter().
 */
public class PlayListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = PlayListsNativeAdapter.class.getSimpleName();
    protected Context mContext;
    protected List<Playlist> mPlaylist;
    protected List<Playlist> mOriginalList;
    protected FastOutSlowInInterpolator mAccelerateInterpolator;
    protected ExpandedPlayListOptionListener mExpandedOptionListener;

    public PlayListsAdapter(Context context, List<Playlist> playlist,
                            ExpandedPlayListOptionListener listListener) {
        this.mContext = context;
        this.mPlaylist = playlist;
        // Both fields start as the same list. Filtering only replaces mPlaylist, so mOriginalList
        // always holds the unfiltered source.
        this.mOriginalList = mPlaylist;
        this.mAccelerateInterpolator = new FastOutSlowInInterpolator();
        this.mExpandedOptionListener = listListener;
    }

    protected int getItemLayout() {
        return R.layout.playlist_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return new PlayListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The AdHolder branch is here so subclasses that create ad rows still get them bound.
        if (holder instanceof PlayListHolder) {
            PlayListHolder aHolder = (PlayListHolder) holder;
            Playlist playlist = mPlaylist.get(position);
            aHolder.playlistTitle.setText(playlist.getName());
            // Holders are recycled, so options left expanded on another row are collapsed before
            // reuse.
            aHolder.expandableOptions.collapse();
        } else if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.bind();
        }
    }

    @Override
    public int getItemCount() {
        return mPlaylist.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Playlist> filteredResults;
                if (charSequence.length() == 0) {
                    Log.d(TAG, "search query is empty, returning original items");
                    filteredResults = mOriginalList;
                } else {
                    // Matching ignores case: the query is lowercased here and each name is
                    // lowercased in getFilteredResults. For example, "Rock" matches "Classic
                    // rock".
                    filteredResults = getFilteredResults(charSequence.toString().toLowerCase());
                }

                FilterResults results = new FilterResults();
                results.values = filteredResults;

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list is swapped on publish, and the whole list is redrawn because positions
                // may all have changed.
                mPlaylist = (List<Playlist>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns a new list of items from mOriginalList whose lowercased name contains the
     * constraint, in their original order. The constraint must already be lowercase.
     */
    protected List<Playlist> getFilteredResults(String constraint) {
        List<Playlist> results = new ArrayList<>();
        for (Playlist item : mOriginalList) {
            if (item.getName().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }

    public interface ExpandedPlayListOptionListener {
        void onPlaylistPlayClicked(Playlist playlist);

        void onPlaylistRenameClicked(Playlist playlist);

        void onPlaylistDeleteClicked(Playlist playlist);
    }

    public class PlayListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView playlistTitle;
        ImageButton expandHandle;
        ExpandableLinearLayout expandableOptions;

        public PlayListHolder(View itemView) {
            super(itemView);
            playlistTitle = (TextView) itemView.findViewById(R.id.title);
            expandHandle = (ImageButton) itemView.findViewById(R.id.expand_handle);
            expandableOptions = (ExpandableLinearLayout) itemView.findViewById(R.id.playlist_item_expandable_options);

            itemView.findViewById(R.id.expanded_item_play_button).setOnClickListener(this);
            itemView.findViewById(R.id.expanded_item_delete_button).setOnClickListener(this);
            itemView.findViewById(R.id.expanded_item_edit_button).setOnClickListener(this);

            itemView.setOnClickListener(this);
            expandHandle.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.expand_handle:
                    // Expands or collapses the options with a 150 ms animation.
                    expandableOptions.toggle(150, mAccelerateInterpolator);
                    break;

                case R.id.expanded_item_play_button:
                    mExpandedOptionListener.onPlaylistPlayClicked(mPlaylist.get(getAdapterPosition()));
                    break;

                case R.id.expanded_item_edit_button:
                    mExpandedOptionListener.onPlaylistRenameClicked(mPlaylist.get(getAdapterPosition()));
                    break;

                case R.id.expanded_item_delete_button:
                    mExpandedOptionListener.onPlaylistDeleteClicked(mPlaylist.get(getAdapterPosition()));
                    break;

                // A tap on the row itself (itemView) lands here and opens the playlist screen.
                // Playlist is passed as a Serializable extra.
                default:
                    Intent intent = new Intent(mContext, PlayListActivity.class);
                    intent.putExtra(PlayListActivity.KEY_PLAYLIST, mPlaylist.get(getAdapterPosition()));
                    mContext.startActivity(intent);
                    break;
            }
        }
    }
}
