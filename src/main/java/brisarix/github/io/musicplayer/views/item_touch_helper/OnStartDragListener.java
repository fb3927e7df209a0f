package brisarix.github.io.musicplayer.views.item_touch_helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Needed because long-press drag is turned off in the touch helper callback, so a drag starts only
 * when something calls this.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onStopDrag(RecyclerView.ViewHolder viewHolder);

}
