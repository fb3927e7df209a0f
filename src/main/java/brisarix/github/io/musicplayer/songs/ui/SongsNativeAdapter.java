/*
 * Extends the song list adapter by placing ad rows among the songs. Every position that is a
 * positive multiple of mListAdDelta is an ad row bound through AdHolder. Other positions are song
 * rows, and getRealPosition maps them back to an index in mItems, both when binding and, through
 * NativeSongHolder, when handling clicks. getItemCount adds the ad rows to the song count. The
 * spacing is picked once from the size of the constructor's list.
 */
package brisarix.github.io.musicplayer.songs.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.ads.AdHolder;
import brisarix.github.io.musicplayer.songs.core.Song;

public class SongsNativeAdapter extends SongsAdapter {
    private static final int VIEW_AD = 0;
    private static final int VIEW_SONG = 1;
    private static final String TAG = SongsNativeAdapter.class.getSimpleName();
    /**
     * Spacing between ad rows; the constructor replaces it with the value from getAdListDelta.
     */
    private int mListAdDelta = 3;

    public SongsNativeAdapter(Context context, List<Song> songs, ExpandedSongOptionsListener listener) {
        super(context, songs, listener);
        mListAdDelta = getAdListDelta(mItems);
        Log.d(TAG, "Created adapter with: " + mItems.size() + " items");
    }

    /**
     * Unlike the base version, this keeps multi-select mode and the selections. mListAdDelta stays
     * as set from the constructor's list.
     */
    @Override
    public void updateList(List<Song> songs) {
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
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == VIEW_AD) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ad_list_item, parent, false);
            holder = new AdHolder(view);
        } else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.song_item_normal, parent, false);
            holder = new NativeSongHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Song rows read mItems at the mapped index, but the selection tint is looked up by the
        // adapter position.
        if (holder instanceof SongsHolder) {
            NativeSongHolder songsHolder = (NativeSongHolder) holder;
            songsHolder.expandableOptions.setInRecyclerView(true);
            songsHolder.expandableOptions.collapse();

            final Song song = mItems.get(getRealPosition(position));

            songsHolder.songTitle.setText(song.getSongTitle());
            songsHolder.songArtist.setText(song.getArtistName());
            songsHolder.songDuration.setText(song.getDurationString());
            songsHolder.selectionOverlay.setBackgroundColor(isSelected(position) ? mSelectedColor : mTransparent);
        } else if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.bind();
        }
    }

    @Override
    public int getItemCount() {
        int additionalContent = 0;
        // Adds one ad after the first delta songs and after each further delta - 1 songs, and only
        // when a song follows it. With 12 songs and delta 7 that is 10/6 = 1 ad, for 13 rows.
        if (mItems.size() > 0 && mListAdDelta > 1 && mItems.size() > mListAdDelta) {
            additionalContent = (mItems.size() - 2) / (mListAdDelta - 1);
        }
        return mItems.size() + additionalContent;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a song; with delta 5, positions 5, 10 and 15 are ads.
        return position > 0 && position % mListAdDelta == 0 ? VIEW_AD : VIEW_SONG;
    }

    // Maps an adapter position to an index in mItems, skipping the ad rows.
    private int getRealPosition(int listPosition) {
        // A zero delta would divide by zero below, so positions pass through unchanged.
        if (mListAdDelta == 0) return listPosition;
        // With delta 5, position 7 has one ad row before it (at 5), so it maps to index 6.
        return listPosition - listPosition / mListAdDelta;
    }

    /**
     * Lists of up to 5 songs get 3, up to 10 get 5, up to 15 get 7, and larger lists get 15. For
     * example, 12 songs give 7, so the single ad sits at position 7.
     */
    protected int getAdListDelta(List<Song> songs) {
        int delta = 5;
        if (songs.size() <= 5) {
            delta = 3;
        } else if (songs.size() > 5 && songs.size() <= 10) {
            delta = 5;
        } else if (songs.size() > 10 && songs.size() <= 15) {
            delta = 7;
        } else if (songs.size() > 15) {
            delta = 15;
        }
        return delta;
    }

    /**
     * Song holder whose clicks use getRealPosition, so option callbacks and playback get the
     * song's index in mItems rather than a position that counts ad rows.
     */
    private class NativeSongHolder extends SongsHolder{
        NativeSongHolder(View view) {
            super(view);
        }

        @Override
        protected int getItemPosition() {
            return getRealPosition(getAdapterPosition());
        }
    }
}
