/*
 * Lets a host ask a page for its current sort label and open that page's sort dialog.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * A page with its own sort: the current sort's label and a way to change it.
 */
public interface SortInteractionHandler {

    String getSelectedSort();

    void openSortDialog();
}
