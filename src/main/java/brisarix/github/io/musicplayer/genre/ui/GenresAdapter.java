/*
 * Lists genres by name, filters them by case-insensitive substring and opens GenreActivity for the
 * clicked genre. mOriginalList keeps the full list while mItems is what is shown. The Filter
 * builds a new list on a background thread, and publishResults swaps mItems and refreshes the
 * view. Binding and clicks both index into mItems. Subclasses can override view types and counts
 * to mix in ad rows, which is why binding also handles AdHolder.
 */
package brisarix.github.io.musicplayer.genre.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.ads.AdHolder;
import brisarix.github.io.musicplayer.genre.core.Genre;

public class GenresAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String TAG = GenresAdapter.class.getSimpleName();

    protected Context mContext;

    protected List<Genre> mItems;
    protected List<Genre> mOriginalList;

    public GenresAdapter(Context context, List<Genre> items) {
        mContext = context;
        // Both fields start as the same list object; filtering never modifies it, only replaces
        // mItems.
        this.mItems = items;
        mOriginalList = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genre_item, parent, false);
        return new GenresHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GenresAdapter.GenresHolder) {

            GenresHolder aHolder = (GenresHolder) holder;
            final Genre genre = mItems.get(position);
            aHolder.title.setText(genre.getName());

        } else if (holder instanceof AdHolder) {

            AdHolder adHolder = (AdHolder) holder;
            adHolder.bind();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Genre> filteredResults;

                // An empty query returns the untouched full list rather than a copy. Example:
                // typing "ro" keeps "Rock" and "Metro", since both lowercased names contain "ro".
                if (constraint.length() == 0) {
                    Log.d(TAG, "search query is empty, returning original items");
                    filteredResults = mOriginalList;
                } else {
                    filteredResults = getFilteredResults(constraint.toString().toLowerCase());
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredResults;

                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, so mItems is replaced there rather than on the filtering
                // thread.
                mItems = ((List<Genre>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    protected List<Genre> getFilteredResults(String constraint) {
        List<Genre> results = new ArrayList<>();

        // Filtering always starts from the full list, so narrowing or widening a query gives the
        // same result as typing it fresh.
        for (Genre item : mOriginalList) {
            if (item.getName().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }

        return results;
    }

    public class GenresHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView title;

        public GenresHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            Intent intent = new Intent(mContext, GenreActivity.class);
            // getAdapterPosition indexes mItems directly, which matches the item only when rows
            // and genres line up one to one, as in this class.
            intent.putExtra(GenreActivity.KEY_GENRE, mItems.get(getAdapterPosition()));

            mContext.startActivity(intent);
        }
    }
}
