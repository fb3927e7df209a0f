/*
 * Shows playlists by name in a RecyclerView and hands the tapped Playlist to an optional click
 * listener. Each holder registers itself as its row's click handler and looks up the item by its
 * current adapter position.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Playlist;

public class PlayListsDialogAdapter extends RecyclerView.Adapter<PlayListsDialogAdapter.PlayListHolder> {

    private static final String TAG = "PlayListsDialogAdapter";

    /**
     * The caller's list itself, not a copy; size and items are read from it on each call.
     */
    private List<Playlist> mPlaylist;
    private PlayListItemClickListener mOnClickListener;

    public PlayListsDialogAdapter(List<Playlist> playlist) {
        mPlaylist = playlist;
    }

    @Override
    public PlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return new PlayListHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayListHolder holder, int position) {
        Playlist playlist = mPlaylist.get(position);
        holder.playlistTitle.setText(playlist.getName());
    }

    @Override
    public int getItemCount() {
        return mPlaylist.size();
    }

    private int getItemLayout() {
        return R.layout.dialog_playlist_item;
    }

    public class PlayListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView playlistTitle;

        public PlayListHolder(View itemView) {
            super(itemView);
            playlistTitle = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not bind time, so a moved row maps to its
            // current item; NO_POSITION, for a row being removed or not yet laid out, is ignored.
            int position = getAdapterPosition();
            if (mOnClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnClickListener.onItemClicked(mPlaylist.get(position));
            }
        }
    }

    public interface PlayListItemClickListener {
        void onItemClicked(Playlist item);
    }

    /**
     * Optional; with no listener set, taps do nothing.
     */
    public void setOnItemClickListener(PlayListItemClickListener onItemClickListener) {
        mOnClickListener = onItemClickListener;
    }

}
