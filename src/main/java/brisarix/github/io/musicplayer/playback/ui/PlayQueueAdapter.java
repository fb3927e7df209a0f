/*
 * Binds Song rows from the play queue and forwards play, reorder and removal to PlayListManager,
 * the singleton that holds the queue. mOriginalList is the list the adapter was built with; mItems
 * is either that same list or a filtered list from the Filter, and comparing the two by reference
 * tells each handler whether a filter is active. Row clicks map the tapped row back to its queue
 * index, toggling play and pause through AudioPlayerService intents when it is the current song
 * and starting it otherwise.
 */
package brisarix.github.io.musicplayer.playback.ui;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.service.AudioPlayerService;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.util.ViewUtils;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperAdapter;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperViewHolder;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;

/**
 * Lists the play queue. Rows can be dragged to reorder, swiped to remove, and filtered by text.
 * Drag and swipe positions are adapter positions in mItems, and they are mapped to the full list
 * before they go to PlayListManager.
 */
public class PlayQueueAdapter extends RecyclerView.Adapter<PlayQueueAdapter.QueueItemHolder>
        implements
        ItemTouchHelperAdapter,
        Filterable {

    private static final String TAG = PlayQueueAdapter.class.getSimpleName();

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_PLAYING = 2;

    private Context mContext;
    private List<Song> mItems, mOriginalList;

    private OnStartDragListener mDragStartListener;

    /**
     * Row backgrounds while dragged and after release, resolved once in the constructor.
     */
    private int mSelectedColor, mTransparent;

    public PlayQueueAdapter(Context context, List<Song> items, OnStartDragListener dragStartListener) {
        mContext = context;
        // Both fields refer to the same list until a filter publishes a new one, which is how the
        // handlers below detect filtering.
        mItems = items;
        mOriginalList = items;

        mDragStartListener = dragStartListener;

        mSelectedColor = ViewUtils.getThemeAttribute(mContext, R.attr.selectionOverlay);
        mTransparent = ContextCompat.getColor(mContext, android.R.color.transparent);
    }


    private int getItemLayout(int position) {

        return position == TYPE_NORMAL ? R.layout.play_queue_item_normal : R.layout.play_queue_item_playing;
    }

    @Override
    public QueueItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.play_queue_item_normal, viewGroup, false);
        return new QueueItemHolder(view);
    }

    /**
     * Highlights the row whose song ID matches the now-playing song ID and clears the background
     * on every other row, since recycled views keep the background from their last bind.
     */
    @Override
    public void onBindViewHolder(QueueItemHolder itemHolder, final int position) {

        // Clear selection background unless it's currently playing.
        if (PlayListManager.getInstance(mContext).getNowPlaying() != null) {
            if (mItems.get(position).getId() == PlayListManager.getInstance(mContext).getNowPlaying().getCurrentSongID()) {
                itemHolder.itemView.setBackgroundResource(R.color.song_item_bg2);
            } else {
                itemHolder.itemView.setBackgroundResource(0);
            }
        } else {
            itemHolder.itemView.setBackgroundResource(0);
        }

        Song item = mItems.get(position);

        itemHolder.songTitle.setText(item.getSongTitle());
        itemHolder.songArtist.setText(item.getArtistName());
        itemHolder.songDuration.setText(item.getDurationString());
    }

    public List<Song> getItems() {
        return mItems;
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * With a filter, both rows are found in the full list by indexOf and swapped there, and the
     * filtered list is swapped too; e.g. filtered rows 0 and 1 holding queue songs 3 and 7 swap
     * queue positions 3 and 7. indexOf finds the first equal song, so a duplicate maps to its
     * first occurrence. Without a filter the positions already are queue positions.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Reorders the queue in PlayListManager, and the filtered list too while a filter is active.
        if (mItems != mOriginalList) {
            int from = mOriginalList.indexOf(mItems.get(fromPosition));
            int to = mOriginalList.indexOf(mItems.get(toPosition));
            PlayListManager.getInstance(mContext).swapSongPosition(from, to);
            Collections.swap(mItems, fromPosition, toPosition);
        } else {
            PlayListManager.getInstance(mContext).swapSongPosition(fromPosition, toPosition);
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Removal goes to PlayListManager first and the row is dropped only if that reports success; a
     * filtered list is shrunk by hand as well, since it is a separate list.
     */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder, int position) {
        int index = mItems == mOriginalList ? position : mOriginalList.indexOf(mItems.get(position));
        if (PlayListManager.getInstance(mContext).removeSong(index)) {
            if (mItems != mOriginalList) {
                mItems.remove(position);
            }
            notifyItemRemoved(position);
        }
    }

    /**
     * Row holder; touching the drag handle starts a drag, and clicking the row plays or toggles
     * the song.
     */
    class QueueItemHolder extends RecyclerView.ViewHolder
            implements
            View.OnClickListener,
            ItemTouchHelperViewHolder {

        TextView songTitle;
        TextView songArtist;
        TextView songDuration;
        ImageButton dragHandle;

        QueueItemHolder(View itemView) {
            super(itemView);

            songTitle = (TextView) itemView.findViewById(R.id.title);
            songArtist = (TextView) itemView.findViewById(R.id.sub_title);
            songDuration = (TextView) itemView.findViewById(R.id.duration_total);

            itemView.setOnClickListener(this);

            dragHandle = (ImageButton) itemView.findViewById(R.id.drag_handle);

            dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Starting on ACTION_DOWN and consuming it hands the row to the drag listener
                    // as soon as the handle is pressed.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(QueueItemHolder.this);
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * Looks the tapped song up in the full list so the index matches the manager's queue even
         * while filtered. Tapping the current song toggles play and pause; tapping another song in
         * the queue makes it current, starts it, and rebinds every row so the highlight moves.
         */
        @Override
        public void onClick(View v) {
            PlayListManager mgr = PlayListManager.getInstance(mContext);

            int pos = getAdapterPosition();
            // NO_POSITION comes back while the holder is being removed or the list is pending a
            // layout; the click is ignored.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            Song s = mItems.get(pos);

            if (s != null) {
                int index = mOriginalList.indexOf(s);

                if (mgr.getNowPlaying() != null) {
                    if (mgr.getCurrentPosition() == index) {
                        // Handle play/pause state toggle.
                        if (mgr.getNowPlaying().isPaused()) {
                            startPlayback();
                        } else if (mgr.getNowPlaying().isPlaying()) {
                            pausePlayback();
                        }
                        return;
                    }
                }

                // -1 means the song is not in the full list, so nothing starts.
                if (index != -1) {
                    mgr.setCurrent(index).startPlaying();
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * When the row is picked up, compares the queue's current position with this row's adapter
         * position: the current song keeps its highlight, other rows get the selection overlay.
         */
        @Override
        public void onItemSelected() {
            if (PlayListManager.getInstance(mContext).getCurrentPosition() == getAdapterPosition()) {
                itemView.setBackgroundResource(R.color.song_item_bg2);
            } else {
                itemView.setBackgroundColor(mSelectedColor);
            }
        }

        /**
         * Undoes onItemSelected when the row is released, restoring the highlight or a transparent
         * background.
         */
        @Override
        public void onItemClear() {
            if (PlayListManager.getInstance(mContext).getCurrentPosition() == getAdapterPosition()) {
                itemView.setBackgroundResource(R.color.song_item_bg2);
            } else {
                itemView.setBackgroundColor(mTransparent);
            }
        }
    }

    /**
     * Sends the action to AudioPlayerService through startService; the action text is the same
     * string the overlay uses as its button tag.
     */
    public void pausePlayback() {
        sendMediaIntent(mContext, " brisarix.github.io.musicplayer.PAUSE");
    }

    private void sendMediaIntent(Context ctx, String extra) {
        ctx.startService(new Intent(ctx, AudioPlayerService.class)
                .setAction(extra));
    }

    public void startPlayback() {
        sendMediaIntent(mContext, " brisarix.github.io.musicplayer.PLAY");
    }

    /**
     * Returns a new Filter on each call. An empty query restores mOriginalList itself, so the
     * reference checks elsewhere see no filter; any other query is lower-cased and builds a new
     * list. publishResults swaps mItems and rebinds all rows.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                List<Song> filteredResults;

                if (charSequence.length() == 0) {
                    Log.d(TAG, "search query is empty, returning original items");
                    filteredResults = mOriginalList;
                } else {
                    filteredResults = getFilteredResults(charSequence.toString().toLowerCase());
                }


                FilterResults results = new FilterResults();
                results.values = filteredResults;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mItems = (List<Song>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Case-insensitive substring match on title, artist or album, e.g. "love" matches the title
     * "Lovely Day". Matches keep their queue order, and no match gives an empty list, not the
     * original.
     */
    protected List<Song> getFilteredResults(String constraint) {
        List<Song> results = new ArrayList<>();

        for (Song item : mOriginalList) {
            if (item.getSongTitle().toLowerCase().contains(constraint) ||
                    item.getArtistName().toLowerCase().contains(constraint) ||
                    item.getAlbumName().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }
}
