/*
 * Adds multi-item selection to the list adapter: subclasses map each model to a key, and selected
 * models are stored in a map under those keys. Callers turn selection mode on with
 * enableSelection, then route taps through handleSelection, which toggles an item only while the
 * mode is on. Each toggle redraws the list and reports the new count to the listener.
 * disableSelection empties the map, redraws and reports the mode change.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.interfaces.SelectionModeListener;
import brisarix.github.io.musicplayer.util.Logger;

public abstract class AbsRecyclerSelectionAdapter<Model, SelectionKey, ItemHolder extends BaseHolder>
        extends AbsRecyclerAdapter<Model, ItemHolder> {

    private boolean mIsInSelectionMode;
    /**
     * Keyed by getKeyFor, so toggling a model whose key is already present removes the existing
     * entry rather than adding a second one.
     */
    private Map<SelectionKey, Model> mSelectedItems;
    private SelectionModeListener mSelectionModeListener;

    protected abstract boolean compareKeys(SelectionKey key1, SelectionKey key2);

    public AbsRecyclerSelectionAdapter(Context context, List<Model> items, String tag) {
        super(context, items, tag);
        mSelectedItems = new HashMap<>();
    }

    protected abstract SelectionKey getKeyFor(Model model);

    /**
     * Returns false outside selection mode even if the map still holds entries.
     */
    boolean isSelected(SelectionKey key) {
        if (isSelectionEnabled()) {
            return mSelectedItems.containsKey(key);
        }

        return false;
    }

    /**
     * A null key means the model cannot be selected: nothing changes, the listener is not called,
     * and false is returned.
     */
    public final boolean toggleSelection(final Model model) {
        SelectionKey selectionKey = getKeyFor(model);
        if (selectionKey != null) {
            if (mSelectedItems.containsKey(selectionKey)) {
                mSelectedItems.remove(selectionKey);
                notifyDataSetChanged();
                Logger.d(getTag(), "Item unselected");
            } else {
                mSelectedItems.put(selectionKey, model);
                notifyDataSetChanged();
                Logger.d(getTag(), "Item selected");
            }

            if (mSelectionModeListener != null) {
                mSelectionModeListener.onSelectionCountChanged(mSelectedItems.size());
            }

            return true;
        }

        return false;
    }

    public boolean handleSelection(Model model, int pos) {
        if (isSelectionEnabled()) {
            return toggleSelection(model);
        }

        return false;
    }

    /**
     * Only empties the map, without redrawing rows or notifying the listener, which is why
     * disableSelection calls notifyDataSetChanged afterwards.
     */
    public void clearSelection() {
        if (mSelectedItems != null && mSelectedItems.size() > 0) {
            mSelectedItems.clear();
        }
    }

    public int getSelectedItemCount() {
        return mSelectedItems.size();
    }

    public boolean hasSelectedItems() {
        return mSelectedItems != null && mSelectedItems.size() > 0;
    }

    public void enableSelection() {
        mIsInSelectionMode = true;
        if (mSelectionModeListener != null) {
            mSelectionModeListener.onSelectionModeChanged(true);
        }
    }

    public void disableSelection() {
        mIsInSelectionMode = false;
        clearSelection();
        notifyDataSetChanged();
        if (mSelectionModeListener != null) {
            mSelectionModeListener.onSelectionModeChanged(false);
        }
    }

    public boolean isSelectionEnabled() {
        return mIsInSelectionMode;
    }

    public void setSelectionModeListener(SelectionModeListener listener) {
        mSelectionModeListener = listener;
    }

    public ArrayList<Model> getSelectedItems() {
        return new ArrayList<>(mSelectedItems.values());
    }

    public ArrayList<SelectionKey> getSelectedItemKeys() {
        return new ArrayList<>(mSelectedItems.keySet());
    }

    /**
     * Returns the live map, so changes made through it skip the redraws and listener updates that
     * toggleSelection performs.
     */
    public Map<SelectionKey, Model> getSelectionMap() {
        return mSelectedItems;
    }
}
