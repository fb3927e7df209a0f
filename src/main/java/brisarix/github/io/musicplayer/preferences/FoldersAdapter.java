/*
 * RecyclerView adapter over a list of folder paths, showing each path as text on a background
 * tinted with the theme's action bar colour. It edits the list it was given in place, so the
 * caller and getItems see the same additions and swipe removals.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperAdapter;

public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.FolderItemHolder> implements ItemTouchHelperAdapter {

    private static final String TAG = FoldersAdapter.class.getSimpleName();
    private final ArrayList<String> mItems;
    private final int mBGColor;

    public FoldersAdapter(Context context, ArrayList<String> items) {
        mItems = items;
        // Read once at construction, so a later theme change does not re-tint existing rows.
        mBGColor = AppSetting.getThemeConfigs().getActionBarColor();
    }

    @Override
    public FolderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_folder_list_item, parent, false);
        return new FolderItemHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderItemHolder holder, int position) {
        holder.bindItem(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void addItem(String fullPath) {
        mItems.add(fullPath);
        notifyItemInserted(mItems.indexOf(fullPath));
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder, int position) {
        // This is the swipe-dismiss hook from ItemTouchHelperAdapter. The row leaves the shared
        // list before the notify call, so the item count already matches when the RecyclerView
        // updates.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public ArrayList<String> getItems() {
        return mItems;
    }

    @Override
    public boolean onItemMove(int srcPosition, int dstPosition) {
        // Returning false reports the move as not handled, and the list order never changes.
        return false;
    }

    class FolderItemHolder extends RecyclerView.ViewHolder {

        CustomFontTextView name;

        public FolderItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // The background is set once when the holder is created rather than on each bind,
            // since every row uses the same colour.
            itemView.setBackgroundColor(mBGColor);
        }

        public void bindItem(String dir){
            name.setText(dir);
        }
    }
}
