/*
 * Grid adapter for albums that binds title, artist and artwork into each cell, opens AlbumActivity
 * for a tapped album and supports text search. It keeps two lists: mItems is what is shown and is
 * swapped by the filter, while mOriginalAlbumsList is a snapshot taken at construction. Every
 * search runs against that snapshot, so clearing the query restores the full set.
 */
package brisarix.github.io.musicplayer.albums.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.albums.core.Album;

public class AlbumsAdapter extends
        RecyclerView.Adapter<AlbumsAdapter.AlbumsHolder>
        implements Filterable {

    private Context mContext;
    /**
     * Currently shown albums; it starts as the caller's list itself and is replaced by filter
     * results.
     */
    private List<Album> mItems;
    /**
     * Copy made once in the constructor; later changes to the caller's list are not seen by
     * searches.
     */
    private List<Album> mOriginalAlbumsList;

    public AlbumsAdapter(Context mContext, List<Album> mAlbumsList) {
        this.mContext = mContext;
        this.mItems = mAlbumsList;
        this.mOriginalAlbumsList = new ArrayList<Album>();
        this.mOriginalAlbumsList.addAll(mItems);
    }

    @Override
    public AlbumsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_list_item, parent, false);
        return new AlbumsHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumsHolder holder, int position) {
        Album album = mItems.get(position);
        holder.albumName.setText(album.getTitle());
        holder.artistName.setText(album.getArtist());
        Glide.with(mContext)
                .load(album.getArtworkUrl())
                .centerCrop()
                .into(holder.albumArt);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public class AlbumsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView albumName;
        TextView artistName;
        ImageView albumArt;

        public AlbumsHolder(View itemView) {
            super(itemView);
            albumName = (TextView) itemView.findViewById(R.id.albumTitleLabel);
            artistName = (TextView) itemView.findViewById(R.id.albumArtistLabel);
            albumArt = (ImageView) itemView.findViewById(R.id.albumThumbnail);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The holder can be detached or mid-update after a data change, in which case there is
            // no album to open.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Album album = mItems.get(position);
            Intent albumIntent = new Intent(mContext, AlbumActivity.class);
            // The album is passed as a serializable extra, which AlbumActivity reads back under
            // the same key.
            albumIntent.putExtra(AlbumActivity.KEY_ALBUM, album);
            mContext.startActivity(albumIntent);
            Log.d("GifHeaderParser", "onClick: " + album.getTitle());
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                List<Album> filteredResults;
                // An empty query returns the snapshot list itself, not a copy.
                if (charSequence.length() == 0) {
                    filteredResults = mOriginalAlbumsList;
                } else {
                    // Lowercasing the query here, and each title and artist in getFilteredResults,
                    // makes the match case-insensitive, e.g. "beat" matches "The Beatles".
                    filteredResults = getFilteredResults(charSequence.toString().toLowerCase());
                }

                FilterResults results = new FilterResults();
                results.values = filteredResults;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so swapping the list and notifying here
                // keeps the RecyclerView consistent.
                mItems = (List<Album>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Keeps albums whose title or artist contains the constraint as a substring, in snapshot
     * order; the constraint is expected to be lowercased already.
     */
    protected List<Album> getFilteredResults(String constraint) {
        List<Album> results = new ArrayList<>();

        for (Album item : mOriginalAlbumsList) {
            if (item.getTitle().toLowerCase().contains(constraint)
                    || item.getArtist().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }
}
