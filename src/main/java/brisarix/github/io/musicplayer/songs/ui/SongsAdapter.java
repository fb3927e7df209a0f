/*
 * Shows songs in a RecyclerView, one row per song with title, artist, duration, a selection tint
 * and a collapsible panel of options. The constructor stores the caller's list as both the shown
 * items and the unfiltered source. updateList replaces both, and the Filter from getFilter narrows
 * the shown items by title or artist. While multi-select is on, row clicks toggle a map from
 * adapter position to song; otherwise a row click hands the shown list to PlayListManager and
 * starts playback at that row. Option buttons report to the ExpandedSongOptionsListener given at
 * construction.
 */
package brisarix.github.io.musicplayer.songs.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.domian.PlaybackMode;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class SongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = SongsNativeAdapter.class.getSimpleName();

    /**
     * Songs currently displayed: the filter result after filtering, otherwise the constructor's
     * list or the list refilled by updateList.
     */
    protected List<Song> mItems;
    /**
     * Unfiltered source that filtering always searches and that an empty query restores.
     */
    protected List<Song> mOriginalSongsList;

    /**
     * Row overlay colors: mSelectedColor comes from the theme's selectionOverlay attribute, and
     * mTransparent is used for unselected rows.
     */
    protected int mTransparent;
    protected int mSelectedColor;
    protected Context mContext;
    protected FastOutSlowInInterpolator mAccelerateInterpolator;
    protected ExpandedSongOptionsListener mSongOptionsListener;

    protected boolean mMultiSelect = false;
    /**
     * Selected songs keyed by adapter position, so the keys only hold for the list they were made
     * on; filtering clears the map, and updateList clears it when multi-select was on.
     */
    protected HashMap<Integer, Song> mSelectedItems;

    public SongsAdapter(Context context, List<Song> songs, ExpandedSongOptionsListener listener) {
        mContext = context;
        mOriginalSongsList = songs;
        mSelectedItems = new HashMap<>();
        mItems = songs;
        mSelectedColor = ViewUtils.getThemeAttribute(context, R.attr.selectionOverlay);
        mTransparent = ContextCompat.getColor(context, android.R.color.transparent);
        mAccelerateInterpolator = new FastOutSlowInInterpolator();
        mSongOptionsListener = listener;
        Log.d(TAG, "Created adapter with: " + mItems.size() + " items");
    }


    /**
     * Leaves multi-select and drops selections first, since the stored positions would point at
     * other songs afterwards. The new songs are copied before mItems is cleared because mItems may
     * be the very list passed in (the constructor keeps the caller's list), and clearing first
     * would empty the source.
     */
    public void updateList(List<Song> songs) {
        if (mMultiSelect) {
            clearSelection();
            mMultiSelect = false;
        }

        mOriginalSongsList = songs;
        List<Song> newSongs = new ArrayList<>(songs);
        if (mItems.size() > 0) {
            mItems.clear();
        }
        mItems.addAll(newSongs);
        notifyDataSetChanged();
        Log.d(TAG, "Have " + mItems.size() + " items now");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.song_item_normal, parent, false);

        return new SongsHolder(view);
    }

    /**
     * Recycled holders may still be expanded from an earlier row, so each bind collapses the
     * options before filling in the song and tinting the overlay when this position is selected.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SongsHolder) {
            SongsHolder songsHolder = (SongsHolder) holder;
            songsHolder.expandableOptions.setInRecyclerView(true);
            songsHolder.expandableOptions.collapse();

            final Song song = mItems.get(position);

            songsHolder.songTitle.setText(song.getSongTitle());
            songsHolder.songArtist.setText(song.getArtistName());
            songsHolder.songDuration.setText(song.getDurationString());
            songsHolder.selectionOverlay.setBackgroundColor(isSelected(position) ? mSelectedColor : mTransparent);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public boolean isInMultiSelectionMode() {
        return mMultiSelect;
    }

    /**
     * Turning the mode off also empties the selection; turning it on keeps any earlier selections.
     */
    public void setMultiSelectMode(boolean multiSelectMode) {
        mMultiSelect = multiSelectMode;
        if (!mMultiSelect) {
            clearSelection();
        }
    }

    public int getSelectedItemCount() {
        return mSelectedItems.size();
    }

    protected boolean isSelected(int needle) {
        return mSelectedItems.containsKey(needle);
    }

    /**
     * Adds or removes the song at this position, then redraws every row so the overlay tint
     * follows.
     */
    public void toggleSelection(int position) {
        if (mSelectedItems.containsKey(position)) {
            mSelectedItems.remove(position);
        } else {
            mSelectedItems.put(position, mItems.get(position));
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        mSelectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The order follows HashMap key iteration, not list order.
     */
    public List<Integer> getSelectedItemsPositions() {
        List<Integer> items = new ArrayList<>(mSelectedItems.size());
        items.addAll(mSelectedItems.keySet());
        return items;
    }

    public List<Song> getSelectedItems() {
        List<Song> items = new ArrayList<>();
        items.addAll(mSelectedItems.values());
        return items;
    }

    public List<Song> getItems() {
        return mItems;
    }

    /**
     * Each call builds a new Filter. Android's Filter runs performFiltering off the UI thread and
     * publishResults on it, where mItems is swapped and selections are dropped because their
     * positions no longer match.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Song> filteredResults;
                // An empty query shows mOriginalSongsList itself, not a copy, so the shown list
                // and the source become the same object again.
                if (charSequence.length() == 0) {
                    Log.d(TAG, "search query is empty, returning original items");
                    filteredResults = mOriginalSongsList;
                } else {
                    // The query is lower-cased here and getFilteredResults lower-cases each title
                    // and artist, so matching ignores case: "beat" matches the title "Blue Beat".
                    filteredResults = getFilteredResults(charSequence.toString().toLowerCase());
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredResults;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mItems = (List<Song>) filterResults.values;
                mSelectedItems.clear();
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns a new list of the source songs whose lower-cased title or artist contains
     * constraint, in source order; constraint must already be lower-case.
     */
    protected List<Song> getFilteredResults(String constraint) {
        List<Song> results = new ArrayList<>();
        for (Song item : mOriginalSongsList) {
            if (item.getSongTitle().toLowerCase().contains(constraint) || item.getArtistName().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }

    /**
     * Holds one song row's views and routes all of its clicks through onClick. Positions come from
     * getItemPosition, so a subclass can remap adapter positions when other row types sit between
     * songs.
     */
    class SongsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView songTitle;
        TextView songArtist;
        TextView songDuration;
        ImageButton expandHandle;
        LinearLayout selectionOverlay;
        ExpandableLinearLayout expandableOptions;

        SongsHolder(View view) {
            super(view);
            selectionOverlay = (LinearLayout) view.findViewById(R.id
                    .selection_overlay);
            songTitle = (TextView) view.findViewById(R.id.title);
            songArtist = (TextView) view.findViewById(R.id.sub_title);
            songDuration = (TextView) view.findViewById(R.id.duration_total);
            expandHandle = (ImageButton) view.findViewById(R.id.expand_handle);
            expandableOptions = (ExpandableLinearLayout) view.findViewById(R.id
                    .song_item_expandable_options);
            // Starts collapsed so the options stay hidden until the handle is tapped.
            expandableOptions.collapse();

            view.findViewById(R.id.recycler_item_play_button).setOnClickListener(this);
            view.findViewById(R.id.recycler_item_add_to_playlist).setOnClickListener(this);
            view.findViewById(R.id.recycler_item_edit_button).setOnClickListener(this);
            view.findViewById(R.id.recycler_item_set_ringtone_button).setOnClickListener(this);
            view.findViewById(R.id.recycler_item_send_button).setOnClickListener(this);
            view.findViewById(R.id.recycler_item_delete_button).setOnClickListener(this);
            expandHandle.setOnClickListener(this);
            // The row itself also uses this listener; its id matches no case and falls to the
            // default branch.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Each option button acts on the song at getItemPosition and then collapses the panel
            // over 150 ms.
            switch (view.getId()) {
                case R.id.expand_handle:
                    expandableOptions.toggle(150L, mAccelerateInterpolator);
                    break;
                case R.id.recycler_item_play_button:
                    mSongOptionsListener.onOptionPlayClicked(mItems, getItemPosition());
                    expandableOptions.collapse(150L, mAccelerateInterpolator);
                    break;
                case R.id.recycler_item_add_to_playlist:
                    mSongOptionsListener.onOptionAddToPlayListClicked(mItems.get(getItemPosition()));
                    expandableOptions.collapse(150L, mAccelerateInterpolator);
                    break;
                case R.id.recycler_item_edit_button:
                    mSongOptionsListener.onOptionEditClicked(mItems.get(getItemPosition()));
                    expandableOptions.collapse(150L, mAccelerateInterpolator);
                    break;
                case R.id.recycler_item_set_ringtone_button:
                    mSongOptionsListener.onOptionSetAsRingToneClicked(mItems.get(getItemPosition()));
                    expandableOptions.collapse(150L, mAccelerateInterpolator);
                    break;
                case R.id.recycler_item_send_button:
                    mSongOptionsListener.onOptionSendClicked(mItems.get(getItemPosition()));
                    expandableOptions.collapse(150L, mAccelerateInterpolator);
                    break;
                case R.id.recycler_item_delete_button:
                    mSongOptionsListener.onOptionDeleteClicked(mItems.get(getItemPosition()));
                    expandableOptions.collapse(150L, mAccelerateInterpolator);
                    break;
                default:
                    // Multi-select toggles by adapter position, the same key isSelected checks in
                    // onBindViewHolder. Otherwise the shown list, filtered or not, becomes the
                    // playlist and playback starts at this row.
                    if (mMultiSelect) {
                        toggleSelection(getAdapterPosition());
                    } else {
                        PlayListManager.getInstance(mContext).updatePlaylist(mItems, PlaybackMode.SONGS)
                                .setCurrent(getItemPosition()).startPlaying();
                    }
                    break;
            }
        }

        /**
         * Subclasses override this to turn an adapter position into an index in mItems.
         */
        protected int getItemPosition(){
            return getAdapterPosition();
        }
    }

    /**
     * Callbacks for the option buttons: play gets the whole shown list and a position, and each
     * other option gets one song.
     */
    interface ExpandedSongOptionsListener {
        void onOptionPlayClicked(List<Song> songs, int position);

        void onOptionAddToPlayListClicked(Song song);

        void onOptionEditClicked(Song song);

        void onOptionSetAsRingToneClicked(Song song);

        void onOptionSendClicked(Song song);

        void onOptionDeleteClicked(Song song);
    }

}
