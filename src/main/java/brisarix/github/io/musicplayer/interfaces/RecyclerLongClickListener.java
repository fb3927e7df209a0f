/*
 * Generic long-press callback for list adapters, taking the same arguments as
 * RecyclerClickListener.
 */
package brisarix.github.io.musicplayer.interfaces;

import android.view.View;

/**
 * Receives a long press on a list item, with the item, the pressed view and the adapter position.
 */
public interface RecyclerLongClickListener<T> {

    void onRecyclerItemLongClicked(T item, View view, int position);
}
