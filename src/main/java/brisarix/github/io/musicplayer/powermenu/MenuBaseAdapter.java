/*
 * Holds menu items in a list and exposes them to a list widget through BaseAdapter, using the list
 * position as both item id and lookup key.
 */
package brisarix.github.io.musicplayer.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuBaseAdapter<T> extends BaseAdapter implements IMenuItem<T> {

    /**
     * getItemList returns this same instance, so edits made through it are not followed by
     * notifyDataSetChanged.
     */
    private List<T> itemList = new ArrayList<>();

    @Override
    public void addItem(int index, T item) {
        // Inserts before the element at index and shifts later ones; an index above the current
        // size throws.
        itemList.add(index, item);
        notifyDataSetChanged();
    }

    @Override
    public void addItem(T item) {
        itemList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public void addItemList(List<T> list) {
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        itemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public List<T> getItemList() {
        return itemList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Returns the given view unchanged, so subclasses inflate and bind rows themselves.
        return view;
    }

    @Override
    public void removeItem(int index) {
        itemList.remove(index);
    }

    @Override
    public void removeItem(T item) {
        itemList.remove(item);
    }

    @Override
    public void setSelected(int index) {
    }
}
