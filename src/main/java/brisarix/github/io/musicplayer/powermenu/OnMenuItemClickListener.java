/*
 * Callback for a menu row click, given the row's position and its item.
 */
package brisarix.github.io.musicplayer.powermenu;

/**
 * Receives the position and item of a clicked menu row.
 */
public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
