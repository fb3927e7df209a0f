/*
 * Contract for the screen that holds the player panel: lists report their scrolls, and the
 * floating controls can be wired, shown, hidden or toggled, and the panel expanded.
 */
package brisarix.github.io.musicplayer.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A host with the sliding player panel and floating controls that lists drive while they scroll.
 */
public interface SlidingUpPanelResponder {

    /**
     * The direction is passed alongside the raw dx and dy scroll deltas.
     */
    void onRecyclerScrolled(RecyclerView recyclerView, int direction, int dx, int dy);

    void setupFloatingControls(View.OnClickListener clickListener);

    void showFloatingControls();

    void hideFloatingControls(boolean animate);

    void toggleFloatingControls();

    void expandPanel();
}
