/*
 * Lets a caller ask the home screen to switch to the page of a FragmentItem.
 */
package brisarix.github.io.musicplayer.activities;

import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/**
 * The home screen, asked to switch to the page of a given screen item.
 */
public interface HomeScreenPageSelectionDelegate {

    void selectPage(FragmentItem item);
}
