/*
 * Generic tap callback for list adapters, typed by the item class the list shows.
 */
package brisarix.github.io.musicplayer.interfaces;

import android.view.View;

/**
 * Receives a tap on a list item, with the item, the tapped view and the adapter position.
 */
public interface RecyclerClickListener<T> {

    void onRecyclerItemClicked(T item, View view, int position);
}
