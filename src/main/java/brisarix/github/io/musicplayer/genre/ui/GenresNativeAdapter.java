/*
 * Extends the genre list with an ad row at every fifth position after the first. getItemCount adds
 * the ad rows, getItemViewType marks which positions are ads, and onBindViewHolder maps the other
 * positions back to genre indices. All three formulas must stay in step.
 */
package brisarix.github.io.musicplayer.genre.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.ads.AdHolder;
import brisarix.github.io.musicplayer.genre.core.Genre;

public class GenresNativeAdapter extends GenresAdapter {

    private static final String TAG = GenresNativeAdapter.class.getSimpleName();

    private static final int VIEW_AD = 0;
    private static final int VIEW_ITEM = 1;

    public GenresNativeAdapter(final Context context, List<Genre> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_list_item, parent, false);
            holder = new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genre_item, parent, false);
            holder = new GenresAdapter.GenresHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GenresAdapter.GenresHolder) {

            GenresAdapter.GenresHolder aHolder = (GenresAdapter.GenresHolder) holder;
            // Subtracts the number of ads before this position: position 6 gives 6 − 5/5 = 5, and
            // position 11 gives 11 − 10/5 = 9. For position 0, −1/5 truncates to 0.
            final Genre genre = mItems.get(position - (position - 1) / 5);
            aHolder.title.setText(genre.getName());
            // The holder's own click reads the raw position, which the ad rows shift.
            aHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GenreActivity.class);
                    intent.putExtra(GenreActivity.KEY_GENRE, genre);
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof AdHolder) {

            AdHolder adHolder = (AdHolder) holder;
            adHolder.bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 5, 10, 15… are ads. The item count includes these ad rows, so genres are
        // shifted past them rather than replaced.
        return (position > 0 && position % 5 == 0) ? VIEW_AD : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        int count = mItems.size();
        // Ad rows are added only above five genres. Example: 6 genres give 6 + 4/4 = 7 rows with
        // an ad at 5, and the last row, 6, maps to genre 5. 10 genres give 10 + 8/4 = 12 rows with
        // ads at 5 and 10.
        return count > 5 ? count + (count - 2) / 4 : count;
    }
}
