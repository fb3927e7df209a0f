/*
 * Declares the hooks a list row receives when a drag or swipe of it begins and ends.
 */
package brisarix.github.io.musicplayer.views.item_touch_helper;

/**
 * A view holder told when a drag or swipe of its item starts and when it ends.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
