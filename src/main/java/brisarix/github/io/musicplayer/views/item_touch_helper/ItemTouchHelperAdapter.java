/*
 * Declares the two calls through which a list adapter receives drag-to-reorder moves and
 * swipe-to-dismiss removals.
 */
package brisarix.github.io.musicplayer.views.item_touch_helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that applies the moves and swipes reported by {@link SimpleItemTouchHelperCallback}.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(RecyclerView.ViewHolder viewHolder, int position);
}
