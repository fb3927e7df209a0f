/*
 * RecyclerView adapter for folder rows whose members are all empty stubs: it reports zero items,
 * creates no holder and binds nothing, so a list using it shows no rows and the holder's click
 * handler does nothing.
 */
package brisarix.github.io.musicplayer.folders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.FoldersHolder> {

    @Override
    public FoldersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(FoldersHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class FoldersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FoldersHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
