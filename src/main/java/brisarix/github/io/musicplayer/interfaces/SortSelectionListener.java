/*
 * The column and order arrive as strings, and the view type tells which list the sort applies to.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * Receives the sort column and order picked in the sort dialog, and the view type it was for.
 */
public interface SortSelectionListener {

    void onSortSelected(String sortColumn, String sortOrder, int viewType);
}
