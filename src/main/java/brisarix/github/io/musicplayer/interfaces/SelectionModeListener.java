/*
 * Two callbacks: one for entering or leaving multi-select, and one for each change in the
 * selection count.
 */
package brisarix.github.io.musicplayer.interfaces;

/**
 * Told when multi-selection starts or ends and when the number of selected items changes.
 */
public interface SelectionModeListener {

    void onSelectionModeChanged(boolean enabled);

    void onSelectionCountChanged(int count);
}
