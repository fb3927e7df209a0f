/*
 * One-method hook through which a search box hands its query to a list.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * A list that filters itself by a search query.
 */
public interface SearchListener {

    void performSearch(String query);
}
